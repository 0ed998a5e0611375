/*
 * Shared helpers for study-center course cards. commonBindData fills the shared card layout from a
 * BaseCardEntity: padding, a title made of gradient tag images followed by the course name, the
 * duration, the teacher list, a click handler and a show report. getTag turns a label and a
 * TagConfig into a one-character image span, and the TagConfig factories supply its colors.
 * adaptToOldCourseInfo copies a card entity into the older CourseInfo model.
 * handleStatusTypeReturned sets the status icon's image, margins and visibility.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.item

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.evrirex.common.base.BaseApplication
import com.evrirex.common.util.FontCache
import com.evrirex.common.util.GSONUtil
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.frameutils.string.XesConvertUtils
import com.evrirex.lib.frameutils.toast.XesToastUtils
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.common.StudyCenterJumpHelper
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfo
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PromptEntity
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.StringUtil
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.BaseCardEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.event.StudyCenterV3EventHelper
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.MultiViewHolder
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.getContext
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.BrandHelper
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.StudyCenterUIStrategyFactory
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.getStudyCenterV3BuryHelper
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.view.CourseCardTeacherListView
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.view.ITeacherListStrategy
import com.evrirex.ui.util.SquareBracketUtil
import com.evrirex.ui.widget.GradientTextDrawable

/**
 * Non-BaseCardEntity data leaves the views untouched, except for the padding and the teacher list
 * strategy, which are set first on every call. The tag configs default to the subject and type
 * styles, so callers can pass other styles such as expiredTagConfig.
 */
