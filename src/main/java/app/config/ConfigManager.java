/*
 * A process-wide singleton that gates reads of named config values behind an enabled flag. While
 * the flag is off, each getter returns an empty string or the caller's default without touching
 * the source. Once it is on, reads go to the ConfigSource.
 */
package app.config;

import app.config.source.ConfigSource;

public class ConfigManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ConfigManager sInstance = null;
    // 默认不启动远程资产配置
    private volatile boolean enabled = false;

    private ConfigSource source;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        if (sInstance == null) {
            synchronized (ConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new ConfigManager();
                }
            }
        }
        return sInstance;
    }

    public String getString(String name) {
        if (!enabled) {
            return "";
        }
        return source.getString(name, "");
    }

    public int getInt(String name, int def) {
        if (!enabled) {
            return def;
        }
        return source.getInt(name, def);
    }

    public long getLong(String name, long def) {
        if (!enabled) {
            return def;
        }
        return source.getLong(name, def);
    }
}
