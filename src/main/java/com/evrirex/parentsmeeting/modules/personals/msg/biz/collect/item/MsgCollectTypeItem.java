package com.evrirex.parentsmeeting.modules.personals.msg.biz.collect.item;

import android.view.View;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgConversationEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 会话列表第一行（itemType 1）：通知未开启时的“开启通知”提示，可开启或关闭提示
 */
public class MsgCollectTypeItem implements RItemViewInterface<MsgConversationEntity> {

    private OnMsgCollectReadListener onMsgCollectReadListener;

    public void setOnMsgCollectReadListener(OnMsgCollectReadListener onMsgCollectReadListener) {
        this.onMsgCollectReadListener = onMsgCollectReadListener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.layout_notification_tips;
    }

    @Override
    public boolean isShowView(MsgConversationEntity item, int position) {
        return item.getItemType() == 1;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
    }

    @Override
    public void convert(ViewHolder holder, MsgConversationEntity item, int position) {
        View llOpen = holder.getView(R.id.ll_msg_stack_open);
        llOpen.setVisibility(item.isShowNotifyOpen() ? View.VISIBLE : View.GONE);
        holder.setOnClickListener(R.id.ll_msg_stack_open_click, new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (onMsgCollectReadListener != null) {
                    onMsgCollectReadListener.openNotifyPermission();
                }
            }
        });
        holder.setOnClickListener(R.id.fl_msg_stack_open_close, new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (onMsgCollectReadListener != null) {
                    onMsgCollectReadListener.closeNotifyTrip();
                }
            }
        });
    }
}
