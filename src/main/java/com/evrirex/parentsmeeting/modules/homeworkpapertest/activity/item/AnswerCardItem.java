/*
 * Binds one answer-card cell per question: it shows the question number padded to two digits, a
 * status label and background chosen by status code, and opens the answer screen for that question
 * on click. The constructor reads the question list, parsed from JSON, and every homework
 * identifier from one Bundle. On click the list is passed through
 * PaperTestObjectiveBll.getQuestionList and stored with saveLargeBundleData instead of being
 * carried in the new Bundle. The identifiers are copied into a fresh Bundle for
 * HomeWorkPaperTestAnswerActivity. initViews must run before updateViews, which writes to the
 * views it looks up.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.item;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkPaperTestAnswerActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeworkInfoEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.List;

/**
 * 答题卡中展示每道题作答状态的条目，点击进入对应题目。
 */

public class AnswerCardItem implements AdapterItemInterface<QuestionEntity> {

    private Context mContext;
    private TextView mAnswerCardTitleNum; //问题卡的题目数
    private TextView mAnswerCardTileStatus; //问题卡的状态：正确，待评价等
    private ConstraintLayout rlAnswerQuestion;
    private String mTeacherImageUrl;
    /**
     * Parsed from the Bundle's "questionList" JSON and replaced on each click by the list that
     * getQuestionList returns, so later clicks start from the refreshed list.
     */
    private List<QuestionEntity> mQuestionEntityList;
    private String mOutlineId;
    private String mPlanId;
    private int mIsTest;
    private String mCommitId;
    private String mCourseId;
    private String mHomeWorkId;
    private String mStuCouId;
    private int mHomeWorkStatus;
    private String mHomeWorkName;
    private String mTokenId;
    private String classId;
    private String subjectId;
    /**
     * Selects which analytics event string is logged on click: 1, 2, or anything else.
     */
    private int multidimensional;
    private String traceId;
    private String originPlanId;
    private String catalogId;
    private String termId;
    private String nowPlanId;
    private String gradeId;
    /**
     * Minimum cell height taken from the Bundle; 0 when the key is missing, which leaves only the
     * layout width to decide the height.
     */
    private int itemHeight;


