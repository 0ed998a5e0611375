package com.garrora.publish.video.exo.player.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.video.exo.player.AlbumPlayer
import com.garrora.publish.video.exo.player.model.Album
import kotlinx.coroutines.launch

/**
 * 专辑列表数据：通过 AlbumPlayer.dataListener 加载专辑
 */
open class AlbumListViewModel : BaseViewModel() {

    /**
     * 加载到的专辑
     */
    val albumData = MutableLiveData<Album>()

    /**
     * 专辑加载失败时为 true
     */
    val loadDataError = MutableLiveData<Boolean>()

    /**
     * isChildBook 按 Album.isChildBook 传给数据源：0-大书 1-绘本
     */
    fun loadAlbumData(levelUnionId: String, lectureUnionId: String, isChildBook: Boolean = false) {
        val listener = AlbumPlayer.dataListener
        if (listener == null) {
            BookLogger.e(TAG, "loadAlbumData: no AlbumDataListener set")
            loadDataError.value = true
            return
        }
        viewModelScope.launch {
            try {
                val album = listener.loadAlbumData(levelUnionId, lectureUnionId, if (isChildBook) 1 else 0) {
                    loadDataError.value = true
                }
                if (album != null) {
                    loadDataError.value = false
                    albumData.value = album
                } else {
                    loadDataError.value = true
                }
            } catch (e: Exception) {
                BookLogger.e(TAG, "loadAlbumData error: ${e.message}")
                loadDataError.value = true
            }
        }
    }
}
