/*
 * Fills the top of a course plan list with a course description line and a horizontally scrolling
 * row of teacher cards. On construction it inflates its layout, gets a PlanListV3ViewModel from
 * ViewModelUtil for the hosting FragmentActivity, and sets side margins by device type. setData
 * splits the work into the description text and the teacher row. The teacher row is rebuilt from
 * scratch on each call, and each card gets a click handler that opens the teacher page. Exposures
 * and clicks are both reported through the view model's buryHelper.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.framework.are.ContextManager
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.common.TeacherInfoJumpHelper
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanListV3CourseInfoEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanListV3ViewModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.ViewModelUtil
import com.evrirex.ui.widget.CircleImageView

/**
 * @描述：我的课程 - 课表列表 - 头布局
 */
class PlanListV3HeaderView @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet?= null,
    defStyleAttr : Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var tvPlanDate : TextView?= null
    private var scrollTeachersInfo : HorizontalScrollView?= null
    private var llTeachersInfo : LinearLayout?= null
    /** viewModel V3 */
    lateinit var viewModelV3 : PlanListV3ViewModel

    /**
     * The order matters: the layout must be inflated first so the findViewById calls in initView
     * find its children.
     */
    init {
        inflate(context, R.layout.view_study_center_v3_header, this)
        initModel()
        initView()
    }

    private fun initModel() {
        // The context is cast to FragmentActivity, so creating this view with any other context
        // throws ClassCastException before any child is looked up.
        viewModelV3 = ViewModelUtil.getViewModel(context as FragmentActivity, PlanListV3ViewModel::class.java)
    }

    private fun initView() {
        tvPlanDate = findViewById(R.id.tv_plan_date)
        scrollTeachersInfo = findViewById(R.id.scroll_teachers_info)
        llTeachersInfo = findViewById(R.id.ll_teachers_info)

        // Both casts assume the children exist and carry margin-capable layout params from their
        // parent; a missing view makes the cast throw.
        val planTextLP = tvPlanDate?.layoutParams as MarginLayoutParams
        val teacherInfoLP = scrollTeachersInfo?.layoutParams as MarginLayoutParams
        // Tablets get 24dp side margins and phones get 16dp. The date text and the teacher row
        // always get the same value, so their edges line up.
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            planTextLP.leftMargin = XesDensityUtils.dp2px(24f)
            planTextLP.rightMargin = XesDensityUtils.dp2px(24f)
            teacherInfoLP.leftMargin = XesDensityUtils.dp2px(24f)
            teacherInfoLP.rightMargin = XesDensityUtils.dp2px(24f)
        } else {
            planTextLP.leftMargin = XesDensityUtils.dp2px(16f)
            planTextLP.rightMargin = XesDensityUtils.dp2px(16f)
            teacherInfoLP.leftMargin = XesDensityUtils.dp2px(16f)
            teacherInfoLP.rightMargin = XesDensityUtils.dp2px(16f)
        }
        // The params are assigned back so the changed margins take effect in the next layout pass.
        tvPlanDate?.layoutParams = planTextLP
        scrollTeachersInfo?.layoutParams = teacherInfoLP
    }

    /**
     * 设置数据
     */
    fun setData(courseInfo: PlanListV3CourseInfoEntity?) {
        // Null is accepted. Null input leaves the date text as it was and hides the teacher row.
        setPlanInfo(courseInfo)
        setTeacherInfo(courseInfo)
    }

    /**
     * 设置课表信息
     */
    private fun setPlanInfo(courseInfo : PlanListV3CourseInfoEntity?) {
        // With no plan info the previous description text stays on screen instead of being
        // cleared.
        val planInfo = courseInfo?.courseInfo
        if (planInfo != null) {
            tvPlanDate!!.text = planInfo.courseDescription
        }
    }

    /**
     * 设置老师信息
     */
    private fun setTeacherInfo(courseInfo : PlanListV3CourseInfoEntity?) {
        // Cards from an earlier call are removed first, so repeated setData calls do not stack
        // duplicate teachers.
        llTeachersInfo!!.removeAllViews()
        if (courseInfo?.teachers != null && courseInfo.teachers!!.isNotEmpty()) {
            scrollTeachersInfo?.visibility = View.VISIBLE
            val teacherInfos = courseInfo.teachers!!
            val teachersSize = teacherInfos.size
            // Two comma-separated strings are built for a single exposure event. For each teacher
            // they hold a code ("2" when type is "1", else "1") and a 1-based position. For
            // example, teacher types "1" and "3" give "2,1," and "1,2," before trimming.
            var extraValueName = ""
            var extraSeqName = ""
            for (i in 0 until teachersSize) {
                val teacherInfo = teacherInfos[i]
                extraValueName = extraValueName + (if ("1" == teacherInfo.type) "2" else "1") + ","
                extraSeqName = extraSeqName + (i + 1) + ","
                // Passing attachToRoot false returns the card itself with LinearLayout params made
                // by llTeachersInfo, which the margin cast below depends on.
                val teacherView = LayoutInflater.from(ContextUtil.getContext())
                    .inflate(R.layout.view_plan_list_v3_teacher_name_and_portrait, llTeachersInfo, false) as RelativeLayout
                llTeachersInfo!!.addView(teacherView)
                // Only cards after the first get an 8dp left margin, so there is spacing between
                // cards but no leading gap.
                if (i != 0) {
                    val mLayoutParams = teacherView.layoutParams as LinearLayout.LayoutParams
                    mLayoutParams.setMargins(XesDensityUtils.dp2px(8f), 0, 0, 0)
                    teacherView.layoutParams = mLayoutParams
                }
                val civPortrait = teacherView.findViewById<CircleImageView>(R.id.civ_portrait)
                val tvTitle = teacherView.findViewById<TextView>(R.id.tv_title)
                val tvContent = teacherView.findViewById<TextView>(R.id.tv_content)
                // The portrait shows the default head drawable while loading and on failure, and
                // is cropped to fill the circle.
                teacherInfo?.let { info ->
                    ImageLoader.with(ContextUtil.getContext())
                        .load(info.imgUrl)
                        .placeHolder(R.drawable.ic_default_head_square)
                        .error(R.drawable.ic_default_head_square)
                        .scaleType(ImageView.ScaleType.CENTER_CROP)
                        .into(civPortrait)
                    tvTitle.text = info.title
                    tvContent.text = info.content
                }
                teacherView.setOnClickListener(object : OnUnDoubleClickListener() {
                    override fun onUnDoubleClick(v: View) {
                        // The listener captures this teacher and index i, so a click reports the
                        // same type code and 1-based position that the exposure lists hold for
                        // that card.
                        val detailUrl = teacherInfo.detailUrl
                        TeacherInfoJumpHelper.toTeacherPage(v.context, detailUrl)
                        val originValue = if ("1" == teacherInfo.type) "2" else "1"
                        val seqValue = (i + 1).toString()
                        viewModelV3.buryHelper.clickLessonListTeacherIntroduction(originValue, seqValue)
                    }
                })
            }
            // The list is non-empty here, so both strings end with a comma. Trimming turns "2,1,"
            // into "2,1" and "1,2," into "1,2".
            if (extraValueName.endsWith(",")) {
                extraValueName = extraValueName.substring(0, extraValueName.length - 1)
            }
            if (extraSeqName.endsWith(",")) {
                extraSeqName = extraSeqName.substring(0, extraSeqName.length - 1)
            }
            // One exposure event is sent per setData call that has teachers, covering all cards at
            // once.
            viewModelV3.buryHelper.showLessonListTeacherIntroduction(extraValueName, extraSeqName)
        } else {
            // When teachers is null or empty the row is hidden and no exposure event is sent.
            scrollTeachersInfo?.visibility = View.GONE
        }
    }

}
