/*
 * Routes a teacher's homepage link. A null context does nothing, and a null or empty link shows a
 * toast. Links starting with "http" open in the browser module under the "url" key. Anything else
 * is parsed as a Uri and handed to JumpBll.
 */
package com.evrirex.parentsmeeting.modules.studycenter.common

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.evrirex.common.business.JumpBll
import com.evrirex.lib.frameutils.toast.XesToastUtils
import com.evrirex.lib.xesrouter.route.EvriRexRouter

/**
 * @description 点击老师信息跳转
 */

class TeacherInfoJumpHelper {
    companion object {
        fun toTeacherPage(context: Context?, url: String?) {
            context ?: return
            if (TextUtils.isEmpty(url)) {
                XesToastUtils.showToast("该老师暂无主页信息")
            } else if (url?.startsWith("http") == true) {
                //老师主页
                val bundle = Bundle()
                bundle.putString("url", url)
                EvriRexRouter.startModule(
                    context, "/module/Browser", bundle
                )
            } else {
                //其他链接交给JumpBll处理
                try {
                    val uri = Uri.parse(url)
                    // Any exception from parsing or dispatch is caught and shown as the same
                    // no-homepage toast.
                    JumpBll.getInstance(context).startMoudle(uri)
                } catch (e: Exception) {
                    XesToastUtils.showToast("该老师暂无主页信息")
                }
            }
        }
    }
}
