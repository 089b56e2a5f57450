/*
 * Builds and controls a title bar with a title, a left slot holding either a return button or
 * text, and a right slot holding either an icon button or text. It also has an optional custom
 * right view and a close view inflated on demand. Each slot setter shows one of its two widgets
 * and hides the other. The click-listener setters attach to whichever widget is visible when they
 * are called, so a slot's content should be set before its listener.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnero.paysdk.R;

public class TitleBar {
    private TextView titleText;
    private Button returnButton;
    private Context context;
    private View titleBarView;
    private View rootView;
    private TextView rightText;
    private TextView leftText;
    private Button rightButton;
    private FrameLayout rightButtonView;
    private View closeView;

    /**
     * A supplied defTitleBar becomes the root without being added to parentView. Otherwise the
     * layout is inflated and inserted as the first child of parentView, pinned to the top.
     */
    public TitleBar(ViewGroup parentView, Context context, int layoutId, View defTitleBar) {
        this.context = context;
        if (defTitleBar != null) {
            this.rootView = defTitleBar;
        } else {
            this.rootView = LayoutInflater.from(context).inflate(layoutId, null);
            // The height comes from the title height resource.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    (int) context.getResources().getDimension(R.dimen.sp_common_title_height));
            lp.gravity = Gravity.TOP;
            parentView.addView(this.rootView, 0, lp);
        }

        this.bindViews();
    }

    /**
     * An id missing from the layout leaves its field null, which the setters check before use.
     */
    private void bindViews() {
        this.titleBarView = this.rootView.findViewById(R.id.common_titlebar);
        this.titleText = this.rootView.findViewById(R.id.title_text);
        this.returnButton = this.rootView.findViewById(R.id.return_view);
        this.rightButton = this.rootView.findViewById(R.id.right_button);
        this.rightButtonView = this.rootView.findViewById(R.id.right_button_view);
        this.leftText = this.rootView.findViewById(R.id.left_textview);
        this.rightText = this.rootView.findViewById(R.id.right_textview);
    }

    /**
     * Icon ids of 0 or below are ignored, leaving the left slot as it was.
     */
    public void setReturnIcon(int icon) {
        if (this.returnButton != null && icon > 0) {
            this.leftText.setVisibility(View.GONE);
            this.returnButton.setVisibility(View.VISIBLE);
            this.returnButton.setBackgroundResource(icon);
        }

    }

    /**
     * Null or empty text is ignored, so this method cannot clear the right text.
     */
    public void setRightText(String title) {
        if (this.rightText != null && !TextUtils.isEmpty(title)) {
            this.rightText.setVisibility(View.VISIBLE);
            this.rightButton.setVisibility(View.GONE);
            this.rightText.setText(title);
        }

    }

    public void setLeftText(String title) {
        if (this.leftText != null && !TextUtils.isEmpty(title)) {
            this.returnButton.setVisibility(View.GONE);
            this.leftText.setVisibility(View.VISIBLE);
            this.leftText.setText(title);
        }

    }

    /**
     * A null listener is ignored. A non-null one inflates the close view first if that has not
     * happened yet.
     */
    public void setCloseClickListener(View.OnClickListener listener) {
        if (listener != null) {
            this.getCloseView().setOnClickListener(listener);
        }

    }

    public void setTitle(String title) {
        if (this.titleText != null && !TextUtils.isEmpty(title)) {
            this.titleText.setText(title);
        }

    }

    public void setRightView(View view) {
        if (this.rightButtonView != null && view != null) {
            // Fills the right-button container and replaces any earlier right view.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            this.rightButtonView.removeAllViews();
            this.rightButtonView.setLayoutParams(lp);
            this.rightButtonView.addView(view);
            this.rightButtonView.setVisibility(View.VISIBLE);
        }

    }

    public void setRightIcon(int icon) {
        if (this.rightButton != null && icon > 0) {
            this.rightText.setVisibility(View.GONE);
            this.rightButton.setVisibility(View.VISIBLE);
            this.rightButton.setBackgroundResource(icon);
        }

    }

    /**
     * The button wins when both are visible. If neither is visible, the listener is attached
     * nowhere.
     */
    public void setRightClickListener(View.OnClickListener listener) {
        if (this.rightButton != null && this.rightButton.getVisibility() == View.VISIBLE) {
            this.rightButton.setOnClickListener(listener);
        } else if (this.rightText != null && this.rightText.getVisibility() == View.VISIBLE) {
            this.rightText.setOnClickListener(listener);
        }

    }

    public void setReturnClickListener(View.OnClickListener listener) {
        if (this.returnButton != null && this.returnButton.getVisibility() == View.VISIBLE) {
            this.returnButton.setOnClickListener(listener);
        } else if (this.leftText != null && this.leftText.getVisibility() == View.VISIBLE) {
            this.leftText.setOnClickListener(listener);
        }

    }

    public void setCloseVisible(boolean visible) {
        // Hiding before the close view exists skips inflation; showing it inflates it on first
        // use.
        if (this.closeView != null || visible) {
            this.getCloseView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    public void setVisible(boolean visible) {
        if (this.rootView != null) {
            this.rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * A ViewStub can be inflated only once, so the result is cached and every later call returns
     * it.
     */
    protected View getCloseView() {
        if (this.closeView == null) {
            ViewStub closeViewStub = this.rootView.findViewById(R.id.close_view_stub);
            this.closeView = closeViewStub.inflate();
        }

        return this.closeView;
    }
}
