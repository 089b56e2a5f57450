/*
 * Offers one-tap registration with a random username and password, then keeps the credentials on
 * screen as a screenshot. Binding the views fills in the generated pair. The quick login button
 * starts a QuickLoginCallback, which reads generatedUsername and generatedPassword and calls back
 * onQuickLoginModel. On success the model is saved, the listener is told, and storage permission
 * is checked. With the permission, the screenshot is saved and the dialog closes; without it, the
 * dialog stays open with a red warning.
 */
package app.game.login.dialog;

import app.assertion.Logger;
import app.game.common.context.AppContext;
import app.game.common.toast.ToastUtil;
import app.task.HexUtils;
import app.game.common.task.PermissionUtil;
import app.game.common.task.RandomUtil;
import app.task.TaskHelper;
import ui.dialog.base.LayoutDialogFragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.talnero.gamecommon.R;
import com.talnero.logindialog.model.GameLoginModel;
import com.talnero.logindialog.utils.GameLoginHelper;

public class QuickLoginDialog extends LayoutDialogFragment implements View.OnClickListener {

    /**
     * Read by QuickLoginCallback.execute; generateCredentials must have run before a request is
     * sent, and bindViews makes sure it has.
     */
    String generatedUsername = "";
    String generatedPassword = "";

    private final String loginType = "1";

    private TextView usernameText;
    private TextView passwordText;
    private Button quickLoginButton;
    private TextView saveScreenshotDescText;
    private QuickLoginListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.bizgame_game_quick_login;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.bizgame_game_quick_login);
    }

    @Override
    protected void bindViews(View view) {
        rootView = view;
        usernameText = view.findViewById(R.id.username_text);
        passwordText = view.findViewById(R.id.password_text);
        saveScreenshotDescText = view.findViewById(R.id.save_screenshot_desc_text);
        quickLoginButton = view.findViewById(R.id.quick_login_btn);

        quickLoginButton.setOnClickListener(this);
        view.findViewById(R.id.bg_frame).setOnClickListener(this);
        view.findViewById(R.id.dialog_rela).setOnClickListener(this);

        // Credentials are generated here, after the text views are found, because
        // generateCredentials writes into them.
        generateCredentials();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.quick_login_btn) {
            if (GameLoginHelper.getInstance().isNetworkConnected()) {
                requestQuickLogin();
            }
        } else if (id == R.id.bg_frame) {
            dismiss();
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }

    /**
     * Draws a 6-character username and an 8-character password, and redraws only the password
     * until HexUtils.isValidPassword accepts it. QuickLoginCallback also calls this when the
     * server reports that the username exists, which replaces both shown values.
     */
    final void generateCredentials() {
        generatedUsername = RandomUtil.randomString(6);
        generatedPassword = RandomUtil.randomString(8);

        while (!HexUtils.isValidPassword(generatedPassword)) {
            generatedPassword = RandomUtil.randomString(8);
        }

        usernameText.setText(generatedUsername);
        passwordText.setText(generatedPassword);
    }

    private void requestQuickLogin() {
        TaskHelper.executeSingle(new QuickLoginCallback(this));
    }

    public void setListener(QuickLoginListener listener) {
        this.listener = listener;
    }

    void onQuickLoginModel(GameLoginModel loginModel) {
        if (loginModel != null && loginModel.getData() != null) {
            GameLoginHelper.getInstance().saveUserModelInfo(loginModel);
            Logger.info("GameQuickLoginDialogFragment", "Quick login success：" + loginModel.getData().toString());
            ToastUtil.show("Quick login success", Toast.LENGTH_LONG);
            if (listener != null) {
                listener.onQuickLoginSuccess();
            }
            // Runs after the listener's onQuickLoginSuccess, which dismisses the login dialog; this dialog
            // stays open until the screenshot is saved or denied.
            checkStoragePermission();
        }
    }

    /**
     * Set in bindViews to the whole dialog view, which is what saveScreenshot captures.
     */
    private View rootView;
    /**
     * Matched in onRequestPermissionsResult so that only this storage request is acted on.
     */
    private final int permissionRequestCode = 10001;

    /**
     * The screenshot is taken before dismiss, while the view with the credentials is still on
     * screen.
     */
    private void saveScreenshotAndFinish() {
        HexUtils.saveScreenshot(getActivity(), rootView);
        dismiss();
    }

    private void checkStoragePermission() {
        if (PermissionUtil.hasPermission(AppContext.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            saveScreenshotAndFinish();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
        }
    }

    private void showPermissionDeniedMessage() {
        // Disables the button so no further quick login request can start. The dialog stays open
        // so the user can note the credentials.
        quickLoginButton.setEnabled(false);
        saveScreenshotDescText.setText("Quick login success , but saving screenshot permission denied , please save the screen yourself for remembering the account!");
        saveScreenshotDescText.setTextColor(getResources().getColor(R.color.red_color));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (permissionRequestCode == requestCode) {
            // Only the first result is checked, since only one permission is requested; an
            // interrupted request delivers none and counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveScreenshotAndFinish();
            } else {
                showPermissionDeniedMessage();
            }
        }
    }

    public interface QuickLoginListener {
        void onQuickLoginSuccess();

        void onDismiss();
    }
}
