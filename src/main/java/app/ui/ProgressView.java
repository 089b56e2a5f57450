/*
 * Drives a loading container that is looked up by id in the parent, with a tip text inside it. Its
 * touch listener consumes every touch that lands on the container, so those touches never reach
 * the views beneath it. show and hide only switch the container's visibility.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.talnero.paysdk.R;

public class ProgressView implements LoadingView {
    private View container;
    private TextView tipText;

    public ProgressView(View parentView, int stubId) {
        this.container = parentView.findViewById(stubId);
        this.tipText = this.container.findViewById(R.id.loading_tip);
        this.container.setOnTouchListener(new TouchBlocker(this));
    }

    @Override
    public void show() {
        if (this.container != null) {
            this.container.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hide() {
        if (this.container != null) {
            this.container.setVisibility(View.GONE);
        }

    }

    @Override
    public void setTip(String text) {
        if (this.tipText != null) {
            this.tipText.setText(text);
        }

    }
}
