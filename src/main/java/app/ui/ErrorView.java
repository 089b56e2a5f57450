/*
 * Shows a lazily inflated error panel whose content depends on connectivity at the moment it
 * becomes visible. When neither network flag is set, it shows the callback's error message, a
 * network-settings prompt and a wireless icon, and hides the retry icon. Otherwise it shows the
 * reload message, reload text and a general icon. The networkDown flag recorded here is read by
 * the retry button's click listener to choose which callback method to call.
 */
package app.ui;

import pay.sdk.common.app.AppContext;
import app.network.NetworkChecker;

import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnero.paysdk.R;

public class ErrorView extends LazyView {
    private ImageView errorIcon;
    private TextView errorMsg;
    private View retryButton;
    private ImageView retryIcon;
    private TextView retryText;
    /**
     * Package-visible so the click listener can read it. It holds the state from the most recent
     * time the panel was shown.
     */
    boolean networkDown;

    public interface ErrorCallback extends ViewCallback {
        void onRetry();

        String getErrorMessage();

        int getCommonIconResId();

        int getWirelessIconResId();

        void onInitRetryContainer(View container);

        void onRetryClicked();

        String getReloadMessage();
    }

    public ErrorView(View parentView, int stubId, int layoutId, ErrorCallback callback) {
        super(parentView, stubId, layoutId, callback);
    }

    /**
     * Uses the callback's id when it is positive and the built-in drawable otherwise, so an id of
     * 0 or below selects the default. The common-icon method below follows the same rule.
     */
    private int getWirelessIconRes() {
        return this.callback != null && ((ErrorCallback) this.callback).getWirelessIconResId() > 0
                ? ((ErrorCallback) this.callback).getWirelessIconResId()
                : R.drawable.sp_request_failed_wireless;
    }

    private int getCommonIconRes() {
        return this.callback != null && ((ErrorCallback) this.callback).getCommonIconResId() > 0
                ? ((ErrorCallback) this.callback).getCommonIconResId()
                : R.drawable.sp_request_failed_common;
    }

    /**
     * Runs once, right after the stub inflates. The retry container goes to the callback before
     * the icon and text are looked up and the click listener is attached.
     */
    @Override
    protected void onInflated(View view) {
        super.onInflated(view);
        this.errorIcon = view.findViewById(R.id.error_icon);
        this.errorMsg = view.findViewById(R.id.error_msg);
        this.retryButton = view.findViewById(R.id.retry_btn);
        ((ErrorCallback) this.callback).onInitRetryContainer(this.retryButton);
        this.retryIcon = view.findViewById(R.id.retry_icon);
        this.retryText = view.findViewById(R.id.retry_text);
        this.retryButton.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            // The offline layout is used only when both flags of the pair are false. If either
            // flag is true, the reload layout is used.
            Pair<Boolean, Boolean> pair = NetworkChecker.getNetworkState(AppContext.getContext());
            if (!pair.first && !pair.second) {
                networkDown = true;
                this.errorMsg.setText(((ErrorCallback) this.callback).getErrorMessage());
                this.retryText.setText(AppContext.getContext()
                        .getString(R.string.sp_common_load_error_set_network));
                if (this.retryIcon != null) {
                    this.retryIcon.setVisibility(View.GONE);
                }

                if (this.errorIcon != null){
                    this.errorIcon.setImageResource(getWirelessIconRes());
                }
            } else {
                networkDown = false;
                this.errorMsg.setText(((ErrorCallback) this.callback).getReloadMessage());
                this.retryText.setText(
                        AppContext.getContext().getString(R.string.sp_common_load_error_reload));
                if (this.retryIcon != null) {
                    this.retryIcon.setVisibility(View.VISIBLE);
                }

                if (this.errorIcon != null) {
                    this.errorIcon.setImageResource(getCommonIconRes());
                }
            }
        }

    }
}
