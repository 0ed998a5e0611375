/*
 * Categories that report calls are tagged with. Each constant carries a Chinese display label that
 * getValue returns. UNDEFINED is the default category.
 */
package com.garrora.publish.monkeybook.assess.scene.report;

public enum CmScope {
    /** 默认 **/
    UNDEFINED("未定义"),
    /** 设备相关 **/
    DEVICE("设备相关"),
    /** 课程详情 **/
    COURESE_DETAIL("课程详情"),
    /** 教室 **/
    CLASSROOM("教室"),
    /** 教室，生命周期 **/
    CLASSROOM_LIFECYCLE("教室_生命周期"),
    /** 教室中，语音评测 **/
    CLASSROOM_SPEECHASSESS("教室_语音评测"),
    /** 教室中，内容视频播放 **/
    CLASSROOM_CONTENT_VIDEO("教室_内容视频"),
    /** 教室中，闪屏/开场视频播放 **/
    CLASSROOM_SPLASH_VIDEO("教室_开场视频"),
    /** 教室中，课件 **/
    CLASSROOM_COURSE("教室_课件"),
    /** 课程学习中，课中播放器 **/
    CLASSROOM_VIDEO_PLAYER("课程学习_课中播放器"),
    /** 微信 **/
    WECHAT("微信"),
    /** activity生命周期 **/
    ACTIVITY_LIFECYCLE("activity生命周期"),
    /** 支付 相关 **/
    PAYINFO("支付信息"),
    /** 视频播放器 **/
    VIDEOPLAYER("视频播放器"),
    /** 课件下载 **/
    SERIAL_DOWNLOAD("课件下载"),
    /** 课件本地读写 **/
    SERIAL_COURSE_FILE("课件本地文件"),
    /** 日志迁移 **/
    LOG_CONVERT("日志迁移"),
    /** 网络API **/
    NET_API("网络请求");

    private final String cmScope;

    CmScope(String sScope) {
        this.cmScope = sScope;
    }

    /**
     * Returns the label given in the constant's declaration, not the constant name, so NET_API
     * yields its own label rather than the text "NET_API".
     */
    public String getValue() {
        return cmScope;
    }
}
