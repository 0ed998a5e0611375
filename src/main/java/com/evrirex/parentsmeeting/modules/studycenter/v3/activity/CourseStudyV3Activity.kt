/*
 * Course study screen that sets its layout on creation. The base class hooks then configure a
 * white status bar, a titled white title bar and a vertical list.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evrirex.common.util.StatusBarConfig
import com.evrirex.lib.contentbase.base.BaseActivity
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityCourseStudyV3Binding
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.CourseStudyV3Adapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.CourseStudyV3ViewModel
import com.evrirex.ui.widget.AppTitleBar

/**
 * 课程学习3.0页面
 */
class CourseStudyV3Activity : BaseActivity<CourseStudyV3ViewModel, ActivityCourseStudyV3Binding>() {

    private var mAdapter: CourseStudyV3Adapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_study_v3)
    }

    /**
     * Super is called first, so the fields set afterwards replace whatever the base configuration
     * put there.
     */
    override fun onStatusBarConfig(statusBarConfig: StatusBarConfig) {
        super.onStatusBarConfig(statusBarConfig)
        statusBarConfig.isEnableStatusBar = true
        // The status bar gets the color resource id itself, while the title bar below gets the
        // resolved color from ContextCompat.
        statusBarConfig.statusBarColor = R.color.COLOR_FFFFFF
    }

    override fun initView() {
        mTitleBar = AppTitleBar(this, "课程学习")
        mTitleBar.setTitleBackGround(ContextCompat.getColor(this, R.color.COLOR_FFFFFF))
        // The list is laid out top to bottom, with no reversal.
        bindingView.rvList.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
    }

    override fun initData() {
    }

    override fun initListener() {
    }

}
