package com.garrora.publish.video.exo.player.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.video.exo.player.AlbumPlayer
import com.garrora.publish.video.exo.player.PlayerService
import com.garrora.publish.video.exo.player.model.AlbumMusicInfo
import kotlinx.coroutines.launch

/**
 * 专辑播放器页面（PlayerServiceActivity）与其中 fragment 共用的数据：专辑、当前音频信息、播放服务、网络状态
 */
class AlbumPlayerServiceViewModel : AlbumListViewModel() {

    /**
     * 当前音频的详情，加载中时为 null
     */
    val albumMusicInfo = MutableLiveData<AlbumMusicInfo>()

    /**
     * 已绑定的播放服务，断开时为 null
     */
    val service = MutableLiveData<PlayerService>()

    /**
     * 网络是否连接
     */
    val netConnected = MutableLiveData<Boolean>()

    fun loadAudioInfo(levelUnionId: String?, lectureUnionId: String?, audioUnionId: String?) {
        val listener = AlbumPlayer.dataListener ?: return
        viewModelScope.launch {
            try {
                val info = listener.loadAudioInfo(levelUnionId ?: "", lectureUnionId ?: "", audioUnionId ?: "") {
                    BookLogger.e(TAG, "loadAudioInfo failed: $audioUnionId")
                }
                if (info != null) {
                    albumMusicInfo.value = info
                }
            } catch (e: Exception) {
                BookLogger.e(TAG, "loadAudioInfo error: ${e.message}")
            }
        }
    }
}
