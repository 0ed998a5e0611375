/*
 * Shows a horizontal strip of course tool entries for a plan and routes taps on them. The host
 * supplies context through setEnterEntity and setRefer, then passes course info to setTasksInfo.
 * The adapter, spacing decoration, layout manager and click listener are created on the first call
 * that has tools; later calls only replace the data. Clicks read currentCourseInfo at tap time, so
 * they act on the course from the latest call. Each call with tools reports an exposure event, and
 * each tap reports a click event, through the view model's buryHelper.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.evrirex.common.util.ActivityUtil
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.frameutils.toast.XesToastUtils
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Secondary
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.ClickEventMgr
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.PlanListV3TaskAdapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanListV3CourseInfoEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanListV3Entity
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.decoration.PlanListV3TaskItemDecoration
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanListV3ViewModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.ViewModelUtil

import androidx.recyclerview.widget.RecyclerView

/**
 * @描述：我的课程 - 课表列表 - 课程工具
 */
class PlanListV3TaskView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** Adapter */
    private var adapter: PlanListV3TaskAdapter? = null
    /** 入口数据 */
    private var enterEntity: PlanListV3Entity? = null
    /** 页面来源 */
    private var refer: String? = null
    /** 当前课程信息 */
    private var currentCourseInfo: PlanListV3CourseInfoEntity? = null

    /** viewModel V3 */
    private lateinit var viewModelV3: PlanListV3ViewModel

    /**
     * The view model is fetched at construction, so the context must be a FragmentActivity or the
     * cast in initModel throws.
     */
    init {
        initModel()
    }

    private fun initModel() {
        viewModelV3 = ViewModelUtil.getViewModel(context as FragmentActivity, PlanListV3ViewModel::class.java)
    }

    fun setEnterEntity(enterEntity: PlanListV3Entity?) {
        this.enterEntity = enterEntity
    }

    fun setRefer(refer: String?) {
        this.refer = refer
    }

    /**
     * 设置课程工具
     */
    fun setTasksInfo(courseInfo: PlanListV3CourseInfoEntity?) {
        // Without tools the strip is hidden and returns early. currentCourseInfo keeps the
        // previous course and no exposure event is sent.
        if (courseInfo == null || courseInfo.secondary == null || courseInfo.secondary!!.isEmpty()){
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        currentCourseInfo = courseInfo
        // Setup runs only once because it is guarded by a null adapter. Repeated calls would
        // otherwise add another decoration, stacking the 2dp spacing, and set another listener.
        if (adapter == null) {
            adapter = PlanListV3TaskAdapter()
            setAdapter(adapter)
            addItemDecoration(PlanListV3TaskItemDecoration(XesDensityUtils.dp2px(2f)))
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter!!.setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as Secondary?
                viewModelV3.buryHelper.clickLessonListCourseTools(item?.name, (position+1).toString(), viewModelV3.appbarStatus.toString())
                val activity = ActivityUtil.getActivity(view.context)
                val planInfo = currentCourseInfo?.courseInfo
                // If the item, a hosting activity or the plan info is missing, the tap does
                // nothing beyond the click event.
                if (item != null && activity != null && planInfo != null) {
                    // When displayClickByCode returns true it has taken over the tap, and nothing
                    // else runs here.
                    if (ClickEventMgr.displayClickByCode(activity, item.code, item.dataInfo)) { //统计跳转和判断不能跳转需要提示的
                    } else {
                        val jsonParamAction = JsonParamAction()
                        jsonParamAction.courseId = planInfo.curCourseId
                        jsonParamAction.stuCouId = planInfo.stuCouId
                        jsonParamAction.outline = planInfo.outline
                        jsonParamAction.courseName = planInfo.courseName
                        // planName is filled with the same courseName value as courseName.
                        jsonParamAction.planName = planInfo.courseName
                        jsonParamAction.code = item.code
                        // setEnterEntity must have been called with a non-null entity before a tap
                        // reaches this point, otherwise the !! throws NullPointerException.
                        jsonParamAction.courseType = enterEntity!!.code
                        jsonParamAction.subjectId = planInfo.subjectId
                        jsonParamAction.gradeId = planInfo.gradeId
                        jsonParamAction.referPage = refer
                        //1.item不可点击 则弹出提示
                        if (TextUtils.equals(item.status, "7")) {
                            XesToastUtils.showToast(item.toastMsg)
                        } else  //2.跳转
                        {
                            // Otherwise the payload is serialized to JSON and handed to
                            // MoudleActionMgr together with the tool's action and the activity.
                            MoudleActionMgr.start(item.action, activity, GsonUtil.toJson(jsonParamAction))
                        }
                    }
                }
            }
        }
        // setNewData replaces the whole list on each call, including calls after the first setup.
        adapter!!.setNewData(courseInfo.secondary)

        // 埋点 - 曝光
        val secondaryListne = courseInfo.secondary
        // The exposure strings list tool names and 1-based positions. For example, tools named "A"
        // and "B" give "A,B" and "1,2" after trimming.
        var extraValueName = ""
        var extraSeqName = ""
        // The early return already guarantees a non-empty list, so the loop always runs at least
        // once here.
        if (secondaryListne != null && secondaryListne.isNotEmpty()) {
            for (i in secondaryListne.indices) {
                val secondary = secondaryListne[i]
                extraValueName += secondary.name + ","
                extraSeqName += (i + 1).toString() + ","
            }
        }
        // The trailing comma left by the loop is cut off before reporting.
        if (extraValueName.endsWith(",")) {
            extraValueName = extraValueName.substring(0, extraValueName.length - 1)
        }
        if (extraSeqName.endsWith(",")) {
            extraSeqName = extraSeqName.substring(0, extraSeqName.length - 1)
        }
        viewModelV3.buryHelper.showLessonListCourseTools(extraValueName, extraSeqName)
    }

}
