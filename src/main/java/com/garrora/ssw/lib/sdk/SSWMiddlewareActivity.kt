/*
 * Receives a deep-link Intent, either at creation or when one is redelivered, and dispatches on
 * the URI path. /middlePage opens a web page at the action parameter, and /errorBookDetail fetches
 * a search result by imageId and shows it. Any other path, or an Intent with no data, finishes at
 * once. Each branch ends by finishing the activity, either directly or through parseResult's
 * callback, so this screen only relays to the next one. onNewIntent stores the new Intent before
 * handling it.
 */
package com.garrora.ssw.lib.sdk

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.socks.library.KLog
import com.garrora.psearch.api.SearchRepository
import com.garrora.psearch.bean.SearchResultEntity
import com.garrora.ssw.lib.ext.ifCustomEmpty
import com.garrora.ssw.lib.player.PlayerRepository
import com.garrora.ssw.lib.route.SSWJump
import com.garrora.ssw.lib.search.utils.SearchResultUtil
import com.garrora.tiku.api.web.WebBean
import com.garrora.tiku.utils.ToastUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Deprecated("暂时不用")
class SSWMiddlewareActivity: AppCompatActivity() {

    private val searchRepository: SearchRepository by lazy { SearchRepository() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No layout is set, so the activity routes as soon as it is created.
        handleIntent()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // handleIntent reads the intent property, so without this call the earlier Intent would be
        // handled again.
        setIntent(intent)
        handleIntent()
    }

    private fun handleIntent() {
        // Runs before every dispatch, including the ones that finish right away.
        PlayerRepository.initConfig()
        intent?.data?.let { scheme ->
            KLog.d("TtSy", "handleIntent scheme:$scheme")
            // Only the path is matched, so the scheme and host of the URI are not checked.
            when (scheme.path) {
                "/middlePage" -> {
                    handleMiddlePage(scheme)
                }
                "/errorBookDetail" -> {
                    handleErrorQuesDetail(scheme)
                }
                else -> finish()
            }
        } ?: finish()
    }

    /**
     * Handles .../middlePage?action=**
     */
    private fun handleMiddlePage(it: Uri) {
        val action = it.getQueryParameter("action")
        if (action.isNullOrEmpty()) {
            ToastUtils.showCenterShort("参数错误")
            // Finishing here keeps the empty relay screen from staying open after the error toast.
            finish()
            return
        }
        // The action value is passed unchanged as the page's baseUrl.
        SSWJump.openWebPage(this, WebBean(baseUrl = action))
        finish()
    }

    /**
     * Handles .../errorBookDetail?imageId=**
     */
    private fun handleErrorQuesDetail(it: Uri) {
        val imageId = it.getQueryParameter("imageId")
        if (imageId.isNullOrEmpty()) {
            ToastUtils.showCenterShort("参数为空")
            finish()
            return
        }
        // The activity stays open while the request runs and closes only when the success callback
        // fires or the failure branch finishes it.
        MainScope().launch {
            val entity = searchRepository.searchQuestionById(imageId)
            if (entity.isSuccess()) {
                // The callback finishes the activity once parseResult invokes it.
                SearchResultUtil.parseResult(this@SSWMiddlewareActivity,
                    entity.data as SearchResultEntity,
                    "TakeWorkbook_ErrorBook",
                    0,
                    false,
                    callback = {
                        finish()
                    })
            } else {
                KLog.i("TtSy", "获取拍搜详情失败:${entity.error_msg}")
                ToastUtils.showCenterShort(ifCustomEmpty(entity.error_msg, "数据异常"))
                // Finishes after the failure toast so the user is not left on the blank relay
                // screen.
                finish()
            }
        }
    }

}
