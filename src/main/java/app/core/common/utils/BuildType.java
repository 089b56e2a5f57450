package app.core.common.utils;

/** The build the SDK talks to; the login host follows it (netcore GameHostApi). */
public enum BuildType {
    DEBUG, DEV, WTEST, ALPHA, RELEASE;

    /** The type named (in any case), or null for an unknown name. */
    public static BuildType fromName(String name) {
        // Case is ignored, so "release" gives RELEASE; a null name matches nothing.
        for (BuildType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
