/*
 * Renders list rows of view type 1 with the push-row layout. Each row shows a title, a message, a
 * divider and an action label whose text depends on whether the entity's status is 1. initView
 * caches the views and makes the divider and label visible once for each created view. convert
 * then sets the texts and forwards label taps to the activity's click interface with the entity
 * and its position.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.set;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class MsgPushItem implements RItemViewInterface<MsgDisturbEntity> {

    Context context;
    MsgSettingActivity.MsgClickInterface msgClick;

    TextView tvTitle;
    TextView tvMsg;
    TextView tvMsgSettingOpen;
    View view_divider;

    public MsgPushItem(Context context, MsgSettingActivity.MsgClickInterface msgClick) {
        this.context = context;
        this.msgClick = msgClick;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_layout_msg_push;
    }

    @Override
    public boolean isShowView(MsgDisturbEntity item, int position) {
        return item.getViewType() == 1;
    }

    @Override
    public void initView(ViewHolder root, int position) {
        tvTitle = root.getView(R.id.tv_item_msg_title);
        tvMsg = root.getView(R.id.tv_item_msg_content);
        view_divider = root.getView(R.id.view_divider);
        tvMsgSettingOpen = root.getView(R.id.tv_msg_setting_open);

        // Visibility is set once here rather than in convert because every row of this type shows
        // both views, while the calendar row on the same layout toggles them for each entity.
        view_divider.setVisibility(View.VISIBLE);
        tvMsgSettingOpen.setVisibility(View.VISIBLE);
    }

    @Override
    public void convert(ViewHolder holder, final MsgDisturbEntity entity, final int position) {
        tvTitle.setText(entity.getTitle());
        tvMsg.setText(entity.getMsg());

        // Only status 1 gets the first text; any other value, including 0, gets the second.
        if (1 == entity.getStatus()) {
            tvMsgSettingOpen.setText("已开启");
        } else {
            tvMsgSettingOpen.setText("未开启");
        }

        // A new listener is attached on each bind, so a tap reports the entity currently bound
        // rather than one from an earlier bind.
        tvMsgSettingOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgClick != null)
                    msgClick.click(entity, position);
            }
        });
    }

    private void setNotifyStatus() {

    }

}
