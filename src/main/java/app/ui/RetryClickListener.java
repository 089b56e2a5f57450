/*
 * Routes a retry tap by the error view's last recorded network state: onRetryClicked when the
 * offline layout was shown, onRetry otherwise.
 */
package app.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ErrorView errorView;

    RetryClickListener(ErrorView view) {
        this.errorView = view;
    }

    @Override
    public void onClick(View view) {
        if (this.errorView.networkDown) {
            ((ErrorView.ErrorCallback) this.errorView.callback).onRetryClicked();
        } else {
            ((ErrorView.ErrorCallback) this.errorView.callback).onRetry();
        }

    }
}
