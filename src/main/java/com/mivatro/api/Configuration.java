package com.mivatro.api;

/**
 * 初始化参数：设备标识由 App 传入
 */
public class Configuration {
    private final String androidId;
    private final String serialNumber;

    private Configuration(Builder builder) {
        this.androidId = builder.androidId;
        this.serialNumber = builder.serialNumber;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public static class Builder {
        private String androidId;
        private String serialNumber;

        public Builder androidId(String androidId) {
            this.androidId = androidId;
            return this;
        }

        public Builder serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
