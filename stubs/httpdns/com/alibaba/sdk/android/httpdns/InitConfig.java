// Stand-in for com.alibaba.sdk.android.httpdns.InitConfig (Aliyun HTTP DNS): the settings an account is initialised with.
package com.alibaba.sdk.android.httpdns;

import com.alibaba.sdk.android.httpdns.ranking.IPRankingBean;

import java.util.List;

public class InitConfig {

    private final boolean enableExpiredIp;
    private final boolean enableCacheIp;
    private final boolean enableHttps;
    private final int timeoutMillis;
    private final boolean preResolveAfterNetworkChanged;
    private final List<IPRankingBean> ipRankingList;
    private final NotUseHttpDnsFilter notUseHttpDnsFilter;

    private InitConfig(Builder builder) {
        enableExpiredIp = builder.enableExpiredIp;
        enableCacheIp = builder.enableCacheIp;
        enableHttps = builder.enableHttps;
        timeoutMillis = builder.timeoutMillis;
        preResolveAfterNetworkChanged = builder.preResolveAfterNetworkChanged;
        ipRankingList = builder.ipRankingList;
        notUseHttpDnsFilter = builder.notUseHttpDnsFilter;
    }

    public static class Builder {
        private boolean enableExpiredIp = true;
        private boolean enableCacheIp = false;
        private boolean enableHttps = false;
        private int timeoutMillis = 2000;
        private boolean preResolveAfterNetworkChanged = false;
        private List<IPRankingBean> ipRankingList;
        private NotUseHttpDnsFilter notUseHttpDnsFilter;

        public Builder setEnableExpiredIp(boolean enableExpiredIp) {
            this.enableExpiredIp = enableExpiredIp;
            return this;
        }

        public Builder setEnableCacheIp(boolean enableCacheIp) {
            this.enableCacheIp = enableCacheIp;
            return this;
        }

        public Builder setEnableHttps(boolean enableHttps) {
            this.enableHttps = enableHttps;
            return this;
        }

        public Builder setTimeoutMillis(int timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public Builder setPreResolveAfterNetworkChanged(boolean enable) {
            this.preResolveAfterNetworkChanged = enable;
            return this;
        }

        public Builder setIPRankingList(List<IPRankingBean> ipRankingList) {
            this.ipRankingList = ipRankingList;
            return this;
        }

        public Builder setNotUseHttpDnsFilter(NotUseHttpDnsFilter filter) {
            this.notUseHttpDnsFilter = filter;
            return this;
        }

        public InitConfig build() {
            return new InitConfig(this);
        }

        /** Builds the settings and registers them for the account, as HttpDns.init does. */
        public InitConfig buildFor(String accountId) {
            InitConfig config = build();
            HttpDns.init(accountId, config);
            return config;
        }
    }
}
