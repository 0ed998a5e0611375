/*
 * Shows the outcome of a course adjustment, using an AdjustCourseResultEntity passed in the
 * arguments under "resultEntity". A status of 1 selects the success header, title and finish text,
 * and any other status selects the failure versions. The host must call the three setters before
 * initData runs, because rendering copies the listener and description fields onto the views only
 * once. The entity's type is kept so that onResume and onPause can report page-view start and end
 * events under a matching class with per-type keys.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseResultEntity;

import java.util.HashMap;
import java.util.Map;

public class AdjustCourseResultFragment<T> extends CrossDifficultyBaseFragment {

    TextView mTvChangeCourseCenterView;
    TextView mTvTopRightFinish;

    LinearLayout mLlChangeCourseTopContainer;

    TextView mTvChangeCourseResult;

    TextView mTvChangeCourseDetailDesc;

    AdjustCourseResultEntity mResultEntity;

    /**
     * Set by the host through setCenterViewOnClickListener and attached only during rendering, so
     * setting it after initData has no effect on the view.
     */
    View.OnClickListener mCenterViewClickListener;

    View.OnClickListener mFinishViewClickListener;

    /**
     * Stays null until setCenterViewDesc is called, and in that case the center view shows no
     * text.
     */
    private String mCenterViewDesc;

    /**
     * Remains 0 when no entity was rendered, and then neither onResume nor onPause reports
     * anything.
     */
    private int type;

    private String courseId;

    private String oldCourseId;

    private String newCourseId;

    @Override
    protected void initView(View mView) {
        mTvTopRightFinish = mView.findViewById(R.id.tv_choose_course_finish_top_right_view);
        mLlChangeCourseTopContainer = mView.findViewById(R.id.ll_change_course_finish_top);
        mTvChangeCourseResult = mView.findViewById(R.id.tv_change_course_result);
        mTvChangeCourseDetailDesc = mView.findViewById(R.id.tv_change_course_result_detail_desc);
        mTvChangeCourseCenterView = mView.findViewById(R.id.tv_choose_course_finish_center_view);
    }

    @Override
    protected void initData() {
        // Without arguments nothing is rendered and the views keep their layout defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The cast yields null when the key is absent, and renderView checks for that case.
            mResultEntity = (AdjustCourseResultEntity) bundle.getSerializable("resultEntity");
            renderView();
        }
    }

    @Override
    protected void initListener() {

    }

    public void setCenterViewOnClickListener(View.OnClickListener centerViewClickListener) {
        this.mCenterViewClickListener = centerViewClickListener;
    }

    public void setFinishViewOnClickListener(View.OnClickListener finishViewClickListener) {
        this.mFinishViewClickListener = finishViewClickListener;
    }

    public void setCenterViewDesc(String mCenterViewDesc) {
        this.mCenterViewDesc = mCenterViewDesc;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_change_course_result;
    }

    /**
     * Fills the header with the success background and titles, shows the entity's message as
     * detail text, and then wires both click targets to the host's listeners.
     */
    protected void updateViewInSuccessState(String detailDesc) {
        mTvTopRightFinish.setText("完成");
        mLlChangeCourseTopContainer.setBackground(mContext.getResources().getDrawable(R.drawable.bg_change_course_succes_header));
        mTvChangeCourseResult.setText("调换成功");
        mTvChangeCourseDetailDesc.setText(detailDesc);
        mTvChangeCourseCenterView.setText(mCenterViewDesc);
        mTvChangeCourseCenterView.setOnClickListener(mCenterViewClickListener);
        mTvTopRightFinish.setOnClickListener(mFinishViewClickListener);
    }

    /**
     * Failure state attaches the same click listeners to the center view and the finish view.
     */
    protected void updateViewInFailState(String detailDesc) {
        mTvTopRightFinish.setText("关闭");
        mLlChangeCourseTopContainer.setBackground(mContext.getResources().getDrawable(R.drawable.bg_change_course_fail_header));
        mTvChangeCourseResult.setText("调换失败");
        mTvChangeCourseDetailDesc.setText(detailDesc);
        mTvChangeCourseCenterView.setText(mCenterViewDesc);
        mTvChangeCourseCenterView.setOnClickListener(mCenterViewClickListener);
        mTvTopRightFinish.setOnClickListener(mFinishViewClickListener);
    }

    private void renderView() {
        if (mResultEntity != null) {
            int status = mResultEntity.getStatus();
            String msg = mResultEntity.getMsg();
            // Only a status of exactly 1 counts as success, so 0, 2 or any other value renders the
            // failure state.
            boolean isSuccess = status == 1 ? true : false;
            if (isSuccess) {
                updateViewInSuccessState(msg);
            } else {
                updateViewInFailState(msg);
            }

            // These values are copied after rendering so that the lifecycle tracking in onResume
            // and onPause does not depend on the entity later.
            type = mResultEntity.type;
            courseId = mResultEntity.courseId;
            oldCourseId = mResultEntity.oldCourseId;
            newCourseId = mResultEntity.newCourseId;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Type 1 reports under CoursePlanAdjustResultFragment, type 2 under this class and type 3
        // under CrossDifficultyAdjustResultFragment. Any other value reports nothing, and the same
        // mapping is used in onPause so start and end events pair up.
        if(type == 1){
            XrsBury.onFragmentPvStart(CoursePlanAdjustResultFragment.class);
        }else if(type == 2){
            XrsBury.onFragmentPvStart(AdjustCourseResultFragment.class);
        }else if(type == 3){
            XrsBury.onFragmentPvStart(CrossDifficultyAdjustResultFragment.class);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The keys differ by type: type 1 sends the course id plus the old and new plan ids, while
        // types 2 and 3 send only the old and new ids under their own key names.
        Map<String, Object> map = new HashMap<>();
        if(type == 1){
            map.put("course_id", courseId);
            map.put("origin_plan_id", oldCourseId);
            map.put("select_plan_id", newCourseId);
            XrsBury.onFragmentPvEnd(CoursePlanAdjustResultFragment.class, map);
        }else if(type == 2){
            map.put("origin_courseid", oldCourseId);
            map.put("select_course_id", newCourseId);
            XrsBury.onFragmentPvEnd(AdjustCourseResultFragment.class, map);
        }else if(type == 3){
            map.put("cross_origin_course_id", oldCourseId);
            map.put("cross_select_course_id", newCourseId);
            XrsBury.onFragmentPvEnd(CrossDifficultyAdjustResultFragment.class, map);
        }
    }
}
