/*
 * List row for one course service item: its content text plus a status line. The status shows
 * "已退款" for product status 1 or 4, otherwise the delivery status, and the status view is hidden
 * when there is nothing to show.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.CourseServiceItemEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class OrderListDetailKindItem implements AdapterItemInterface<CourseServiceItemEntity> {

    private TextView tvServiceDescription;
    private TextView tvServiceStatus;
    private CourseServiceItemEntity mEntity;
    private Context mContext;

    public OrderListDetailKindItem(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_list_detail_kind_kind;
    }

    @Override
    public void initViews(View rootView) {
        tvServiceDescription = rootView.findViewById(R.id.tv_item_coursedetail_service_description);
        tvServiceStatus = rootView.findViewById(R.id.tv_item_coursedetail_service_status);
    }

    @Override
    public void updateViews(CourseServiceItemEntity entity, int position, Object objTag) {
        mEntity = entity;
        tvServiceDescription.setText(mEntity.getContent());
        // Status 1 or 4 overrides any delivery status. The view is made visible again because a
        // reused row may have been hidden before.
        if (mEntity.getProductStatus()==1||mEntity.getProductStatus()==4){
            tvServiceStatus.setText("已退款");
            tvServiceStatus.setVisibility(View.VISIBLE);
        }else {
            if (!TextUtils.isEmpty(mEntity.getDeliveryStatus())) {
                tvServiceStatus.setText(mEntity.getDeliveryStatus());
                tvServiceStatus.setVisibility(View.VISIBLE);
            }else {
                // GONE rather than empty text, so rows without a status take no space for it.
                tvServiceStatus.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindListener() {

    }
}
