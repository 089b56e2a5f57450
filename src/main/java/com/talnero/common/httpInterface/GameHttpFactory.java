/*
 * Lazily creates one process-wide IHttpInteface under double-checked locking on the class and
 * hands it out. The private constructor fills the static field as a side effect.
 */
package com.talnero.common.httpInterface;

public class GameHttpFactory {

    public static final int HTTP_TYPE = 1;
    private static volatile GameHttpFactory sInstance;

    private static volatile IHttpInteface iHttpInteface;

    private GameHttpFactory(int type) {
        if (type == HTTP_TYPE) {
            iHttpInteface = new HttpInterfaceByOkhttp();
        }
    }

    public static IHttpInteface getInstance(int type) {

        // The type matters only until the field is set: once HTTP_TYPE has been passed, every type
        // gets that instance, while any other type leaves it null and returns null.
        if (iHttpInteface == null) {
            synchronized (GameHttpFactory.class) {
                if (iHttpInteface == null) {
                    sInstance = new GameHttpFactory(type);
                }
            }
        }
        return iHttpInteface;
    }

}
