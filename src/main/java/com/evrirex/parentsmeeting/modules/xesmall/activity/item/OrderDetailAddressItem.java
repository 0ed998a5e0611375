/*
 * Renders one entry of an order's address-change history as a timeline row: a dot marker,
 * connector lines above and below it, and a text block with the address details. The row count is
 * fixed at construction so each row can tell whether it is the last one. initViews builds the two
 * dot drawables once per row view, and updateViews picks between them by position.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.AddressAdjustEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.smartrefresh.util.DensityUtil;

public class OrderDetailAddressItem implements AdapterItemInterface<AddressAdjustEntity> {


    private ImageView ivPoint;
    private View vTrace;
    private View vTraceTop;
    private TextView tvAddress;
    private GradientDrawable middleCircle;
    private GradientDrawable grayCircle;

    /**
     * Total number of history entries; updateViews compares position against size - 1 to find the
     * last row, so it has to match the length of the list being shown.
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
    public void initViews(View itemView) {
        ivPoint = itemView.findViewById(R.id.iv_order_detail_item_point);
        vTrace = itemView.findViewById(R.id.v_order_detail_item_trace);
        vTraceTop = itemView.findViewById(R.id.v_order_detail_item_trace_top);
        tvAddress = itemView.findViewById(R.id.tv_order_detail_item_address);
        middleCircle = new GradientDrawable();
        middleCircle.setColor(ContextCompat.getColor(itemView.getContext(), R.color.COLOR_FF5E50));
        middleCircle.setShape(GradientDrawable.OVAL);
        middleCircle.setSize(DensityUtil.dp2px(10), DensityUtil.dp2px(10));
        // Marker for the older address entries
        grayCircle = new GradientDrawable();
        grayCircle.setColor(Color.parseColor("#D6D9DE"));
        grayCircle.setShape(GradientDrawable.OVAL);
        grayCircle.setSize(DensityUtil.dp2px(6), DensityUtil.dp2px(6));
    }

    @Override
    public void updateViews(AddressAdjustEntity entity, int position, Object references) {

        if (position == 0) {
            // The first entry is highlighted
            ivPoint.setImageDrawable(middleCircle);
            tvAddress.setTextColor(Color.parseColor("#212831"));
        } else {
            ivPoint.setImageDrawable(grayCircle);
            tvAddress.setTextColor(Color.parseColor("#adb4be"));
        }
        // For size 3: row 0 hides the top line and shows the bottom one, row 1 shows both, and row
        // 2 shows the top line and drops the bottom one, so lines appear only between dots. With
        // size 1 the single row shows neither line.
        if (position == size - 1) {
            vTrace.setVisibility(View.GONE);
        } else {
            vTrace.setVisibility(View.VISIBLE);

        }
        if (position == 0) {
            // INVISIBLE still reserves the top line's space in the layout, whereas the bottom line
            // uses GONE and gives its space up.
            vTraceTop.setVisibility(View.INVISIBLE);
        } else {
            vTraceTop.setVisibility(View.VISIBLE);

        }
        // Three lines: the modification time after its label, then name and phone separated by two
        // spaces, then province, city and region with the street address appended directly after
        // region. Null fields print as "null".
        tvAddress.setText(String.format("修改时间：%s\n" +
                "%s  %s\n" +
                "%s %s %s%s", entity.getModify_time(), entity.getName(), entity.getPhone(), entity.getProvince(), entity.getCity(), entity.getRegion(), entity.getAddress()));

    }

    @Override
    public void bindListener() {

    }
}
