/*
 * Shows the username/password login dialog and leads to the quick login, registration and password
 * reset sub-dialogs. A tap on the login button checks the trimmed inputs, then starts a
 * LoginCallback task that reads the username and password fields and calls back
 * onLoginModelReceived. On success the model is saved through GameLoginHelper, this dialog is
 * dismissed and the login data is marked for return. The sub-dialogs report back through the
 * listener methods, each of which closes this dialog. getInstance keeps one shared instance, and
 * every dismiss clears it.
 */
package app.game.login.dialog;

import app.assertion.Logger;
import app.task.HexUtils;
import app.task.TaskHelper;
import app.game.common.toast.ToastUtil;
import ui.dialog.base.LayoutDialogFragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnero.gamecommon.R;
import com.talnero.logindialog.model.GameLoginModel;
import com.talnero.logindialog.utils.GameLoginHelper;

public class LoginDialog extends LayoutDialogFragment implements View.OnClickListener, QuickLoginDialog.QuickLoginListener, ResetPasswordDialog.ResetListener, GameRegisterDialog.RegisterListener {
    private EditText usernameEdit;
    private EditText passwordEdit;
    private TextView resetPwdText;
    private Button loginButton;
    private Button quickLoginButton;
    private Button registerButton;
    private FrameLayout bgFrame;
    private ImageView pwdToggleImage;

    private boolean passwordVisible;
    /**
     * Read by LoginCallback.execute; attemptLogin sets both from the trimmed edit fields just
     * before the task starts.
     */
    String username = "";
    String password = "";

    /**
     * The shared instance returned by getInstance; dismiss sets it to null so the next getInstance
     * builds a fresh dialog.
     */
    private static LoginDialog instance;

    public static LoginDialog getInstance() {
        if (instance == null) {
            instance = new LoginDialog();
        }
        return instance;
    }

    @SuppressLint("ValidFragment")
    public LoginDialog() {
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    @Override
    public void onCancel() {
        dismiss();
    }

    public void onCancel2() {
        dismiss();
    }

    @Override
    public void onSuccess() {
        finishWithLoginResult();
    }

    @Override
    public void onQuickLoginSuccess() {
        finishWithLoginResult();
    }

    /**
     * Every close path ends here, so clearing instance after super.dismiss keeps getInstance from
     * handing out a dismissed dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        instance = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bizgame_game_login;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.bizgame_game_login);
    }

    @Override
    protected void bindViews(View view) {
        usernameEdit = view.findViewById(R.id.username_edit);
        passwordEdit = view.findViewById(R.id.password_edit);
        resetPwdText = view.findViewById(R.id.reset_pwd_text);
        loginButton = view.findViewById(R.id.login_btn);
        quickLoginButton = view.findViewById(R.id.quick_login_btn);
        registerButton = view.findViewById(R.id.register_btn);
        pwdToggleImage = view.findViewById(R.id.pwd_open_img);
        bgFrame = view.findViewById(R.id.bg_frame);

        pwdToggleImage.setOnClickListener(this);
        resetPwdText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        quickLoginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        bgFrame.setOnClickListener(this);
        // dialog_rela gets this listener but matches no branch in onClick, so a tap on it does
        // nothing; only bg_frame dismisses.
        view.findViewById(R.id.dialog_rela).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.login_btn) {
            attemptLogin();
        } else if (id == R.id.quick_login_btn) {
            openQuickLogin();
        } else if (id == R.id.reset_pwd_text) {
            openResetPassword();
        } else if (id == R.id.register_btn) {
            openRegister();
        } else if (id == R.id.pwd_open_img) {
            togglePasswordVisibility();
        } else if (id == R.id.bg_frame) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // However the fragment ends, the helper's login flag is reset when the fragment is
        // destroyed.
        GameLoginHelper.getInstance().resetLoginFlag();
    }

    /**
     * Checks run in order: an empty username stops first, then the password rule.
     * HexUtils.checkPassword returns a pair whose first value says whether the password passes and
     * whose second holds the message to show. The request starts only when the helper reports a
     * network connection; otherwise this method does nothing more.
     */
    private void attemptLogin() {
        username = usernameEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        //返回一个消息是否显示和结果
        if (TextUtils.isEmpty(username)) {
            ToastUtil.show("Username cannot be empty", Toast.LENGTH_LONG);
        } else if (!HexUtils.checkPassword(password).first) {
            ToastUtil.show(HexUtils.checkPassword(password).second, Toast.LENGTH_LONG);
        } else {
            if (GameLoginHelper.getInstance().isNetworkConnected()) {
                requestLogin();
            }
        }
    }

    private void requestLogin() {
        TaskHelper.executeSingle(new LoginCallback(this));
    }

    /**
     * Called by LoginCallback only when the request threw nothing. A null model or null data is
     * ignored with no toast, and the dialog stays open.
     */
    void onLoginModelReceived(GameLoginModel loginModel) {
        if (loginModel != null && loginModel.getData() != null) {
            GameLoginHelper.getInstance().saveUserModelInfo(loginModel);
            Logger.info("GameLoginDialogFragment", "Login success：" + loginModel.getData().toString());
            ToastUtil.show("Login success", Toast.LENGTH_LONG);
            finishWithLoginResult();
        }
    }

    /**
     * Switches between shown and masked password text and swaps the eye icon to match.
     * setSelection puts the cursor back at the end of the text after the transformation changes.
     */
    private void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        pwdToggleImage.setImageResource(passwordVisible ? R.drawable.game_login_eyes_open : R.drawable.game_login_eyes_close);
        passwordEdit.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        passwordEdit.setSelection(passwordEdit.getText().toString().length());
    }

    /**
     * Shared by direct login, quick login and the onSuccess listener path. The dialog is
     * dismissed, which clears the shared instance, before the helper is told to return the login
     * data.
     */
    private void finishWithLoginResult() {
        dismiss();
        GameLoginHelper.getInstance().setReturnLoginData();
    }

    /**
     * Each sub-dialog is shown under its own tag and gets this dialog as its listener right after
     * show, so its listener callbacks reach this dialog.
     */
    private void openQuickLogin() {
        QuickLoginDialog dialog = new QuickLoginDialog();
        dialog.show(getFragmentManager(), "GameQuickLoginDialogFragment");
        dialog.setListener(this);
    }

    private void openRegister() {
        GameRegisterDialog dialog = new GameRegisterDialog();
        dialog.show(getFragmentManager(), "GameRegisterDialogFragment");
        dialog.setListener(this);
    }

    private void openResetPassword() {
        ResetPasswordDialog dialog = new ResetPasswordDialog();
        dialog.show(getFragmentManager(), "GameResetPwdDialogFragment");
        dialog.setListener(this);
    }
}
