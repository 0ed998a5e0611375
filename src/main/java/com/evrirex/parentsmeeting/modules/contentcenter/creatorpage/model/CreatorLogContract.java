/*
 * Defines two groups of string codes for analytics events on the creator page: one for clicks on
 * the business-card preview and one for share choices made from the web view. Each group is a
 * StringDef annotation with source retention, so lint checks that a parameter marked with it gets
 * one of the listed constants, and the annotation is dropped at compile time.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description:名师页面埋点String
 */
public class CreatorLogContract {
    /**
     * 名片预览页面点击事件
     */
    @StringDef({CreatorBusinessCardLogString.TYPE_WECHAT, CreatorBusinessCardLogString.TYPE_MOMENTS, CreatorBusinessCardLogString.TYPE_QQ, CreatorBusinessCardLogString.TYPE_QZONE, CreatorBusinessCardLogString.TYPE_SAVE_BUSINESS_CARD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CreatorBusinessCardLogString {
        String TYPE_WECHAT = "1";
        String TYPE_MOMENTS = "2";
        String TYPE_QQ = "3";
        String TYPE_QZONE = "4";
        // Saving the card takes code 5, which in the web-view group means paste, so the two groups
        // share values and a code only makes sense together with its group.
        String TYPE_SAVE_BUSINESS_CARD = "5";
    }

    /**
     * WebView的平台分享类型
     */
    @StringDef({CreatorWebViewLogString.TYPE_WECHAT, CreatorWebViewLogString.TYPE_MOMENTS, CreatorWebViewLogString.TYPE_QQ, CreatorWebViewLogString.TYPE_QZONE, CreatorWebViewLogString.TYPE_PASTE, CreatorWebViewLogString.CANCEL,CreatorWebViewLogString.TYPE_CREATE_BUSINESS_CARD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CreatorWebViewLogString {
        String TYPE_WECHAT = "1";
        String TYPE_MOMENTS = "2";
        String TYPE_QQ = "3";
        String TYPE_QZONE = "4";
        String TYPE_PASTE = "5";
        // Cancel is listed in the StringDef alongside the share targets, so a dismissed panel
        // passes the same check as a chosen platform.
        String CANCEL = "6";
        String TYPE_CREATE_BUSINESS_CARD = "7";
    }
}
