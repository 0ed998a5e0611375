/*
 * Singleton repository that sends VideoApi requests through executeHttp from BaseRepository. The
 * two suspend functions return the ResultEntity to their callers. initConfig runs its own request
 * on MainScope and copies the response switches into CloudControl and WebExt fields.
 */
package com.garrora.ssw.lib.player

import com.socks.library.KLog
import com.garrora.http.BaseRepository
import com.garrora.http.RetrofitHelp
import com.garrora.http.entity.ResultEntity
import com.garrora.ssw.lib.net.dns.WebExt
import com.garrora.ssw.lib.player.entity.AddErrorBookEntity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object PlayerRepository: BaseRepository() {

    /**
     * 加入到错题本
     */
    @JvmStatic
    suspend fun addErrorBook(params: Map<String, Any>): ResultEntity<Any> {
        return executeHttp(block = {
            val service = RetrofitHelp.getService(VideoApi::class.java)
            service.addErrorBook(params)
        })
    }

    /**
     * 请求某个题是否被移除错题本
     */
    @JvmStatic
    suspend fun reqErrQuestionStatus(params: Map<String, Any>): ResultEntity<AddErrorBookEntity> {
        return executeHttp(block = {
            val service = RetrofitHelp.getService(VideoApi::class.java)
            service.reqErrQuestionStatus(params)
        })
    }

    @JvmStatic
    fun initConfig() {
        MainScope().launch {
            val result = executeHttp(block = {
                RetrofitHelp.getService(VideoApi::class.java).initConfig()
            })
            // On a null or failed result nothing is assigned, so the previous values stay in
            // place.
            if (result != null && result.isSuccess) {
                KLog.i("TtSy", "cloud:${result.data}")
                CloudControl.c2bShowMap = result.data?.subject_switch
                // A flag is true only when the field equals exactly 1; 0, 2 or a null data all
                // give false.
                CloudControl.isShowErrorBookEnter = result.data?.err_book_enable == 1
                CloudControl.clientHTTPDNS = result.data?.client_httpdns == 1
                WebExt.sH5CloudDNS = result.data?.web_httpdns == 1
            }
        }
    }

}
