/*
 * True only when the reference exists and its referent has not been cleared.
 */
package app.util;

import java.lang.ref.WeakReference;

public class WeakRefUtils {
    public static boolean isReferenceAlive(WeakReference ref) {
        return ref != null && ref.get() != null;
    }
}
