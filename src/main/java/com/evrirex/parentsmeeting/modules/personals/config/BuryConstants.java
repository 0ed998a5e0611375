/*
 * Holds the analytics event codes for the personal pages and a helper class that reports click and
 * page-end events. The string constants hold event codes whose values repeat their names in
 * lowercase. The PersonalsLog methods instead read their codes from Android string resources and
 * pass them, with any arguments, to XrsBury. Every PersonalsLog report resolves its resource
 * through the application object from ContextManager, so that object must exist before any of
 * these methods runs.
 */
package com.evrirex.parentsmeeting.modules.personals.config;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.personals.R;

/**
 * Has only static members. The string constants are compile-time constants, so callers get their
 * values copied in, and reading one does not load this class.
 */
public class BuryConstants {
    //个人信息的相应埋点
    /**
     * 用户名点击
     */
    public static final String CLICK_05_125_004="click_05_125_004";
    /**
     * 头像点击区域
     */
    public static final String CLICK_05_125_011="click_05_125_011";
    /**
     * 个人二维码
     */
    public static final String CLICK_05_125_013="click_05_125_013";
    /**
     * 印象
     */
    public static final String CLICK_05_125_016="click_05_125_016";
    /**
     * 二维码编辑
     */
    public static final String CLICK_05_125_017="click_05_125_017";
    /**
     * 分享入口
     */
    public static final String CLICK_05_125_018="click_05_125_018";
    /**
     * 二维码保存
     */
    public static final String CLICK_05_125_019="click_05_125_019";
    /**
     * 二维码分享
     */
    public static final String CLICK_05_125_020="click_05_125_020";
    /**
     * 编辑个人主页
     */
    public static final String CLICK_05_125_042="click_05_125_042";

    /**
     * 首页访问埋点
     */
    public static final String SHOW_05_125_009="show_05_125_009";
    /**
     * 个人主页访问
     */
    public static final String SHOW_05_125_010="show_05_125_010";
    /**
     * 个人介绍访问
     */
    public static final String SHOW_05_125_012="show_05_125_012";
    /**
     * 积分访问
     */
    public static final String SHOW_05_125_015="show_05_125_015";
    /**
     * 分享访问的埋点
     */
    public static final String SHOW_05_125_018="show_05_125_018";
    /**
     * 印象访问
     */
    public static final String SHOW_05_125_021="show_05_125_021";
    /**
     * 个人页面是否打开埋点
     */
    public static final String SHOW_05_125_043="show_05_125_043";

    /**
     * The lowercase-named fields follow the same pattern as the uppercase ones, but here the value
     * matches the name exactly. For example, click_05_146_003 holds "click_05_146_003", while
     * CLICK_05_125_004 holds its name lowercased.
     */
    public static final String click_05_125_014="click_05_125_014";
    /**
     * 学习币埋点
     */
    public static final String SHOW_05_146_001="show_05_146_001";
    /**
     * 我的金币---金币子页面visibility
     */
    public static final String SHOW_05_146_004="show_05_146_004";
    public static final String click_05_146_003="click_05_146_003";
    public static final String click_05_146_005="click_05_146_005";
    /**
     * 去签到
     */
    public static final String click_05_146_006="click_05_146_006";
    public static final String click_05_146_007="click_05_146_007";
    public static final String click_05_146_008="click_05_146_008";
    public static final String click_05_146_009="click_05_146_009";
    /**
     * 签到日历点击事件
     */
    public static final String click_05_146_011="click_05_146_011";

    //微信版错题记录
    /**
     * 首页访问
     */
    public static final String SHOW_05_119_001="show_05_119_001";
    /**
     * 点击语数英
     */
    public static final String CLICK_05_119_001="click_05_119_001";

    /**
     * Each method maps one UI action to one report. The event code is looked up from a string
     * resource, not taken from the constants above, so editing a constant does not change what
     * these methods send.
     */
    public static class PersonalsLog{
        //我的设置界面
        /**
         * 退出登录
         */
        public static void click_05_88_003(){
            // Sends the code alone, with no extra fields.
            XrsBury.clickBury(getString(R.string.click_05_88_003));
        }
        /**
         * 清除缓存
         */
        public static void click_05_88_002(){
            XrsBury.clickBury(getString(R.string.click_05_88_002));
        }
        /**
         * 个人信息
         */
        public static void click_05_88_001(String con_type, String item_id){
            // con_type and item_id follow the code in this order. Swapping the arguments at a call
            // site would report each value in the other's position.
            XrsBury.clickBury(getString(R.string.click_05_88_001),con_type, item_id);
        }
        /**
         * 我的设置首页的pv
         */
        public static void pv_05_88(String duration){
            // Unlike the click methods, this calls pageEndBury. duration is a String, so the
            // caller must format the elapsed time before calling.
            XrsBury.pageEndBury(getString(R.string.pv_05_88),duration);
        }


        //我的界面
        /**
         * 消息
         */
        public static void  click_05_01_017(){
            // The three methods for the "me" page send only their code.
            XrsBury.clickBury(getString(R.string.click_05_01_017));
        }
        /**
         * 错题本
         */
        public static void  click_05_01_018(){
            XrsBury.clickBury(getString(R.string.click_05_01_018));
        }
        /**
         * 点击设置
         */
        public static void  click_05_01_019(){
            XrsBury.clickBury(getString(R.string.click_05_01_019));
        }
        /**
         * 广告
         */
        public static void  me_click_05_01_006(String adSlotId, String orderId, String adverTypeId, String adverId,
                                               String materialId, String dnfInfo, String extra){
            // Reported through clickBury; the seven ad fields are forwarded in their declared
            // order.
            XrsBury.clickBury(getString(R.string.me_click_05_01_006), adSlotId, orderId, adverTypeId, adverId, materialId, dnfInfo, extra);
        }

        /**
         * 获取资源字符串
         *
         * @param resId 字符串资源Id
         * @return 对应的字符串
         */
        public static String getString(int resId) {
            // Android's Context.getString throws Resources.NotFoundException for an id with no
            // string resource. A null application from ContextManager would throw a
            // NullPointerException here.
            return ContextManager.getApplication().getString(resId);
        }
    }

}
