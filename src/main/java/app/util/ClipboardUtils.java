/*
 * Writes plain text to the system clipboard and reads back the first item's text as a string.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Plain text to and from the system clipboard.
 */
public class ClipboardUtils {
    public static void copy(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the whole primary clip with a single plain-text item labelled "text".
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Returns "" when the clipboard holds nothing.
     */
    public static String getClipboardText(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        // No clip, an empty clip, or a first item without text all give the empty string.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        // Only the first item is read, and any styling is dropped by toString.
        return clip.getItemAt(0).getText().toString();
    }
}
