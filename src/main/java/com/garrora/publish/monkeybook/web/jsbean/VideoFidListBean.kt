package com.garrora.publish.monkeybook.web.jsbean

import com.garrora.publish.monkeybook.main.bean.VideoFidBean

/**
 * videoFid.sourceList 中的一项，与 VideoConfig.videoFidList 的元素相同
 */
typealias VideoFidListBean = VideoFidBean
