/*
 * Static shortcuts onto the ConfigManager singleton that ignore their Context argument; getString
 * relies on the manager's empty-string default.
 */
package app.config;

import android.content.Context;

public class ConfigAccess {

    public static String getString(Context context, String name) {
        return ConfigManager.getInstance().getString(name);
    }

    public static int getInt(Context context, String name, int def) {
        return ConfigManager.getInstance().getInt(name, def);
    }

    public static long getLong(Context context, String name, long def) {
        return ConfigManager.getInstance().getLong(name, def);
    }

}
