package com.evrirex.parentsmeeting.modules.personals.msg.biz.collect.item;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgConversationEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.MsgInteractionMixActivity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.MsgSingleMessageActivity;
import com.evrirex.parentsmeeting.modules.personals.utils.PersonalsUtil;
import com.evrirex.parentsmeeting.modules.personals.widget.swipereveallayout.SwipeRevealLayout;
import com.evrirex.parentsmeeting.modules.personals.widget.swipereveallayout.ViewBinderHelper;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 会话列表中的普通会话行（老师、互动、点赞等；社区会话 type 10 由 MsgCollectCommunityTypeItem 显示）：
 * 头像、名称、最后一条消息、时间、未读角标，侧滑可删除、置顶。点击进入会话页（styleType 2 为混排页）。
 * 侧滑状态由本行的 ViewBinderHelper 记录，社区行共用它，保证同一时刻只展开一行。
 */
public class MsgCollectInteractionItem implements RItemViewInterface<MsgConversationEntity> {

    private final ViewBinderHelper binderHelper = new ViewBinderHelper();
    private OnMsgCollectReadListener onMsgCollectReadListener;
    /**
     * 列表总行数，最后一行不画分隔线
     */
    private int maxSize;

    public ViewBinderHelper getBinderHelper() {
        return binderHelper;
    }

    public void reSetSwipeStatus() {
        binderHelper.reSet();
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setOnMsgCollectReadListener(OnMsgCollectReadListener onMsgCollectReadListener) {
        this.onMsgCollectReadListener = onMsgCollectReadListener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_msg_collect_community_type;
    }

    @Override
    public boolean isShowView(MsgConversationEntity item, int position) {
        return item.getItemType() == 0 && item.getType() != 10;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
    }

    @Override
    public void convert(final ViewHolder holder, final MsgConversationEntity entity, final int position) {
        ImageView ivIcon = holder.getView(R.id.iv_community_icon);
        TextView tvTitle = holder.getView(R.id.tv_community_title);
        TextView tvDescribe = holder.getView(R.id.tv_community_describe);
        TextView tvTime = holder.getView(R.id.tv_community_time);
        final TextView tvCount = holder.getView(R.id.tv_community_count);
        final SwipeRevealLayout swipeRevealLayout = holder.getView(R.id.swipereveallayout);

        binderHelper.bind(swipeRevealLayout, entity.getSid());
        swipeRevealLayout.setLockDrag(false);

        TextView deleteText = holder.getView(R.id.tv_delete);
        deleteText.setVisibility(entity.getDeletedOpen() == 1 ? View.VISIBLE : View.GONE);
        holder.setOnClickListener(R.id.tv_delete, new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                swipeRevealLayout.close(true);
                if (onMsgCollectReadListener != null) {
                    onMsgCollectReadListener.onDeleteGroup(entity.getSid(), position, false);
                }
            }
        });

        TextView pinnedText = holder.getView(R.id.tv_pinned);
        pinnedText.setVisibility(View.VISIBLE);
        pinnedText.setText(entity.getPinnedStatus() == 0 ? "置顶" : "取消置顶");
        holder.setOnClickListener(R.id.tv_pinned, new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                swipeRevealLayout.close(true);
                if (onMsgCollectReadListener == null) {
                    return;
                }
                if (entity.getPinnedStatus() == 0) {
                    onMsgCollectReadListener.onPinned(entity.getSid(), position);
                } else {
                    onMsgCollectReadListener.onPinCancel(entity.getSid(), position);
                }
            }
        });

        if (entity.getOtherUserInfo() != null) {
            ImageLoader.with(holder.getConvertView().getContext())
                    .load(entity.getOtherUserInfo().getAvatar())
                    .placeHolder(R.drawable.personal_default_head_img)
                    .error(R.drawable.personal_default_head_img)
                    .asCircle()
                    .into(ivIcon);
            tvTitle.setText(entity.getOtherUserInfo().getUsername());
        } else {
            tvTitle.setText("");
        }
        tvDescribe.setText(entity.getContent());
        tvTime.setText(entity.getTimestamp() > 0
                ? PersonalsUtil.getWxTimeString(false, entity.getTimestamp() * 1000) : "");

        if (entity.getUnreadNum() > 99) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText("99+");
        } else if (entity.getUnreadNum() > 0) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(String.valueOf(entity.getUnreadNum()));
        } else {
            tvCount.setVisibility(View.GONE);
        }

        int dividerVisibility = position < maxSize - 1 ? View.VISIBLE : View.GONE;
        holder.getView(R.id.divider1).setVisibility(dividerVisibility);
        holder.getView(R.id.divider2).setVisibility(dividerVisibility);

        holder.getView(R.id.rl_community).setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (onMsgCollectReadListener != null) {
                    onMsgCollectReadListener.onRead(entity.getSid(), position);
                }
                Activity activity = (Activity) holder.itemView.getContext();
                if (!TextUtils.isEmpty(entity.getJumpUrl())) {
                    StartPath.start(activity, entity.getJumpUrl());
                } else if (entity.getStyleType() == 2) {
                    MsgInteractionMixActivity.start(activity, JsonUtil.objectToJson(entity), 0);
                } else {
                    MsgSingleMessageActivity.start(activity, JsonUtil.objectToJson(entity), 0);
                }
            }
        });
    }
}
