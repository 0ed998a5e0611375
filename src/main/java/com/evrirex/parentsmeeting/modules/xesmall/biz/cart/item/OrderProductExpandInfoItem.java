/*
 * Binds one coupon-course row in an order list: its title, a negative price, and an expandable
 * block of sub-course rows. The expanded state is stored on the data entity itself, so a rebind
 * rebuilds the block to match it. Each sub-course row is made by inflating an
 * OrderProductHeaderInfoItem layout into a LinearLayout, both during binding and when the row is
 * clicked open. The arrow on the price text points up when expanded, points down when collapsed,
 * and is absent when there are no sub-courses.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.CartCouponEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.List;

public class OrderProductExpandInfoItem implements RItemViewInterface<CartCouponEntity.CouponCourseEntity> {

    private TextView tvName;
    /**
     * Drawable resource IDs, resolved once in the constructor, for the expanded and collapsed
     * arrows.
     */
    private int arrowUp,arrowDown;

    public OrderProductExpandInfoItem() {
        arrowUp = R.drawable.ic_order_logistics_arrow_up;
        arrowDown = R.drawable.ic_order_logistics_arrow_down;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_order_product_content_expand_info;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        // Only the name view is cached in a field; the price and the container are fetched in
        // convert so that the click listener captures this holder's own views.
        tvName = holder.getView(R.id.tv_order_product_content_expand_name);
    }

    @Override
    public void convert(ViewHolder holder, final CartCouponEntity.CouponCourseEntity data, final int position) {
        final TextView tvPrice = holder.getView(R.id.tv_order_product_content_expand_price);
        final LinearLayout llHeadMain = holder.getView(R.id.ll_order_product_content_head_main);
        tvName.setText(data.getTitle());
        // For price "20" the text becomes "-¥20".
        tvPrice.setText(String.format("-¥%s", data.getPrice()));
        // The container is cleared first so that rebinding an expanded row does not add its
        // sub-course rows twice.
        llHeadMain.removeAllViews();
        if (data.getCouponSubCourseEntities() != null && !data.getCouponSubCourseEntities().isEmpty()) {
            if (data.isExpand()) {
                List<CartCouponEntity.CouponSubCourseEntity> couponSubCourseEntities = data.getCouponSubCourseEntities();
                int size = couponSubCourseEntities.size();
                for (int i = 0; i < size; i++) {
                	// Each sub-course gets a fresh item and view, always with divider index 0 and
                	// its list position.
                	OrderProductHeaderInfoItem item = new OrderProductHeaderInfoItem();
                    View view = View.inflate(llHeadMain.getContext(), item.getItemLayoutId(), null);
                    item.initView(view);
                    item.setDividerIndex(0);
                    item.convert(couponSubCourseEntities.get(i), i);
                    llHeadMain.addView(view);
                }
                llHeadMain.setVisibility(View.VISIBLE);
            } else {
                llHeadMain.setVisibility(View.GONE);
            }
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, data.isExpand() ? arrowUp : arrowDown, 0);
        }else{
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            llHeadMain.setVisibility(View.GONE);
        }
        // Collapsing clears and hides the block; expanding rebuilds it from the entity. An empty
        // sub-course list returns early, which leaves the flag and the arrow unchanged.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.isExpand()) {
                    llHeadMain.removeAllViews();
                    llHeadMain.setVisibility(View.GONE);
                } else {
                    List<CartCouponEntity.CouponSubCourseEntity> couponSubCourseEntities = data.getCouponSubCourseEntities();
                    if (couponSubCourseEntities == null || couponSubCourseEntities.isEmpty()) {
                        return;
                    }
                    int size = couponSubCourseEntities.size();
                    for (int i = 0; i < size; i++) {
                    	OrderProductHeaderInfoItem item = new OrderProductHeaderInfoItem();
                        View view = View.inflate(llHeadMain.getContext(), item.getItemLayoutId(), null);
                        item.initView(view);
                        item.setDividerIndex(0);
                        item.convert(couponSubCourseEntities.get(i), i);
                        llHeadMain.addView(view);
                    }
                    llHeadMain.setVisibility(View.VISIBLE);
                }
                // The flag flips only after the views have changed, so the arrow read on the next
                // line matches the new state.
                data.setExpand(!data.isExpand());
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, data.isExpand() ? arrowUp : arrowDown, 0);
            }
        });
    }

    @Override
    public boolean isShowView(CartCouponEntity.CouponCourseEntity item, int position) {
        // Every coupon-course entry is shown; the item never filters by data or position.
        return true;
    }
}
