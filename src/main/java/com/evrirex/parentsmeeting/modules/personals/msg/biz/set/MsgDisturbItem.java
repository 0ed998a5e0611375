/*
 * Renders list rows of view types 3 and 4 as a title, a message and an on/off switch image, using
 * the settings-row layout. initView caches the three views in fields and convert fills them from
 * the entity. Tapping the switch image passes the entity and its position to the activity's click
 * interface, which decides what to do with it.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.set;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class MsgDisturbItem implements RItemViewInterface<MsgDisturbEntity> {

    Context context;
    MsgSettingActivity.MsgClickInterface msgClick;

    TextView tvTitle;
    TextView tvMsg;
    ImageView ivStatus;

    public MsgDisturbItem(Context context, MsgSettingActivity.MsgClickInterface msgClick) {
        this.context = context;
        this.msgClick = msgClick;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_layout_msg_setting;
    }

    @Override
    public boolean isShowView(MsgDisturbEntity item, int position) {
        // Two view types share this renderer and therefore the same layout.
        return item.getViewType() == 4 || item.getViewType() == 3;
    }

    @Override
    public void initView(ViewHolder root, int position) {
        tvTitle = root.getView(R.id.tv_item_msg_title);
        tvMsg = root.getView(R.id.tv_item_msg_content);
        ivStatus = root.getView(R.id.iv_msg_setting_resident_switch);
    }

    @Override
    public void convert(ViewHolder holder, final MsgDisturbEntity entity, final int position) {
        tvTitle.setText(entity.getTitle());
        tvMsg.setText(entity.getMsg());
        setTypeStatus(entity.getStatus());
        ivStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgClick != null) {
                    msgClick.click(entity, position);
                }
            }
        });
    }

    /**
     * Status 1 shows the on drawable, and every other value, including 0 and negatives, shows the
     * off drawable. The raw status is also stored as the view's tag, so code that holds the image
     * view can read it back.
     */
    private void setTypeStatus(int status) {
        ivStatus.setImageResource(status == 1 ? R.drawable.ic_button_setting_on : R.drawable.ic_button_setting_off);
        ivStatus.setTag(status);
    }

}
