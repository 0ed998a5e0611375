/*
 * Fills the header card at the top of a list of already selected plans. initViews looks up the
 * card's views, gives the inner card a rounded background and shows the title hint only if one was
 * passed in. updateViews writes the course name and time, rebuilds the teacher area with teacher
 * rows first and counselor rows after, and checks the adapter's count. When the adapter holds
 * exactly one item, it shows a no-course panel with a fixed message. bindListener registers
 * nothing.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TeacherInfoEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

/**
 * <p>
 * 描述：错峰选课已选列表头布局 卡片
 * <p>
 */
public class CourseSelectedPlanHeadItem implements AdapterItemInterface<StudyChapterTaskEntity> {
    /**已选计划列表 适配器 */
    private CommonAdapter mAdapter;
    private Context context;
    /**课程名 */
    private TextView mTvOldCourseName;
    /**课程对应时间 */
    private TextView mTvOldCourseTime;
    private View root;
    /**列表标题及辅助老师标题说明 */
    private String titleHint;
    /**“分配辅导老师”字样显示 */
    private TextView mTvTitleHint;
    /**老师所属项 */
    private LinearLayout mLlOldCourseTeacherContainer;
    private View mNoCourseView;
    private TextView mTvNoCourseHint;

    /**
     * mAdapter may be null; updateViews then always hides the no-course panel.
     */
    public CourseSelectedPlanHeadItem(Context context, CommonAdapter mAdapter, String titleHint) {
        this.context = context;
        this.mAdapter = mAdapter;
        this.titleHint=titleHint;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_study_english_select_step2_head_view;
    }

    @Override
    public void initViews(View root) {
        this.root = root;
        mTvTitleHint = root.findViewById(R.id.tv_allocate_assistant_teacher_hint);
        View view = root.findViewById(R.id.ll_course_info_card_inner);
        view.setBackground(context.getResources().getDrawable(R.drawable.shape_corners_4dp_solid_f5f6fa));
        mTvOldCourseName = root.findViewById(R.id.tv_study_center_english_select_plan_name);
        mTvOldCourseTime = root.findViewById(R.id.tv_study_center_english_select_plan_time);
        mLlOldCourseTeacherContainer=root.findViewById(R.id.ll_teacher_info_container);
        mNoCourseView=root.findViewById(R.id.no_course_view);
        mTvNoCourseHint=mNoCourseView.findViewById(R.id.tv_study_center_no_course_hint);
        // titleHint is fixed at construction, so its visibility is decided once here and not again
        // on each bind.
        if(!TextUtils.isEmpty(titleHint)){
            mTvTitleHint.setVisibility(View.VISIBLE);
            mTvTitleHint.setText(titleHint);
        }else {
            mTvTitleHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void updateViews(StudyChapterTaskEntity entity, int position, Object object) {
        setCourseName(mTvOldCourseName, entity);
        mTvOldCourseTime.setText(entity.getvLiveVideoTime());
        // The container is cleared first, because both calls below add rows. Without this, each
        // rebind would stack the new rows under the old ones.
        mLlOldCourseTeacherContainer.removeAllViews();
        // The 12 top offset is used only when there are teacher rows. Counselor rows are spaced
        // off teacher rows, but start flush when there are none. For example, with an empty
        // teacher list the counselor rows are added with 0.
        int topDP = 0;
        if (null != entity.getTeacherEntities() && !entity.getTeacherEntities().isEmpty()) {
            topDP = 12;
        }
        TeacherInfoEntity.updateTeacherInfoView(1, entity.getTeacherEntities(), 0, mLlOldCourseTeacherContainer, 2);
        TeacherInfoEntity.updateTeacherInfoView(2, entity.getCounselorEntities(), topDP, mLlOldCourseTeacherContainer, 2);
        // An adapter count of exactly one shows the no-course panel with its fixed hint. A null
        // adapter or any other count hides it.
        if(null!=mAdapter&&mAdapter.getCount()==1){
            mNoCourseView.setVisibility(View.VISIBLE);
            mTvNoCourseHint.setText("暂时没有可调入的讲次");
        }else {
            mNoCourseView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds "<plan order> <chapter name>" from trimmed parts. For example, " 3 " and "Unit 2"
     * give "3 Unit 2". An empty plan order leaves a leading space: " Unit 2". An empty chapter
     * name hides the label even when a plan order exists.
     */
    private void setCourseName(TextView courseName, StudyChapterTaskEntity updateEntity) {
        StringBuilder name = new StringBuilder();
        if (!TextUtils.isEmpty(updateEntity.getPlanOrder())) {
            name.append(updateEntity.getPlanOrder().trim());
        }
        if (!TextUtils.isEmpty(updateEntity.getChapterName())) {
            courseName.setVisibility(View.VISIBLE);
            courseName.setText(name.append(" " + updateEntity.getChapterName().trim()));
        } else {
            courseName.setVisibility(View.GONE);
        }
    }
}
