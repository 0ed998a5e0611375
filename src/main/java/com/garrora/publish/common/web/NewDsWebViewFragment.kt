package com.garrora.publish.common.web

import android.text.TextUtils
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrora.publish.common.R
import com.garrora.publish.common.base.BaseFragment
import com.garrora.publish.common.bean.LogOffModel
import com.garrora.publish.common.bean.ShareBean
import com.garrora.publish.common.bean.TaskInfoBean
import com.garrora.publish.common.bean.WebCallbackBean
import com.garrora.publish.common.dialogs.CommonDialogButton
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.common.network.rxjava.BookException
import com.garrora.publish.common.utils.AlipayResultImpl
import com.garrora.publish.common.utils.data.MultipleStatusView
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.common.views.dsweb.BookWebView
import com.garrora.publish.common.web.bean.MessageBean
import com.garrora.publish.common.web.bean.NewConfigBean
import com.garrora.publish.common.web.bean.SalePayModel
import com.garrora.publish.common.web.utils.DsWebViewSettingUtil
import com.garrora.publish.common.web.utils.WebJsCallBack
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.lib.pay.OrderPayUtil

/**
 * 网页容器 Fragment：按 NewConfigBean 加载网页，供 NewDsWebViewActivity 和课堂页嵌入使用。
 * 返回键先交给网页处理（全屏视频、订阅返回事件、网页历史），都不处理时关闭宿主页面。
 */
class NewDsWebViewFragment : BaseFragment<DsWebViewPresenter>(), BookDsWebViewContract.View, View.OnClickListener {

    private var config: NewConfigBean = NewConfigBean()
    private var bookWebView: BookWebView? = null
    private var dsWebViewSettingUtil: DsWebViewSettingUtil? = null
    private var orderPayUtil: OrderPayUtil? = null

    private var common_web_title_layout: View? = null
    private var common_web_title_tv: TextView? = null
    private var common_web_close_iv: ImageView? = null
    private var common_web_status_view: MultipleStatusView? = null

    private var noticeDialog: CommonNotificationDialog? = null
    private var activateDialog: CommonNotificationDialog? = null

