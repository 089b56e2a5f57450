/*
 * Static wrappers for the account endpoints. Each method asks the shared HTTP client for an
 * implementation of LoginHttpService and calls the matching remote operation. It returns the
 * parsed model from that call. Any GameException from the call reaches the caller unchanged, so
 * callers handle server and network failures themselves. The one client is the only state kept.
 */
package app.login.api;

import com.talnero.common.httpInterface.GameHttpFactory;
import com.talnero.common.httpInterface.IHttpInteface;
import com.talnero.common.netcore.GameException;
import com.talnero.logindialog.model.GameLoginModel;
import com.talnero.logindialog.model.GameTokenModel;

public class LoginApi {

    /**
     * Shared by every call in this class; all requests go through the client built once with
     * factory argument HTTP_TYPE.
     */
    private static IHttpInteface httpClient = GameHttpFactory.getInstance(GameHttpFactory.HTTP_TYPE);

    /**
     * 修改密码
     *
     * @param password  新密码
     */
    public static GameLoginModel resetPassword(String username, String tip, String password,
                                               String phone, String email, String rpt) throws GameException {
        try {
            // Arguments are passed in the interface's parameter order. The interface sends the
            // password under the form name newPassword, not password.
            return httpClient.requestData(LoginHttpService.class).resetPassword(username, tip, password, phone, email, rpt);
        } catch (GameException gameException) {
            throw gameException;
        }
    }

    /**
     * 注册服务
     *
     * @param username 注册名
     * @param password 注册密码
     */
    public static GameLoginModel register(String rt, String username, String password, String tip,
                                          String phone, String email) throws GameException {
        try {
            return httpClient.requestData(LoginHttpService.class).register(rt, username, password, tip, phone, email);
        } catch (GameException gameException) {
            throw gameException;
        }
    }

    /**
     * 登录服务
     *
     * @param username  用户名
     * @param pwd       用户密码
     */
    public static GameLoginModel login(String lt, String username, String pwd) throws GameException {

        try {
            // lt and the credentials are forwarded exactly as given; nothing here checks or
            // transforms them before the request.
            return httpClient.requestData(LoginHttpService.class).login(lt, username, pwd);
        } catch (GameException gameException) {
            throw gameException;
        }

    }

    /**
     * @return 返回Token
     */
    public static GameTokenModel getAccessToken(String clientId, String secret) throws GameException{

        try {
            // The grant type is fixed here, so callers supply only the client id and secret.
            return httpClient.requestData(LoginHttpService.class)
                    .getAccessToken(clientId, secret, "client_credentials");
        } catch (GameException gameException) {
            throw gameException;
        }
    }
}
