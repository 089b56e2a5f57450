/*
 * Read-only view over a builder. The settings object keeps a reference to its Builder, and every
 * getter reads the builder's fields, so later setter calls on the same builder show through.
 * Building has one side effect: it pushes the EU consent flag into ConsentManager.
 */
package com.talnero.ads.openapi;

import ads.request.ConsentManager;

public class ShareItAdSettings {
    private Builder builder;

    public Class getMainActivityClass() {
        return builder.mainActivityClass;
    }

    /**
     * Asks the getter on every call instead of caching, so the id can change after login; with no
     * getter set, the result is an empty id.
     */
    public String getUserId() {
        return builder.userIdGetterImpl == null ? "" : builder.userIdGetterImpl.getUserId();
    }

    public String getChannel() {
        return builder.channel;
    }

    /**
     * Boxed, so it is null when neither setter was called.
     */
    public Boolean isMainProcess() {
        return builder.isMainProcess;
    }

    public IStats getStatsImpl() {
        return builder.statsImpl;
    }

    private ShareItAdSettings(Builder builder) {
        this.builder = builder;

        // Each build() call overwrites the consent state with this builder's flag, which is false
        // unless setEUAgreed was called.
        ConsentManager.getInstance().applyEuAgree(builder.isEUAgreed);
    }

    public static class Builder {
        private Class mainActivityClass;
        private IUserIdGetter userIdGetterImpl;
        private boolean isEUAgreed;
        private String channel;
        private IStats statsImpl;
        private Boolean isMainProcess;

        public Builder() {
        }

        public Builder setMainActivityClass(Class clazz) {
            this.mainActivityClass = clazz;
            return this;
        }

        public Builder setUserIdGetter(IUserIdGetter userIdGetterImpl) {
            this.userIdGetterImpl = userIdGetterImpl;
            return this;
        }

        public Builder setEUAgreed(boolean isEUAgree) {
            this.isEUAgreed = isEUAgree;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setIsMainProcess(Boolean isMainProcess) {
            this.isMainProcess = isMainProcess;
            return this;
        }

        /**
         * Primitive overload; the value is boxed into the same field, while a null argument
         * resolves to the Boolean overload.
         */
        public Builder setIsMainProcess(boolean isMainProcess) {
            this.isMainProcess = isMainProcess;
            return this;
        }

        public Builder setStatsImpl(IStats statsImpl) {
            this.statsImpl = statsImpl;
            return this;
        }

        public ShareItAdSettings build() {
            return new ShareItAdSettings(this);
        }
    }
}
