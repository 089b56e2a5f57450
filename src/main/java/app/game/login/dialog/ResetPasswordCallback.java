/*
 * Runs the password-reset request for a ResetPasswordDialog and reports its outcome. execute
 * passes the dialog's fields to LoginApi.resetPassword and keeps the reply in result. callback
 * then either shows the error as a toast or hands result back to the dialog's onResetResult.
 */
package app.game.login.dialog;

import app.assertion.Logger;
import app.login.api.LoginApi;
import app.task.TaskHelper;
import app.game.common.ui.ToastUtils;

import android.widget.Toast;

import com.talnero.logindialog.model.GameLoginModel;

class ResetPasswordCallback extends TaskHelper.Task {
    final ResetPasswordDialog dialog;
    GameLoginModel result = null;

    ResetPasswordCallback(ResetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void callback(Exception e) {
        if (e != null) {
            Logger.error("GameResetPwdDialogFragment", "Find password fail：" + e.getMessage());
            String msg = e.getMessage();
            // For example, the message "request failed errorMsg : no such user" shows just "no
            // such user"; 11 is the prefix's length.
            if (msg != null && msg.contains("errorMsg : ")) {
                // skip past the "errorMsg : " prefix
                ToastUtils.show(msg.substring(msg.indexOf("errorMsg : ") + 11), Toast.LENGTH_LONG);
            } else {
                ToastUtils.show("Find password fail:" + e.getMessage(), Toast.LENGTH_LONG);
            }
        } else {
            this.dialog.onResetResult(this.result);
        }

    }

    @Override
    public void execute() throws Exception {
        // The log line names username, phone and email only; password and tipJson go to the call
        // but not into the log.
        Logger.info("GameResetPwdDialogFragment", "request params: username=" + this.dialog.username + "&phoneNumber=" + this.dialog.phone + "&email=" + this.dialog.email);
        this.result = LoginApi.resetPassword(this.dialog.username, this.dialog.tipJson, this.dialog.password, this.dialog.phone, this.dialog.email, this.dialog.findType);
    }
}
