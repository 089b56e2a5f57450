/*
 * Ad layers, each with a fixed integer code; fromCode maps a code back through a table filled once
 * when the enum loads.
 */
package app.ad.load.model;

import android.util.SparseArray;

/**
 * 广告层，定义同{@link #code}
 */
public enum LayerType {
    /**
     * 加载层
     */
    LAYER_LOAD(0),
    /**
     * 预加载层
     */
    LAYER_PRELOAD(1),
    /**
     * 优先预加载
     */
    PRIOR_PRELOAD(2);

    private static final SparseArray<LayerType> byCode = new SparseArray<>();

    static {
        for (LayerType type : LayerType.values()) {
            byCode.put(type.getCode(), type);
        }
    }

    private int code;

    private LayerType(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public boolean isPreload() {
        // Both preload layers count, codes 1 and 2; only LAYER_LOAD, code 0, does not.
        return this.code == LAYER_PRELOAD.getCode() || this.code == PRIOR_PRELOAD.getCode();
    }

    public static LayerType fromCode(int code) {
        // A code with no layer gives null, as fromCode(5) does.
        return byCode.get(code);
    }
}
