/*
 * Handles open requests that arrive as OpenBean events on the main thread and drops any whose
 * actionId fails the inherited isValid check. An "open" action goes to JumpManager with the bean's
 * url. A "download_pdf" action asks JsApi for the PDF address by unionid and then shows a confirm
 * dialog that opens the address in a browser. The dialog is built once and reused. pdfUrl holds
 * the address that its Allow button uses, so it must be set before each show.
 */
package com.garrora.publish.monkeybook.web.jsbridge.controller

import android.text.TextUtils

import com.garrora.publish.common.dialogs.CommonDialogButton
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.network.rxjava.BaseChTranformer
import com.garrora.publish.common.network.rxjava.BookCallback
import com.garrora.publish.common.network.rxjava.BookException
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.network.Api
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.web.api.JsApi
import com.garrora.publish.monkeybook.web.jsbean.OpenBean
import com.garrora.publish.monkeybook.web.jsbean.PdfUrlBean
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description
 * 处理 OPEN 跳转和请求PDF地址
 */
class JsAndNativeOpenController : JsAndNativeBaseController() {
    /**
     * Built on the first showDownLoadPdfDialog call that has a non-null context. If context is
     * null then, it stays null and a later call tries to build it again.
     */
    private var dialogPdfDownload: CommonNotificationDialog? = null
    /**
     * Stays empty until the first non-empty URL reaches showDownLoadPdfDialog.
     */
    private var pdfUrl: String = ""
    /**
     * Taken from the last accepted OpenBean and only stored here; a rejected event leaves the
     * earlier handler in place.
     */
    var handler: MonkeyCompletionHandler<String>? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openNext(openBean: OpenBean?) {
        // A null bean gives isValid a null actionId.
        if (!isValid(openBean?.actionId)) {
            return
        }
        BookLogger.d(TAG, "openPdf: " + GsonUtil.getInstance().objToJson(openBean))
        handler = openBean?.handler
        openNextReq(openBean)
    }

    private fun openNextReq(openBean: OpenBean?) {
        // Actions are matched exactly, so any other string, or a null bean, does nothing.
        if (openBean?.action == "open") {
            JumpManager.instance.jumpDefault(openBean.url)
        } else if (openBean?.action == "download_pdf") {
            //传递下载pdf的唯一ID，调用接口获取pdf文件的下载地址，收到后弹出窗口提示"即将离开App，在浏览器打开"
            Api.serviceStudy(JsApi::class.java)
                .downLoadStudyMaterialPdf(openBean.unionid)
                .compose(BaseChTranformer())
                .subscribe(object : BookCallback<PdfUrlBean>() {
                    // A null bean or null url gives a toast. An empty url reaches
                    // showDownLoadPdfDialog and returns there silently, with no toast.
                    override fun onSuccess(t: PdfUrlBean?) {
                        if (t?.url != null) {
                            showDownLoadPdfDialog(t.url)
                        } else {
                            ToastUtils.show("电子书PDF下载链接获取失败")
                        }
                        BookLogger.e(TAG, "接口返回：" + GsonUtil.getInstance().objToJson(t))
                    }

                    // Calls the base failure handling first, then shows the same toast as the
                    // missing-url case.
                    override fun onBookFailure(bookException: BookException?) {
                        super.onBookFailure(bookException)
                        BookLogger.e(TAG, "接口失败：" + bookException?.message)
                        ToastUtils.show("电子书PDF下载链接获取失败")
                    }
                })
        }
    }

    private fun showDownLoadPdfDialog(url: String) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        // the dialog is reused, so the listener reads the latest url
        pdfUrl = url
        // The button list and listener are built only here, so later calls rely on pdfUrl rather
        // than on a captured url.
        if (dialogPdfDownload == null) {
            val buttonDialogArray: ArrayList<CommonDialogButton> = ArrayList()
            // The index of each button is what clickButtonForIndex receives: 0 only dismisses, 1
            // dismisses and opens the browser.
            buttonDialogArray.add(CommonDialogButton("取消", 0, false))
            buttonDialogArray.add(CommonDialogButton("允许", 1, true))
            val clickListener = object : CommonDialogButtonCLickListener {
                override fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog) {
                    when (index) {
                        0 -> {
                            dialog.dismiss()
                        }
                        1 -> {
                            dialog.dismiss()
                            CommonUtil.openBrowser(context, pdfUrl)
                        }
                    }
                }
            }
            dialogPdfDownload = context?.let {
                CommonNotificationDialog.Companion.newBuilder(it)
                    .setDialogContent("即将离开App，在浏览器打开").setButtonList(buttonDialogArray)
                    .setButtonListen(clickListener).setLayoutType(1).build()
            }
        }

        dialogPdfDownload?.let {
            // Avoids calling show on a dialog already on screen when a second download result
            // arrives.
            if (!it.isShowing) {
                it.show()
            }
        }
    }


    companion object {
        private const val TAG = "JsAndNativeOpenController"
    }


}
