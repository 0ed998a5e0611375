/*
 * Callback contract through which an evaluation session reports to its caller: recording start,
 * partial and progress results, energy and volume updates, the final result, errors tagged with an
 * AiDomain, the recorded file, stop and cancel events, and grouped-scene configuration errors.
 */
package com.garrora.publish.monkeybook.assess.scene;

import com.garrora.publish.monkeybook.assess.scene.bean.NewEvalContext;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneProcessData;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneResult;

/**
 * When handling onError, match the AiDomain by domain as well as code, since the same code appears
 * in more than one domain.
 */
public interface NewAiDataListen {

    /**
     * 开始录音
     */
    void onStart(long time);

    /**
     * 基础评测结果返回
     *
     * @param baseResult 部分数据
     */
    void onProcessBase(String baseResult);

    /**
     * 返回当前评测结果
     */
    void onProcess(SceneProcessData data);

    /**
     * 能量值回调
     *
     * @param data
     */
    void onLevelChange(SceneResult data, int quantity, float energy);

    /**
     * 最终结果
     *
     * @param resultText
     */
    void onResult(SceneResult resultText);

    /**
     * 异常回调
     */
    void onError(SceneResult resultText, AiDomain errorCode);

    /**
     * 音量回调
     */
    void onVolumeUpdate(double value);

    /**
     * 取消回调
     */
    void onCancelCall();

    /**
     * 评测停止回调
     */
    void onEvalStop();

    /**
     * 录音文件回调
     *
     * @param audioPath
     */
    void onRecordFile(String audioPath, NewEvalContext bean, SceneResult resultText);

    /**
     * 录音停止回调（包括无效结果–太短等）
     */
    void onStopCall(SceneResult resultText, float audioLength, boolean hasStar);

    /**
     * 聚合异常回调
     */
    void onGroupSceneConfigError(String errorInfo);

}
