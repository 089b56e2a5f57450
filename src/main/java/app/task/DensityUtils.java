package app.task;

/**
 * Pixel sizes for views, from dimensions already resolved to pixels.
 */
public class DensityUtils {
    public static int toPx(float px) {
        return Math.round(px);
    }
}
