/*
 * Binds one subject row of a list adapter. initView looks up the row's child views and caches them
 * in fields, and convert fills those fields from an AnswerSubjectEntity, so initView must run for
 * a holder before convert reads them. convert picks colours, icon, background and which info block
 * is visible from getSubjectAskStatus. Only status 1 gets a tap handler, which opens the question
 * capture screen once a permission check passes. setTimeText builds the one- or two-line time
 * range text shown in the not-in-time block.
 */
package com.evrirex.parentsmeeting.modules.answer.activity.item;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.activity.AnswerQuestionCaptureActivity;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerSubjectEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class AnswerSelectSubjectItem implements RItemViewInterface<AnswerSubjectEntity> {

    /**
     * Context used for resource lookups, the XrsBury event strings and opening the capture
     * activity.
     */
    private Context mContext;
    private TextView tvTitle;
    private TextView tvMyNumText;
    private TextView tvMyNum;
    private TextView tvTeacherNumText;
    private TextView tvTeacherNum;
    private ImageView ivToAnswer;
    private TextView tvToAnswerText;
    private View vHeader;
    private View vContent;

    private View vAnswerNum;
    private View vRejectMuch;
    private View vAnswerTime;

    private TextView tvAnswerTime;

    private TextView tvReason;

    private View vRoot;

    public AnswerSelectSubjectItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_answer_select_subject;
    }

    @Override
    public void initView(ViewHolder holder, final int position) {
        tvTitle = holder.getView(R.id.tv_answer_question_subject_name);
        tvMyNumText = holder.getView(R.id.tv_answer_question_my_num_text);
        tvMyNum = holder.getView(R.id.tv_answer_question_my_num);
        tvTeacherNum = holder.getView(R.id.tv_answer_question_teacher_num);
        tvTeacherNumText = holder.getView(R.id.tv_answer_question_teacher_num_text);
        ivToAnswer = holder.getView(R.id.iv_answer_question_to_answer);
        tvToAnswerText = holder.<TextView>getView(R.id.tv_answer_question_to_answer_text);
        vAnswerNum = holder.getView(R.id.ll_answer_question_answer_num);
        vRejectMuch = holder.getView(R.id.ll_answer_question_reject_much);
        vAnswerTime = holder.getView(R.id.ll_answer_question_not_in_time);
        tvAnswerTime = holder.getView(R.id.tv_answer_question_time);
        tvReason = holder.getView(R.id.tv_answer_question_reson);
        vRoot = holder.getView(R.id.rl_item_answer_subject_main);
        vHeader = holder.getView(R.id.tv_answer_question_subject_header);
        vContent = holder.getView(R.id.rl_item_answer_subject_content);
    }

    @Override
    public void convert(ViewHolder holder, final AnswerSubjectEntity answerSubjectEntity, int position) {
        // Calls XrsBury.showBury with the show_03_71_003 string and the group id on every bind, so
        // a row scrolled back into view is reported again.
        XrsBury.showBury(mContext.getResources().getString(R.string.show_03_71_003), answerSubjectEntity.getGroupId());

        // The header appears only above the first row; every other position hides it so a recycled
        // row does not carry it.
        vHeader.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // The counts arrive from the entity as strings and are wrapped in SpannableString, whose
        // constructor needs a non-null CharSequence, so the entity must supply both counts.
        SpannableString answerSS = new SpannableString(answerSubjectEntity.getAnswerNum());
        SpannableString teacherSS = new SpannableString(answerSubjectEntity.getTeacherNum());
        tvMyNum.setText(answerSS);
        tvTeacherNum.setText(teacherSS);
        // Time text is filled before the status switch so that status 4, which reveals
        // vAnswerTime, already shows the current entity's range.
        setTimeText(answerSubjectEntity);
        tvTitle.setText(answerSubjectEntity.getSubjectName());
        tvReason.setText(answerSubjectEntity.getAnswerMsg());
        // Clears any click listener on the root and content views; the only tap action in this item
        // is the one set on the content view for status 1.
        vRoot.setOnClickListener(null);
        vContent.setOnClickListener(null);
        // Status sets the row's look: 1 is the active, tappable state; 2 and 3 share a greyed
        // state with the disabled icon; 4 shows the time block; any other value shows the
        // reject-much block. Every branch sets the visibility of all three info blocks, so a
        // recycled row never keeps a block from its previous status.
        switch (answerSubjectEntity.getSubjectAskStatus()) {
            case 1:
                tvTitle.setTextColor(Color.parseColor("#333333"));
                tvMyNumText.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
                tvMyNum.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                tvTeacherNum.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                tvTeacherNumText.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
                ivToAnswer.setVisibility(View.VISIBLE);
                ivToAnswer.setImageResource(R.drawable.find_list_woyaotiwen_btn_normal);
                tvToAnswerText.setVisibility(View.VISIBLE);
                tvToAnswerText.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
                vAnswerNum.setVisibility(View.VISIBLE);
                vRejectMuch.setVisibility(View.GONE);
                vAnswerTime.setVisibility(View.GONE);
                vContent.setBackgroundResource(R.drawable.card);
                // The listener captures answerSubjectEntity, so it acts on the entity bound in
                // this convert call; a later bind with another status clears it again.
                vContent.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        super.onUnDoubleClick(v);

                        // Both click events are recorded on every tap before the permission check,
                        // so they count taps even when the capture screen does not open.
                        XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_71_003),answerSubjectEntity.getGroupId());
                        XrsBury.clickBury(BaseApplication.getContext().getString(R.string.study_click_03_11_003),"","","");

                        // The capture screen opens only when XesPermission.checkPermission returns
                        // true for code 201; otherwise the tap does nothing more here.
                        if (XesPermission.checkPermission(mContext, new int[]{201})) {
                            AnswerQuestionCaptureActivity.openHomeWorkQuestionCaptureActivity(mContext, answerSubjectEntity.getSubjectId(), answerSubjectEntity.getRealGradeId(), answerSubjectEntity.getGroupId());
                        }
                    }
                });
                break;
            case 2:
            case 3:
                tvTitle.setTextColor(Color.parseColor("#999999"));
                tvMyNumText.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
                tvMyNum.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
                tvTeacherNum.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
                tvTeacherNumText.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
                ivToAnswer.setVisibility(View.VISIBLE);
                ivToAnswer.setImageResource(R.drawable.find_list_woyaotiwen_btn_disable);
                tvToAnswerText.setVisibility(View.VISIBLE);
                tvToAnswerText.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
                vAnswerNum.setVisibility(View.VISIBLE);
                vRejectMuch.setVisibility(View.GONE);
                vAnswerTime.setVisibility(View.GONE);
                // The card1 background is shared by statuses 2, 3, 4 and the default, leaving card
                // for status 1 alone.
                vContent.setBackgroundResource(R.drawable.card1);
                break;
            case 4:
                tvTitle.setTextColor(Color.parseColor("#999999"));
                ivToAnswer.setVisibility(View.GONE);
                tvToAnswerText.setVisibility(View.GONE);
                vAnswerNum.setVisibility(View.GONE);
                vRejectMuch.setVisibility(View.GONE);
                vAnswerTime.setVisibility(View.VISIBLE);
                vContent.setBackgroundResource(R.drawable.card1);
                break;
            default:
                tvTitle.setTextColor(Color.parseColor("#999999"));
                ivToAnswer.setVisibility(View.GONE);
                tvToAnswerText.setVisibility(View.GONE);
                vAnswerNum.setVisibility(View.GONE);
                vRejectMuch.setVisibility(View.VISIBLE);
                vAnswerTime.setVisibility(View.GONE);
                vContent.setBackgroundResource(R.drawable.card1);
                break;
        }
    }

    /**
     * 设置答疑时间
     *
     * @param entity
     */
    private void setTimeText(AnswerSubjectEntity entity) {
        // Hidden first so that an entity with no usable times, including null or empty lists, does
        // not show text left over from an earlier bind.
        tvAnswerTime.setVisibility(View.GONE);
        if (entity.getStartTime() != null && entity.getEndTime() != null) {
            // Each time string must be longer than five characters, and its last three characters
            // are cut off; for example, start "08:30:00" and end "10:00:00" give "08:30~10:00".
            if (entity.getStartTime().size() == 1) {
                if (entity.getStartTime().get(0) != null && entity.getStartTime().get(0).length() > 5
                        && entity.getEndTime().get(0) != null && entity.getEndTime().get(0).length() > 5) {
                    tvAnswerTime.setVisibility(View.VISIBLE);
                    tvAnswerTime.setText(entity.getStartTime().get(0).substring(0, entity.getStartTime().get(0).length() - 3) + "~" + entity.getEndTime().get(0).substring(0, entity.getEndTime().get(0).length() - 3));
                } else {
                    tvAnswerTime.setVisibility(View.GONE);
                }
            } else  if (entity.getStartTime().size() >= 2){
                if (entity.getStartTime().get(0) != null && entity.getStartTime().get(1) != null &&
                        entity.getEndTime().get(0) != null && entity.getEndTime().get(1) != null &&
                        entity.getStartTime().get(0).length() > 5 && entity.getEndTime().get(0).length() > 5 &&
                        entity.getStartTime().get(1).length() > 5 && entity.getEndTime().get(1).length() > 5) {
                    tvAnswerTime.setVisibility(View.VISIBLE);
                    tvAnswerTime.setText(entity.getStartTime().get(0).substring(0, entity.getStartTime().get(0).length() - 3)
                            + "~" + entity.getEndTime().get(0).substring(0, entity.getEndTime().get(0).length() - 3) + "\n"
                            + entity.getStartTime().get(1).substring(0, entity.getStartTime().get(1).length() - 3)
                            + "~" + entity.getEndTime().get(1).substring(0, entity.getEndTime().get(1).length() - 3));
                } else {
                    tvAnswerTime.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public boolean isShowView(AnswerSubjectEntity answerSubjectEntity, int position) {
        // Every entity is shown; this item filters out no row.
        return true;
    }
}
