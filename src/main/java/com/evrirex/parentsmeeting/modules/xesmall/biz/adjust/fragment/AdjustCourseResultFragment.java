/*
 * Shows the outcome of a course swap, plan adjustment or cross-difficulty adjustment as a success
 * or failure screen, and logs page-view analytics for it. initData reads a serialized
 * AdjustCourseResultEntity from the "resultEntity" argument. renderView then picks the success or
 * failure styling from its status and copies its type and course ids into fields. onResume and
 * onPause use those fields to start and end a page-view event under one of three page classes,
 * with parameters that match the type; onResume also sizes the header and result card around the
 * status bar height. The host supplies the center and finish click listeners and the center text
 * through setters.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.fragment;

import com.evrirex.parentsmeeting.modules.studycenter.activity.fragment.CoursePlanAdjustResultFragment;
import com.evrirex.parentsmeeting.modules.studycenter.activity.fragment.CrossDifficultyAdjustResultFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseResultEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 换课、调整计划、调整其他课程难度结果
 */

public class AdjustCourseResultFragment extends CrossDifficultyBaseFragment {

    LinearLayout mLlChangeCourseTopContainer;

    TextView mTvTopRightFinish;
    View.OnClickListener mFinishViewClickListener;

    LinearLayout mResultInfoLayout;
    TextView mTvChangeCourseResult;
    TextView mTvChangeCourseDetailDesc;
    TextView mTvChangeCourseCenterView;
    AdjustCourseResultEntity mResultEntity;
    /**
     * Result kind copied from the entity: 1, 2 or 3 picks the page class used for page-view
     * events. It stays 0 when no entity was read, and then no event is sent.
     */
    private int type;
    private String courseId;
    private String oldCourseId;
    private String newCourseId;

    View.OnClickListener mCenterViewClickListener;
    private String mCenterViewDesc;

    @Override
    protected int layoutId() {
        return R.layout.layout_change_course_result;
    }

