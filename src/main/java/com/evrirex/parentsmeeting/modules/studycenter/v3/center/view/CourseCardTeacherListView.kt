package com.evrirex.parentsmeeting.modules.studycenter.v3.center.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.TeacherEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.StudyCenterUIStrategyFactory

/**
 * 课程卡片的老师列表：每位老师一个头像、姓名（title）和身份（content），最多显示
 * teachersMaxSize() 位。策略给出姓名颜色和头像透明度；没有策略时用布局的默认样式。
 */
class CourseCardTeacherListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var teacherListStrategy: ITeacherListStrategy? = null

    init {
        orientation = HORIZONTAL
    }

    fun setTeacherListStrategy(strategy: ITeacherListStrategy?) {
        teacherListStrategy = strategy
    }

    fun setTeacherData(teachers: List<TeacherEntity>?) {
        removeAllViews()
        val shown = teachers?.take(StudyCenterUIStrategyFactory.instance.teachersMaxSize()).orEmpty()
        visibility = if (shown.isEmpty()) GONE else VISIBLE
        shown.forEachIndexed { index, teacher ->
            val teacherView = LayoutInflater.from(context)
                .inflate(R.layout.view_plan_list_v3_teacher_name_and_portrait, this, false)
            if (index != 0) {
                (teacherView.layoutParams as? LayoutParams)?.leftMargin = XesDensityUtils.dp2px(8f)
            }
            addView(teacherView)
            val portrait = teacherView.findViewById<ImageView>(R.id.civ_portrait)
            val title = teacherView.findViewById<TextView>(R.id.tv_title)
            val content = teacherView.findViewById<TextView>(R.id.tv_content)
            ImageLoader.with(context)
                .load(teacher.imgUrl)
                .placeHolder(R.drawable.ic_default_head_square)
                .error(R.drawable.ic_default_head_square)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .into(portrait)
            title.text = teacher.title
            content.text = teacher.content
            teacherListStrategy?.let {
                title.setTextColor(it.textColor())
                content.setTextColor(it.textColor())
                portrait.alpha = it.avatarAlpha()
            }
        }
    }
}
