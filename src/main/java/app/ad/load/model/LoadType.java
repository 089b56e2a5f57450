/*
 * Load kinds with integer values; BACKLOAD's -1 sits below preload's 0 and start-time's 1.
 */
package app.ad.load.model;

public enum LoadType {
    BACKLOAD(-1),
    // 预加载优先级
    PRELOAD(0),
    // 展示时加载优先级
    STARTLOAD(1);
    private int value;

    private LoadType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
