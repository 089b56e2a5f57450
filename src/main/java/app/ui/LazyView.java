/*
 * Defers inflating a layout into a ViewStub until the view is first made visible, then switches
 * its visibility and tells subclasses. onInflated runs once, at inflation, and onVisibilityChanged
 * runs on every later show or hide.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;

public class LazyView {
    private View parentView;
    private int stubId;
    private int layoutId;
    protected View view;
    protected ViewCallback callback;

    public LazyView(View parentView, int stubId, int layoutId, ViewCallback callback) {
        this.parentView = parentView;
        this.stubId = stubId;
        this.layoutId = layoutId;
        this.callback = callback;
    }

    protected void onInflated(View view) {
        if (this.callback != null) {
            this.callback.initView(view);
        }

    }

    public void setVisible(boolean visible) {
        // Inflation needs a parent, a positive stub id, a positive layout id and a stub that is
        // found. If any is missing, the view stays null and the call has no effect.
        if (visible && this.view == null && this.parentView != null && this.stubId > 0) {
            ViewStub stub = this.parentView.findViewById(this.stubId);
            if (this.layoutId > 0 && stub != null) {
                stub.setLayoutResource(this.layoutId);
                this.view = stub.inflate();
                this.onInflated(this.view);
            }
        }

        // Hiding a view that was never inflated does nothing, so onVisibilityChanged is not called
        // for it.
        if (this.view != null) {
            this.view.setVisibility(visible ? View.VISIBLE : View.GONE);
            this.onVisibilityChanged(visible);
        }

    }

    protected void onVisibilityChanged(boolean visible) {
    }

    public interface ViewCallback {
        void initView(View view);
    }

}
