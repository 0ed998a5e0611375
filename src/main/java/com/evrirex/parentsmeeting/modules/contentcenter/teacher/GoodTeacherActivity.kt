/*
 * Shows teachers grouped by subject, one pager page per subject, under a collapsing header, with
 * data from GoodTeacherHttp. onCreate wires views and listeners, reads gradeId from the launch
 * JSON, then calls getTeacherData with all=true; that call fills the header, builds one
 * GoodTeacherPagerView per subject and fetches the opening page's teachers. Calls with all=false
 * fetch one subject's teachers, on page selection or a page's own retry, and put them in the page
 * that was current when the request was sent. Each page's hasLoadData flag stops a loaded subject
 * from being fetched again, and the header title, background and status bar fade in as the app bar
 * collapses.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.teacher

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.evrirex.common.base.BaseBll
import com.evrirex.common.base.XesBaseActivity
import com.evrirex.common.http.HttpCallBack
import com.evrirex.common.http.ResponseEntity
import com.evrirex.common.util.GSONUtil
import com.evrirex.common.util.StatusBarConfig
import com.evrirex.lib.frameutils.screen.XesBarUtils
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.controller.AppBarStateChangeListener
import com.evrirex.parentsmeeting.modules.contentcenter.teacher.adapter.GoodTeacherPagerAdapter
import com.evrirex.parentsmeeting.modules.contentcenter.teacher.entity.GoodTeacherEntity
import com.evrirex.parentsmeeting.modules.contentcenter.teacher.http.GoodTeacherHttp
import com.evrirex.parentsmeeting.modules.contentcenter.teacher.view.GoodTeacherPagerView
import com.evrirex.parentsmeeting.modules.contentcenter.teacher.view.GoodTeacherViewPager
import com.evrirex.parentsmeeting.modules.contentcenter.teacher.view.PagerSlidingYabStripTeacher
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.fineteacher.FineTeacherCardEntity
import com.evrirex.ui.dataload.DataLoadEntity
import com.evrirex.ui.dataload.DataLoadView
import com.evrirex.ui.util.StatusBar2View

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 按学科分页展示老师列表的页面
 */
class GoodTeacherActivity : XesBaseActivity() {
    /**
     * Full-screen loading and error view, used only by whole-page loads (all=true); its refresh
     * listener repeats the whole-page load.
     */
    private var dataLoadView: DataLoadView? = null
    private var dataLoadEntity: DataLoadEntity? = null
    /**
     * Created in initData; while it is null, getTeacherData sends no request.
     */
    private var httpManager: GoodTeacherHttp? = null
    /**
     * 年级id
     */
    private var gradeId = ""
    private var barView: StatusBar2View? = null
    private var headerBgView: View? = null
    private var ivBack: ImageView? = null
    private var tvTitle: TextView? = null
    private var ivBg: ImageView? = null
    private var appBarLayout: AppBarLayout? = null
    private var viewSpace: View? = null
    private var ivTeacherNull: ImageView? = null
    private var coordinatorLayout: CoordinatorLayout? = null
    internal var vp: GoodTeacherViewPager? = null
    private var tab: PagerSlidingYabStripTeacher? = null
    /**
     * Pages in the same order as goodTeacherEntity.subjectList, so a pager position indexes both
     * lists; filled once by a successful whole-page load.
     */
    var viewList: ArrayList<GoodTeacherPagerView> = ArrayList()
    private var vpAdapter: GoodTeacherPagerAdapter? = null
    /**
     * Set by a successful whole-page load; page selection, tab binding and page retries read its
     * subjectList by pager position.
     */
    var goodTeacherEntity: GoodTeacherEntity? = null
    /**
     * Scroll distance, in pixels, over which the header fades in; it stays 0 until initViews runs,
     * and the offset listener does nothing while it is 0.
     */
    var height = 0

    /**
     * The order matters: initData creates httpManager and parseData sets gradeId, and both happen
     * before the first getTeacherData call, which needs them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_good_teacher)
        initViews()
        initEvents()
        initData()
        parseData()
        EventBus.getDefault().register(this)
        // Whole-page load with an empty subjectId; the response supplies the subject list that the
        // pages are built from.
        getTeacherData(true, gradeId, "")
    }

    /**
     * 解析extrakey_jsonparam
     */
    private fun parseData() {
        val jsonParam = intent.getStringExtra("extrakey_jsonparam")
        // With no extra, gradeId stays "" and the request is still made with it.
        if (!TextUtils.isEmpty(jsonParam)) {
            try {
                val jsonObject = JSONObject(jsonParam)
                gradeId = jsonObject.optString("gradeId")
            } catch (e: Exception) {
                e.printStackTrace()
                // Malformed JSON closes the page; gradeId keeps its previous value.
                finish()
            }
        }
    }

