/*
 * Shared constants: three string keys and integer request codes, most in the run from 10000 to
 * 10017 plus one at 100015.
 */
package com.garrora.publish.common.config;

/**
 * Every int value here differs from the others; a new constant needs an unused value so that code
 * comparing a received code against these constants can still tell them apart.
 */
public class RequestCodeConfig {
    /**
     * 唤醒课本触发的请求码
     */
    public static final String WAKE_REQUEST_CODE = "wake_request_code";

    /**
     * 唤醒课本触发的秘钥
     */
    public static final String WAKE_REQUEST_PASSWORD = "wake_request_password";

    /**
     * 唤醒课本触发的请求功能数值，绘本唤醒后的key时此值，课本会根据此值跳转配置跳转页
     */
    public static final String WAKE_REQUEST_CODE_WATCH_KEY = "wake_request_code_watch_key";
    /**
     * 唤醒课本触发的请求功能数值，绘本唤醒后的value
     */
    public static final int WAKE_REQUEST_CODE_WATCH_VALUE = 10000;

    public static final int REWAKE_CODE_KEY = 10002;

    public static final int WAKE_REQUEST_CODE_REWAKE = 10001;

    public static final int WAKE_REQUEST_CODE_MAIN = 10009;

    //    视频播放完毕 获取任务数数值 的 requestKey
    public static final int WAKE_REQUEST_CODE_VIDEO_PLAY_FINISH = 10003;

    public static final int VIDEO_PLAY_FINISH_TASK_ID = 10005;

    //    刷新练习题目列表
    public static final int REQUEST_CODE_REFRESH_QUESTION = 10004;

    //    获取课本无记录数值 的 requestKey
    public static final int WAKE_REQUEST_CODE_STUDY_UNWAKE_VALUE = 10006;
    //    获取课本已绑定的数值 的 requestKey
    public static final int WAKE_REQUEST_CODE_STUDY_ALREADY_WAKE_VALUE = 10007;
    //    扫描 的 requestKey
    public static final int WAKE_REQUEST_CODE_SCAN_VALUE = 10008;
    /**
     * 拍题的拍照和相册请求
     */
    public static final int REQUEST_CAPTURE = 10010;
    /**
     * REQUEST_CAPTURE, REQUEST_PICK and REQUEST_CROP_PHOTO take the consecutive values 10010 to
     * 10012.
     */
    public static final int REQUEST_PICK = 10011;

    public static final int REQUEST_CROP_PHOTO = 10012;

    /**
     * 编辑昵称
     */
    public static final int REQUEST_EDIT_NICKNAME = 10013;

    /**
     * 修改头像/拍题 调用第三方框架
     */
    public static final int REQUEST_MATISSE = 10014;

    /**
     * pad登录后完善信息
     */
    public static final int REQUEST_PERFECT_USER_INFO = 10015;
    /**
     * 唤醒跳转拍题页不能直接返回首页
     */
    public static final int REQUEST_NEW_GUIDE = 10016;
    /**
     * web跳转兑换权益码页面
     */
    public static final int REQUEST_WEB_EQUITY_EXCHANGE = 10017;

    //    获得积分
    public static final int WAKE_REQUEST_CODE_MINE = 100015;
}
