package app.lannerex;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The cloud config request's encoding: the JSON text as URL-safe Base64 (UTF-8, no line breaks),
 * so the raw form body passes unchanged. The config server decodes it the same way.
 */
public class PayloadEncoder {
    public static String encode(String json) {
        // URL_SAFE uses '-' and '_' in place of '+' and '/'; '=' padding stays.
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
