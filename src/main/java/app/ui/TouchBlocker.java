/*
 * Consumes every touch event by returning true, so touches on the progress container stop there.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

class TouchBlocker implements View.OnTouchListener {
    final ProgressView progressView;

    TouchBlocker(ProgressView view) {
        this.progressView = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
