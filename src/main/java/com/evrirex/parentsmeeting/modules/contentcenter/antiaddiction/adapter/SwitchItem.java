/*
 * Shows one anti-addiction switch row and lets the user toggle it. initView stores the row's views
 * in this item's fields, and convert uses those fields, so initView must run first for the same
 * holder. convert fills the views from a SwitchEntity and sets a click listener. The listener
 * flips the entity's status in place, notifies the OnSelect listener and passes a type and the
 * switch id to XrsBury.clickBury4id.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.antiaddiction.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.antiaddiction.entity.SwitchEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 防沉迷单个开关条目
 *
 */
public class SwitchItem implements RItemViewInterface<SwitchEntity> {

    private ImageView ivSwitchIcon;//logo
    private TextView tvSwitchTitle, tvSwitchSubTitle;
    private ImageView iv_item_switch_open;
    private OnSelect onSelect;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_switch_item;
    }

    @Override
    public boolean isShowView(SwitchEntity item, int position) {
        return true;
    }

    /**
     * Receives the entity after its status has been flipped, so data.getStatus() already holds the
     * new value.
     */
    public interface OnSelect {
        void onSignal(SwitchEntity data);
    }

    public void setOnSelect(OnSelect onSelect) {
        this.onSelect = onSelect;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        ivSwitchIcon = holder.getView(R.id.iv_item_switch_icon);
        tvSwitchTitle = holder.getView(R.id.tv_item_switch_title);
        tvSwitchSubTitle = holder.getView(R.id.tv_item_switch_sub_title);
        iv_item_switch_open = holder.getView(R.id.iv_item_switch_open);
    }

    @Override
    public void convert(ViewHolder holder, SwitchEntity switchEntity, int position) {
        ImageLoader.with(holder.itemView.getContext()).load(switchEntity.getIcon_url()).into(ivSwitchIcon);
        tvSwitchTitle.setText(switchEntity.getTitle());
        tvSwitchSubTitle.setText(switchEntity.getSub_title());
        // Only status 1 shows as selected; any other value shows as unselected.
        iv_item_switch_open.setSelected(switchEntity.getStatus() == 1);
        iv_item_switch_open.setOnClickListener(view -> {
            // Turns 1 into 0 and any other value into 1 on the shared entity itself; the selected
            // look is only updated when convert runs again.
            switchEntity.setStatus(switchEntity.getStatus() == 1 ? 0 : 1);
            if (onSelect != null) {
                onSelect.onSignal(switchEntity);
            }
            Map<String, String> map = new HashMap<>();
            // Sends "1" when the switch has just been turned on and "2" when it has been turned
            // off; for example, clicking a status-0 switch makes it 1 and sends "1".
            map.put("type", String.valueOf(switchEntity.getStatus() == 1 ? 1 : 2));
            map.put("define", String.valueOf(switchEntity.getSwitch_id()));
            XrsBury.clickBury4id("click_n5VitEjb", map);
        });
    }
}