    /**
     * Each value is read once here; a missing string key gives null and a missing int key gives 0,
     * so the click handler forwards those defaults unchanged.
     */
    public AnswerCardItem(Context mContext, Bundle bundle) {
        this.mContext = mContext;
        mTeacherImageUrl = bundle.getString("teacherImage");
        mQuestionEntityList = JSON.parseArray(bundle.getString("questionList"), QuestionEntity.class);
        mCommitId = bundle.getString("commitId");
        mHomeWorkId = bundle.getString("homeworkId");
        mHomeWorkName = bundle.getString("mHomeWorkName");
        mStuCouId = bundle.getString("stuCourseId");
        mCourseId = bundle.getString("courseId");
        mOutlineId = bundle.getString("outlineId");
        mPlanId = bundle.getString("planId");
        mHomeWorkStatus = bundle.getInt("homeworkStatus");
        mIsTest = bundle.getInt("isTest");
        mTokenId = bundle.getString("tokenId");
        this.classId = bundle.getString("classId");
        this.multidimensional = bundle.getInt("multidimensional");
        this.subjectId = bundle.getString("subjectId");
        this.traceId = bundle.getString("traceId");
        this.originPlanId = bundle.getString("originPlanId");
        this.catalogId = bundle.getString("catalogId");
        this.termId = bundle.getString("termId");
        this.gradeId = bundle.getString("gradeId");
        this.nowPlanId = bundle.getString("nowPlanId");
        this.itemHeight = bundle.getInt("itemHeight",0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_homework_aready_submit_gv;
    }

    @Override
    public void initViews(View root) {

        mAnswerCardTitleNum = root.findViewById(R.id.tv_item_homework_aready_submit_title_num);
        mAnswerCardTileStatus = root.findViewById(R.id.tv_item_homework_aready_submit_title_status);
        rlAnswerQuestion = root.findViewById(R.id.rl_item_homework_aready_submit_gv);
        ViewGroup.LayoutParams layoutParams = rlAnswerQuestion.getLayoutParams();
        // The height becomes the larger of the layout width and itemHeight. For example, width 120
        // and itemHeight 150 give 150, and width 160 gives 160. When both are zero or below, as
        // with MATCH_PARENT (-1) or WRAP_CONTENT (-2) and itemHeight 0, the params are left as
        // they are.
        int height = layoutParams.width>itemHeight?layoutParams.width:itemHeight;
        if (height>0){
            layoutParams.height = height;
            rlAnswerQuestion.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void updateViews(final QuestionEntity entity, int position, Object objTag) {

        // The question id must parse as an int, or parseInt throws NumberFormatException. Ids
        // below 10 get a leading zero, so "7" shows as "07", while "12" is shown unchanged.
        if (Integer.parseInt(entity.getQuestionId()) >= 10) {
            mAnswerCardTitleNum.setText(entity.getQuestionId());
        } else {
            mAnswerCardTitleNum.setText(String.format("%s%s", 0, entity.getQuestionId()));
        }
        // Status 0 and 3 give the right-answer style, 1 and 2 retry, 11 pending evaluation, and 12
        // and 13 rejected, with identical styling for 12 and 13. Any other code leaves the
        // background, label and colors the views already had.
        switch (entity.getStatus()) {

            case 0:
            case 3:
                rlAnswerQuestion.setBackgroundResource(R.drawable.answer_type_right_corners_bg);
                mAnswerCardTileStatus.setText("正确");
                mAnswerCardTitleNum.setTextColor(Color.parseColor("#333333"));
                mAnswerCardTileStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_00CF82));
                break;
            case 1:
            case 2:
                rlAnswerQuestion.setBackgroundResource(R.drawable.answer_type_error_corners_bg);
                mAnswerCardTileStatus.setText("待重试");
                mAnswerCardTileStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_F93834));
                mAnswerCardTitleNum.setTextColor(Color.parseColor("#333333"));
                break;

            case 11:
                rlAnswerQuestion.setBackgroundResource(R.drawable.answer_type_un_mark_corners_bg);
                mAnswerCardTileStatus.setText("待评价");
                mAnswerCardTileStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_FF8E00));
                mAnswerCardTitleNum.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                break;
            case 12:
                rlAnswerQuestion.setBackgroundResource(R.drawable.answer_type_error_corners_bg);
                mAnswerCardTileStatus.setText("已驳回");
                mAnswerCardTileStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_F93834));
                mAnswerCardTitleNum.setTextColor(Color.parseColor("#333333"));
                break;
                case 13:
                rlAnswerQuestion.setBackgroundResource(R.drawable.answer_type_error_corners_bg);
                mAnswerCardTileStatus.setText("已驳回");
                mAnswerCardTileStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_F93834));
                mAnswerCardTitleNum.setTextColor(Color.parseColor("#333333"));
                break;
        }
        // A non-empty statusName replaces the label picked above, while the colors and background
        // set by the switch stay in place.
        if (!TextUtils.isEmpty(entity.getStatusName())) {
            mAnswerCardTileStatus.setText(entity.getStatusName());
        }
        // The listener is set again on every bind, so it captures the entity for this position
        // rather than an earlier one.
        rlAnswerQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click event is reported with the class, subject, course and plan ids before
                // any navigation work starts.
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_68_016),
                        classId, subjectId, mCourseId, mPlanId);

                // The refreshed list replaces the field before it is serialized, so both the saved
                // data and later clicks use the updated question states.
                mQuestionEntityList = PaperTestObjectiveBll.getInstance(mContext).getQuestionList(mQuestionEntityList);
                // This Bundle does not carry the question list. saveLargeBundleData receives it,
                // serialized to JSON, together with the course, plan and homework ids.
                Bundle bundle = new Bundle();
                bundle.putString("teacherImage", mTeacherImageUrl);
                // The target screen receives the question id parsed as an int, not the cell's
                // adapter position.
                bundle.putInt("currentQuestionId", Integer.parseInt(entity.getQuestionId()));
                // 点击时保存更新后的题目集合
                PaperTestObjectiveBll.getInstance(mContext).saveLargeBundleData(new HomeworkInfoEntity(mCourseId, mPlanId,
                        mHomeWorkId, JsonUtil.objectToJson(mQuestionEntityList)));
                bundle.putString("stuCourseId", mStuCouId);
                bundle.putString("courseId", mCourseId);
                bundle.putString("outlineId", mOutlineId);
                bundle.putString("planId", mPlanId);
                bundle.putString("commitId", mCommitId);
                bundle.putString("homeworkId", mHomeWorkId);
                bundle.putString("homeWorkName", mHomeWorkName);
                bundle.putInt("homeworkStatus", mHomeWorkStatus);
                // commitFlag, isReCommit, source and FROM_RESULT_ANSWER_CARD are constants, so
                // every cell sends the same values for them; only the ids copied from the
                // constructor differ between items.
                bundle.putBoolean("commitFlag", false);
                bundle.putInt("isTest", mIsTest);
                bundle.putBoolean("isReCommit", false);
                bundle.putString("tokenId", mTokenId);
                bundle.putString("source", "AlreadySubmitActivity");
                bundle.putString("classId", classId);
                bundle.putBoolean("FROM_RESULT_ANSWER_CARD", true);
                bundle.putString("subjectId", subjectId);
                bundle.putString("originPlanId", originPlanId);
                bundle.putString("catalogId", catalogId);
                bundle.putString("termId", termId);
                bundle.putString("nowPlanId", nowPlanId);
                bundle.putString("gradeId", gradeId);
                // The event resource depends on multidimensional: 1 uses
                // homeworkpapertest_1108019, 2 uses homeworkpapertest_1108031, and any other
                // value, including the default 0, uses homeworkpapertest_1108014. The other
                // arguments are the same in all three branches.
                if (multidimensional == 1) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.homeworkpapertest_1108019),
                            UserBll.getInstance().getMyUserInfoEntity().getStuId(), mPlanId,mCourseId,classId
                    );
                } else if (multidimensional == 2) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.homeworkpapertest_1108031),
                            UserBll.getInstance().getMyUserInfoEntity().getStuId(), mPlanId,mCourseId,classId
                    );
                } else {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.homeworkpapertest_1108014),
                            UserBll.getInstance().getMyUserInfoEntity().getStuId(), mPlanId,mCourseId,classId
                    );

                }
                // Navigation happens last, after the click is reported, the list is saved and the
                // event is logged.
                HomeWorkPaperTestAnswerActivity.openHomeWorkPaperTestAnswerActivity(mContext, bundle);
            }
        });

    }

    /**
     * Left empty because the click listener is attached in updateViews, where the bound entity is
     * known.
     */
    @Override
    public void bindListener() {

    }
}
