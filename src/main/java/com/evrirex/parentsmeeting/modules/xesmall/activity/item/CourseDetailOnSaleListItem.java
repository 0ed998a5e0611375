/*
 * Shows one promotion line on a course detail page as a title and a value, both read directly from
 * the public fields of an OnSaleInfo. initViews must run before updateViews, which writes into the
 * TextViews it finds.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * 课程详情 - 促销信息
 */
public class CourseDetailOnSaleListItem implements AdapterItemInterface<CourseDetailEntity.OnSaleInfo> {

    private Context mContext;
    private TextView tvOnSaleTitle;
    private TextView tvOnSaleValue;

    public CourseDetailOnSaleListItem(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_coursedetail_onsale_description;
    }

    @Override
    public void initViews(View convertView) {
        tvOnSaleTitle = convertView.findViewById(R.id.tv_item_coursedetail_onsale_title); // 促销标题
        // The view id names a service description, but this TextView is the one that receives the
        // promotion value.
        tvOnSaleValue = convertView.findViewById(R.id.tv_item_coursedetail_service_description); // 促销内容
    }

    @Override
    public void bindListener() {

    }

    /**
     * Reads the public saleTitle and saleValue fields directly; a null field shows as blank text.
     */
    @Override
    public void updateViews(CourseDetailEntity.OnSaleInfo entity, int position, Object obj) {
        tvOnSaleTitle.setText(entity.saleTitle);
        tvOnSaleValue.setText(entity.saleValue);
    }
}
