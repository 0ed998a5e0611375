/*
 * Renders the discount price row (construct type 3). The row shows a label from the entry's
 * description, a price, and a dot-joined line of activity names, each hidden when its data is
 * empty. initView caches a clickable container and the three text views. Convert fills them and
 * stores the entry so the click handler can read its activity list. Tapping the container opens an
 * activity list pager with an empty event id and the entry's outer tracking parameters. This row
 * reports no tracking events itself.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailActivityListPager;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.CourseActivityItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.DiscountPriceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.CourseInstructBaseItem;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.List;

public class SuYangDiscountPriceItem extends CourseInstructBaseItem {
    private Context mContext;
    private View rootView;
    private TextView tv_xesmall_detail_discount_lable;
    private TextView tv_xesmall_detail_discount_price;
    private TextView tv_xesmall_detail_discount_desc;
    /**
     * Overwritten on every convert. The click listener reads the list from this field at tap time,
     * so it uses the latest bind on this instance.
     */
    private DiscountPriceEntity mDiscountPriceEntity;

    public SuYangDiscountPriceItem(Context context) {
        this.mContext = context;
    }
    @Override
    public int getItemLayoutId() {
        return R.layout.item_suyang_detail_instruction_discount_price;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        return item.getConstructType() == 3;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        // This is a container inside the row, not the row itself, so only taps on it open the
        // pager.
        rootView = holder.getConvertView().findViewById(R.id.ll_xesmall_detail_discount);
        tv_xesmall_detail_discount_lable = holder.getConvertView().findViewById(R.id.tv_xesmall_detail_discount_lable);
        tv_xesmall_detail_discount_price = holder.getConvertView().findViewById(R.id.tv_xesmall_detail_discount_price);
        tv_xesmall_detail_discount_desc = holder.getConvertView().findViewById(R.id.tv_xesmall_detail_discount_desc);
    }

    @Override
    public void convert(ViewHolder holder, final IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        if (introductionItemBaseEntity instanceof DiscountPriceEntity) {
            DiscountPriceEntity discountPriceEntity = (DiscountPriceEntity) introductionItemBaseEntity;
            mDiscountPriceEntity = discountPriceEntity;
            String desc = discountPriceEntity.getDesc();
            String price = discountPriceEntity.getPrice();
            List<CourseActivityItemEntity> list = discountPriceEntity.getList();
            if (list != null && list.size() > 0) {
                String activity = "";
                // A dot goes between names but not after the last one: A, B, C give A·B·C.
                for (int i = 0; i < list.size(); i++) {
                    CourseActivityItemEntity courseActivityItemEntity = list.get(i);
                    activity += courseActivityItemEntity.getName();
                    if (i != list.size() - 1) {
                        activity += "·";
                    }
                }
                tv_xesmall_detail_discount_desc.setText(activity);
                tv_xesmall_detail_discount_desc.setVisibility(View.VISIBLE);
            } else {
                // A null or empty list hides the line instead of showing blank text.
                tv_xesmall_detail_discount_desc.setVisibility(View.GONE);
            }
            // The entry's desc string is used as the label text.
            if (!TextUtils.isEmpty(desc)) {
                tv_xesmall_detail_discount_lable.setText(desc);
                tv_xesmall_detail_discount_lable.setVisibility(View.VISIBLE);
            } else {
                tv_xesmall_detail_discount_lable.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(price)) {
                tv_xesmall_detail_discount_price.setText(price);
                tv_xesmall_detail_discount_price.setVisibility(View.VISIBLE);
            } else {
                tv_xesmall_detail_discount_price.setVisibility(View.GONE);
            }
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseDetailActivityListPager courseDetailActivityListPager = new CourseDetailActivityListPager(
                            mContext, mDiscountPriceEntity.getList(), "", introductionItemBaseEntity.getOutPublicBuryParams());
                    courseDetailActivityListPager.setCourseTitle("课程活动");
                    courseDetailActivityListPager.show(v);
                }
            });
        }
    }
}
