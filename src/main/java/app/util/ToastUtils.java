package app.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String text, int duration) {
        // The toast is built with empty text and setText is called afterwards. The context must be
        // on a looper thread.
        Toast toast = Toast.makeText(context, "", duration);
        toast.setText(text);
        toast.show();
    }

    public static void showToast(Context context, String text) {
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setText(text);
        toast.show();
    }
}
