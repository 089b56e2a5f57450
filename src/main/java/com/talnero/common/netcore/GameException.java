/*
 * Carries a numeric error code for failures the network layer reports. Negative codes mark
 * client-side failures raised in GameMobileClient, and GameHttpException keeps a non-200 HTTP
 * status as both its error code and its status.
 */
package com.talnero.common.netcore;

public class GameException extends Exception {
    /**
     * Compared with both the HTTP status and the reply body's code field, so 200 means success at
     * both levels.
     */
    public final static int CODE_200_OK = 200;
    public final static int CODE_500_ERROR = 500;

    public final static int CODE_NETWORK_ERROR = -1000;
    public final static int CODE_CLIENT_JSON_ERROR = -1002;
    public final static int CODE_CLIENT_ERROR = -1005;
    /**
     * Set as the result code, not thrown, when a reply body has no code field.
     */
    public final static int CODE_UNKNOWN_ERROR = -1006;
    public final static int CODE_CLIENT_JSON_PARSING = -1007;
    public final static int CODE_CLIENT_AHOST_INSTANCE = -1008;

    public final static int USER_NOT_EXISTS = 4300;
    public final static int USER_PASSWORD_ERROR = 4301;
    public final static int USER_PASSWORD_FORMAT_ERROR = 4302;
    public final static int USER_PASSWORD_EMAIL_NOT_EXISTS = 4303;
    public final static int USER_PASSWORD_EMAIL_EXISTS = 4304;
    public final static int USER_PASSWORD_TIP_NOT_SET = 4305;
    public final static int USER_PASSWORD_TIP_ANSWER_ERROR = 4306;
    public final static int USER_REGISTER_USERNAME_EXISTS = 4307;
    public final static int USER_PASSWORD_EASY = 4308;
    public final static int OAUTH_ERROR = 4400;
    public final static int OAUTH_CLIENT_NOT_EXISTS = 4401;
    public final static int OAUTH_CLIENT_SECRET_ERROR = 4402;
    public final static int OAUTH_TOKEN_INVALID = 4403;

    /**
     * Final and set by both constructors; errorMsg is separate, left null by them and filled only
     * through setErrorMsg.
     */
    public final int error;
    public String errorMsg;


    public GameException(int error, Throwable throwable) {
        super(throwable);
        this.error = error;
    }

    public GameException(int error, String msg) {
        super(msg);
        this.error = error;
    }

    public void setErrorMsg(String msg) {
        errorMsg = msg;
    }

    public static class GameHttpException extends GameException {
        private final int mHttpStatus;

        /**
         * Passes the status as error too, so error and getHttpStatus agree; e.g. a 404 reply gives
         * error 404 and the message "Http status code: 404".
         */
        public GameHttpException(int httpStatus, String errorMessage) {
            super(httpStatus, errorMessage);
            this.mHttpStatus = httpStatus;
        }

        public int getHttpStatus() {
            return this.mHttpStatus;
        }
    }
}
