/*
 * Each getter ends in throw null, which raises a NullPointerException, so no call returns a value.
 */
package app.config.source;

public class ConfigSource {

    public String getString(String name, String def) {
        throw null;
    }

    public int getInt(String name, int def) {
        throw null;
    }

    public long getLong(String name, long def) {
        throw null;
    }

}
