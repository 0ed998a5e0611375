/*
 * Handles page-level requests from H5 and Flutter: toasts, image preview, navigation, closing the
 * page, resource preview, sharing and Flutter page timing. The init block registers ten
 * method/platform pairs. execute dispatches on the method name alone, so the same branch runs
 * whatever platform sent it. Most branches read args as a String, but previewResources expects
 * args to already be a PreviewResourceBean. pageTime reads the start time held in
 * FlutterCacheManager and resets it after a successful report.
 */
package com.garrora.publish.hybird.provider

import com.garrora.book.matisse.Matisse
import com.garrora.book.matisse.MimeType
import com.garrora.publish.common.bean.CommonShareBean
import com.garrora.publish.common.dialog.ShareDialog
import com.garrora.publish.common.event.FlutterImageEvent
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.utils.Glide4Engine
import com.garrora.publish.common.web.bean.PreviewResourceBean
import com.garrora.publish.flutter.FlutterCacheManager
import com.garrora.publish.framework.base.KeyValue
import com.garrora.publish.framework.hostAbility.stage.IPBStageSls
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.sls.SLSUtils
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.hybird.HybridProtocolBean
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 页面相关通用方法处理
 */
class PageCommonPowerProvider : INativePowerProvider {
    override var methodList: MutableList<HybridProtocolBean> = ArrayList()
    /**
     * Log tag used by the pageTime report.
     */
    private val TAG = PageCommonPowerProvider::class.java.simpleName

    init {
        methodList.add(HybridProtocolBean("showToast", "flutter"))
        methodList.add(HybridProtocolBean("nativeToast", "h5"))
        methodList.add(HybridProtocolBean("previewImage", "flutter"))
        methodList.add(HybridProtocolBean("toCommJump", "flutter"))
        methodList.add(HybridProtocolBean("doJump", "h5"))
        methodList.add(HybridProtocolBean("goBack", "h5"))
        methodList.add(HybridProtocolBean("onBack", "flutter"))
        methodList.add(HybridProtocolBean("previewResources", "all"))
        methodList.add(HybridProtocolBean("doShare", "all"))
        methodList.add(HybridProtocolBean("pageTime", "flutter"))
    }

    override fun execute(
            bean: HybridProtocolBean?,
            args: Any?,
            hybridCallBack: ((String, String) -> Unit)?
    ) {
        when (bean?.methodName) {
            "showToast", "nativeToast" -> {
                // Both names show the same toast; a non-String args is passed on as null.
                ToastUtils.show(args.let { args as? String })
            }
            "previewImage" -> {
                //通过 EventBus 转发预览图片事件
                val event = FlutterImageEvent(args.let { args as? String })
                // The preview is not opened here; it is posted on the default EventBus for
                // whichever subscriber handles FlutterImageEvent.
                EventBus.getDefault().post(event)
            }
            "doJump" -> {
                // doJump and toCommJump behave identically, passing the string to jumpDefault.
                JumpManager.instance.jumpDefault(args.let { args as? String })
            }
            "goBack", "onBack" -> {
                // Finishes whatever activity is currently on top, and does nothing if there is
                // none.
                ActivityUtils.getTopActivity()?.finish()
            }
            "toCommJump" -> {
                JumpManager.instance.jumpDefault(args.let { args as? String })
            }
            "pageTime" -> {
                try {
                    val start = FlutterCacheManager.VC_START_TIME
                    // A start of 0 means no start time is recorded, or it was already reported, so
                    // the call is ignored.
                    if (start == 0L) {
                        return
                    }
                    val argObj = JSONObject(args.let { args as? String })
                    // optLong reads missing keys as 0, and that 0 feeds directly into the
                    // differences below.
                    val initTime = argObj.optLong("initTime").toDouble()
                    val startTime = argObj.optLong("startTime").toDouble()
                    val endTime = argObj.optLong("endTime").toDouble()
                    // Example: start 1000, initTime 1050, startTime 1100, endTime 1300 give create
                    // 50, initState 50, firstFrame 200, total 300 and flutterTotal 250, which is
                    // always total minus create.
                    val create = initTime - start
                    val initState = startTime - initTime
                    val firstFrame = endTime - startTime
                    val total = endTime - start
                    val flutterTotal = firstFrame + initState
                    // Values are stored as Double strings, so 50 becomes "50.0".
                    val fields = ArrayList<KeyValue>()
                    fields.add(KeyValue("create", "$create"))
                    fields.add(KeyValue("initState", "$initState"))
                    fields.add(KeyValue("firstFrame", "$firstFrame"))
                    fields.add(KeyValue("flutterTotal", "$flutterTotal"))
                    fields.add(KeyValue("total", "$total"))
                    fields.add(KeyValue("pageName", FlutterCacheManager.FLUTTER_PAGE_NAME))
                    SLSUtils.getInstance().writeCommonLog(IPBStageSls.SLSClientType.APM, "flutter_page_time", null, null, null, null, "E", fields)
                    BookLogger.i(TAG, "${FlutterCacheManager.FLUTTER_PAGE_NAME} 页面时长-- create:$create initState:$initState firstFrame:$firstFrame total:$total flutterTotal:$flutterTotal")
                    // The reset makes a repeated pageTime without a new start time return early at
                    // the 0 check.
                    FlutterCacheManager.VC_START_TIME = 0
                } catch (e: java.lang.Exception) {
                    // On a parse or logging failure the start time is left unchanged, so a later
                    // pageTime can still report against it.
                    e.printStackTrace()
                }
            }
            "previewResources" -> {
                // A JSON string in args leaves resourceBean null, and nothing is previewed.
                val resourceBean = if (args is PreviewResourceBean) {
                    args
                } else {
                    null
                }
                ActivityUtils.getTopActivity()?.let { jsCurrentContext ->
                    if (!ObjectUtils.isEmpty(resourceBean) && !ObjectUtils.isEmpty(resourceBean?.data)) {
                        val imageUrlList = ArrayList<String>()
                        //收集待预览的图片地址
                        resourceBean?.data?.forEach {
                            imageUrlList.add(it.resource)
                        }
                        Matisse.from(jsCurrentContext)
                                .choose(MimeType.ofImage())
                                .imageEngine(Glide4Engine())
                        // initIndex is parsed as an integer: "2" opens at index 2, while null or
                        // "abc" falls back to 0.
                        Matisse.showPreView(jsCurrentContext, imageUrlList, resourceBean!!.initIndex?.toIntOrNull() ?: 0)
                    }
                }
            }
            "doShare" -> {
                ActivityUtils.getTopActivity()?.let { jsCurrentContext ->
                    val commShareBean = GsonUtil.getInstance().fromJson(args?.let { args as? String }, CommonShareBean::class.java)
                    ShareDialog(jsCurrentContext, commShareBean).initDialog()
                }
            }
        }
    }
}
