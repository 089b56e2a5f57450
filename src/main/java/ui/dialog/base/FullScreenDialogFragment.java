/*
 * Base for dialog fragments shown in a translucent, title-less window with an enter/exit
 * animation. onCreateDialog sets the animation and installs a BackKeyListener that sends the back
 * key to onKeyBack. On tablets it also stretches the window to the display's pixel size.
 * Subclasses can override getAnimationStyle and onKeyBack; here onKeyBack returns false, so the
 * dialog's default back handling runs.
 */
package ui.dialog.base;

import app.game.common.task.DisplayUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talnero.gamecommon.R;
import com.talnero.logindialog.utils.WindowUtils;

public class FullScreenDialogFragment extends BaseDialogFragment {

    /**
     * One listener per fragment, set on each dialog this fragment creates.
     */
    private DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog != null) {
            applyAnimation(dialog);
        }

        if (dialog != null) {
            dialog.setOnKeyListener(keyListener);
        }

        applyFullScreenSize(dialog);

        return dialog;
    }

    private void applyAnimation(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(getAnimationStyle());
        }
    }

    /**
     * Only tablets are resized, to the full width and height of the default display's metrics. Any
     * exception is caught, and the window keeps its size.
     */
    private void applyFullScreenSize(Dialog dialog) {
        try {
            if (dialog != null && DisplayUtils.Device.isTablet()) {
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                WindowManager windowManager = (WindowManager) window.getContext().getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics metrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(metrics);
                params.width = metrics.widthPixels;
                params.height = metrics.heightPixels;
                window.setAttributes(params);
            }
        } catch (Exception e) {

        }
    }


    protected int getAnimationStyle() {
        return R.style.common_dialog_animstyle;
    }

    /**
     * Returning true consumes the key; returning false lets the dialog handle it.
     */
    protected boolean onKeyBack(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * With no dialog, setShowsDialog(false) is set before the superclass call, so the fragment is
     * handled as a plain view. A NullPointerException from that call is caught.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            WindowUtils.setStatusBarColor(dialog.getWindow(), Color.TRANSPARENT);
        } else {
            setShowsDialog(false);
        }

        try {
            super.onActivityCreated(savedInstanceState);
        } catch (NullPointerException e) {

        }
    }
}