    private fun initViews() {
        vp = findViewById(R.id.content_viewpage)
        vp?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // A page is fetched only if it exists and has not yet loaded successfully;
                // hasLoadData is set only on success, so a failed page is requested again when it
                // is selected again.
                if (viewList.size > position) {
                    if (!viewList[position].hasLoadData) {
                        getTeacherData(false, gradeId, goodTeacherEntity?.subjectList!![position].id)
                    }
                }
                // A click event is reported on every selection, whether or not the page loads.
                SectionBuryHelper.click(goodTeacherEntity?.subjectList?.get(position) as? BuryParameterBean)
            }
        })
        tvTitle = findViewById(R.id.tv_comm_topic_title)
        ivBack = findViewById(R.id.iv_topic_back)
        ivBg = findViewById(R.id.iv_teacher_header_bg)
        barView = findViewById(R.id.status_bar)
        headerBgView = findViewById(R.id.view_header_bg)
        appBarLayout = findViewById(R.id.apl_study_appbarlayout)
        viewSpace = findViewById(R.id.teacher_view_space)
        ivTeacherNull = findViewById(R.id.iv_teacher_null_bg)
        coordinatorLayout = findViewById(R.id.apl_study_coordinatorlayout)
        val lastParam = viewSpace?.layoutParams as ConstraintLayout.LayoutParams
        // Header height minus the status bar, a 12dp gap and the 44dp title bar. For example, at
        // density 3 with a 72px status bar: 588 - 72 - 36 - 132 = 348px.
        height = XesDensityUtils.dp2px(196F) - XesBarUtils.getStatusBarHeight(mContext) - XesDensityUtils.dp2px(12F) - XesDensityUtils.dp2px(44F)
        lastParam.height = height
        viewSpace?.layoutParams = lastParam
        tab = findViewById(R.id.filter_teacher_section)
        bindTab()
        bindDataLoadingView()
    }

    private fun initEvents() {
        ivBack?.setOnClickListener { finish() }
        // The tab strip and pager change background only when the app bar is fully collapsed;
        // expanded and in-between states share the same pair.
        appBarLayout!!.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                if (state == State.COLLAPSED) {
                    tab?.background = resources.getDrawable(R.drawable.bg_good_teacher_list_bg)
                    vp?.background = resources.getDrawable(R.drawable.bg_good_teacher_list_bg)
                } else if (state === State.EXPANDED) {
                    tab?.background = resources.getDrawable(R.drawable.bg_good_teacher_tag_bg)
                    vp?.background = resources.getDrawable(R.drawable.bg_good_teacher_list_bg_layout_list)
                } else {
                    tab?.background = resources.getDrawable(R.drawable.bg_good_teacher_tag_bg)
                    vp?.background = resources.getDrawable(R.drawable.bg_good_teacher_list_bg_layout_list)
                }
            }
        })
        // The offset is 0 when expanded and negative while collapsing, so -offset/height runs from
        // 0 to 1. With height 348, an offset of -174 gives alpha 0.5 and an offset of -348 gives
        // 1.
        appBarLayout!!.addOnOffsetChangedListener { appBarLayout, offset ->
            Log.e("GoodTeacherTest", "initEvents: " + offset + ", alpha is " + ((-1 * offset.toFloat()) / height))
            if (height > 0) {
                tvTitle?.alpha = (-1 * offset.toFloat()) / height
                headerBgView?.alpha = (-1 * offset.toFloat()) / height
                barView?.alpha = (-1 * offset.toFloat()) / height
            }
        }
    }

    private fun bindDataLoadingView() {
        dataLoadView = findViewById(R.id.data_load_view)
        dataLoadView?.setLayoutType(1)
        dataLoadView?.setShowLoadingBackground(false)
        dataLoadView?.setWebErrorTipResource("加载失败，重新试试")
        dataLoadView?.setBackGroundColor(R.color.transparent)
        // Retry repeats the whole-page load with the same gradeId.
        dataLoadView?.setErrorRefreshListener { getTeacherData(true, gradeId, "") }
    }

    private fun bindTab() {
        tab?.setDividerColor(resources.getColor(R.color.transparent))
        tab?.setTabTextAugmenter(XesDensityUtils.sp2px(17F))
        tab?.setTabPaddingLeftRight(XesDensityUtils.dp2px(4F))
        tab?.indicatorTextSize = 15
        tab?.setHasShadow(false)
        tab?.textSize = 15
        // onBindTab reports a show event for the subject at that tab's position; page changes
        // themselves are handled by the pager listener in initViews.
        tab?.setChangePage(object : PagerSlidingYabStripTeacher.ChangePage {
            override fun onBindTab(postion: Int) {
                SectionBuryHelper.show(goodTeacherEntity?.subjectList?.get(postion) as? BuryParameterBean)
            }

            override fun changePage(postion: Int) {}
        })
    }

    private fun initData() {
        httpManager = GoodTeacherHttp(mContext)
        dataLoadEntity = DataLoadEntity(mContext)
    }

    /**
     * all=true loads the header and subject list, driving the full-screen loading and error views;
     * all=false loads the teachers of subjectId into the current page and reports errors on that
     * page only.
     */
    internal fun getTeacherData(all: Boolean, gradeId: String, subjectId: String) {
        if (dataLoadEntity != null && all) {
            postDataLoadEvent(dataLoadEntity!!.beginLoading())
        }
        // The page index is read before the request is sent, so the result goes to the page that
        // was current at that moment even if the user swipes before the response arrives.
        val page = vp?.currentItem ?: 0
        if (httpManager != null) {
            httpManager!!.getTeacherData(gradeId, subjectId, object : HttpCallBack() {
                override fun onPmSuccess(responseEntity: ResponseEntity?) {
                    if (dataLoadEntity != null) {
                        postDataLoadEvent(dataLoadEntity!!.webDataSuccess())
                    }
                    if (all) {
                        coordinatorLayout?.visibility = View.VISIBLE
                        // Every response parsed here replaces the entity that page selection and
                        // retries read from.
                        goodTeacherEntity = GSONUtil.fromJson(responseEntity?.jsonObject.toString(), GoodTeacherEntity::class.java)
                        tvTitle?.text = goodTeacherEntity?.title
                        ImageLoader.with(mContext).load(goodTeacherEntity?.banner).into(ivBg)
                        // A null entity, a null subject list and an empty subject list all lead to
                        // the empty page.
                        if (goodTeacherEntity == null || goodTeacherEntity?.subjectList == null || goodTeacherEntity?.subjectList!!.isEmpty()) {
                            // 没有学科时展示空页面，并禁止拖动头部
                            ivTeacherNull?.visibility = View.VISIBLE
                            val params = appBarLayout!!.layoutParams as CoordinatorLayout.LayoutParams
                            val behavior = params.behavior as AppBarLayout.Behavior?
                            behavior?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                                    return false
                                }
                            })
                        } else {
                            // Each page's retry lambda reads the pager's current item when it
                            // runs, so it refetches whatever subject is on screen then.
                            for (subject in goodTeacherEntity?.subjectList!!) {
                                viewList.add(GoodTeacherPagerView(mContext!!,
                                        subject.name,
                                        {
                                            getTeacherData(false,
                                                    gradeId,
                                                    goodTeacherEntity?.subjectList!![vp?.currentItem!!].id)
                                        }))
                            }
                            vpAdapter = GoodTeacherPagerAdapter(mContext!!, viewList)
                            vp?.adapter = vpAdapter
                            // Keeps every page alive, so loaded teacher lists are not dropped when
                            // swiping away and back.
                            vp?.offscreenPageLimit = viewList.size
                            tab?.viewPager = vp
                            vpAdapter?.notifyDataSetChanged()
                            // the pager reports no selection of the page it opens on: its teachers load here
                            getTeacherData(false, gradeId, goodTeacherEntity?.subjectList!![vp?.currentItem!!].id)
                        }
                    } else {
                        // Only a JSONObject can be passed here; parseTeacherList reads its
                        // teacherList array.
                        val teacherData = parseTeacherList(responseEntity?.jsonObject as JSONObject)
                        viewList[page].setTeacherData(teacherData)
                        viewList[page].hasLoadData = true
                    }
                }

                override fun onPmFailure(error: Throwable?, msg: String?) {
                    super.onPmFailure(error, msg)
                    // A whole-page failure hides the content and shows the retryable error view; a
                    // single-subject failure shows the error only on the page captured before the
                    // request.
                    if (all) {
                        coordinatorLayout?.visibility = View.INVISIBLE
                        dataLoadView?.setDataType(1)
                        dataLoadView?.showErrorView()
                    } else {
                        viewList[page].showErrorView()
                    }
                    if (dataLoadEntity != null) {
                        BaseBll.postDataLoadEvent(dataLoadEntity!!.webDataSuccess())
                    }
                }

                override fun onPmError(responseEntity: ResponseEntity?) {
                    super.onPmError(responseEntity)
                    if (all) {
                        coordinatorLayout?.visibility = View.INVISIBLE
                        dataLoadView?.setDataType(1)
                        dataLoadView?.showErrorView()
                    } else {
                        viewList[page].showErrorView()
                    }
                    if (dataLoadEntity != null) {
                        BaseBll.postDataLoadEvent(dataLoadEntity!!.webDataSuccess())
                    }
                }
            })
        }
    }

    /**
     * Copies teacherList into a new object under the key itemList before converting it to
     * FineTeacherCardEntity. For example, {"teacherList":[a,b]} becomes {"itemList":[a,b]}; if
     * teacherList is absent, putOpt adds nothing and "{}" is converted.
     */
    private fun parseTeacherList(jsonObject: JSONObject?): FineTeacherCardEntity {
        val jsonObject_n = JSONObject()
        jsonObject_n.putOpt("itemList", jsonObject?.optJSONArray("teacherList"))
        return GSONUtil.GsonToBean(jsonObject_n.toString(), FineTeacherCardEntity::class.java)
    }

    /**
     * Stable full-screen layout with a blue status bar; the StatusBar2View in the header fades
     * over it as the app bar collapses.
     */
    override fun onStatusBarConfig(statusBarConfig: StatusBarConfig) {
        super.onStatusBarConfig(statusBarConfig)
        statusBarConfig.setStatusBarColor(R.color.cpb_blue)
        statusBarConfig.setEnableStatusBar(true)
        statusBarConfig.isFullScreenStable = true
    }

    /**
     * Matches the register call in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
