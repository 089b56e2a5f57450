package app.ui;

import android.view.View;

/**
 * Routes retry taps: with the network down it calls onRetryClicked, otherwise onRetry.
 */
class RetryClickListener implements View.OnClickListener {
    final ErrorView callback;

    RetryClickListener(ErrorView view) {
        this.callback = view;
    }

    @Override
    public void onClick(View view) {
        // Reads the flag set on the last time the error view became visible.
        if (this.callback.networkDown) {
            ((ErrorView.ErrorCallback) this.callback.callback).onRetryClicked();
        } else {
            ((ErrorView.ErrorCallback) this.callback.callback).onRetry();
        }

    }
}
