/*
 * Binds cells of a year-switch grid in a RecyclerView, three cells per row. initView sizes each
 * cell to a third of the suggested width, and convert styles the cell whose position equals
 * selectIndex as selected. Because convert reads selectIndex at bind time, a new value only
 * affects cells bound afterwards.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.text.TextPaint;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SwitchYearEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class OrderListSwitchYearItem implements RItemViewInterface<SwitchYearEntity> {

    private Context mContext;
    /**
     * Adapter position of the highlighted year; it stays 0 until set, so the first cell starts
     * selected.
     */
    private int selectIndex;

    public OrderListSwitchYearItem(Context context) {
        mContext = context;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int index) {
        selectIndex = index;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_order_list_top_switch_year;
    }

    @Override
    public boolean isShowView(SwitchYearEntity item, int position) {
        // instanceof is false for null, so this accepts any non-null item.
        return item instanceof SwitchYearEntity;
    }

    /**
     * Width example: a suggested width of 1080 px with 20 dp equal to 60 px gives (1080 - 60) / 3
     * = 340 px. The label is then 340 - 12 dp wide and 32 dp tall. Positions 0 to 2, the first
     * row, also get 16 dp top padding.
     */
    @Override
    public void initView(ViewHolder holder, int position) {
        // 每行三项，平分可用宽度
        int width = (XesScreenUtils.getSuggestWidth(mContext) - XesDensityUtils.dp2px(20)) / 3;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.width = width;

        TextView yearTv = (TextView) holder.getView(R.id.tv_year_switch);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(width - XesDensityUtils.dp2px(12), XesDensityUtils.dp2px(32));
        yearTv.setLayoutParams(llp);
        if (position < 3) {
            holder.itemView.setPadding(0, XesDensityUtils.dp2px(16), 0, XesDensityUtils.dp2px(16));
        } else {
            holder.itemView.setPadding(0, 0, 0, XesDensityUtils.dp2px(16));
        }
        holder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void convert(ViewHolder holder, SwitchYearEntity switchYearEntity, int position) {
        TextView minuteTv = (TextView) holder.getView(R.id.tv_year_switch);
        minuteTv.setText(switchYearEntity.getDisplayName());
        TextPaint paint = minuteTv.getPaint();
        // The selected cell gets fake bold text, the red background and red text. Every other cell
        // resets to regular text on the grey background.
        if (selectIndex == position) {
            paint.setFakeBoldText(true);
            minuteTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_order_switch_year_bg_e02727));
            minuteTv.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_E02727));
        } else {
            paint.setFakeBoldText(false);
            minuteTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_order_switch_year_bg_f5f5f6));
            minuteTv.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_212831));
        }
    }
}
