/*
 * Wraps one ItemMsg in a BuryParameterBean subclass for the video list.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.videolist

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean

data class VideoItemBean(
    var itemMsg: ItemMsg
) : BuryParameterBean()
