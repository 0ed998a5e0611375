package com.renvatec.sdk.bookreader.helper

/**
 * 组件名称: PauseReadingEmitter <br/>
 * 功能描述: 暂停朗读事件发射器 <br/>
 */
internal class PauseReadingEmitter(private val helper: BaseReadingHelper, private val isPauseReading: Boolean) {
    /**
     * 发射暂停状态
     */
    suspend fun invoke() = helper._isPauseReadingFlow.emit(isPauseReading)
}
