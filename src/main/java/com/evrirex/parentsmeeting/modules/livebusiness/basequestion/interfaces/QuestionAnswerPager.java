package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces;

import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.CloseViewPagerListener;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.GoldEnergyToast;

import org.json.JSONObject;

/**
 * 题目的基类
 */
public interface QuestionAnswerPager {
    /**
     * 初始化 UI
     */
    void initView();

    /**
     * 加载 URL里内容
     */
    void loadCourseWare();

    /**
     * 从加载的任务里移除该task
     */
    void onCloseCourseWare();

    /**
     * 当用户点击导航栏的返回按钮时，触发了此方法 此方法会在用户点击返回键 触发
     */
    void back();

    /**
     * 当appDown 或者半身退出时的回调
     */
    void onStopAV();

    /**
     * 判断该题为能否关闭
     *
     * @return true 能 false 不能 以及不能关闭的弹框
     */
    boolean showCloseToast();

    /**
     * 任务页面被关闭
     */
    void closeView();

    /**
     * QuestionAnswerBasePager and QuestionAnswerSelfBasePager route this to unRegisterEventBus().
     * The common base leaves it empty.
     */
    void onDestroy();

    /**
     * 弹框
     */
    boolean closeModeChange();

    /**
     * Paired with closeModeChange(). The common base allows every mode change and does nothing
     * here, so subclasses decide both.
     */
    void onModeChange();

    /**
     * 点击关闭按钮 展示结果页
     *
     * @return true 展示结果页  false 不展示结果页
     */
    boolean showResultPager();

    /**
     * 关闭答题卡弹框
     *
     * @return true 关闭 false 不关闭
     */
    boolean closeForceSubmitFailureOrError();

    /**
     * 教室音视频权限
     *
     * @param videoState 视频状态
     * @param audioState 音频状态
     */
    void onAVPermissionChange(int videoState, int audioState);

    /**
     * 设置课程类型
     */
    void setCourseType(int courseType);

    /**
     * 强制提交
     */
    void submitDataForce();

    /**
     *当页面显示在最前面，会执行该方法
     */
    void switchQuestionByIndex(int pageIndex);

    /**
     * 用于频繁显示相同的页面，节省无必要内存消耗
     *
     */
    void proRending(String rendingKey);

    /**
     * 用于频繁显示相同的页面，当有新旧页面切换，会执行该方法
     */
    String getRendingKey();

    /**
     * 给奖励信息传输通道
     *
     * @param jsonObject 结果信息
     * @param isEnglish  是否英语
     * @param isForce    是否强制提交
     * @param pluginId   插件ID
     */
    GoldEnergyToast getResultGoldReword(JSONObject jsonObject, boolean isEnglish, boolean isForce, int pluginId);

    /**
     * CloseView 的监听器
     *
     * @param viewPagerListener interface
     */
    void setCloseActionViewListener(CloseViewPagerListener viewPagerListener);

    /**
     * 设置题目切换
     */
    void setQuestionSwitchToOtherListener(QuestionSwitchToOtherListener switchToOtherListener);

    /**
     * 设置加载的类型
     */
    void setLoadType(int loadType);
}
