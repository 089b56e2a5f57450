package app.task;

import app.context.AppContext;

public class DensityUtils {

    /** dp to pixels, rounded. */
    public static int toPx(float dp) {
        return (int) (dp * AppContext.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
