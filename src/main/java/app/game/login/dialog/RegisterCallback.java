/*
 * Sends the registration form from GameRegisterDialog as a task. execute() reads the dialog's
 * username, password, tipJson, phone and email, calls the register API and stores the model.
 * callback(e) logs a "register" stats event, with the user id on success, then either shows the
 * error or hands the model to onRegisterResult. callback depends on execute having run first,
 * because it passes on the model that execute stored.
 */
package app.game.login.dialog;

import app.analytics.StatsEventUtil;
import app.assertion.Logger;
import app.login.api.LoginApi;
import app.game.common.toast.ToastUtil;
import app.task.TaskHelper;

import android.widget.Toast;

import com.talnero.logindialog.model.GameLoginModel;

class RegisterCallback extends TaskHelper.Task {
    final GameRegisterDialog dialog;

    GameLoginModel loginModel = null;

    RegisterCallback(GameRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void callback(Exception e) {
        String userId = "";
        if (e == null && loginModel != null && loginModel.getData() != null) {
            userId = loginModel.getData().getUserId();
        }
        StatsEventUtil.logGameLogResult("register", e == null, userId);

        if (e != null) {
            // login fail
            Logger.error("GameRegisterDialogFragment", "Register fail：" + e.getMessage());
            String msg = e.getMessage();
            // Only the server text after the "errorMsg : " marker is shown; any other message is
            // shown whole after "Register fail:".
            if (msg != null && msg.contains("errorMsg : ")) {
                int start = msg.indexOf("errorMsg : ");
                ToastUtil.show(msg.substring(start + 11), Toast.LENGTH_LONG);
            } else {
                ToastUtil.show("Register fail:" + e.getMessage(), Toast.LENGTH_LONG);
            }
            return;
        }

        dialog.onRegisterResult(loginModel);
    }

    @Override
    public void execute() throws Exception {
        // The password, tip, phone and email are masked in the log.
        Logger.info("GameRegisterDialogFragment", "request params：username=" + dialog.username + "&password=***" +
                "&tip=***&phoneNumber=***&email=***");
        loginModel = LoginApi.register("1", dialog.username, dialog.password, dialog.tipJson, dialog.phone, dialog.email);
    }
}
