/*
 * Shows a tabbed hot-list screen whose header image and tabs are built from one network response.
 * onCreate runs initViews, initEvents, initData, parseData and getTeacherData in that order:
 * listeners need the views found first, the request needs httpManager and the intent values (type,
 * gradeId, userType) already set. A successful response is stored in data, sizes the header
 * spacer, fills the ViewPager2 adapter and tab strip, and is handed out through provideData. An
 * app bar listener swaps the back icon, title visibility and bar backgrounds when the header
 * collapses or expands.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.hotlist

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout
import com.evrirex.common.base.XesBaseActivity
import com.evrirex.common.business.AppBll
import com.evrirex.common.business.UserBll
import com.evrirex.common.business.grade.XesGradeUtils
import com.evrirex.common.http.HttpCallBack
import com.evrirex.common.http.ResponseEntity
import com.evrirex.common.sharedata.ShareDataManager
import com.evrirex.common.util.GSONUtil
import com.evrirex.common.util.StatusBarConfig
import com.evrirex.lib.frameutils.screen.XesBarUtils
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.framework.utils.AppMainHandler
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.hotlist.adapter.HotListSourcePagerAdapter
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.hotlist.data.HotListSourceData
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.hotlist.data.ItemMsg
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.hotlist.http.HotListHttpBll
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.controller.AppBarStateChangeListener
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean
import com.evrirex.ui.dataload.DataLoadEntity
import com.evrirex.ui.dataload.DataLoadView
import com.evrirex.ui.widget.PagerSlidingYabStripV2ForVP2

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class HotListActivity : XesBaseActivity(), HotListSourceDataProvider {

    private var dataLoadEntity: DataLoadEntity? = null
    private var dataLoadView: DataLoadView? = null
    private var barView: View? = null
    private var ivBg: ImageView? = null
    private var viewSpace: View? = null
    private var tab: PagerSlidingYabStripV2ForVP2? = null
    private var ivTeacherNull: ImageView? = null
    private var coordinatorLayout: CoordinatorLayout? = null
    private var vp: ViewPager2? = null
    private var tvTitle: TextView? = null
    /**
     * Null until a response parses successfully; provideData returns this field as is.
     */
    private var data: HotListSourceData? = null
    private var ivBack: ImageView? = null
    private var rlHeader: RelativeLayout? = null
    private var headerBgView: View? = null
    var appBarLayout: AppBarLayout? = null

    private var httpManager: HotListHttpBll? = null
    /**
     * Ad slot id from the intent JSON, sent with the request; stays 0 when the key or the extra is
     * missing.
     */
    var type = 0
    /**
     * Tab title to preselect once the tabs are built; no tab is chosen from it when it matches no
     * title.
     */
    var tabtype = ""
    private var gradeId = ""
    private var userType = ""
    /**
     * In this file it is read only by the offset logging listener, as the divisor of its ratio.
     */
    var height = 0
    /**
     * Holds one page index per response item, and is handed to the adapter as its fragment list.
     */
    var viewList = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hot_list)
        initViews()
        initEvents()
        initData()
        parseData()
        getTeacherData()
        EventBus.getDefault().register(this)
    }

    /**
     * Reads the JSON string extra; with no extra, type, tabtype, gradeId and userType keep their
     * defaults, and a parse failure finishes the activity.
     */
    private fun parseData() {
        val intent = intent
        val paramsJson = intent.getStringExtra("extrakey_jsonparam")
        if (!TextUtils.isEmpty(paramsJson)) {
            try {
                val json = JSONObject(paramsJson)
                type = json.optInt("adSlotId")
                tabtype = json.optString("tabName")
                gradeId = XesGradeUtils.getSelectGradeId()
                userType = homeUserType
            } catch (e: Exception) {
                e.printStackTrace()
                finish()
            }
        }
    }

    /**
     * Empty when logged out or when nothing is stored; otherwise the value saved under a key made
     * of the prefix plus the current student id.
     */
    val homeUserType: String
        get() {
            if (!AppBll.getInstance().isAlreadyLogin) {
                return ""
            }
            val types = ShareDataManager.getInstance().getString("sp_nine_home_user_type" + UserBll.getInstance().myUserInfoEntity.stuId, "",
                    2)
            return if (!TextUtils.isEmpty(types)) {
                types
            } else ""
        }

    /**
     * Shows the loading view and sends the request. Success hides it and builds the header, tabs
     * and pages, while error and failure show the error view, whose refresh listener calls this
     * method again.
     */
    private fun getTeacherData() {
        dataLoadView?.showLoadingView()
        httpManager?.requestData(type, gradeId, userType, object : HttpCallBack() {
            override fun onPmSuccess(responseEntity: ResponseEntity?) {
                dataLoadView?.hideLoadingView()
                // When parsing yields null, the run block is skipped and the tabs and pages stay
                // empty.
                data = GSONUtil.fromJson(responseEntity?.jsonObject.toString(), HotListSourceData::class.java)
                data?.run {
                    headerMsg?.let {
                        ImageLoader.with(mContext).load(headerMsg?.cover).into(ivBg)
                        // The cast requires viewSpace to sit in a ConstraintLayout, and the sizes
                        // below read widths and heights that are 0 until layout has run.
                        val layoutParams = viewSpace?.layoutParams as ConstraintLayout.LayoutParams
                        height = XesDensityUtils.dp2px((ivBg!!.width * 0.6).toFloat()) - XesBarUtils.getStatusBarHeight(mContext) - XesDensityUtils.dp2px(12f) - XesDensityUtils.dp2px(44f)

                        // The spacer fills the part of a 0.6 aspect image not covered by the bars:
                        // with width 1080, status bar 72 and header 120 it gets 648 - 72 - 120 =
                        // 456 px.
                        layoutParams.height = ((ivBg!!.width * 0.6).toInt() - barView!!.height) - headerBgView!!.height
                        viewSpace?.layoutParams = layoutParams
                    }
                    SectionBuryHelper.show(headerMsg as BuryParameterBean?)
                    val tabList = ArrayList<String>()
                    // Each item adds its tab title and its own index, so n items give titles in
                    // item order and pages 0 to n-1.
                    itemList.forEachIndexed { index, itemMsg ->
                        tabList.add((itemMsg as ItemMsg).itemMsg.tabName)
                        viewList.add(index)
                    }
                    // The adapter is created only once and is reused if this method runs again.
                    if (vp?.adapter == null) {
                        vp?.adapter = HotListSourcePagerAdapter(mContext as FragmentActivity)
                    }
                    (vp?.adapter as? HotListSourcePagerAdapter)?.fragmentList = viewList
                    // Keeps every page alive off screen; skipped when empty because ViewPager2
                    // rejects a limit of 0.
                    if (viewList.isNotEmpty()) vp?.offscreenPageLimit = viewList.size
                    // Swiping is off, so pages change only through the tab strip.
                    vp?.isUserInputEnabled = false
                    tab?.setTitleList(tabList)
                    tab?.setTabType(1)
                    tab?.setViewPager(vp)
                    // After setup, picking a tab collapses the header 200 ms later, and every
                    // selection reports the chosen item for exposure tracking.
                    vp?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            if (canScroll) {
                                AppMainHandler.postDelayed({
                                    appBarLayout?.setExpanded(false)
                                }, 200)
                            }
                            SectionBuryHelper.show(itemList[position] as BuryParameterBean)
                        }
                    })
                    // Selects the tab titled tabtype without animation; indexOf means duplicate
                    // titles resolve to the first match.
                    tabList.forEach {
                        if (it == tabtype) {
                            vp?.setCurrentItem(tabList.indexOf(it), false)
                        }
                    }
                    // Posting to the main looper delays the flag until this setup has returned, so
                    // selections made synchronously above see canScroll false and do not collapse
                    // the header.
                    AppMainHandler.postDelayed({ canScroll = true }, 0)
                }
            }

            override fun onPmError(responseEntity: ResponseEntity?) {
                super.onPmError(responseEntity)
                dataLoadView?.showErrorView()
            }

            override fun onPmFailure(error: Throwable?, msg: String?) {
                super.onPmFailure(error, msg)
                dataLoadView?.showErrorView()
            }

        })
    }

    /**
     * Gates the auto-collapse in the page callback and only goes true after the first successful
     * setup.
     */
    var canScroll = false

    /**
     * Must run before getTeacherData: with httpManager still null the safe call would silently
     * skip the request.
     */
    private fun initData() {
        httpManager = HotListHttpBll(mContext)
        dataLoadEntity = DataLoadEntity(mContext)
    }

    private fun initEvents() {
        ivBack?.setOnClickListener { v: View? -> finish() }
        // Only COLLAPSED shows the title with a dark back icon on white bars; EXPANDED and every
        // in-between state share the transparent look.
        appBarLayout!!.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                if (state === State.COLLAPSED) {
                    tvTitle?.visibility = View.VISIBLE
                    ivBack?.setImageDrawable(mContext.getDrawable(R.drawable.black_back_icon24x24))
                    barView?.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    rlHeader?.setBackgroundColor(Color.parseColor("#FFFFFF"))
                } else if (state === State.EXPANDED) {
                    ivBack?.setImageDrawable(mContext.getDrawable(R.drawable.comon_second_back_24x24))
                    tvTitle?.visibility = View.INVISIBLE
                    barView?.setBackgroundColor(Color.TRANSPARENT)
                    rlHeader?.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    ivBack?.setImageDrawable(mContext.getDrawable(R.drawable.comon_second_back_24x24))
                    tvTitle?.visibility = View.INVISIBLE
                    barView?.setBackgroundColor(Color.TRANSPARENT)
                    rlHeader?.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        })
        // The offset is 0 when fully expanded and negative while collapsing, so the logged ratio
        // grows from 0: offset -200 with height 400 gives 0.5.
        appBarLayout!!.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout1: AppBarLayout?, i: Int ->
            Log.e("alextest", "initEvents: " + i + ", alpha is " + i.toFloat() * -1 / height)
        })
    }

    private fun initViews() {
        vp = findViewById(R.id.content_viewpage)
        rlHeader = findViewById(R.id.rl_header)
        tvTitle = findViewById(R.id.tv_comm_topic_title)
        tvTitle?.visibility = View.GONE
        ivBack = findViewById(R.id.iv_topic_back)
        ivBg = findViewById(R.id.iv_teacher_header_bg)
        barView = findViewById(R.id.status_bar)
        // The cast requires the status bar view to sit in a LinearLayout; its height is set to the
        // real status bar height so content starts below it.
        val layoutParams = barView?.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = XesBarUtils.getStatusBarHeight(mContext)
        barView?.layoutParams = layoutParams

        headerBgView = findViewById(R.id.view_header_bg)

        appBarLayout = findViewById(R.id.apl_study_appbarlayout)
        viewSpace = findViewById(R.id.teacher_view_space)
        ivTeacherNull = findViewById(R.id.iv_teacher_null_bg)
        coordinatorLayout = findViewById(R.id.apl_study_coordinatorlayout)
        tab = findViewById(R.id.filter_teacher_section)
        tab!!.setTabLeftMargin(XesDensityUtils.dp2px(0f))
        tab!!.setTabRightMargin(XesDensityUtils.dp2px(5f))
        bindTab()
        bindDataLoadingView()
    }

    private fun bindTab() {
        // The handler does nothing; page changes go through setViewPager in getTeacherData.
        tab?.setChangePage { position, id -> }
    }


    /**
     * Places the loading and error view 40 dp plus the status bar height below the top, so the
     * back button area stays visible.
     */
    private fun bindDataLoadingView() {
        dataLoadView = findViewById(R.id.data_load_view)
        val layoutParams = dataLoadView?.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = XesDensityUtils.dp2px(40f) + XesBarUtils.getStatusBarHeight(mContext)
        dataLoadView?.layoutParams = layoutParams
        dataLoadView?.setLayoutType(1)
        dataLoadView?.setShowLoadingBackground(false)
        dataLoadView?.setWebErrorTipResource("加载失败，重新试试")
        dataLoadView?.setBackGroundColor(R.color.COLOR_FAFAFA)
        dataLoadView?.setErrorRefreshListener {
            getTeacherData()
        }
    }

    /**
     * Enables a colored status bar in stable full-screen mode, so the header image can sit behind
     * it.
     */
    override fun onStatusBarConfig(statusBarConfig: StatusBarConfig) {
        super.onStatusBarConfig(statusBarConfig)
        statusBarConfig.setStatusBarColor(R.color.cpb_blue)
        statusBarConfig.setEnableStatusBar(true)
        statusBarConfig.setFullScreenStable(true)
    }

    /**
     * Unregisters the EventBus subscription taken at the end of onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returns null before the first successful response or when parsing fails.
     */
    override fun provideData(): HotListSourceData? {
        return data
    }
}
