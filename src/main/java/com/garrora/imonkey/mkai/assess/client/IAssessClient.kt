package com.garrora.imonkey.mkai.assess.client

import android.content.Context
import com.garrora.imonkey.mkai.assess.AssessConfig
import com.garrora.imonkey.mkai.assess.AssessParameters
import com.garrora.imonkey.mkai.assess.callback.AssessInitCallback
import com.garrora.imonkey.mkai.assess.callback.AssessResultCallback
import com.garrora.imonkey.mkai.assess.record.IMkAiRecorder

interface IAssessClient {

    /**
     * 设置录音
     *
     * @param recorder 源
     */
    fun setRecorder(recorder: IMkAiRecorder)

    /**
     * 准备初始化
     *
     * @param context  上下文
     */
    fun prepare(
        context: Context, config: AssessConfig,
        initCallback: AssessInitCallback
    )

    /**
     * 判断是否需要重新初始化
     */
    fun needReInit(config: AssessConfig?): Boolean

    /**
     * 获取当前的设定
     */
    fun getAssessConfig(): AssessConfig?

    /**
     * 开始评测
     *
     * @param content 目标文本
     * @param params     参数
     */
    fun start(
        content: String?,
        params: AssessParameters,
        callback: AssessResultCallback
    )

    /**
     * 准备结束
     * @param timeout 超时时间
     */
    fun readyStop(timeout: Long = 1000): Boolean

    /**
     * 停止识别
     *
     * @return 停止是否成功
     */
    fun stop(): Boolean

    /**
     * 取消
     *
     * @return 取消是否成功
     */
    fun cancel(): Boolean

    /**
     * 释放
     */
    fun free(): Boolean

    /**
     * 释放录音机
     */
    fun releaseRecorder()

}
