package ad.lib.util;

/** Something that takes string extras, as a loaded ad does. */
public interface IAdapter {
    /**
     * Stores one string extra under the key for later reads.
     */
    void putExtra(String key, String value);
}
