package app.game.common.toast;

import app.context.AppContext;
import app.util.ToastUtils;

/** A toast on the application context; call it on the main thread. */
public class ToastUtil {

    public static void show(String text, int duration) {
        // The application context outlives any activity; it is null before AppContext.set.
        ToastUtils.showToast(AppContext.getContext(), text, duration);
    }
}
