/*
 * Shows a second-level content page whose layout is chosen by a template id in the server
 * response. onCreate calls initviews, then initData, then request, and request depends on the HTTP
 * callback that initData builds, so that order must hold. A successful response is parsed into
 * CommonSecondSourceData, and each raw item is turned into a typed item in itemListReal. addLLView
 * then builds the matching template view and places it in the content layout. Network errors,
 * parse exceptions, an empty item list and an unknown template id all show the DataLoadView error
 * view, whose refresh action calls request again.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.evrirex.common.base.XesBaseActivity
import com.evrirex.common.base.XrsCrashReport
import com.evrirex.common.business.AppBll
import com.evrirex.common.business.UserBll
import com.evrirex.common.business.grade.XesGradeUtils
import com.evrirex.common.http.HttpCallBack
import com.evrirex.common.http.ResponseEntity
import com.evrirex.common.sharedata.ShareDataManager
import com.evrirex.common.util.GSONUtil
import com.evrirex.common.util.StatusBarConfig
import com.evrirex.lib.framework.utils.JsonUtil
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data.BaseItemData
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data.CommonSecondSourceData
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data.CommonSecondSourceItemData
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data.CommonSource901And903Data
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data.CommonSource902Data
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data.CommonSource904Data
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.http.CommonSecondSourceNet
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.view.CommonSourceTemplate901View
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.view.CommonSourceTemplate902View
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.view.CommonSourceTemplate903View
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.view.CommonSourceTemplate904View
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.view.CommonSourceTemplateBaseView
import com.evrirex.ui.dataload.DataLoadView

import org.json.JSONObject

import java.util.ArrayList

class CommonSecondSourceActivity : XesBaseActivity() {

    private var statusView: View? = null

    private var backImg: ImageView? = null
    private var title: TextView? = null
    private var llContext: LinearLayout? = null

    private var dataLoadView: DataLoadView? = null

    /**
     * The ad slot id from the intent, sent as the request type; it stays 0 when the JSON extra is
     * missing.
     */
    private var type: Int = 0
    private var titleText = ""
    /**
     * gradeId and userType are filled only when the JSON extra parses; otherwise they are sent as
     * empty strings.
     */
    private var gradeId = ""
    private var userType = ""

    private var httpManager: CommonSecondSourceNet? = null

    private var httpCallBack: HttpCallBack? = null

    /**
     * The last parsed response; parseItemList and setItemMsg both write into its itemListReal
     * through this field.
     */
    private var data: CommonSecondSourceData? = null

    /**
     * The template view currently in llContext, kept so the next response can remove it before
     * adding its own.
     */
    private var contentView: CommonSourceTemplateBaseView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_second_source)
        initviews()
        initData()
        request()
    }

    fun request() {
        dataLoadView?.showLoadingView() // 开始加载
        // httpCallBack is assigned only in initData, so calling this earlier would throw on the
        // non-null assertion.
        httpManager?.requestData(type, gradeId, userType, httpCallBack!!) // 请求二级页数据
    }

    fun initviews() {
        statusView = findViewById(R.id.common_second_status_bar)
        backImg = findViewById(R.id.common_second_back)
        title = findViewById(R.id.common_second_title)
        llContext = findViewById(R.id.ll_content)
        bindDataLoadingView()
        if (backImg != null) {
            backImg!!.setOnClickListener { finish() }
        }
    }

    /**
     * 绑定加载状态页
     */
    private fun bindDataLoadingView() {
        dataLoadView = findViewById(R.id.data_load_view)
        dataLoadView?.setLayoutType(1)
        dataLoadView?.setShowLoadingBackground(false)
        dataLoadView?.setWebErrorTipResource("加载失败，重新试试")
        dataLoadView?.setBackGroundColor(R.color.transparent)
        // Refresh repeats the request with the same type, grade and user type read at startup.
        dataLoadView?.setErrorRefreshListener { // 点击刷新时重新请求数据
            request()
        }
    }

    fun getHomeUserType(): String { //获取首页用户类型
        // Logged-out users always get an empty user type.
        if (!AppBll.getInstance().isAlreadyLogin()) return ""
        val keyNineHomeUserType = "sp_nine_home_user_type"
        // The stored value is keyed per student by appending the student id to the fixed prefix.
        val nineHomeUserType = ShareDataManager.getInstance()
                .getString(keyNineHomeUserType + UserBll.getInstance().getMyUserInfoEntity().getStuId(), "", 2)
        return if (TextUtils.isEmpty(nineHomeUserType)) "" else nineHomeUserType
    }

    fun initData() {
        httpManager = CommonSecondSourceNet(mContext)
        val intent = intent
        val json = intent.getStringExtra("extrakey_jsonparam")
        if (!TextUtils.isEmpty(json)) {
            try {
                val obj = JSONObject(json!!)
                // optInt and optString return 0 and an empty string for absent keys, so only
                // malformed JSON reaches the catch.
                type = obj.optInt("adSlotId")
                titleText = obj.optString("title")
                gradeId = XesGradeUtils.getSelectGradeId()
                userType = getHomeUserType()
                title?.text = titleText
            } catch (e: Exception) {
                e.printStackTrace()
                finish()
            }

        }
        httpCallBack = object : HttpCallBack(){
            override fun onPmSuccess(responseEntity: ResponseEntity?) {
                // Loading is hidden before parsing. A parse failure is posted to the crash
                // report and shows the error view.
                dataLoadView?.hideLoadingView()
                try {
                    data = GSONUtil.fromJson(responseEntity?.jsonObject.toString(), CommonSecondSourceData::class.java)
                    SectionBuryHelper.show(data!!.headerMsg)
                    // A fresh list per response keeps items from an earlier response out of the
                    // new page.
                    data?.itemListReal = ArrayList()
                    parseItemList(data)
                    addLLView()
                } catch (e: Exception) {
                    XrsCrashReport.postCatchedException(e)
                    dataLoadView?.showErrorView()
                }
            }

            override fun onPmFailure(error: Throwable?, msg: String?) {
                dataLoadView?.showErrorView()
            }

            override fun onPmError(responseEntity: ResponseEntity?) {
                dataLoadView?.showErrorView()
            }
        }
    }

    /**
     * 添加view
     */
    private fun addLLView() {
        // Removing the old view first makes a refresh replace the template instead of stacking a
        // second one.
        llContext?.removeView(contentView)
        // Any other templateId shows the error view and adds nothing.
        when (data?.templateId) {
            901 -> contentView = CommonSourceTemplate901View(mContext)
            902 -> contentView = CommonSourceTemplate902View(mContext)
            903 -> contentView = CommonSourceTemplate903View(mContext)
            904 -> {
                contentView = CommonSourceTemplate904View(mContext)
                // Only the 904 template clears the content layout's padding.
                llContext?.setPadding(0,0,0,0)
            }
            else -> {
                dataLoadView?.showErrorView()
                return
            }
        }
        // If this non-null assertion throws, the exception is caught in onPmSuccess and the error
        // view is shown.
        contentView?.loadData(data?.itemListReal!!)
        // Every successful response replaces the view added by the previous one.
        llContext?.addView(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
    }

    /**
     * 解析列表每个子项
     */
    private fun parseItemList(data: CommonSecondSourceData?) {
        // A null response or an empty itemList shows the error view and appends no items.
        if (data == null || data.itemList.isEmpty()) {
            dataLoadView?.showErrorView()
            return
        }
        val jsonItemList = data.itemList
        for (jsonItem in jsonItemList) {
            // Each raw item is read twice: once into the shared item shape, and once into the
            // template-specific type stored as its itemMsg.
            val item = JsonUtil.jsonToObject(jsonItem.toString(), CommonSecondSourceItemData::class.java) as CommonSecondSourceItemData
            val itemMsgParam = jsonItem.get("itemMsg").toString()
            // For example, templateId 902 with three items parses each itemMsg as
            // CommonSource902Data and appends three items; any other id outside 901 to 904 appends
            // nothing.
            when (data.templateId) {
                901 -> {
                    val entity901 = GSONUtil.fromJson(itemMsgParam, CommonSource901And903Data::class.java)
                    setItemMsg(item, entity901)
                }
                902 -> {
                    val entity902 = GSONUtil.fromJson(itemMsgParam, CommonSource902Data::class.java)
                    setItemMsg(item, entity902)
                }
                903 -> {
                    val entity903 = GSONUtil.fromJson(itemMsgParam, CommonSource901And903Data::class.java)
                    setItemMsg(item, entity903)
                }
                904 -> {
                    // Unlike the other templates, 904 parses the whole item JSON rather than only
                    // its itemMsg part.
                    val entity904 = GSONUtil.fromJson(jsonItem.toString(), CommonSource904Data::class.java)
                    setItemMsg(item, entity904)
                }
            }
        }
    }

    /**
     * 设置itemMsg
     */
    fun setItemMsg(item: CommonSecondSourceItemData, itemMsg: BaseItemData) {
        // The item is added to the activity's data field, not to a parameter, so this relies on
        // data being the same object parseItemList is reading.
        item.itemMsg = itemMsg
        data?.itemListReal?.add(item)
    }


    override fun onStatusBarConfig(statusBarConfig: StatusBarConfig) {
        super.onStatusBarConfig(statusBarConfig)
        // The status bar is shown in a fixed blue with a stable full-screen layout.
        statusBarConfig.setStatusBarColor(R.color.cpb_blue)
        statusBarConfig.setEnableStatusBar(true)
        statusBarConfig.setFullScreenStable(true)
    }
}
