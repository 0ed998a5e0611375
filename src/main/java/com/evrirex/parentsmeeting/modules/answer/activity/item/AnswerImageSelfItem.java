/*
 * Renders one image message sent by the current user, together with its delivery state.
 * updateViews first hides the progress bar and the error icon, then shows at most one of them
 * depending on the entity's send type. Tapping the error icon asks for confirmation, and
 * confirming posts a resend event on the default EventBus. The row does not resend anything
 * itself; the resend is left to whatever subscribes to that event. Tapping the image opens the
 * same full-screen photo view as incoming image rows, using the entity's content as the image
 * address. initViews must run before bindListener, because the listeners are attached to the views
 * it looks up.
 */
package com.evrirex.parentsmeeting.modules.answer.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerMessageEntity;
import com.evrirex.parentsmeeting.modules.answer.event.AnswerEvent;
import com.evrirex.parentsmeeting.widget.PhotoDetailActivity;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;
import com.evrirex.ui.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class AnswerImageSelfItem extends AnswerChatItem {

    private CircleImageView civUserHead;

    private TextView tvSendTime;

    private ProgressBar probarSending;

    private ImageView ivSendMessageError;

    private ImageView ivImage;

    private boolean mIsDownload = false;
    private int mAnswerType;

    /**
     * answerType is stored with the item when it is constructed.
     */
    public AnswerImageSelfItem(Context context, int answerType) {
        super(context);
        this.mAnswerType = answerType;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_answer_chat_self_image;
    }

    @Override
    public void initViews(View convertView) {
        civUserHead = (CircleImageView) convertView.findViewById(R.id.civ_chat_message_user_head);
        tvSendTime = (TextView) convertView.findViewById(R.id.tv_chat_message_sendtime);
        probarSending = (ProgressBar) convertView.findViewById(R.id.probar_chat_message_voice_sending);
        ivSendMessageError = (ImageView) convertView.findViewById(R.id.iv_chat_message_voice_unread_point);
        ivImage = (ImageView) convertView.findViewById(R.id.iv_chat_message_image_main);
    }

    @Override
    public void bindListener() {
        ivSendMessageError.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A new dialog is built on every tap of the error icon, so no dialog state carries
                // over between taps.
                VerifyCancelAlertDialog dialog = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(),
                        false, 1);
                dialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The event carries the entity that mEntity holds when confirm is pressed.
                        // Nothing in this class acts on it, so with no subscriber registered the
                        // tap has no visible effect beyond the closed prompt.
                        EventBus.getDefault().post(new AnswerEvent.OnAnswerMessageAgainSendEvent(mEntity));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // initInfo sets the question asking whether to resend the message, and it returns
                // the dialog, so showDialog can be chained.
                dialog.initInfo("是否重新发送该消息?").showDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PhotoDetailActivity.openPhotoDetailActivity(mContext, mEntity.getContent());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void updateViews(AnswerMessageEntity entity, int position, Object imagePresenter) {
        super.updateViews(entity, position, imagePresenter);
        hideOrDisplayTime(entity, tvSendTime);
        updateUserHeadImage(civUserHead, entity.getHeadImage(), entity.getExtraValue());
        // Both indicators are reset before the switch because row views are recycled. Without
        // this, a row reused from a failed message would keep showing its error icon for a message
        // that was sent.
        probarSending.setVisibility(View.GONE);
        ivSendMessageError.setVisibility(View.GONE);
        // Only one indicator can become visible. With send type 3 the error icon shows, with send
        // type 2 the spinner shows, and with any other value both stay hidden.
        int sendType = entity.getSendType();
        switch (sendType) {
            // 发送失败
            case 3:
                ivSendMessageError.setVisibility(View.VISIBLE);
                break;
            // 发送中
            case 2:
                probarSending.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        ImageLoader.with(mContext).load(entity.getContent()).placeHolder(R.drawable.bg_default_image).into(ivImage);
    }
}
