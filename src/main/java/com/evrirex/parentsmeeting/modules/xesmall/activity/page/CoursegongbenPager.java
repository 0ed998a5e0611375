/*
 * Shows a blurred pager listing the goods of one refund entry, the returnInfo element at the given
 * index, with each item's name and price, plus a cost line shown as a deduction. The constructor
 * stores the entity and index, takes that entry's goodsDetail list, then calls initData to bind
 * the ListView and fill in the cost text.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseServiceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundProductEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.List;

public class CoursegongbenPager extends CourseBlurPager {
    private ListView lvWelfare;
    private TextView tvCost;
    private TextView tvPlan;
    RefundProductEntity returnEntity;
    List<RefundProductEntity.GoodsDetail> goodsDetails;
    private List<CourseServiceEntity> serviceEntities;
    int index;

    public CoursegongbenPager(Context context, RefundProductEntity returnEntity, int index) {
        super(context);
        this.serviceEntities = serviceEntities;
        this.returnEntity = returnEntity;
        this.index = index;
        // The index must fall within returnInfo, or get throws before any view is filled. The same
        // index is read again in initData.
        this.goodsDetails = returnEntity.returnInfo.get(index).goodsDetail;
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_course_gongben;
    }

    @Override
    protected void initViewImpl(View view) {
        tvClose = view.findViewById(R.id.tv_xesmall_blur_pager_bottom_close);
        lvWelfare = view.findViewById(R.id.lv_xesmall_detail_blur_pager_welfare);
        tvCost = view.findViewById(R.id.pager_course_gongeben_tv_cost);
    }

    @Override
    public void initData() {
        // Each row is a WelfareItem bound to one GoodsDetail from the selected entry.
        lvWelfare.setAdapter(new CommonAdapter<RefundProductEntity.GoodsDetail>(goodsDetails) {
            @Override
            public AdapterItemInterface<RefundProductEntity.GoodsDetail> getItemView(Object type) {
                return new WelfareItem();
            }
        });

        // Example: a gongbenfei of 30 shows as "-¥30". The value is concatenated as it is, without
        // number formatting.
        tvCost.setText("-¥" + returnEntity.returnInfo.get(index).gongbenfei);

    }

    public class WelfareItem implements AdapterItemInterface<RefundProductEntity.GoodsDetail> {

        TextView tvName;
        TextView tvPrice;

        @Override
        public int getLayoutResId() {
            return R.layout.item_course_gongben;
        }

        @Override
        public void initViews(View root) {
            tvName = root.findViewById(R.id.item_course_gongben_tv_name);
            tvPrice = root.findViewById(R.id.item_course_gongben_tv_price);
        }

        @Override
        public void updateViews(RefundProductEntity.GoodsDetail entity, int position, Object objTag) {
            tvName.setText(entity.goodsName);
            // Prices get a leading ¥ with no minus sign, unlike the deducted cost above.
            tvPrice.setText("¥" + entity.goodsPrice);


        }

        @Override
        public void bindListener() {

        }

    }

}
