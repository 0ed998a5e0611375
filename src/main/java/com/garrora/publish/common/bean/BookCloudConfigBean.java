/*
 * Serializable holder for cloud configuration values, all kept as raw strings. Nothing is parsed
 * here, so any caller needing a number or a flag converts the value itself and handles null.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;

/**
 * @Name: BookCloudConfigBean
 * @Description: 云配置
 */
public class BookCloudConfigBean implements Serializable {

        public  String   apm_android;
        public  String   apm_ios;
        public  String   web_process;
        public  String   web_support_host;
        public  String   cache_page_data;
        public  String   viewAnswerSwitch;
        public  String   intel_image_size_limit;
        public  String   android_http_dns;
        public  String   android_scan_control;
        public  String   android_player_dot_period;
        public  String   android_player_use_new;  //是否强制切换新的播放器


    @Override
    public String toString() {
        // Lists all eleven fields, so one call logs the whole configuration.
        return "BookCloudConfigBean{" +
                "apm_android='" + apm_android + '\'' +
                ", apm_ios='" + apm_ios + '\'' +
                ", web_process='" + web_process + '\'' +
                ", web_support_host='" + web_support_host + '\'' +
                ", cache_page_data='" + cache_page_data + '\'' +
                ", viewAnswerSwitch='" + viewAnswerSwitch + '\'' +
                ", intel_image_size_limit='" + intel_image_size_limit + '\'' +
                ", android_http_dns='" + android_http_dns + '\'' +
                ", android_scan_control='" + android_scan_control + '\'' +
                ", android_player_dot_period='" + android_player_dot_period + '\'' +
                ", android_player_use_new='" + android_player_use_new + '\'' +
                '}';
    }
}
