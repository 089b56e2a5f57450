/*
 * Operation states with codes 0 to 4, looked up by code through a table that is built once when
 * the class loads.
 */
package app.ad.load.model;

import android.util.SparseArray;

public enum OperationState {
    WAITING(0),
    OPERATING(1),
    OPERATED(2),
    IGNORED(3),
    ERROR(4);

    OperationState(int code) {
        this.code = code;
    }

    private int code;

    private static SparseArray<OperationState> byCode = new SparseArray<>();

    static {
        for (OperationState state : OperationState.values()) {
            byCode.put(state.getCode(), state);
        }
    }

    public static OperationState fromCode(int code) {
        // Any code outside 0 to 4 returns null.
        return byCode.get(code);
    }

    public int getCode() {
        return code;
    }
}
