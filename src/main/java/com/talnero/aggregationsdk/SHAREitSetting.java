package com.talnero.aggregationsdk;

import com.talnero.ads.openapi.IStats;

/**
 * SDK setting information
 */
public class SHAREitSetting {

    /**
     * The getters read the builder's fields directly, so changing the builder after build() also
     * changes this setting.
     */
    private Builder builder;

    /**
     * @return 渠道
     */
    public String getChannel() {
        return builder.channel;
    }

    public SHAREitEnv getEnv() {
        return builder.env;
    }

    public Class getMainHostClass() {
        return builder.mainHostClass;
    }

    /**
     * Returns a Boolean object that stays null unless setIsMainProcess was called, so the caller
     * can tell "not set" apart from false.
     */
    public Boolean getMainProcess() {
        return builder.isMainProcess;
    }

    public IStats getStatsImpl() {
        return builder.statsImpl;
    }

    /**
     * @return Whether to agree to the EU policy. The default is false.
     */
    public boolean isEUAgreed() {
        return builder.isEUAgreed;
    }

    private SHAREitSetting(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private String channel;
        /**
         * Remains null when setEnv is never called, for example when init receives no "env" key.
         */
        private SHAREitEnv env;
        private Class mainHostClass;
        private boolean isEUAgreed;
        private Boolean isMainProcess;
        private IStats statsImpl;

        public Builder addStatsImpl(IStats statsImpl) {
            this.statsImpl = statsImpl;
            return this;
        }

        public SHAREitSetting build() {
            return new SHAREitSetting(this);
        }

        /**
         * Setting channel
         */
        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * @param isEUAgreed Whether to agree to the EU policy. The default is false.
         */
        public Builder setEUAgreed(boolean isEUAgreed) {
            this.isEUAgreed = isEUAgreed;
            return this;
        }

        public Builder setEnv(SHAREitEnv env) {
            this.env = env;
            return this;
        }

        public Builder setIsMainProcess(boolean isMainProcess) {
            this.isMainProcess = isMainProcess;
            return this;
        }

        /**
         * Sets the main host class. If not set, the default is null.
         */
        public Builder setMainHostClass(Class clazz) {
            this.mainHostClass = clazz;
            return this;
        }
    }
}
