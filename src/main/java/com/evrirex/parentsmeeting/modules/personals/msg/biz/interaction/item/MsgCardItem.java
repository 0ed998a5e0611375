/*
 * Base for chat-list rows that bind a MsgItemEntity into a ViewHolder; each subclass in this
 * package handles one templateId. convert first fills the shared parts: the time label, the
 * avatars, and which of the left or right content blocks is visible. It then picks the inner
 * bubble view and its background from msgFrom and templateId. It stores the bubble, msgFrom, the
 * entity and its source in fields, and subclasses read innerView and mMsgFrom right after calling
 * super.convert. Because of this, the fields describe only the row bound most recently.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgUserInfo;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.processor.OnUserMsgHandleListener;
import com.evrirex.parentsmeeting.modules.personals.msg.core.MsgBusinessUtils;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.List;

public abstract class MsgCardItem implements RItemViewInterface<MsgItemEntity> {

    /**
     * Sender side, copied from the entity on each convert: 1 selects the left layout and 2 the
     * right layout.
     */
    protected int mMsgFrom;
    protected OnUserMsgHandleListener onMsgUserHandleListener;
    /**
     * Bubble container of the row being bound. It is reassigned only when the entity is not a spec
     * message and msgFrom is 1 or 2; otherwise it keeps the value from an earlier call.
     */
    protected ViewGroup innerView = null;
    protected MsgItemEntity mMsgItemEntity;
    public String source = "";

    public OnUserMsgHandleListener getOnMsgUserHandleListener() {
        return onMsgUserHandleListener;
    }

    public void setOnMsgUserHandleListener(OnUserMsgHandleListener onMsgUserHandleListener) {
        this.onMsgUserHandleListener = onMsgUserHandleListener;
    }

    @Override
    public void convert(ViewHolder holder, MsgItemEntity item, int position) {
        mMsgFrom = item.getMsgFrom();
        mMsgItemEntity = item;
        source = item.getSource();
        // Time and avatar setup runs before the bubble lookup and applies the same isSpecMsg
        // check, so a spec message gets only its time label.
        initCommonPrivateCard(holder, item);
        int templateId = item.getTemplateId();
        if (!item.isSpecMsg()) {
            if (mMsgFrom == 1) {
                //内部view
                innerView = holder.getView(R.id.inner_left_view);
                // Templates 3 and 5, bound by the sticker and picture items, have no bubble
                // background on either side.
                if (templateId == 3
                        || templateId == 5) {
                    innerView.setBackground(null);
                } else {
                    innerView.setBackgroundResource(R.drawable.shape_corners_8dp_ffffff);
                }
            } else if (mMsgFrom == 2) {
                //内部view
                innerView = holder.getView(R.id.inner_right_view);
                if (templateId == 3
                        || templateId == 5) {
                    innerView.setBackground(null);
                } else if (templateId == 4
                        || templateId == 6
                        || templateId == 8) {
                    innerView.setBackgroundResource(R.drawable.shape_corners_8dp_ffffff);
                } else {
                    innerView.setBackgroundResource(R.drawable.shape_corners_8dp_e02727_gradient);
                }
            }
        }
        if (mOnLayoutTouchListener != null) {
            // The touch listener is installed only if a layout touch listener was set before
            // binding. It fires on ACTION_DOWN and returns false, so the event is not consumed and
            // clicks on the row still work.
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event == null) {
                        return false;
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (mOnLayoutTouchListener != null) {
                            mOnLayoutTouchListener.onLayoutTouch();
                        }
                    }
                    return false;
                }
            });
        }
    }


    protected OnLayoutTouchListener mOnLayoutTouchListener;

    /**
     * 用户按下item时回调
     */
    public interface OnLayoutTouchListener {
        void onLayoutTouch();
    }

    public void setOnLayoutTouchListener(OnLayoutTouchListener lietener) {
        this.mOnLayoutTouchListener = lietener;
    }


    private void initCommonPrivateCard(ViewHolder holder, MsgItemEntity msgInteractionEntity) {

        int msgFrom = msgInteractionEntity.getMsgFrom();
        String time = msgInteractionEntity.getTime();

        holder.setText(R.id.tv_msg_interaction_time, time);
        TextView sendTime = holder.getView(R.id.tv_msg_interaction_time);
        // Top padding is 24dp for adapter position 0 and 0 elsewhere, and bottom padding is always
        // 16dp. The label is hidden when the time is null or empty.
        sendTime.setPadding(0, holder.getAdapterPosition() == 0 ? XesDensityUtils.dp2px(24) : 0, 0, XesDensityUtils.dp2px(16));
        holder.setVisible(R.id.tv_msg_interaction_time, !TextUtils.isEmpty(time));

        if (!msgInteractionEntity.isSpecMsg()) {
            // 设置用户头像信息
            initCommentUserHeader(holder, msgInteractionEntity);

            if (1 == msgFrom) {
                holder.setVisible(R.id.ll_content_left, true);
                holder.setVisible(R.id.ll_content_right, false);
                initCommentUserHeader(holder, msgInteractionEntity);
            } else {
                holder.setVisible(R.id.ll_content_left, false);
                holder.setVisible(R.id.ll_content_right, true);
                // The right side shows the avatar from UserBll's own user info. Its click listener
                // is cleared so that a reused row carries no header click.
                String headerImg = UserBll.getInstance().getMyUserInfoEntity().getHeadImg();
                holder.setOnClickListener(R.id.iv_msg_interaction_head_right_img, null);
                ImageLoader.with(holder.itemView.getContext()).load(headerImg)
                        .placeHolder(R.drawable.personal_default_head_img)
                        .error(R.drawable.personal_default_head_img)
                        .into(((ImageView) holder.getView(R.id.iv_msg_interaction_head_right_img)));
            }
        }
    }

    /**
     * Loads the sender avatar from fromUserInfo, using the per-user-type default image as
     * placeholder and error image, then sets the header click; it returns without changes when
     * fromUserInfo is null. The click closure captures this parameter and jumpUrl, not the
     * mMsgItemEntity field.
     */
    protected void initCommentUserHeader(ViewHolder holder, MsgItemEntity mMsgItemEntity) {
        MsgUserInfo fromUserInfo = mMsgItemEntity.getFromUserInfo();
        if (fromUserInfo == null) {
            return;
        }

        int userType = fromUserInfo.getUserType();
        String headerImg = fromUserInfo.getAvatar();
        String jumpUrl = fromUserInfo.getJumpUrl();
        int userDefaultRes = MsgBusinessUtils.getUserDefaultRes(userType);
        ImageLoader.with(holder.itemView.getContext()).load(headerImg)
                .placeHolder(userDefaultRes)
                .error(userDefaultRes)
                .into(((ImageView) holder.getView(R.id.iv_msg_head_img)));

        holder.setOnClickListener(R.id.iv_msg_head_img, new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                List<Activity> listActivity = BaseApplication.getInstance().getListActivity();
                boolean start = false;
                // Checks the second-to-last activity in the application's list. For example, with
                // three activities open it reads index 1; with fewer than two, start stays false.
                if (listActivity != null && listActivity.size() >= 2) {
                    Activity activity = listActivity.get(listActivity.size() - 2);
                    if (activity != null && activity.getClass().getSimpleName().contains("CreatorDetailNewActivity") && !activity.isDestroyed()
                            && !activity.isFinishing()) {
                        start = true;
                    }
                }
                // When the message's original value is 4 and that activity is a live
                // CreatorDetailNewActivity, the current activity is finished instead of routing.
                // The cast requires the row's context to be an Activity.
                if (4 == mMsgItemEntity.getOriginal() && start) {
                    ((Activity) holder.itemView.getContext()).finish();
                } else {
                    // With an empty jump URL the click does nothing; otherwise it is logged and
                    // the route is started.
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        BuryUtil.click(R.string.click_05_129_001);
                        StartPath.start(((Activity) holder.itemView.getContext()), jumpUrl);
                    }
                }
            }
        });

    }

}
