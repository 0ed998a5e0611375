/*
 * Runs a one-question survey card: the question text, a single row of level options, and optional
 * tag chips for the chosen level. Tapping an option checks it and every option before it, then
 * builds a map with level, levelText and, when present, question. An option without tags submits
 * that map at once; otherwise its tag title and chips appear, and tapping a chip adds the tag
 * under "tags" and submits. Submitting marks the entity as submitted and passes the map to the
 * listener, after which option and chip taps only show a toast. Tracking events carry the course
 * id as JSON.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.adapter.SurveyOptionAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderSuccessBuryEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.SurveyItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.BaseContentEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.ContentSurveyEntity;
import com.evrirex.ui.widget.tagview.FlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述：支付成功页-学情调查卡
 */
public class ContentSurveyViewHolder extends BaseViewHolder<ContentSurveyEntity> implements SurveyOptionAdapter.OnOptionClickListener {
    private TextView tvTitle;
    private RecyclerView rvOptions;
    private TextView tvOptionsTitle;
    private FlowLayout flSurveyTags;
    /**
     * Receives the answer map on each submission; when null, submitting only marks the entity.
     */
    private OnClickSurveySubmitListener mSubmitListener;
    /**
     * Options of the bound entity, shared with the adapter whose check states onClick rewrites.
     */
    List<SurveyItemEntity> mLevelList;
    private SurveyOptionAdapter mAdapter;
    /**
     * Set after the super constructor, so still null while initView runs.
     */
    private Context mContext;
    /**
     * Holds the submitted flag; it lives on the entity, so rebinding the same entity keeps it.
     */
    private ContentSurveyEntity mContentSurveyEntity;
    private String mQuestion;
    private String mCourseId;
    private OrderSuccessBuryEntity mBuryEntity;


