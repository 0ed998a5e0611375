package com.evrirex.common.entity;

import java.util.List;

/**
 * 学习中心配置：底部 tab 的名称与版本、可跳转的品牌 App
 */
public class StudyCenterConfigEntity {
    private TabConfigEntity tabConfig;
    private List<BrandPackageItem> appDownloadConfig;

    public TabConfigEntity getTabConfig() {
        return tabConfig;
    }

    public void setTabConfig(TabConfigEntity tabConfig) {
        this.tabConfig = tabConfig;
    }

    public List<BrandPackageItem> getAppDownloadConfig() {
        return appDownloadConfig;
    }

    public void setAppDownloadConfig(List<BrandPackageItem> appDownloadConfig) {
        this.appDownloadConfig = appDownloadConfig;
    }

    /**
     * 学习 tab 的配置
     */
    public static class TabConfigEntity {
        /** tab 名称 */
        private String name;
        /** 学习中心版本，"1" 为旧版 */
        private String version;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        @Override
        public String toString() {
            return "TabConfigEntity{name='" + name + "', version='" + version + "'}";
        }
    }

    /**
     * 品牌 App：品牌 id、包名、官网
     */
    public static class BrandPackageItem {
        private String brand;
        private String packageName;
        private String officialWebsite;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getOfficialWebsite() {
            return officialWebsite;
        }

        public void setOfficialWebsite(String officialWebsite) {
            this.officialWebsite = officialWebsite;
        }
    }
}
