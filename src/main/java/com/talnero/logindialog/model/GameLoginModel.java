/*
 * Holds the user profile from a login response. GameLoginModel wraps one DataBean and exposes it
 * through the BaseModel getData override. DataBean gets its four string fields either from its
 * setters or by parsing a JSON object string in parseData; toString prints all four for logging.
 */
package com.talnero.logindialog.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The data field stays null until setData is called, so getData returns null before then.
 */
public class GameLoginModel extends BaseModel<GameLoginModel.DataBean> {

    private DataBean data;

    public void setData(DataBean dataBean){
        this.data = dataBean;
    }

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String userId;
        private String username;
        private String avatarUrl;
        private String gender;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getGender() {
            return gender;
        }

        public String getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        /**
         * Builds a JSONObject from rawData and copies the userId, username, avatarUrl and gender
         * keys into the fields. Because optString returns an empty string for a missing key, an
         * input such as {"userId":"7"} leaves username, avatarUrl and gender as "".
         */
        public void parseData(String rawData){
            try {
                JSONObject jsonObject = new JSONObject(rawData);

                userId = jsonObject.optString("userId");
                username = jsonObject.optString("username");
                avatarUrl = jsonObject.optString("avatarUrl");
                gender = jsonObject.optString("gender");

            } catch (JSONException e) {
                // A malformed rawData makes the JSONObject constructor throw before any
                // assignment, so all four fields keep their earlier values and the method returns
                // normally.
                e.printStackTrace();
            }
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "userId='" + userId + '\'' +
                    ", username='" + username + '\'' +
                    ", avatarUrl='" + avatarUrl + '\'' +
                    ", gender='" + gender + '\'' +
                    '}';
        }
    }
}