    companion object {
        private const val TAG = "NewDsWebViewFragment"
        private const val KEY_CONFIG = "new_ds_web_config"

        @JvmStatic
        fun getInstance(config: NewConfigBean): NewDsWebViewFragment {
            val fragment = NewDsWebViewFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_CONFIG, config)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getPresenter(): DsWebViewPresenter {
        return DsWebViewPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_dsbridge_webview
    }

    override fun createView(mView: View) {
        (arguments?.getSerializable(KEY_CONFIG) as? NewConfigBean)?.let { config = it }
        common_web_title_layout = mView.findViewById(R.id.common_web_title_layout)
        common_web_title_tv = mView.findViewById(R.id.common_web_title_tv)
        common_web_close_iv = mView.findViewById(R.id.common_web_close_iv)
        common_web_status_view = mView.findViewById(R.id.common_web_status_view)
        common_web_close_iv?.setOnClickListener(this)
        setConfig()
    }

    private fun setConfig() {
        val visibility = if (config.hideActionBar) View.GONE else View.VISIBLE
        common_web_title_layout?.visibility = visibility
        common_web_title_tv?.visibility = visibility
        if (!TextUtils.isEmpty(config.title)) {
            common_web_title_tv?.text = config.title
        }
        // "from" is appended as a query part, as the web activities do.
        if (!TextUtils.isEmpty(config.url) && !TextUtils.isEmpty(config.from)) {
            config.url += (if (config.url!!.contains("?")) "&" else "?") + config.from
        }
    }

    override fun initEventAndData() {
        val activity = mActivity ?: return
        common_web_status_view?.showLoading()
        orderPayUtil = OrderPayUtil(activity, AlipayResultImpl())
        // The title view is handed over only when no title was given, so the page may fill it.
        dsWebViewSettingUtil = DsWebViewSettingUtil.Builder()
            .setUrl(config.url)
            .setContext(activity)
            .setImgUrl(config.imgUrl)
            .setGoodsInfo(config.goodsInfo ?: "")
            .setTitle(if (TextUtils.isEmpty(config.title) && config.changeTitle) common_web_title_tv else null)
            .setStatusView(common_web_status_view)
            .setCompositionJson(config.compositionJson)
            .setWebJsCallBack(object : WebJsCallBack {
                override fun loadFinish() {
                    dsWebViewSettingUtil?.loadFinish()
                }

                override fun getPreBuyedProductInfo() {
                    dsWebViewSettingUtil?.getPreBuyedProductInfo(config.goodsInfo ?: "")
                }

                override fun callNativePay(orderType: Int, orderInfo: String?) {
                    mPresenter?.salePay(orderType, orderInfo)
                }

                override fun callWxamp(pageUrl: String?, path: String?, miniProgramType: Int) {
                    orderPayUtil?.toPay(3, userName = pageUrl ?: "", path = path ?: "", mpType = miniProgramType)
                }

                override fun subscribeBackEvent() {
                    dsWebViewSettingUtil?.isNoticeBackEvent(true)
                }

                override fun cancelSubscribeBackEvent() {
                    dsWebViewSettingUtil?.isNoticeBackEvent(false)
                }

                override fun showCommonOneBtnDialog(content: String?) {
                    mActivity?.runOnUiThread { showNoticeDialog(content) }
                }

                override fun showRewakeDialog(content: String?) {
                    mActivity?.runOnUiThread { showActiveDialog(content) }
                }

                override fun goBack() {
                    mActivity?.runOnUiThread { onBackPressed() }
                }
            }).build()
        bookWebView = dsWebViewSettingUtil?.initWebView()
    }

    /**
     * 新的页面参数：只更新地址与标题，然后重新加载
     */
    fun refreshContent(config: NewConfigBean) {
        this.config.url = config.url
        this.config.isUrlAddSourceId = config.isUrlAddSourceId
        this.config.title = config.title
        if (!TextUtils.isEmpty(config.title)) {
            common_web_title_tv?.text = config.title
        }
        if (!TextUtils.isEmpty(config.url)) {
            bookWebView?.loadUrl(config.url)
        }
    }

    /**
     * 顺序：先退出全屏视频，再看网页是否要求直接关闭，再走网页历史（微信支付页除外），否则关闭宿主页面
     */
    fun onBackPressed() {
        val util = dsWebViewSettingUtil
        if (util?.getCustomView() != null) {
            util.hideCustomView()
            return
        }
        if (util != null && util.webCanFinish) {
            mActivity?.finish()
            return
        }
        if (bookWebView?.canGoBack() == true && util != null && !util.isWXPayLoadUrl) {
            bookWebView?.goBack()
            return
        }
        mActivity?.finish()
    }

    /**
     * 物理返回键：网页订阅了返回事件时交给网页，否则按返回处理
     */
    fun onKeyDown() {
        val util = dsWebViewSettingUtil
        if (util != null && util.isNoticeBackEvent) {
            util.noticeBack()
        } else {
            onBackPressed()
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.common_web_close_iv) {
            onKeyDown()
        }
    }

    private fun showNoticeDialog(jsonStr: String?) {
        val activity = mActivity ?: return
        val bean = GsonUtil.getInstance().fromJson(jsonStr, MessageBean::class.java) ?: return
        val buttonList = ArrayList<CommonDialogButton>()
        buttonList.add(CommonDialogButton(activity.getString(R.string.common_i_konw), 0, true))
        noticeDialog?.dismiss()
        noticeDialog = CommonNotificationDialog.newBuilder(activity)
            .setTitle(activity.getString(R.string.common_notice))
            .setDialogContent(bean.message)
            .setButtonList(buttonList)
            .setButtonListen(NewDsWebViewFragmentNoticeListener())
            .build()
        if (noticeDialog?.isShowing == false) {
            noticeDialog?.show()
        }
    }

    /**
     * 重新激活：确认后申请相机权限，通过后打开拍照激活页
     */
    private fun showActiveDialog(jsonStr: String?) {
        val activity = mActivity as? FragmentActivity ?: return
        val bean = GsonUtil.getInstance().fromJson(jsonStr, WebCallbackBean::class.java) ?: return
        val buttonList = ArrayList<CommonDialogButton>()
        buttonList.add(CommonDialogButton(activity.getString(R.string.common_cancel), 0, false))
        buttonList.add(CommonDialogButton(activity.getString(R.string.common_go_activation), 1, true))
        activateDialog = CommonNotificationDialog.newBuilder(activity)
            .setDialogContent(bean.message_info)
            .setButtonList(buttonList)
            .setButtonListen(object : CommonDialogButtonCLickListener {
                override fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog) {
                    if (index == 1) {
                        PermissionUtils.requestPermission(activity, NewDsWebViewFragmentIntentToRewake(), PermissionStr.CAMERA)
                    }
                    dialog.dismiss()
                }
            })
            .build()
        activateDialog?.show()
    }

    override fun onResume() {
        bookWebView?.onResume()
        super.onResume()
    }

    override fun onPause() {
        bookWebView?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        dsWebViewSettingUtil?.destroyWebView()
        noticeDialog?.dismiss()
        activateDialog?.dismiss()
        super.onDestroy()
    }

    override fun showTaskInfo(taskInfoBean: TaskInfoBean?) {}

    override fun showShareInfo(shareBean: ShareBean?) {}

    override fun showErrorView() {
        common_web_status_view?.showError()
    }

    override fun showContentView() {}

    override fun showLoadingView() {}

    override fun serverOnFailure(bookException: BookException?) {
        BookLogger.e(TAG, "serverOnFailure:" + bookException?.message)
    }

    override fun serverOnSuccess() {}

    override fun salePaySuccess(salePayModel: SalePayModel?) {
        orderPayUtil?.getPayResultEvent = false
        orderPayUtil?.payRecordNo = salePayModel?.payRecordNo
        orderPayUtil?.toPay(salePayModel?.payMethod ?: 0, salePayModel?.payData ?: "")
    }

    override fun salePayFail(msg: String?) {
        dsWebViewSettingUtil?.handlePayResSync("", msg ?: "")
    }

    override fun logOffSucc(data: LogOffModel?) {
        data?.let { dsWebViewSettingUtil?.setLogOffResult(it) }
    }

    override fun logOffFail(data: LogOffModel?) {
        data?.let { dsWebViewSettingUtil?.setLogOffResult(it) }
    }
}
