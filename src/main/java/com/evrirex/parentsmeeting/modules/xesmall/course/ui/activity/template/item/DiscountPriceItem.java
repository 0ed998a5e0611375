/*
 * Shows the activities and discount row for entities whose construct type is 3. It sets a label
 * from desc, a price, and a line of activity names joined by "·". Each of these is hidden with
 * GONE when its source is empty. Tapping the row container opens a CourseDetailActivityListPager
 * titled "课程活动" with the activity list and the outer public bury params. No show or click event is
 * sent from here.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailActivityListPager;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.CourseActivityItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.DiscountPriceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.List;

/**
 * 活动
 */
public class DiscountPriceItem extends CourseInstructBaseItem {
    private Context mContext;

    private View rootView;

    private TextView tv_xesmall_detail_discount_lable;

    private TextView tv_xesmall_detail_discount_price;

    private TextView tv_xesmall_detail_discount_desc;
    /**
     * This holds the last bound entity. The click handler reads the list from this field when the
     * tap happens, so it always uses the latest bind.
     */
    private DiscountPriceEntity mDiscountPriceEntity;

    public DiscountPriceItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_detail_instruction_discount_price;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        return item.getConstructType() == 3;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        rootView =  holder.getConvertView().findViewById(R.id.ll_xesmall_detail_discount);
        tv_xesmall_detail_discount_lable =  holder.getConvertView().findViewById(R.id.tv_xesmall_detail_discount_lable);
        tv_xesmall_detail_discount_price =  holder.getConvertView().findViewById(R.id.tv_xesmall_detail_discount_price);
        tv_xesmall_detail_discount_desc =  holder.getConvertView().findViewById(R.id.tv_xesmall_detail_discount_desc);
    }

    @Override
    public void convert(ViewHolder holder, final IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        if (introductionItemBaseEntity instanceof DiscountPriceEntity) {
            DiscountPriceEntity discountPriceEntity = (DiscountPriceEntity) introductionItemBaseEntity;
            mDiscountPriceEntity = discountPriceEntity;
            String desc = discountPriceEntity.getDesc();
            String price = discountPriceEntity.getPrice();
            List<CourseActivityItemEntity> courseActivityItemEntities = discountPriceEntity.getList();
            // The separator goes only between names: ["A", "B", "C"] becomes "A·B·C", and a single
            // entry becomes "A". A null or empty list hides the line.
            if (courseActivityItemEntities != null && courseActivityItemEntities.size() > 0) {
                String courseActivityName = "";
                for (int i = 0; i < courseActivityItemEntities.size(); i++) {
                    courseActivityName += courseActivityItemEntities.get(i).getName();
                    if (i!=courseActivityItemEntities.size()-1){
                        courseActivityName += "·";  //多个活动用"·"拼接
                    }

                }
                tv_xesmall_detail_discount_desc.setText(courseActivityName);
                tv_xesmall_detail_discount_desc.setVisibility(View.VISIBLE);
            } else {
                tv_xesmall_detail_discount_desc.setVisibility(View.GONE);
            }

            // desc fills the label view, not the desc view, which shows the joined activity names.
            if (!TextUtils.isEmpty(desc)) {
                tv_xesmall_detail_discount_lable.setText(desc);
                tv_xesmall_detail_discount_lable.setVisibility(View.VISIBLE);
            } else {
                tv_xesmall_detail_discount_lable.setVisibility(View.GONE);
            }

            // The price string is shown as given, with no formatting, and an empty price hides the
            // view.
            if (!TextUtils.isEmpty(price)) {
                tv_xesmall_detail_discount_price.setText(price);
                tv_xesmall_detail_discount_price.setVisibility(View.VISIBLE);
            } else {
                tv_xesmall_detail_discount_price.setVisibility(View.GONE);
            }

            // The listener is attached to the inner ll_xesmall_detail_discount container rather
            // than the whole convert view, and it is replaced on every bind.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CourseDetailActivityListPager pager = new CourseDetailActivityListPager(mContext,
                            mDiscountPriceEntity.getList(), "", introductionItemBaseEntity.getOutPublicBuryParams());
                    pager.setCourseTitle("课程活动");
                    pager.show(view);
                }
            });
        }
    }


}
