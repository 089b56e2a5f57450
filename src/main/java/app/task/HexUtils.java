/*
 * Stateless static helpers that read display size and screen class from the context's resources
 * and the version code through AppInfo. They also encode bytes as lowercase hex, set immersive
 * window flags and draw a view into a PNG file. The three password methods all route through
 * checkPassword, which returns a pass flag with a message. DisplayUtils' tablet test relies on
 * getDeviceType.
 */
package app.task;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import ad.lib.util.AppInfo;
import app.assertion.Logger;

/** Small helpers shared by the SDK: screen, app version, hex, password rule, screenshot. */
public class HexUtils {
    public enum DeviceType {
        DEVICE_PHONE, DEVICE_PAD
    }

    /**
     * Inclusive bounds: lengths 6 and 16 pass, 5 and 17 fail.
     */
    private static final int PASSWORD_MIN = 6;
    private static final int PASSWORD_MAX = 16;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The app's versionCode. */
    public static int getAppVersion(Context context) {
        return AppInfo.getVersionCode(context);
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Writes the high nibble first in lowercase. Masking with 0xF undoes sign extension,
            // so byte -1 gives "ff" and 10 gives "0a". An empty array gives "".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                // Close errors are swallowed, so cleanup never throws. A null cursor is a no-op.
                cursor.close();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean isMainThread() {
        // Compares loopers. A thread with no looper gets null and reads as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static DeviceType getDeviceType(Context context) {
        // Masks out the size bits. LARGE and XLARGE map to pad, while SMALL, NORMAL and undefined
        // map to phone.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? DeviceType.DEVICE_PAD : DeviceType.DEVICE_PHONE;
    }

    public static void applyImmersive(Activity activity) {
        // Hides the navigation bar in sticky immersive mode and keeps the layout stable as the
        // bars come and go. Any UI flags set before are replaced.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** The password rule: 6 to 16 characters, with at least one letter and one digit. */
    public static Pair<Boolean, String> checkPassword(String password) {
        // A null password fails with the length message.
        if (password == null || password.length() < PASSWORD_MIN || password.length() > PASSWORD_MAX) {
            return new Pair<>(false, "Password must be 6-16 characters");
        }
        boolean letter = false;
        boolean digit = false;
        // isLetter and isDigit accept any Unicode letter or digit, not only ASCII ones.
        for (char c : password.toCharArray()) {
            letter |= Character.isLetter(c);
            digit |= Character.isDigit(c);
        }
        // For example, "abcdef" has the length but no digit, so it fails with this message.
        // "abc123" passes with an empty message.
        if (!letter || !digit) {
            return new Pair<>(false, "Password must contain letters and numbers");
        }
        return new Pair<>(true, "");
    }

    /**
     * Same result as checkPassword, typed as a raw Pair.
     */
    public static Pair validatePassword(String password) {
        return checkPassword(password);
    }

    public static boolean isValidPassword(String password) {
        return checkPassword(password).first;
    }

    /** Saves the view as a PNG in the public Pictures folder; returns the file, or null. */
    public static File saveScreenshot(Activity activity, View view) {
        // A view not yet laid out has zero size, and createBitmap would reject it, so this returns
        // null instead.
        if (activity == null || view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Renders the view as it stands at its full width and height.
        view.draw(new Canvas(bitmap));
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Each save gets a new file name from the current time in milliseconds.
        File file = new File(dir, "account_" + System.currentTimeMillis() + ".png");
        OutputStream out = null;
        try {
            // The result of mkdirs is ignored. If the folder can't be made, FileOutputStream
            // throws, and the method logs the error and returns null.
            dir.mkdirs();
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The finally block closes the stream before the method returns, so the file is
            // complete when the caller gets it.
            return file;
        } catch (Exception e) {
            Logger.e("HexUtils", "saveScreenshot", e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }
}
