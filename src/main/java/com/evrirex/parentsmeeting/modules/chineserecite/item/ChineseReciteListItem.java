/*
 * Binds one unit (a set of poems) to a list row, showing its name, its description and a
 * "read/total" progress with the read count highlighted. initView caches the row's TextViews in
 * fields, and convert fills them, so convert relies on initView having run first. A click reports
 * two analytics events and then opens the poem list for the unit, passing along the grade given at
 * construction.
 */
package com.evrirex.parentsmeeting.modules.chineserecite.item;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.chineserecite.R;
import com.evrirex.parentsmeeting.modules.chineserecite.activity.ChineseRecitePoemListActivity;
import com.evrirex.parentsmeeting.modules.chineserecite.entity.ChineseReciteEntity;
import com.evrirex.parentsmeeting.modules.chineserecite.widget.CustomTextSpan;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 单元列表Item
 */
public class ChineseReciteListItem implements RItemViewInterface<ChineseReciteEntity.SetinfoBean> {
    private Context mContext;
    private TextView tvName;
    private TextView tvDesc;
    private TextView tvProgress;
    /**
     * The grade is not shown in the row; it is forwarded to the click analytics and to the poem
     * list screen.
     */
    private String mGrade;

    public ChineseReciteListItem(Context mContext, String mGrade) {
        this.mContext = mContext;
        this.mGrade = mGrade;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_chinese_recite_list;
    }

    @Override
    public void initView(ViewHolder holder, int viewType) {
        // These fields hold the views last found by initView, and convert writes to whichever
        // views they hold.
        tvName = (TextView) holder.getView(R.id.tv_chinese_recite_list_collect_name);
        tvDesc = (TextView) holder.getView(R.id.tv_chinese_recite_list_collect_desc);
        tvProgress = (TextView) holder.getView(R.id.tv_chinese_recite_list_collect_progress);
    }

    @Override
    public void convert(ViewHolder holder, final ChineseReciteEntity.SetinfoBean entity, int position) {
        tvName.setText(entity.getName());
        tvDesc.setText(entity.getDesc());
        // Example: read 3 and total 10 give "3/10", and the span covers characters 0 to 1, so only
        // "3" takes the custom colour and 12 dp size; read 12 would cover 0 to 2.
        SpannableString span = new SpannableString(entity.getRead() + "/" + entity.getTotal());
        span.setSpan(new CustomTextSpan(Color.parseColor("#E47E59"), XesDensityUtils.dp2px(12)), 0, String.valueOf(entity.getRead()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProgress.setText(span);
        // The listener is set on every bind, so it always refers to the entity most recently bound
        // to this row view.
        holder.getConvertView().setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_08_17_003),mGrade);
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.chinese_recite_1224007), entity.getId());
                // The name, description, progress counts, id and grade are passed so the poem list
                // screen can show the unit header.
                ChineseRecitePoemListActivity.open(mContext, entity.getName(), entity.getDesc(), entity.getRead(),
                        entity.getTotal(), entity.getId(), mGrade);
            }
        });
    }

    @Override
    public boolean isShowView(ChineseReciteEntity.SetinfoBean item, int position) {
        return true;
    }
}
