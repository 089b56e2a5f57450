/*
 * Holds the token part of a login response. GameTokenModel wraps one DataBean, reached through the
 * BaseModel getData override. DataBean is a plain holder for the access token, its type, expiry,
 * jti and scopes, filled only through its setters.
 */
package com.talnero.logindialog.model;

import java.util.List;

public class GameTokenModel extends BaseModel<GameTokenModel.DataBean> {

    private DataBean data;

    public void setData(DataBean data){
        this.data = data;
    }

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String accessToken;
        private String tokenType;
        /**
         * As a primitive int, expiresIn reads 0 until setExpiresIn is called.
         */
        private int expiresIn;
        private Object jti;
        /**
         * setScopes keeps the list reference it is given, and getScopes returns that same list.
         */
        private List<String> scopes;

        public String getAccessToken() {
            return accessToken;
        }

        public int getExpiresIn() {
            return expiresIn;
        }

        public Object getJti() {
            return jti;
        }

        public List<String> getScopes() {
            return scopes;
        }

        public String getTokenType() {
            return tokenType;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setExpiresIn(int expiresIn) {
            this.expiresIn = expiresIn;
        }

        public void setJti(Object jti) {
            this.jti = jti;
        }

        public void setScopes(List<String> scopes) {
            this.scopes = scopes;
        }

        public void setTokenType(String tokenType) {
            this.tokenType = tokenType;
        }
    }
}
