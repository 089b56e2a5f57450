package app.sdk.pay.util;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Releases a page's WebView: detached from its parent, stopped and destroyed.
 */
public class WebViewHelper {
    public static void destroy(WebView webView) {
        if (webView == null) {
            return;
        }
        // Detached first, as destroy expects the view to be out of the view tree.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        // The WebView can't be used after this.
        webView.destroy();
    }
}
