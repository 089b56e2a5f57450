/*
 * Posts runnables to the main thread's looper; the result is false when the post is rejected.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadUtils {
    static Handler handler = new Handler(Looper.getMainLooper());
    public static boolean postToMainThread(Runnable runnable) {
        return handler.post(runnable);
    }
}
