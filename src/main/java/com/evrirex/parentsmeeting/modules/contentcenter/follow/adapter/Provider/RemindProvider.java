/*
 * Fills a reminder card from the first entry of the item list only. The title is always set. Card
 * type 1 shows an empty-state image with grey title; any other type shows a login button with dark
 * title. The login button opens the login screen and logs a click event. viewType 301 routes
 * FollowRemindEntity rows here.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.Provider;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.remind.FollowRemindEntity;
import com.evrirex.common.util.BuryUtil;

public class RemindProvider extends BaseItemProvider<FollowRemindEntity, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.follow_template_remind;
    }

    @Override
    public void convert(BaseViewHolder helper, FollowRemindEntity data, int position) {
        if (data == null) {
            return;
        }
        if (XesEmptyUtils.isEmpty(data.getItemList())) {
            return;
        }
        ImageView ivEmpty = helper.getView(R.id.iv_follow_template_remind_empty);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvLogin = helper.getView(R.id.tv_login);
        // Only the first item is read; any further items are ignored.
        FollowRemindEntity.ItemMsg itemMsg = data.getItemList().get(0).getItemMsg();
        if (itemMsg == null) {
            return;
        }
        tvTitle.setText(itemMsg.getTitle());
        // Example: cardType 1 gives the empty state, while 0 or 2 give the login prompt.
        if (itemMsg.getCardType() == 1) {
            tvLogin.setVisibility(View.GONE);
            ivEmpty.setVisibility(View.VISIBLE);
            ivEmpty.setBackgroundResource(R.drawable.bg_web_request_empty);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
        } else {
            tvLogin.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            // Clearing the background keeps a recycled row from showing the empty-state image
            // behind the login prompt.
            ivEmpty.setBackground(null);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
        }
        // Set in both branches, but a GONE view takes no taps, so it only acts on the login
        // prompt.
        tvLogin.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                // The animated login entry is used only when the context is an Activity.
                if (mContext instanceof Activity) {
                    LoginEnter.openLoginWithDefAnim((Activity) mContext, false, null);
                } else {
                    LoginEnter.openLogin(mContext, false, null);
                }
                BuryUtil.click(R.string.click_12_02_004, "", "", "", XesGradeUtils.getSelectGradeId());
            }
        });
    }

    @Override
    public int viewType() {
        return 301;
    }
}
