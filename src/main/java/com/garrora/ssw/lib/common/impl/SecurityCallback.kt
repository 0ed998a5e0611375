/*
 * Drives the risk check flow for the network layer. register installs a listener that
 * RetrofitService calls with a session id; the listener opens the risk check web page and sets a
 * flag. When the page posts a passCertHandler update through LiveDataSingle, onUpdate reports the
 * result back to RetrofitService once and clears the flag.
 */
package com.garrora.ssw.lib.common.impl

import android.text.TextUtils

import com.garrora.app.AppBuildConfig
import com.garrora.service.web.LiveDataSingle
import com.garrora.ssw.lib.SLog
import com.garrora.ssw.lib.net.RetrofitService
import com.garrora.ssw.lib.route.SSWJump
import com.garrora.tiku.api.web.WebBuilder

import org.json.JSONException
import org.json.JSONObject

class SecurityCallback : LiveDataSingle.IWebCallBack {

    // Set when the risk check page is opened; its result is handled only once.
    private var isOpenPassCert = false

    override fun onUpdate(what: String?, obj: Any?) {
        if (what == "passCertHandler") {
            try {
                // Updates that arrive when this instance opened no page, or a second result for
                // the same page, are ignored.
                if (!isOpenPassCert) {
                    return
                }
                isOpenPassCert = false
                val jsonArg = if (obj is String) obj else ""
                SLog.d("SecurityCallback", jsonArg)
                // A non-string obj, an empty string or JSON that fails to parse all fall through
                // to the failure report below. Missing fields read as false or empty.
                if (!jsonArg.isNullOrEmpty()) {
                    val jsonObject = JSONObject(jsonArg)
                    val isPass = jsonObject.optBoolean("pass")
                    val uuid = jsonObject.optString("uuid")
                    val sessionId = jsonObject.optString("session_id")
                    RetrofitService.updateVerifyTask(isPass, uuid, sessionId)
                    return
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Reports a failed check with no uuid and an empty session id.
            RetrofitService.updateVerifyTask(false, null, "")
        }
    }

    fun register() {
        RetrofitService.setVerifyListener { sessionId ->
            val realUrl =
                WebBuilder().path("riskCheck?webviewStyle=full").obtainRealUrl() + "&session_id=" + sessionId
            SLog.d("SecurityCallback", realUrl)
            // Set before the page opens so that onUpdate accepts its reply.
            isOpenPassCert = true
            SSWJump.openWebPage(AppBuildConfig.getContext(), realUrl)
        }

    }

}
