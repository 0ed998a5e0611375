/*
 * Parses a route scheme as a URI, reads its imageId query parameter and fetches the matching
 * search result in a coroutine. On success the result goes to SearchResultUtil.parseResult with a
 * fixed source tag and fixed arguments. On failure the error is logged and a toast shows the
 * returned message. A missing or empty imageId stops with a toast before any request is made.
 */
package com.garrora.ssw.lib.route.impl

import android.app.Activity
import android.net.Uri
import com.socks.library.KLog
import com.garrora.psearch.api.SearchRepository
import com.garrora.psearch.bean.SearchResultEntity
import com.garrora.ssw.lib.ext.ifCustomEmpty
import com.garrora.ssw.lib.route.i.IRouter
import com.garrora.ssw.lib.search.utils.SearchResultUtil
import com.garrora.tiku.utils.ToastUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SearchDetailRoute : IRouter {

    /**
     * Built on first use and then reused for every later route through this instance.
     */
    private val searchRepository: SearchRepository by lazy { SearchRepository() }
    /**
     * The extra argument is ignored, so only the scheme's query parameters decide the outcome.
     */
    override fun schemeTo(context: Activity, scheme: String, extra: String?) {
        val uri = Uri.parse(scheme)
        handleErrorQuesDetail(context, uri)
    }

    private fun handleErrorQuesDetail(context: Activity, it: Uri) {
        val imageId = it.getQueryParameter("imageId")
        if (imageId.isNullOrEmpty()) {
            ToastUtils.showCenterShort("参数为空")
            return
        }
        // A new MainScope is created on each call and runs on the main dispatcher, so parseResult
        // and the toasts run on the UI thread.
        MainScope().launch {
            val entity = searchRepository.searchQuestionById(imageId)
            if (entity.isSuccess()) {
                // The cast is reached only when isSuccess() is true.
                SearchResultUtil.parseResult(
                    context,
                    entity.data as SearchResultEntity,
                    "TakeWorkbook_ErrorBook",
                    0,
                    false
                )
            } else {
                KLog.e("TtSy", "获取拍搜详情失败:${entity.error_msg}")
                ToastUtils.showCenterShort(ifCustomEmpty(entity.error_msg, "数据异常"))
            }
        }
    }
}
