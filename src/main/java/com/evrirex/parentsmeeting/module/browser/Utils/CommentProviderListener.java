package com.evrirex.parentsmeeting.module.browser.Utils;

/**
 * 评论网页发给宿主的消息（参数均为网页传来的 json 文本）。
 */
public interface CommentProviderListener {
    /** 网页初始化完成 */
    void initApp(String json);

    /** 网页要求弹出或收起键盘 */
    void keyboard(String json);

    /** 网页发来的通知 */
    void notice(String json);

    /** 网页要求跳转 */
    void jump(String json);
}
