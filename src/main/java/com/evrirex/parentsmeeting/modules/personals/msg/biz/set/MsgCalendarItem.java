/*
 * Renders list rows of view type 6 with the push-row layout. Each row shows a title and a message,
 * and the calendar switch entry also shows an action label that reflects the calendar permission
 * state. The adapter calls isShowView to pick this renderer, initView to cache the row's title,
 * content, action label and divider views into fields, and convert to fill them for each entity,
 * so convert depends on initView having run first. Taps on the action label go to the settings
 * activity's click interface together with the entity and its position.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.set;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class MsgCalendarItem implements RItemViewInterface<MsgDisturbEntity> {

    /**
     * Used only at bind time to query the two calendar permissions.
     */
    Context context;
    /**
     * Receives taps on the action label; when null, taps do nothing.
     */
    MsgSettingActivity.MsgClickInterface msgClick;

    TextView tvTitle;
    TextView tvMsg;
    TextView tvMsgSettingOpen;
    View view_divider;

    public MsgCalendarItem(Context context, MsgSettingActivity.MsgClickInterface msgClick) {
        this.context = context;
        this.msgClick = msgClick;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_layout_msg_push;
    }

    @Override
    public boolean isShowView(MsgDisturbEntity item, int position) {
        // Claims only entities of view type 6; the other item classes here claim types 1, 3, 4 and
        // 5.
        return item.getViewType() == 6;
    }

    @Override
    public void initView(ViewHolder root, int position) {
        tvTitle = root.getView(R.id.tv_item_msg_title);
        tvMsg = root.getView(R.id.tv_item_msg_content);
        tvMsgSettingOpen = root.getView(R.id.tv_msg_setting_open);
        view_divider = root.getView(R.id.view_divider);
    }

    @Override
    public void convert(ViewHolder holder, final MsgDisturbEntity entity, final int position) {
        tvTitle.setText(entity.getTitle());
        tvMsg.setText(entity.getMsg());

        // Only the entry whose type string is calendar_switch shows the action label, and
        // comparing from the constant side keeps a null type from throwing.
        if ("calendar_switch".equals(entity.getType())) {
            int readSelfPermission = context.checkSelfPermission(Manifest.permission.READ_CALENDAR);
            int writeSelfPermission = context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR);
            // Both the read and write calendar permissions must be granted for the second text; if
            // either one is missing, the label gets the first text.
            if (readSelfPermission != PackageManager.PERMISSION_GRANTED ||
                    writeSelfPermission != PackageManager.PERMISSION_GRANTED) {
                tvMsgSettingOpen.setText("前往");
            } else {
                tvMsgSettingOpen.setText("已开启");
            }
            tvMsgSettingOpen.setVisibility(View.VISIBLE);

            tvMsgSettingOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (msgClick != null)
                        msgClick.click(entity, position);
                }
            });
        } else {
            tvMsgSettingOpen.setVisibility(View.GONE);
        }

        // The divider is shown only on the entity flagged as last and is explicitly hidden
        // otherwise, so a reused row does not keep the state from an earlier bind.
        if (entity.isLast()) {
            view_divider.setVisibility(View.VISIBLE);
        } else {
            view_divider.setVisibility(View.GONE);
        }

        // This listener replaces the one set above and is attached for every entity, including
        // rows where the label is hidden.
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

    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
    };


}
