/*
 * Runs the account login for LoginDialog as a task. execute() reads the dialog's username and
 * password fields, calls the login API and stores the result in loginModel. callback(e) then logs
 * a stats event and either shows the error text or passes the model to onLoginModelReceived.
 * callback must run after execute, since it reads the model that execute wrote.
 */
package app.game.login.dialog;

import app.assertion.Logger;
import app.analytics.StatsEventUtil;
import app.task.TaskHelper;
import app.game.common.toast.ToastUtil;
import app.login.api.LoginApi;

import android.widget.Toast;

import com.talnero.logindialog.model.GameLoginModel;

class LoginCallback extends TaskHelper.Task {
    final LoginDialog dialog;
    GameLoginModel loginModel = null;

    LoginCallback(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void callback(Exception e) {
        String userId = "";
        if (e == null && loginModel != null && loginModel.getData() != null) {
            userId = loginModel.getData().getUserId();
        }
        StatsEventUtil.logGameLogResult("login", e == null, userId);

        if (e != null) {
            // login fail
            Logger.error("GameLoginDialogFragment", "Login fail：" + e.getMessage());
            String msg = e.getMessage();
            // Keeps only the text after the 11-character marker: "resultCode = 5 errorMsg : Bad
            // password" shows "Bad password".
            if (msg != null && msg.contains("errorMsg : ")) {
                int start = msg.indexOf("errorMsg : ");
                ToastUtil.show(msg.substring(start + 11), Toast.LENGTH_LONG);
            } else {
                ToastUtil.show("Login fail:" + e.getMessage(), Toast.LENGTH_LONG);
            }
            return;
        }

        dialog.onLoginModelReceived(loginModel);
    }

    @Override
    public void execute() throws Exception {
        Logger.info("GameLoginDialogFragment", "request params：username=" + dialog.username + "&password=***");
        loginModel = LoginApi.login("1", dialog.username, dialog.password);
    }
}
