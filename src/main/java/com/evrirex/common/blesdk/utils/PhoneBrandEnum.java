package com.evrirex.common.blesdk.utils;

/**
 * 需要按品牌区别处理的手机：desc 与 Build.BRAND 比较（忽略大小写）
 */
public enum PhoneBrandEnum {
    HONOR_TYPE("honor"),
    HUAWEI_TYPE("huawei");

    private final String desc;

    PhoneBrandEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
