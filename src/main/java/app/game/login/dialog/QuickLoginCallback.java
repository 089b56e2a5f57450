/*
 * Registers a generated account for QuickLoginDialog as a task. execute() sends the dialog's
 * generated username and password to the register API, with empty tip, phone and email, and stores
 * the model. callback(e) logs a stats event, then shows the error text on failure or passes the
 * model to onQuickLoginModel on success.
 */
package app.game.login.dialog;

import app.analytics.StatsEventUtil;
import app.assertion.Logger;
import app.login.api.LoginApi;
import app.game.common.toast.ToastUtil;
import app.task.TaskHelper;

import android.widget.Toast;

import com.talnero.common.netcore.GameException;
import com.talnero.logindialog.model.GameLoginModel;

class QuickLoginCallback extends TaskHelper.Task {
    final QuickLoginDialog dialog;

    GameLoginModel loginModel = null;

    QuickLoginCallback(QuickLoginDialog dialog) {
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
            Logger.error("GameQuickLoginDialogFragment", "Quick login fail：" + e.getMessage());
            String msg = e.getMessage();
            // The result code is cut from between the 13-character "resultCode = " marker and the
            // character before "errorMsg : ". For "resultCode = 123 errorMsg : Name taken" the
            // toast reads "Name taken , please try again!" and errorCode is 123. When the code
            // means the username already exists, fresh credentials are generated so the next tap
            // tries another name.
            if (msg != null && msg.contains("errorMsg : ")) {
                int start = msg.indexOf("errorMsg : ");
                ToastUtil.show(msg.substring(start + 11) + " , please try again!", Toast.LENGTH_LONG);
                int resultCodeStart = msg.indexOf("resultCode = ");
                int errorCode = Integer.parseInt(msg.substring(resultCodeStart + 13,start - 1));
                if (GameException.USER_REGISTER_USERNAME_EXISTS == errorCode) {
                    dialog.generateCredentials();
                }
            } else {
                ToastUtil.show("Quick login fail:" + e.getMessage(), Toast.LENGTH_LONG);
            }
            return;
        }

        dialog.onQuickLoginModel(loginModel);
    }

    @Override
    public void execute() throws Exception {
        Logger.info("GameQuickLoginDialogFragment", "request params：username=" + dialog.generatedUsername + "&password=***");
        loginModel = LoginApi.register("1", dialog.generatedUsername, dialog.generatedPassword, "", "", "");
    }
}
