/*
 * Groups the optional title, seek bar, current time and total time views so they can be passed
 * together; each defaults to null.
 */
package com.garrora.publish.video.player.control.bean

import android.widget.TextView
import com.garrora.publish.video.player.views.BookVpIntelSeekBar

class IntelSeekBarBean(
    public var tvVideoName: TextView? = null, //标题
    public var seekbarProgress: BookVpIntelSeekBar? = null, // 进度条显示
    public var tvCurrentTime: TextView?= null, // 播放时间
    public var tvTotalTime:TextView? = null // 视频总时长
)
