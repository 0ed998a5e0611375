/*
 * Binds a system message card into a ViewHolder. initData fills the time, title, content and
 * optional cover, and shows the jump arrow when a jump URL exists. It also sets a long-press that
 * reports the card when a report URL exists. initView adds a click that records an event and opens
 * the jump URL.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.processor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgCardEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.ui.adapter.ViewHolder;

public class SystemMsgItemProcessor extends MsgCardItemProcessor {

    protected ViewHolder holder;
    protected Context context;

    private final MsgCardEntity mSystemEntity;

    /**
     * The context comes from the item view, and the click handler casts it to Activity, so the
     * item view must sit in an Activity context.
     */
    public SystemMsgItemProcessor(ViewHolder holder, MsgItemEntity msgItemEntity) {
        mItemMsgEntity = msgItemEntity;
        mSystemEntity = msgItemEntity.getCardMsg();
        this.holder = holder;
        this.context = holder.itemView.getContext();
    }

    @Override
    protected void initData() {
        if (mItemMsgEntity != null) {
            initCommon();
            // The arrow and the three-line cap both follow from whether a jump URL exists. Both
            // branches set max lines, so a limit left from an earlier bind is always replaced.
            holder.setVisible(R.id.iv_msg_jump, !TextUtils.isEmpty(mSystemEntity.getJumpUrl()));
            TextView view = (TextView) holder.getView(R.id.tv_msg_system_content);
            if (!TextUtils.isEmpty(mSystemEntity.getJumpUrl())) {
                view.setMaxLines(3);
            } else {
                view.setMaxLines(Integer.MAX_VALUE);
            }
            // A null or empty cover hides the cover view instead of loading it.
            if (!TextUtils.isEmpty(mSystemEntity.getCover())) {
                holder.setVisible(R.id.tv_msg_system_cover, true);
                ImageLoader.with(holder.itemView.getContext()).load(mSystemEntity.getCover())
                        .placeHolder(R.color.COLOR_F3F3F4).error(R.color.COLOR_F3F3F4).into((ImageView) holder.getView(R.id.tv_msg_system_cover));
            } else {
                holder.setVisible(R.id.tv_msg_system_cover, false);
            }
            // Empty content hides the content view but is still set as its text.
            holder.setText(R.id.tv_msg_system_title, mSystemEntity.getTitle())
                    .setVisible(R.id.tv_msg_system_content, !TextUtils.isEmpty(mSystemEntity.getContent()))
                    .setText(R.id.tv_msg_system_content, mSystemEntity.getContent());
        }
    }


    private void initCommon() {
        holder.setText(R.id.tv_msg_interaction_time, mItemMsgEntity.getTime());
        String reportJumpUrl = mItemMsgEntity.getReportJumpUrl();
        // The report URL is read once at bind time. Returning false when it is empty lets the
        // long-press fall through; true consumes it after reporting.
        holder.getView(R.id.inner_view).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mItemMsgEntity != null) {
                    if (TextUtils.isEmpty(reportJumpUrl)) {
                        return false;
                    } else {
                        reportCardContent(holder.itemView, mItemMsgEntity);
                        return true;
                    }
                }
                return false;
            }
        });

    }

    @Override
    protected void initView() {
        CommentClickListener listener = new CommentClickListener();
        holder.getView(R.id.inner_view).setOnClickListener(listener);
    }


    /**
     * Without a jump URL the click does nothing, not even the event; with one, it records the
     * event and then starts the route.
     */
    private class CommentClickListener extends OnUnDoubleClickListener {
        @Override
        public void onUnDoubleClick(View v) {
            if (v.getId() == R.id.inner_view) {
                if (!TextUtils.isEmpty(mSystemEntity.getJumpUrl())) {
                    BuryUtil.click4("click_05_119_001", getBuryMessageEvent("3", mItemMsgEntity.getMsgId(), "4", "", "",mItemMsgEntity.getBatchId()));
                    StartPath.start((Activity) context, mSystemEntity.getJumpUrl());
                }
            }
        }
    }

}
