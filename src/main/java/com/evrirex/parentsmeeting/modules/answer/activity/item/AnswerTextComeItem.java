/*
 * Renders an incoming text message with an avatar, a nickname, a time and a body that has teacher
 * background styling. It has two display modes. When the message is waiting for a survey, the
 * first occurrence of mClickKey in the raw content becomes a colored, underlined clickable span. A
 * click on that span reaches this item's onClick, which posts a SendSurveryMessageEvent carrying
 * the message's question id on the default EventBus. Otherwise the content goes through the emoji
 * and link pipeline. The long-press copy menu and the tap handler are attached once in
 * bindListener and read mEntity when they fire.
 */
package com.evrirex.parentsmeeting.modules.answer.activity.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.listener.LinkMovementClickMethod;
import com.evrirex.lib.framework.utils.string.RegexUtils;
import com.evrirex.lib.framework.utils.string.SpannableStringUtils;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerMessageEntity;
import com.evrirex.parentsmeeting.modules.answer.event.AnswerEvent;
import com.evrirex.parentsmeeting.widget.expressionView.util.EmojiParser;
import com.evrirex.ui.dialog.ChooseListAlertDialog;
import com.evrirex.ui.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName: AnswerTextComeItem.java
 */
public class AnswerTextComeItem extends AnswerChatItem implements View.OnClickListener {
    private CircleImageView civUserHead;
    private TextView tvNickName;     // 老师昵称
    private TextView tvSendTime;
    private TextView tvMessageContent;  // 接收的文本信息
    /**
     * This literal word is searched for in survey-waiting messages, and only its first occurrence
     * becomes clickable.
     */
    private final String mClickKey = "评价";
    public AnswerTextComeItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_question_come_text;
    }

    @Override
    public void initViews(final View convertView) {
        civUserHead = (CircleImageView) convertView.findViewById(R.id.civ_chat_message_user_head);
        tvNickName = (TextView) convertView.findViewById(R.id.tv_chat_message_username);
        tvSendTime = (TextView) convertView.findViewById(R.id.tv_chat_message_sendtime);
        tvMessageContent = (TextView) convertView.findViewById(R.id.tv_chat_message_content);
    }

    @Override
    public void bindListener() {
        // 点击长按的时候给出 复制对话
        tvMessageContent.setMaxWidth((int) (ScreenUtils.getScreenWidth() * 0.7f));
        // Returning true at the end keeps the long press from also firing the tap listener below.
        tvMessageContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mChooseDialog = new ChooseListAlertDialog(mContext, ContextManager.getApplication(), false);
                mChooseDialog.initInfo(new ChooseListAlertDialog.OnChooseItemClickImpl() {
                    @Override
                    public void onItemClick(int stringRes) {
                        if (stringRes == R.string.dialog_choose_chat_copy) {
                            // Choosing copy also reports an analytics event, using the text of a
                            // string resource as the label, before the content is copied.
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.discovery_1207012));
                            // 复制文本
                            copyText(mEntity.getContent());
                        }
                    }
                }, R.string.dialog_choose_chat_copy)
                        .showDialog();
                return true;
            }
        });
        tvMessageContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amplificationText(mEntity);
            }
        });
    }

    @Override
    public void updateViews(final AnswerMessageEntity entity, int position, Object object) {
        super.updateViews(entity, position, object);
        showDisplayTime(entity, tvSendTime);
        // The teacher background is applied on every bind, before the avatar and text are set.
        updateTeacherBackGround(entity,tvMessageContent);
        if (entity.getHeadImage() != null && entity.getHeadImage().equals("manager")) {
            civUserHead.setImageResource(R.drawable.ic_mokey_book);
        } else {
            updateUserHeadImage(civUserHead, entity.getHeadImage(), entity.getExtraValue());
        }
        updateComeMsgOnPreExcute(tvNickName, civUserHead, entity);
        // The survey branch styles the raw content directly, so chatSendContentDeal and emoji
        // conversion are skipped for these messages.
        if (entity.isWaitSurvery()) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(entity.getContent());
            // For the content "Tap 评价 now", indexOf gives 4 and end is 4 + 2 = 6. All three spans
            // therefore cover the range [4, 6).
            int start = entity.getContent().indexOf(mClickKey);
            int end = start + mClickKey.length();
            // The span forwards clicks to this item, so a click ends in the onClick method at the
            // bottom of the class.
            ClickSpannable onClickSpan = new ClickSpannable(this);
            ssb.setSpan(onClickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The color and underline spans are EXCLUSIVE_INCLUSIVE, so text inserted at the end
            // of the range would take on the style. The click span is exclusive at both ends.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#7bdeff"));
            ssb.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            UnderlineSpan uSpan = new UnderlineSpan();
            ssb.setSpan(uSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // This branch uses the platform LinkMovementMethod, while the other branch uses the
            // shared LinkMovementClickMethod.
            tvMessageContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvMessageContent.setText(ssb);
        } else {
            // These are the same emoji conversion and link steps used for other incoming text
            // rows. The size argument is the screen width divided by 16.
            tvMessageContent.setText(EmojiParser.convertToHtml(RegexUtils.chatSendContentDeal(entity
                            .getContent()),
                    mContext, ScreenUtils.getScreenWidth() / 16));
            Intent openIntent = new Intent();
            SpannableStringBuilder spannableStringBuilder = SpannableStringUtils.urlClick(tvMessageContent.getText(), mContext,
                    "android.intent.action.VIEWXUEERSIJZH", openIntent);
            if (spannableStringBuilder != null) {
                tvMessageContent.setText(spannableStringBuilder);
            }

            tvMessageContent.setMovementMethod(LinkMovementClickMethod.getInstance());
        }

    }

    /**
     * Forwards span clicks to a listener. updateDrawState does not call super, so ClickableSpan's
     * default link styling is skipped and the other spans set the look.
     */
    private class ClickSpannable extends ClickableSpan implements View.OnClickListener {

        private View.OnClickListener onClickListener;

        public ClickSpannable(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        @Override
        public void onClick(View v) {
            onClickListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the event is posted here. The question id comes from whichever message mEntity
        // holds at click time.
        EventBus.getDefault().post(new AnswerEvent.SendSurveryMessageEvent(mEntity.getQuestionId()));
    }
}