    public ContentSurveyViewHolder(ViewGroup parent, OnClickSurveySubmitListener onClickSurveySubmitListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xesmall_order_pay_success_survey,
                parent, false));
        mContext = parent.getContext();
        mSubmitListener = onClickSurveySubmitListener;
    }

    @Override
    protected void initView(View itemView) {
        tvTitle = itemView.findViewById(R.id.tv_order_pay_success_user_survey_title);
        rvOptions = itemView.findViewById(R.id.rv_order_pay_success_user_survey_item);
        tvOptionsTitle = itemView.findViewById(R.id.tv_order_pay_success_user_survey_option_title);
        flSurveyTags = itemView.findViewById(R.id.fl_order_pay_success_user_survey_tags);
    }

    @Override
    public void setItem(ContentSurveyEntity entity, OrderSuccessBuryEntity buryEntity, BaseContentEntity lastTopData) {
        // These fields are replaced before the empty check, so a bind with no options still drops
        // the previous entity's state.
        mContentSurveyEntity = entity;
        mCourseId = buryEntity.getCourseIds();
        mLevelList = entity.getLevelList();
        mQuestion = entity.getQuestion();
        if (XesEmptyUtils.isEmpty(mLevelList)) {
            return;
        }
        // Margin, title and grid are only set when there are options.
        setMarginTop(lastTopData, entity);
        tvTitle.setText(entity.getQuestion());
        // The adapter is built on the first bind. Later binds build a new one on the new level list and set the span count.
        if (mAdapter == null) {
            mAdapter = new SurveyOptionAdapter(mLevelList, this);
            // One column per option keeps every option on one row; horizontal scrolling is turned
            // off.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, mLevelList.size()) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            rvOptions.setLayoutManager(layoutManager);
            rvOptions.setAdapter(mAdapter);
        } else {
            mAdapter = new SurveyOptionAdapter(mLevelList, this);
            ((GridLayoutManager) rvOptions.getLayoutManager()).setSpanCount(mLevelList.size());
            rvOptions.setAdapter(mAdapter);
        }

        // On each bind with options the tag views are hidden; they appear only after an option
        // with tags is tapped.
        tvOptionsTitle.setVisibility(View.GONE);
        flSurveyTags.setVisibility(View.GONE);
        buryShowSurvey();
    }

    private void fillFlexBox(FlowLayout flexbox, List<String> tagStrs, final Map<String, String> surveyMap) {
        // Clearing first means picking another level replaces the chips instead of adding to them.
        if (flexbox.getChildCount() > 0) {
            flexbox.removeAllViews();
        }
        if (XesEmptyUtils.isEmpty(tagStrs)) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        StringBuilder sb = new StringBuilder();
        int index = 0;
        for (final String tag : tagStrs) {
            // The cast below needs the label's parent in this tag layout to hand out FrameLayout
            // params.
            View layout = inflater.inflate(R.layout.item_order_pay_success_survey_tag, null, false);
            final TextView lableTv = layout.findViewById(R.id.tv_course_detail_teacher_evaluation_tag);
            lableTv.setText(tag);
            lableTv.setTag(tag);
            flexbox.addView(layout);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) lableTv.getLayoutParams();
            lp.topMargin = XesDensityUtils.dp2px(12);
            lableTv.setLayoutParams(lp);
            lableTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // After submission a chip tap only shows a toast, yet the tag click is still
                    // tracked below.
                    if (mContentSurveyEntity != null && mContentSurveyEntity.isSubmit()) {
                        XesToastUtils.showToast("您已提交反馈");
                    } else {
                        lableTv.setBackground(BaseApplication.getContext().getDrawable(R.drawable.shape_corners_12_solid_1ae02707));
                        lableTv.setTextColor(BaseApplication.getContext().getColor(R.color.COLOR_E02727));
                        // surveyMap is shared by all chips of one option tap; the chip's tag is
                        // written under "tags" before submitting.
                        surveyMap.put("tags", tag);
                        submitSurvey(surveyMap);
                    }
                    buryClickTag(tag);
                }
            });
            // Builds the shown-tags string; tags x, y, z give "x,y,z".
            if (index != 0) {
                sb.append(",");
            }
            index++;
            sb.append(tag);
        }
        buryShowTags(sb.toString());
    }

    /**
     * 调取提交接口
     */
    private void submitSurvey(Map<String, String> paramMap) {
        // The flag is set before the listener runs, so any tap after this point is refused with
        // the toast.
        if (mContentSurveyEntity != null) {
            mContentSurveyEntity.setSubmit(true);
        }
        if (mSubmitListener != null) {
            mSubmitListener.onSurveySubmitClick(paramMap);
        }
    }

    @Override
    public void onClick(int position) {
        if (mContentSurveyEntity != null && mContentSurveyEntity.isSubmit()) {
            XesToastUtils.showToast("您已提交反馈");
            return;
        }
        if (position < 0 || position >= mLevelList.size()) {
            return;
        }
        SurveyItemEntity optionEntity = mLevelList.get(position);
        if (optionEntity == null) {
            return;
        }
        List<String> tagStrs = optionEntity.getTags();
        String strTitle = optionEntity.getTagTitle();
        /* 修改被选中和未被选中的选项 */
        for (int i = 0; i < mLevelList.size(); i++) {
            SurveyItemEntity option = mLevelList.get(i);
            // With five options, tapping position 2 checks 0 to 2 and unchecks 3 and 4.
            if (i <= position) {
                option.setChecked(true);
            } else {
                option.setChecked(false);
            }
        }
        mAdapter.notifyDataSetChanged();

        Map<String, String> surveyMap = new HashMap<>();
        // The level is stored as text, e.g. level 3 becomes "3".
        surveyMap.put("level", "" + optionEntity.getLevel());
        surveyMap.put("levelText", optionEntity.getText());
        if (!TextUtils.isEmpty(mQuestion)) {
            surveyMap.put("question", mQuestion);
        }

        // Without tags there is nothing more to ask, so the map is submitted here and the tag
        // views stay hidden.
        if (XesEmptyUtils.isEmpty(tagStrs)) {
            tvOptionsTitle.setVisibility(View.GONE);
            flSurveyTags.setVisibility(View.GONE);
            submitSurvey(surveyMap);
        } else {
            tvOptionsTitle.setVisibility(View.VISIBLE);
            flSurveyTags.setVisibility(View.VISIBLE);
            tvOptionsTitle.setText(strTitle);
            fillFlexBox(flSurveyTags, tagStrs, surveyMap);
        }
        // Only taps accepted above reach this event; taps after submission return early.
        buryClickDifficultyOption(optionEntity.getLevel());
    }

    private void buryShowSurvey() {
        // Each tracking event serialises a small map to JSON, keyed course_id plus tag or tag_type
        // where used.
        Map<String, String> studyAppParemt = new HashMap<>();
        studyAppParemt.put("course_id", mCourseId);
        XrsBury.showBury4id("show_02_45_018", GSONUtil.GsonString(studyAppParemt));
    }

    private void buryShowTags(String tags) {
        Map<String, String> studyAppParemt = new HashMap<>();
        studyAppParemt.put("course_id", mCourseId);
        studyAppParemt.put("tag", tags);
        XrsBury.showBury4id("show_02_45_019", GSONUtil.GsonString(studyAppParemt));
    }

    private void buryClickDifficultyOption(int level) {
        Map<String, String> studyAppParemt = new HashMap<>();
        studyAppParemt.put("course_id", mCourseId);
        studyAppParemt.put("tag_type", level + "");
        XrsBury.clickBury4id("click_02_45_018", GSONUtil.GsonString(studyAppParemt));
    }

    private void buryClickTag(String tag) {
        Map<String, String> studyAppParemt = new HashMap<>();
        studyAppParemt.put("course_id", mCourseId);
        studyAppParemt.put("tag", tag);
        XrsBury.clickBury4id("click_02_45_019", GSONUtil.GsonString(studyAppParemt));
    }

    /**
     * Receives the answer map: level, levelText, question when present, and tags when a chip was
     * tapped.
     */
    public interface OnClickSurveySubmitListener {
        void onSurveySubmitClick(Map<String, String> paramMap);
    }

}
