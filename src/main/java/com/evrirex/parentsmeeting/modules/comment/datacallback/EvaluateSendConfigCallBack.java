package com.evrirex.parentsmeeting.modules.comment.datacallback;

import com.evrirex.contentcommon.comment.dialog.entity.EvaluateSendConfig;

import java.util.List;

/**
 * 评价发消息配置回调函数
 */
public interface EvaluateSendConfigCallBack {
    /**
     * 获取配置成功
     *
     * @param evaluateSendConfigs
     */
    void onConfigSuccess(List<EvaluateSendConfig> evaluateSendConfigs);

    /**
     * 获取配置失败
     *
     * @param error
     */
    void onConfigFailure(String error);

}
