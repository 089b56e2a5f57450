/*
 * Declares the remote account operations as an annotated interface. The host comes from the AHost
 * annotation, each method is a POST to the relative path in its Url annotation, and each argument
 * is sent under the name in its Param annotation. The client from GameHttpFactory turns calls on
 * this interface into requests and parses each reply into the declared model type.
 */
package app.login.api;

import com.talnero.common.netcore.AHost;
import com.talnero.common.netcore.GameException;
import com.talnero.common.netcore.GameHostApi;
import com.talnero.common.netcore.POST;
import com.talnero.common.netcore.Param;
import com.talnero.common.netcore.Url;
import com.talnero.logindialog.model.GameLoginModel;
import com.talnero.logindialog.model.GameTokenModel;

@AHost(host = GameHostApi.class)
public interface LoginHttpService {

    /**
     *
     * @param grant_type ：固定填写client_credentials
     */
    @POST
    @Url(method = "oauth/access-token")
    GameTokenModel getAccessToken(@Param("clientId") String client_id,
                            @Param("clientSecret") String client_secret,
                            @Param("grantType") String grant_type) throws GameException;

    /**
     * 登录接口
     */
    @POST
    @Url(method = "user/third-user/login")
    GameLoginModel login(@Param("lt") String lt,
                     @Param("username") String username,
                     @Param("password") String password) throws GameException;


    /**
     * 注册接口
     */
    @POST
    @Url(method = "user/third-user/register")
    GameLoginModel register(@Param("rt") String rt,
                        @Param("username") String username,
                        @Param("password") String password,
                        @Param("tip") String tip,
                        @Param("phone") String phone,
                        @Param("email") String email) throws GameException;

    /**
     * 修改密码接口
     *
     * @param username 用户名
     * @param password 新密码
     */
    @POST
    @Url(method = "user/third-user/reset-pwd")
    GameLoginModel resetPassword(@Param("username") String username,
                             @Param("tip") String tip,
                             @Param("newPassword") String password,
                             @Param("phone") String phone,
                             @Param("email") String email,
                             @Param("rpt") String rpt) throws GameException;


}
