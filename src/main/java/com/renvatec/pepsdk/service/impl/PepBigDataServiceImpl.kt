/*
 * Reports book open and close events to the UmsAgent analytics library. init must run first: it
 * configures UmsAgent, picks the test or normal app code from Pep.bookInfo, and sets TAG for
 * logging. onBookOpened records the open time that onBookClosed subtracts to get keep_duration.
 * Both build a params object holding action_type, action_title, group_type and a nested
 * passive_type object, then pass it to onUmsAgentParamEventSyn, which flattens passive_type into a
 * key:value string and sends it synchronously.
 */
package com.renvatec.pepsdk.service.impl

import com.renvatec.sdk.data.PdpSDKBookInfo
import com.renvatec.sdk.init.service.IPepBigDataService
import com.renvatec.sdk.nb_tools.log.NBLog
import com.renvatec.sdk.nb_tools.log.data.PrinterType
import com.renvatec.sdk.nb_tools.service.IBigDataService
import com.rjsz.frame.bigdata.ums.ActionParam
import com.rjsz.frame.bigdata.ums.UmsAgent
import org.json.JSONObject

internal class PepBigDataServiceImpl : IPepBigDataService, IBigDataService {

    private var TAG: String? = null
    /**
     * Set by onBookOpened and read by onBookClosed; it stays 0 until a book opens, so a close with
     * no prior open reports the current epoch milliseconds as the duration.
     */
    private var pepBookOpenTime: Long = 0


    override fun init() {
        UmsAgent.setDeBug(BuildConfig.DEBUG, false)
        // A missing bookInfo counts as not a buy-test and selects the normal app code.
        val isBuyTest = Pep.bookInfo?.isBuyTest ?: false
        val appCode = if (isBuyTest) "YOUR_UMS_TEST_APP_CODE" else "YOUR_UMS_APP_CODE"
        UmsAgent.init(NBTools.getApplication(), appCode)
        TAG = PepBigDataServiceImpl::class.java.simpleName
    }

    override fun updateUserId() {
        UmsAgent.setUserId()
    }

    override fun onBookClosed(bookInfo: PdpSDKBookInfo) {
        val closeTime = System.currentTimeMillis()

        val action = "page_view"
        val title = "sys_999999"

        val passiveJson = JSONObject()
        passiveJson.put("action", "close")
        // is_back reflects Pep.isBookOpen at close time, written as 是 or 否.
        passiveJson.put("is_back", if (Pep.isBookOpen) "是" else "否")
        passiveJson.put("keep_duration", closeTime - pepBookOpenTime)//该页停留时长


        // onUmsAgentParamEventSyn later overwrites is_pay with bookInfo.isBuy, along with
        // textbook_id, textbook_name and zxxkc.
        passiveJson.put("is_pay", if (PepPdpSDK.isBuyBook) "是" else "否")
        passiveJson.put("textbook_code", bookInfo.bookCode)
        passiveJson.put("textbook_id", bookInfo.bookId)
        passiveJson.put("textbook_name", bookInfo.bookName)
        passiveJson.put("zxxkc", bookInfo.categoryLesson)
        passiveJson.put("bk", bookInfo.bookCode)

        val params = JSONObject()
        params.put("action_type", action)
        params.put("action_title", title)
        params.put("group_type", "")
        params.put("passive_type", passiveJson)

        onUmsAgentParamEventSyn(params, bookInfo)
    }

    override fun onBookOpened(bookInfo: PdpSDKBookInfo) {
        pepBookOpenTime = System.currentTimeMillis()

        val action = "book_action"
        val title = "sys_999999"

        val passiveJson = JSONObject()
        passiveJson.put("open_status", "true")
        passiveJson.put("is_buy_test", if (bookInfo.isBuyTest) "true" else "false")

        passiveJson.put("is_output", "否")
        passiveJson.put("tb_status", bookInfo.status)
        passiveJson.put("textbook_code", bookInfo.bookCode)
        passiveJson.put("textbook_id", bookInfo.bookId)
        passiveJson.put("textbook_name", bookInfo.bookName)
        passiveJson.put("zxxkc", bookInfo.categoryLesson)
        passiveJson.put("bk", bookInfo.bookCode)

        val params = JSONObject()
        params.put("action_type", action)
        params.put("action_title", title)
        params.put("group_type", "")
        params.put("passive_type", passiveJson)

        onUmsAgentParamEventSyn(params, bookInfo)
    }

    override fun onUmsLogUpload(text: String) {
        UmsAgent.dataUpload(text)
    }

    override fun onUmsAgentParamEventSyn(jsonObject: JSONObject, bookInfo: PdpSDKBookInfo) {
        // A missing passive_type becomes a fresh object, so the book fields below still reach the
        // sent event.
        val passiveJson = jsonObject.optJSONObject("passive_type") ?: JSONObject()
        passiveJson.put("textbook_id", bookInfo.bookId)
        passiveJson.put("textbook_name", bookInfo.bookName)
        passiveJson.put("zxxkc", bookInfo.categoryLesson)
        passiveJson.put("is_pay", if (bookInfo.isBuy) "是" else "否")
        NBLog.d(PrinterType.PDP_RJ, TAG, "UmsAgentParam : $jsonObject")

        val bean = ActionParam()
        bean.action_type = jsonObject.optString("action_type")
        // action_title falls back to sys_999999 when the key is absent.
        bean.action_title = jsonObject.optString("action_title", "sys_999999")
        bean.group_type = jsonObject.optString("group_type")

        // 组装符合规则的 passive_type...
        val passiveJsonKeys = passiveJson.keys()
        var passiveType = ""
        // Only non-empty values are kept, each written as key:value plus a comma, so the result
        // ends in a comma; for example action=close and is_pay=否 give action:close,is_pay:否, and a
        // long such as keep_duration appears as its digits.
        for (key in passiveJsonKeys) {
            val optString = passiveJson.optString(key)
            if (optString.isNotEmpty()) {
                passiveType += "$key:${optString},"
            }
        }

        bean.passive_type = passiveType

        UmsAgent.onParamEventSyn(bean)
    }
}