    @Override
    protected void initView(View mView) {
        mTvTopRightFinish = mView.findViewById(R.id.tv_choose_course_finish_top_right_view);
        mLlChangeCourseTopContainer = mView.findViewById(R.id.ll_change_course_finish_top);
        mResultInfoLayout = mView.findViewById(R.id.ll_result_info);
        mTvChangeCourseResult = mView.findViewById(R.id.tv_change_course_result);
        mTvChangeCourseDetailDesc = mView.findViewById(R.id.tv_change_course_result_detail_desc);
        mTvChangeCourseCenterView = mView.findViewById(R.id.tv_choose_course_finish_center_view);
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Rendering happens only when arguments exist; without them the layout's default texts
        // stay and type remains 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mResultEntity = (AdjustCourseResultEntity) arguments.getSerializable("resultEntity");
            renderView();
        }
    }

    /**
     * Set this before the arguments are read. Either state binds this listener only once,
     * inside renderView, so a listener set later never reaches the view.
     */
    public void setCenterViewOnClickListener(View.OnClickListener onClickListener) {
        mCenterViewClickListener = onClickListener;
    }

    /**
     * Like the center listener, this is bound only inside the update state methods, so it must be
     * set before renderView runs.
     */
    public void setFinishViewOnClickListener(View.OnClickListener onClickListener) {
        mFinishViewClickListener = onClickListener;
    }

    /**
     * Read only at render time as the center view text, so a description set after rendering is
     * not shown.
     */
    public void setCenterViewDesc(String desc) {
        mCenterViewDesc = desc;
    }

    /**
     * 更新状态为成功状态
     */
    protected void updateViewInSuccessState(String des) {
        // The success and fail states differ only in the button label, header drawable and result
        // title; both bind the same center and finish listeners.
        mTvTopRightFinish.setText("完成");
        mLlChangeCourseTopContainer.setBackground(mContext.getResources().getDrawable(R.drawable.bg_change_course_succes_header));
        mTvChangeCourseResult.setText("调换成功");
        mTvChangeCourseDetailDesc.setText(des);
        mTvChangeCourseCenterView.setText(mCenterViewDesc);
        mTvChangeCourseCenterView.setOnClickListener(mCenterViewClickListener);
        mTvTopRightFinish.setOnClickListener(mFinishViewClickListener);
    }

    /**
     * 更新状态为失败状态
     */
    protected void updateViewInFailState(String des) {
        mTvTopRightFinish.setText("关闭");
        mLlChangeCourseTopContainer.setBackground(mContext.getResources().getDrawable(R.drawable.bg_change_course_fail_header));
        mTvChangeCourseResult.setText("调换失败");
        mTvChangeCourseDetailDesc.setText(des);
        mTvChangeCourseCenterView.setText(mCenterViewDesc);
        mTvChangeCourseCenterView.setOnClickListener(mCenterViewClickListener);
        mTvTopRightFinish.setOnClickListener(mFinishViewClickListener);
    }


    private void renderView() {
        if (mResultEntity != null) {
            int state = mResultEntity.getStatus();
            // Only status 1 counts as success; any other value, such as 0 or 2, renders the
            // failure state with the entity's msg.
            boolean isSuccess = state == 1;
            String des = mResultEntity.getMsg();
            if (isSuccess) {
                //成功
                updateViewInSuccessState(des);
            } else {
                //失败
                updateViewInFailState(des);
            }
            // These values are kept in fields because onResume and onPause read them for
            // analytics, and the entity is not consulted again.
            type = mResultEntity.type;
            courseId = mResultEntity.courseId;
            oldCourseId = mResultEntity.oldCourseId;
            newCourseId = mResultEntity.newCourseId;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same type mapping as onPause, so each start event is ended under the same page
        // class.
        if (type == 1) {
            XrsBury.onFragmentPvStart(CoursePlanAdjustResultFragment.class);
        } else if (type == 2) {
            XrsBury.onFragmentPvStart(AdjustCourseResultFragment.class);
        } else if (type == 3) {
            XrsBury.onFragmentPvStart(CrossDifficultyAdjustResultFragment.class);
        }
        XesBarUtils.setLightStatusBar(getActivity(), false);
        // Example: if dp2px(160f) gives 480 and the status bar is 72 px, the header becomes 552 px
        // tall, and the 72 px top padding keeps its content below the status bar.
        mLlChangeCourseTopContainer.getLayoutParams().height = XesDensityUtils.dp2px(160f) + XesBarUtils.getStatusBarHeight(getActivity());
        mLlChangeCourseTopContainer.setPadding(0, XesBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mResultInfoLayout.getLayoutParams();
        // The result card's top margin grows by the same status bar height, so its 72 dp offset is
        // measured from below the status bar, like the header content.
        layoutParams.setMargins(XesDensityUtils.dp2px(16f), XesDensityUtils.dp2px(72f) + XesBarUtils.getStatusBarHeight(getActivity()), XesDensityUtils.dp2px(16f), 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        Map<String, Object> map = new HashMap<>();
        // Parameter keys differ per type. Type 1 sends course_id with the origin and selected plan
        // ids; types 2 and 3 send only the old and new course ids, each under its own key names.
        if (type == 1) {
            map.put("course_id", courseId);
            map.put("origin_plan_id", oldCourseId);
            map.put("select_plan_id", newCourseId);
            XrsBury.onFragmentPvEnd(CoursePlanAdjustResultFragment.class, map);
        } else if (type == 2) {
            map.put("origin_courseid", oldCourseId);
            map.put("select_course_id", newCourseId);
            XrsBury.onFragmentPvEnd(AdjustCourseResultFragment.class, map);
        } else if (type == 3) {
            map.put("cross_origin_course_id", oldCourseId);
            map.put("cross_select_course_id", newCourseId);
            XrsBury.onFragmentPvEnd(CrossDifficultyAdjustResultFragment.class, map);
        }
    }
}