internal fun commonBindData(
    holder: MultiViewHolder,
    data: Any?,
    position: Int,
    teacherListStrategy: ITeacherListStrategy? = null,
    subjectConfig: TagConfig = subjectTagConfig(),
    typeConfig: TagConfig = typeTagConfig()
) {
    val cardPadding = StudyCenterUIStrategyFactory.instance.courseCardPadding()
    // The same padding is applied on all four sides. handleStatusTypeReturned subtracts this value
    // from its icon margins.
    holder.itemView.findViewById<View>(R.id.course_card_layout).setPadding(cardPadding, cardPadding, cardPadding, cardPadding)
    val titleView = holder.itemView.findViewById<TextView>(R.id.course_card_title)
    val timeDescView = holder.itemView.findViewById<TextView>(R.id.course_card_time_desc)

    val teacherListView = holder.itemView.findViewById<CourseCardTeacherListView>(R.id.course_card_teacher_list)
    // The strategy is set before setTeacherData further down, so the list has its strategy by the
    // time data arrives. It is set even when data is not a BaseCardEntity.
    teacherListView.setTeacherListStrategy(teacherListStrategy)

    (data as? BaseCardEntity)?.apply {
        // Tags and the name go into one builder, so the title wraps as a single text.
        val ssb = SpannableStringBuilder()
        var tagIndex = 0
        // Null or blank labels are skipped and do not advance tagIndex. For example, ["Math", "",
        // "Live"] yields Math in the subject style, a 3dp gap, then Live in the type style.
        iconText?.forEach {
            if (!it.isNullOrBlank()) {
                // A one-character space sized to 3dp separates tags. It is inserted only before
                // the second and later tags, so the first tag has no leading gap.
                if (tagIndex > 0) {
                    val spaceTitle = SpannableString(" ")
                    spaceTitle.setSpan(
                        AbsoluteSizeSpan(XesDensityUtils.dp2px(3f), false),
                        0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    ssb.append(spaceTitle)
                }
                // 标签交替使用学科样式和类型样式
                if (tagIndex % 2 == 0) {
                    // Even positions use subject styling, with the label passed through
                    // truncateWithEllipsis with a limit of 12. Odd-position labels are not
                    // truncated.
                    ssb.append(getTag(StringUtil.truncateWithEllipsis(it, 12), subjectConfig))
                } else {
                    ssb.append(getTag(it, typeConfig))
                }
                tagIndex++
            }
        }

        // This local shadows the entity's courseName. A zero-width space goes around each hyphen
        // and after every digit to give line breaking more break points. For example, "A-12"
        // becomes "A", ZWSP, "-", ZWSP, "1", ZWSP, "2", ZWSP.
        val courseName = courseName?.let {
            it.replace("-", "\u200B-\u200B").replace(Regex("(\\d)"), "$1\u200B")
        }
        // On devices whose Build.BRAND contains "honor" (any case), the raw spaced name is
        // appended without SquareBracketUtil styling. Elsewhere the name goes through
        // SquareBracketUtil.
        if (Build.BRAND?.lowercase()?.contains("honor") == true) {
            val firstSpace = SpannableString(" ")
            val firstSpaceSpan = XesDensityUtils.dp2px(0f)
            // this.courseName is the original name, not the spaced copy. hasSpecial is false only
            // when a name exists without 【, which gives a 7dp gap. A name with 【, or a null name,
            // gets the 0dp fallback here.
            val hasSpecial = this.courseName?.contains("【")
            firstSpace.setSpan(
                AbsoluteSizeSpan(if (hasSpecial == false) XesDensityUtils.dp2px(7f) else firstSpaceSpan, false),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.append(firstSpace)
            ssb.append(courseName)
        } else {
            val titleSpace = SpannableString(" ")
            // Off Honor the fallback gap for names with 【 or null names is 4dp instead of 0dp.
            val firstSpaceSpan = XesDensityUtils.dp2px(4f)
            val hasSpecial = this.courseName?.contains("【")
            titleSpace.setSpan(
                AbsoluteSizeSpan(if (hasSpecial == false) XesDensityUtils.dp2px(7f) else firstSpaceSpan, false),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.append(titleSpace)
            ssb.append(SquareBracketUtil.getCustomSquareBracketSpannableStringCompat(titleView.context, courseName))
        }
        // The whole builder is assigned on every bind, so no title parts are left over from a
        // recycled holder.
        titleView.text = ssb

        timeDescView.text = showDuration
        teacherListView.setTeacherData(teachers)

        // The listener is replaced on each bind and captures this entity through this@apply.
        holder.itemView.setOnClickListener(object : OnUnDoubleClickListener() {
            override fun onUnDoubleClick(v: View?) {
                // When returnType is "3", a toast is shown instead of navigating. The click report
                // and brand report below still run.
                if (returnType == "3") {
                    XesToastUtils.showToast("课程已调换")
                } else {
                    StudyCenterJumpHelper.startActivity(holder.itemView.context, action)
                    // The single-refresh event is posted only when BrandHelper reports no existing
                    // brand for the entity.
                    if (!BrandHelper.isBrandExist(brand)) {
                        StudyCenterV3EventHelper.postPrepareSingleRefresh(this@apply)
                    }
                }
                // If the context or its bury helper is null, the report is skipped without error.
                holder.getContext()?.getStudyCenterV3BuryHelper()?.run {
                    clickCourseCard(
                        "1",
                        logCourseStatus,
                        type,
                        promptTip?.status,
                        subjectId,
                        stuCouId,
                        courseId
                    )
                }
                // The true argument marks this as the click report. The bind path below passes
                // false.
                BrandHelper.executeBrandBury(holder.getContext(), this@apply, "1", true)
            }
        })
        // Show reports fire on every bind, so a rebound card reports again.
        holder.getContext()?.getStudyCenterV3BuryHelper()?.run {
            showCourseCard(
                cStatus, courseStructId, promptTip?.logType, subjectId, stuCouId, courseId
            )
        }
        BrandHelper.executeBrandBury(holder.getContext(), this@apply, "1", false)
    }
}

//转换为旧版课程信息结构
fun BaseCardEntity.adaptToOldCourseInfo(): CourseInfo {
    // retStuCouId reuses stuCouId. The version string is converted with
    // XesConvertUtils.stringToInt, and a null centerVersion becomes 0.
    val courseInfo = CourseInfo()
    courseInfo.courseId = courseId
    courseInfo.stuCouId = stuCouId
    courseInfo.retStuCouId = stuCouId
    courseInfo.stime = sTime
    courseInfo.courseName = courseName
    courseInfo.subjectId = subjectId
    courseInfo.type = type
    courseInfo.version = XesConvertUtils.stringToInt(version)
    courseInfo.centerVersion = centerVersion ?: 0
    courseInfo.planListAction = action
    // promptTip is serialized and parsed back into a PromptEntity with GSONUtil, so fields carry
    // over by their serialized names.
    courseInfo.prompt = GSONUtil.fromJson(GSONUtil.toJson(promptTip), PromptEntity::class.java)
    return courseInfo
}

/**
 * Each factory call builds a new config with two color arrays (three and two colors), followed by
 * 0f and 0.
 */
private fun subjectTagConfig(): TagConfig = TagConfig(
    intArrayOf(
        Color.parseColor("#fee6c8"), Color.parseColor("#fef0dd"), Color.parseColor("#fefefe")
    ),
    intArrayOf(
        Color.parseColor("#FF574F"), Color.parseColor("#F93834")
    ),
    0f,
    0
)

private fun typeTagConfig(): TagConfig = TagConfig(
    intArrayOf(
        Color.parseColor("#e5c0a5"), Color.parseColor("#fff2e9"), Color.parseColor("#e5c1a5")
    ),
    intArrayOf(
        Color.parseColor("#B07F5A"), Color.parseColor("#734624")
    ),
    0f,
    0
)

/**
 * Uses white and flat gray pairs in place of the gradients.
 */
internal fun expiredTagConfig(): TagConfig = TagConfig(
    intArrayOf(Color.WHITE, Color.WHITE),
    intArrayOf(Color.parseColor("#ADADAD"), Color.parseColor("#ADADAD")),
    0f,
    0
)

/**
 * The label is drawn as an image span over a single space character. Each tag is therefore one
 * character in the builder and does not break across lines. It uses 12dp text, 3dp and 4dp
 * padding, and a 4dp corner radius.
 */
private fun getTag(title: String, config: TagConfig): SpannableString {
    val spaceTitle = SpannableString(" ")
    spaceTitle.setSpan(
        GradientTextDrawable.getImageSpan(
            GradientTextDrawable.Creator()
                .textColors(config.textColors)
                .text(title)
                .textAngle(75)
                .textSize(XesDensityUtils.dp2px(12f).toFloat())
                .strokeWidth(config.strokeWidth)
                .strokeColor(config.strokeColor)
                .verticalPadding(XesDensityUtils.dp2px(3f))
                .horizontalPadding(XesDensityUtils.dp2px(4f))
                .backgroundColors(config.backgroundColors)
                .cornerRadius(XesDensityUtils.dp2px(4f).toFloat())
                .backgroundOrientation(GradientDrawable.Orientation.TL_BR)
                .typeface(FontCache.getTypeface(BaseApplication.getContext(), "YuanHeiTi.ttf"))
                .create()
        ), 0, spaceTitle.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return spaceTitle
}

/**
 * @param forceShow 是否强行展示
 * @param defaultImgRes 不改变默认课程状态图标时传null
 */
fun handleStatusTypeReturned(statusType: String?, imageView: ImageView?, forceShow: Boolean, defaultImgRes: Int? = null) {
    // Status "2" always gets the marking-returned drawable. Otherwise defaultImgRes is applied
    // only when forceShow is true and it is non-null. With forceShow and a null default, the
    // current image stays.
    if (statusType == "2") { //批注中
        imageView?.setImageResource(R.drawable.ic_v3_study_center_course_status_marking_returned)
    } else if (defaultImgRes != null && forceShow) {
        imageView?.setImageResource(defaultImgRes)
    }
    //调整状态图标的边距
    (imageView?.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
        val builder = StudyCenterUIStrategyFactory.instance
        // The card padding is subtracted, so when the icon sits inside the padded card layout,
        // padding plus margin equals the configured offset. For example, a 12px margin with 8px
        // padding gives 4px. This runs on every call, but only if the params are
        // MarginLayoutParams.
        rightMargin = builder.courseCardMarkingRightMargin() - builder.courseCardPadding()
        bottomMargin = builder.courseCardMarkingBottomMargin() - builder.courseCardPadding()
    }

    // The icon is visible when forced or when the status is "2", and GONE in every other case, so
    // it takes no space.
    if (forceShow || statusType == "2") {
        imageView?.visibility = View.VISIBLE
    } else {
        imageView?.visibility = View.GONE
    }
}
