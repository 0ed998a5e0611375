/*
 * Draws one row of an address-change history as a vertical timeline, built from a dot, a line
 * above and a line below. Both dot drawables are built once per row view in initViews and reused
 * on each bind. updateViews picks colours and line visibility from the row position and the total
 * count passed to the constructor. That count must match the list length, or the last row keeps
 * its lower line.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.item;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.AddressAdjustEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class OrderDetailAddressItem implements AdapterItemInterface<AddressAdjustEntity> {
    private ImageView ivPoint;
    private View vTrace, vTraceTop;
    private TextView tvAddress;
    private GradientDrawable middleCircle, grayCircle;
    /**
     * This is the total number of rows, used only to find the last position.
     */
    private int size;

    public OrderDetailAddressItem(int size) {
        this.size = size;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_order_detail_address;
    }

    @Override
    public void initViews(View root) {
        ivPoint = root.findViewById(R.id.iv_order_detail_item_point);
        vTrace = root.findViewById(R.id.v_order_detail_item_trace);
        vTraceTop = root.findViewById(R.id.v_order_detail_item_trace_top);
        tvAddress = root.findViewById(R.id.tv_order_detail_item_address);
        middleCircle = new GradientDrawable();
        middleCircle.setColor(ContextCompat.getColor(root.getContext(), R.color.COLOR_FF5E50));
        middleCircle.setShape(GradientDrawable.OVAL);
        middleCircle.setSize(XesDensityUtils.dp2px(10), XesDensityUtils.dp2px(10));
        grayCircle = new GradientDrawable();
        grayCircle.setColor(Color.parseColor("#D6D9DE"));
        grayCircle.setShape(GradientDrawable.OVAL);
        grayCircle.setSize(XesDensityUtils.dp2px(6), XesDensityUtils.dp2px(6));
    }

    @Override
    public void updateViews(AddressAdjustEntity addressAdjustEntity, int position, Object objTag) {
        // The first row is the latest entry: it gets the 10dp coloured dot and dark text. Every
        // other row gets the 6dp grey dot and lighter text.
        if (position == 0) {
            ivPoint.setImageDrawable(middleCircle);
            tvAddress.setTextColor(Color.parseColor("#333333"));
        } else {
            ivPoint.setImageDrawable(grayCircle);
            tvAddress.setTextColor(Color.parseColor("#adb4be"));
        }
        // With size 3, position 2 hides the line below it, which ends the timeline. With size 1,
        // position 0 is both first and last.
        if (position == size - 1) {
            vTrace.setVisibility(View.GONE);
        } else {
            vTrace.setVisibility(View.VISIBLE);
        }
        if (position == 0) {
            // INVISIBLE rather than GONE keeps the top segment's space, so the first dot stays
            // aligned with the dots below it.
            vTraceTop.setVisibility(View.INVISIBLE);
        } else {
            vTraceTop.setVisibility(View.VISIBLE);
        }
        // The text has three lines: the change time after a label, then name and phone, then
        // province, city and region with the street address appended to the region without a
        // space.
        tvAddress.setText(String.format("修改时间：%s\n%s  %s\n%s %s %s%s", addressAdjustEntity.getModify_time(),
                addressAdjustEntity.getName(), addressAdjustEntity.getPhone(), addressAdjustEntity.getProvince(),
                addressAdjustEntity.getCity(), addressAdjustEntity.getRegion(), addressAdjustEntity.getAddress()));
    }

    @Override
    public void bindListener() {

    }
}
