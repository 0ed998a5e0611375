/*
 * Shows one question record in a list, and the page number passed to the constructor decides what
 * the status line says. updateViews stores the record, loads its image over a default background,
 * and builds the grade and subject badges as image spans. It then sets the date and calls
 * answerType to fill the title. On page 1 the title is a status message, on page 2 it names who
 * asked the question, and any other page leaves the title as it was. Tapping the image reports
 * analytics events and opens the detail screen for the record most recently bound to the row.
 */
package com.evrirex.parentsmeeting.modules.answer.activity.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.activity.AnswerQuestionDetailActivity;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerRecordEntity;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class AnswerQuestionRecordItem implements AdapterItemInterface<AnswerRecordEntity> {
    private TextView tvAnswerStatusTitle;
    private TextView tvAnswerDate;
    private ImageView ivAnswerImage;
    private TextView tvGrade;
    private TextView tvSubject;
    private AnswerRecordEntity answerRecordEntity;
    private Context mContext;
    private int mCurrentPage;

    /**
     * currentPage is fixed for the life of the item. It is read both by the click handler, to
     * choose which analytics event to send, and by answerType.
     */
    public AnswerQuestionRecordItem(Context context, int currentPage) {
        this.mContext = context;
        this.mCurrentPage = currentPage;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_answer_question_record;
    }

    @Override
    public void initViews(View convertView) {
        tvAnswerStatusTitle = (TextView) convertView.findViewById(R.id.tv_item_answer_question_status_title);
        tvAnswerDate = (TextView) convertView.findViewById(R.id.tv_item_answer_question_record_date);
        ivAnswerImage = (ImageView) convertView.findViewById(R.id.iv_item_answer_question_record_image);
        tvGrade = (TextView) convertView.findViewById(R.id.tv_answer_question_record_grade);
        tvSubject = (TextView) convertView.findViewById(R.id.tv_answer_question_record_subject);
    }

    @Override
    public void bindListener() {
        ivAnswerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // answerRecordEntity is read at tap time, so the question id, the detail screen
                // and the events all refer to the last record bound. A tap before the first
                // updateViews would find it null.
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_72_004),answerRecordEntity.getQuestionId());
                AnswerQuestionDetailActivity.openActivity(mContext, answerRecordEntity);
                if (mCurrentPage == 1) {
                    //点击我的提问
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.discovery_1308003));
                } else {
                    //点击别人的提问
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.discovery_1408004));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void updateViews(AnswerRecordEntity entity, int position, Object imagePresenter) {
        answerRecordEntity = entity;
        // The default image is set as the background rather than as a placeholder. On success the
        // background is cleared with 0, so it cannot show around or behind the loaded image. On
        // failure it stays as the fallback.
        ivAnswerImage.setBackgroundResource(R.drawable.bg_default_image);
        ImageLoader.with(mContext).load(answerRecordEntity.getAnswerImage())
                .into(ivAnswerImage, new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        ivAnswerImage.setBackgroundResource(0);
                    }

                    @Override
                    public void onFail() {

                    }
                });

        if (!TextUtils.isEmpty(entity.getGrade())) {
            Drawable gradeBg = BusinessUtils.createTermDrawable(entity.getGrade());
            VericalImageSpan sp = new VericalImageSpan(gradeBg);
            // The badge drawable is built from the full grade, while the text only decides how
            // many characters the image span covers. For example, a three-character grade gives a
            // two-character string, and the span covers positions 0 to 2.
            SpannableString spanString = new SpannableString(entity.getGrade().substring(0, entity.getGrade().length() - 1));
            spanString.setSpan(sp, 0, entity.getGrade().length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvGrade.setText(spanString);
        } else {
            // The text is cleared explicitly so a recycled row does not keep the previous record's
            // grade; the subject branch below does the same.
            tvGrade.setText("");
        }

        if (!TextUtils.isEmpty(entity.getSubject())) {
            // Only the subject's first character feeds the badge. The span covers the first two of
            // the three characters, so the trailing space stays as plain text after the image.
            Drawable subjectBg = BusinessUtils.createSubjectDrawable(entity.getSubject().substring(0, 1));
            VericalImageSpan subSpan = new VericalImageSpan(subjectBg);
            SpannableString subSpanText = new SpannableString("xi ");
            subSpanText.setSpan(subSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvSubject.setText(subSpanText);
        } else {
            tvSubject.setText("");
        }

        tvAnswerDate.setText(answerRecordEntity.getAnswerDate());
        answerType(mCurrentPage);
    }

    /**
     * Builds the teacher-reply preview from the last message type. Types 1 and 101 append the
     * message text, 2 and 3 append a media tag, and 4 quotes the teacher's name in a recall
     * notice. Any other type gives the bare prefix. For example, type 4 with the name T yields the
     * prefix followed by "T" and the recall wording.
     */
    private String getMessageString() {
        String messageStr = "";
        switch (answerRecordEntity.getLastMessageType()) {
            // 文字
            case 1:
                messageStr = "老师答复：" + answerRecordEntity.getLastMessageContent();
                break;
            // 语音
            case 2:
                messageStr = "老师答复：[语音]";
                break;
            // 撤回
            case 4:
                messageStr = "老师答复：" + "\"" + answerRecordEntity.getTeacherName() + "\"" + "撤回了一条消息";
                break;
            case 101:
                messageStr = "老师答复：" + answerRecordEntity.getLastMessageContent();
                break;
            // 视频
            case 3:
                messageStr = "老师答复：[视频]";
                break;
            default:
                messageStr = "老师答复";
                break;
        }
        return messageStr;
    }

    /**
     * The parameter shadows the field of the same name; updateViews passes the field itself, so
     * both hold the same value.
     */
    private void answerType(int mCurrentPage) {
        if (mCurrentPage == 1) {
            // The preview is built up front but only kept by statuses 3 to 6; statuses 0, 1, 2 and
            // 7 replace the builder with their own fixed or reason text.
            SpannableStringBuilder spanString = new SpannableStringBuilder(getMessageString());
            int answerStatus = answerRecordEntity.getAnswerStatus();
            switch (answerStatus) {
                case 0:
                    spanString = new SpannableStringBuilder("问题排队中：你的问题已经提交，目前题目数较多需要排队哦~");
                    break;
                case 1:
                    spanString = new SpannableStringBuilder("问题被驳回：" + answerRecordEntity.getRejectReason());
                    break;
                case 2:
                    spanString = new SpannableStringBuilder("问题已认领：老师已经认领你的问题啦，审题还需要一点时间，请稍后片刻");
                    break;
                case 3:
                    ForegroundColorSpan colorSpan;
                    if (answerRecordEntity.getReadStatus() == 1) {
                        // Each read-state tag is four characters long, which is why the color span
                        // runs from 0 to 4 and colors only the tag. The tag is grey when the read
                        // status is 1 and red otherwise, and the preview after it keeps the view's
                        // default color. Statuses 4, 5 and 6 repeat this logic exactly.
                        spanString.insert(0, "[已读]");
                        colorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
                    } else {
                        spanString.insert(0, "[未读]");
                        colorSpan = new ForegroundColorSpan(Color.parseColor("#f13232"));
                    }
                    spanString.setSpan(colorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 4:
                    ForegroundColorSpan colorSpan1;
                    if (answerRecordEntity.getReadStatus() == 1) {
                        spanString.insert(0, "[已读]");
                        colorSpan1 = new ForegroundColorSpan(Color.parseColor("#999999"));
                    } else {
                        spanString.insert(0, "[未读]");
                        colorSpan1 = new ForegroundColorSpan(Color.parseColor("#f13232"));
                    }
                    spanString.setSpan(colorSpan1, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 5:
                    ForegroundColorSpan colorSpan2;
                    if (answerRecordEntity.getReadStatus() == 1) {
                        spanString.insert(0, "[已读]");
                        colorSpan2 = new ForegroundColorSpan(Color.parseColor("#999999"));
                    } else {
                        spanString.insert(0, "[未读]");
                        colorSpan2 = new ForegroundColorSpan(Color.parseColor("#f13232"));
                    }
                    spanString.setSpan(colorSpan2, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 6:
                    ForegroundColorSpan colorSpan3;
                    if (answerRecordEntity.getReadStatus() == 1) {
                        spanString.insert(0, "[已读]");
                        colorSpan3 = new ForegroundColorSpan(Color.parseColor("#999999"));
                    } else {
                        spanString.insert(0, "[未读]");
                        colorSpan3 = new ForegroundColorSpan(Color.parseColor("#f13232"));
                    }
                    spanString.setSpan(colorSpan3, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 7:
                    spanString = new SpannableStringBuilder("问题被延时：" + answerRecordEntity.getLastMessageContent());
                    break;
                default:
                    // An unknown status shows a toast every time the row is bound. The title still
                    // receives the untagged preview at the setText below.
                    XESToastUtils.showToast(mContext, "状态出错");
                    break;
            }
            tvAnswerStatusTitle.setText(spanString);
        } else if (mCurrentPage == 2) {
            // The creator's name is followed by a fixed suffix saying that this student asked the
            // question. A null name would appear as the text "null".
            tvAnswerStatusTitle.setText(answerRecordEntity.getQuestionCreator() + "同学提问");
        }
    }
}
