package com.renvatec.sdk.bookreader.constant

import com.renvatec.sdk.bookreader.data.TrackInfo

/**
 * 背诵状态
 */
sealed class ReciteState {

    /**
     * 全选中提示
     */
    data class SelectAll(val isSelect: Boolean) : ReciteState()

    /**
     * 推荐背诵的轨道
     * @param data 轨道list
     */
    data class Recitation(val data: MutableList<Int>) : ReciteState()

    /**
     * 背诵轨道
     */
    data class Reciting(val data: Int) : ReciteState()

    /**
     * 背诵提示
     */
    data class ReciteTips(val data: TrackInfo?) : ReciteState()

    /**
     * 背诵动画
     */
    data class EvaluatedAnimation(val data: Int, val success: Boolean) : ReciteState()

    /**
     * 评测背诵结果,  是否播放音频
     */
    data class Evaluated(val track: TrackInfo?) : ReciteState()

    /**
     * 结束
     */
    object Finish : ReciteState()

}
