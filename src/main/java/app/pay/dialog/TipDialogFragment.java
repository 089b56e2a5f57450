/*
 * Shows a tip dialog with an optional title, a message and up to two buttons, all read from the
 * fragment's arguments bundle. onCreate copies the bundle's msg, title, btn1, btn2 and gravity
 * entries into fields. onCreateView then inflates the layout, fills the views from those fields
 * and wires the buttons to OkClickListener and CancelClickListener. A button click ends in the
 * onOk or onCancelClick hook, and a system cancel reaches onCancelClick through onCancel.
 */
package app.pay.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnero.paysdk.R;

public class TipDialogFragment extends BaseDialogFragment {
    private String button1Text;
    private String button2Text;
    private TextView cancelButton;
    private TextView contentText;
    private int gravity;
    private String message;
    private TextView okButton;
    private String title;
    private TextView titleText;

    public int getLayoutId() {
        return R.layout.sp_layout_common_dialog;
    }

    /**
     * Runs when the dialog is cancelled rather than closed by a button, and reports through the
     * same onCancelClick hook the cancel button uses. dismiss() does not trigger onCancel, so the
     * cancel button does not report twice.
     */
    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        onCancelClick();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the fields stay null and gravity stays 0, and the setStyle call below
        // is skipped as well.
        if (bundle == null) {
            return;
        }
        this.message = bundle.getString("msg");
        this.title = bundle.getString("title");
        this.button1Text = bundle.getString("btn1");
        this.button2Text = bundle.getString("btn2");
        // getInt gives 0 when the key is absent, and applyGravity maps 0 to left alignment;
        // TipDialogs never puts this key.
        this.gravity = bundle.getInt("gravity");
        // contentText is only set once onCreateView has run on this instance, so this call usually
        // returns early; the call in onCreateView applies the gravity to the new view.
        applyGravity();
        // No title bar and a translucent theme, so the inflated layout alone draws the dialog.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        this.titleText = root.findViewById(R.id.title_text);
        this.contentText = root.findViewById(R.id.content);
        this.okButton = root.findViewById(R.id.quit_ok);
        this.cancelButton = root.findViewById(R.id.quit_cancel);
        this.cancelButton.setTextColor(getResources().getColor(R.color.sp_color_ff757575));
        // An empty or null title hides the title view instead of leaving a blank row.
        if (TextUtils.isEmpty(this.title)) {
            this.titleText.setVisibility(View.GONE);
        } else {
            this.titleText.setVisibility(View.VISIBLE);
            this.titleText.setText(this.title);
        }
        this.contentText.setText(this.message);
        // btn1 labels the OK button and btn2 labels the cancel button; an empty or null label
        // hides that button.
        setTextOrHide(this.okButton, this.button1Text);
        setTextOrHide(this.cancelButton, this.button2Text);
        applyGravity();
        this.okButton.setOnClickListener(new OkClickListener(this));
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        return root;
    }

    private void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * Maps the gravity code from the arguments to a Gravity constant on the message view; for
     * example, code 1 centres the text both ways and code 4 right-aligns it.
     */
    private void applyGravity() {
        TextView textView = this.contentText;
        if (textView == null) {
            return;
        }
        // Values outside 0–4 leave the view's own gravity.
        switch (this.gravity) {
            case 0:
                textView.setGravity(Gravity.LEFT);
                return;
            case 1:
                textView.setGravity(Gravity.CENTER);
                return;
            case 2:
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                return;
            case 3:
                textView.setGravity(Gravity.CENTER_VERTICAL);
                return;
            case 4:
                textView.setGravity(Gravity.RIGHT);
                return;
            default:
                return;
        }
    }
}
