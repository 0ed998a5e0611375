/*
 * Renders one incoming text message in the answer chat list as a row with an avatar, a nickname, a
 * send time and the message body. initViews must run first, because bindListener and updateViews
 * both use the view fields it fills. bindListener attaches a long-press copy menu and a tap
 * handler to the body. updateViews fills the row for each bound message. The listeners read the
 * inherited mEntity when they fire, rather than capturing a message when they are attached.
 */
package com.evrirex.parentsmeeting.modules.answer.activity.item;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.listener.LinkMovementClickMethod;
import com.evrirex.lib.framework.utils.string.RegexUtils;
import com.evrirex.lib.framework.utils.string.SpannableStringUtils;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerMessageEntity;
import com.evrirex.parentsmeeting.widget.expressionView.util.EmojiParser;
import com.evrirex.ui.dialog.ChooseListAlertDialog;
import com.evrirex.ui.widget.CircleImageView;

/**
 * @ClassName: AnswerTeacherTextComeItem.java
 */
public class AnswerTeacherTextComeItem extends AnswerChatItem {
    private CircleImageView civUserHead;
    private TextView tvNickName;     // 老师昵称
    private TextView tvSendTime;
    private TextView tvMessageContent;  // 接收的文本信息

    public AnswerTeacherTextComeItem(Context context) {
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
        // Returning true consumes the long press, so Android does not also treat the release as a
        // tap and call the click listener below.
        tvMessageContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A fresh dialog is built on every long press and kept in the inherited
                // mChooseDialog field. Copy is the only entry passed to it.
                mChooseDialog = new ChooseListAlertDialog(mContext, ContextManager.getApplication(), false);
                mChooseDialog.initInfo(new ChooseListAlertDialog.OnChooseItemClickImpl() {
                    @Override
                    public void onItemClick(int stringRes) {
                        // The dialog reports the chosen entry by its string resource id, so the
                        // choice is matched against that id.
                        if (stringRes == R.string.dialog_choose_chat_copy) {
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
        // Only a head image value of exactly "manager" shows the bundled drawable. The null check
        // guards the equals call, and any other value, null included, goes to updateUserHeadImage
        // together with the extra value.
        if (entity.getHeadImage() != null && entity.getHeadImage().equals("manager")) {
            civUserHead.setImageResource(R.drawable.ic_mokey_book);
        } else {
            updateUserHeadImage(civUserHead, entity.getHeadImage(), entity.getExtraValue());
        }
        updateComeMsgOnPreExcute(tvNickName, civUserHead, entity);
        // Content goes through RegexUtils.chatSendContentDeal, then EmojiParser, with one
        // sixteenth of the screen width as the size argument. Integer division applies, so a 1080
        // px wide screen passes 67.
        tvMessageContent.setText(EmojiParser.convertToHtml(RegexUtils.chatSendContentDeal(entity
                .getContent()),
                mContext, ScreenUtils.getScreenWidth() / 16));
        Intent openIntent = new Intent();
        // urlClick gets the emoji-rendered text, the action string and an empty Intent. A non-null
        // builder replaces the text, while null leaves the emoji-rendered text in place.
        SpannableStringBuilder spannableStringBuilder = SpannableStringUtils.urlClick(tvMessageContent.getText(), mContext,
                "android.intent.action.VIEWXUEERSIJZH", openIntent);
        if (spannableStringBuilder != null) {
            tvMessageContent.setText(spannableStringBuilder);
        }

        // A TextView needs a movement method to send touches to clickable spans. It is set again
        // on every bind.
        tvMessageContent.setMovementMethod(LinkMovementClickMethod.getInstance());
    }
}
