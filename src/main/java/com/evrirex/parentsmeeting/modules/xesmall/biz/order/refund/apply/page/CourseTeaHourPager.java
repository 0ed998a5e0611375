/*
 * Popup listing the chapters counted against a refund, with learned and total counts, the total
 * chapter cost, and an optional prepaid-card deduction. The constructor stores the entity and its
 * chapter list, then calls initData itself. initData writes to views assigned in initViewImpl, so
 * it depends on the superclass having called initViewImpl before the constructor reaches initData.
 * Each chapter row is bound by the nested WelfareItem through a CommonAdapter.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.common.util.BusinessUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseBlurPager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.ChapterInfoEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.List;

public class CourseTeaHourPager extends CourseBlurPager {

    private ListView lvWelfare;
    private TextView tvFinishedPlan;
    private TextView tvAllPlans;
    private TextView tvCost;
    /**
     * Read from returnEntity once at construction; a null list leaves the popup unfilled.
     */
    private final List<ChapterInfoEntity.ChapterDetailEntity> chapterDetail;
    private final ChapterInfoEntity returnEntity;
    private View vPpcReduceMain;
    private TextView tvPpcReducePrice;

    public CourseTeaHourPager(Context context, ChapterInfoEntity returnEntity) {
        super(context);
        this.returnEntity = returnEntity;
        chapterDetail = returnEntity.getChapterDetail();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_course_tea_hour;
    }

    @Override
    protected void initViewImpl(View view) {
        // tvClose is inherited from the superclass and assigned here.
        tvClose = view.findViewById(R.id.tv_xesmall_blur_pager_bottom_close);
        lvWelfare = view.findViewById(R.id.lv_xesmall_detail_blur_pager_welfare);
        tvFinishedPlan = view.findViewById(R.id.pager_course_tea_hour_tv_finished_plan);
        tvAllPlans = view.findViewById(R.id.pager_course_tea_hour_tv_all_plan);
        tvCost = view.findViewById(R.id.pager_course_tea_hour_tv_cost);
        vPpcReduceMain = view.findViewById(R.id.ll_ppc_reduce_main);
        tvPpcReducePrice = view.findViewById(R.id.tv_ppc_reduce_price);
    }

    @Override
    public void initData() {
        // Without chapter detail nothing is filled in, including the counts and the cost.
        if (chapterDetail == null) {
            return;
        }
        lvWelfare.setAdapter(new CommonAdapter<ChapterInfoEntity.ChapterDetailEntity>(chapterDetail) {
            @Override
            public AdapterItemInterface<ChapterInfoEntity.ChapterDetailEntity> getItemView(Object type) {
                return new WelfareItem();
            }
        });
        // "%s" turns whatever the getters return into text; for example, learn count 3 and total
        // 10 display as "3" and "/10".
        tvFinishedPlan.setText(String.format("%s", returnEntity.getLearnCnt()));
        tvAllPlans.setText(String.format("/%s", returnEntity.getTotalCnt()));
        // The cost is shown as a deduction with the currency symbol from resources, e.g. "-¥120".
        tvCost.setText(String.format("-%s%s", mContext.getResources().getString(R.string.xesmall_renminbi_symbol),
                returnEntity.getChapterTotalPrice()));
        String deductedPrepaidCardPrice = returnEntity.getDeductedPrepaidCardPrice();
        // The prepaid-card section is only ever made visible here, never hidden, so when the value
        // is empty its visibility is whatever the layout declares.
        if (!TextUtils.isEmpty(deductedPrepaidCardPrice)) {
            vPpcReduceMain.setVisibility(View.VISIBLE);
            tvPpcReducePrice.setText(String.format("¥%s", deductedPrepaidCardPrice));
        }
    }

    /**
     * The adapter uses one instance per row view: initViews caches the row's views and updateViews
     * fills them for each entity.
     */
    public static class WelfareItem implements AdapterItemInterface<ChapterInfoEntity.ChapterDetailEntity> {
        TextView tvSubjName;
        TextView tvCourseName;
        TextView tvPrice,tvStartEndTime;

        @Override
        public int getLayoutResId() {
            return R.layout.item_course_tea_hour;
        }

        @Override
        public void initViews(View root) {
            tvSubjName = root.findViewById(R.id.item_course_tea_hour_tv_subjname);
            tvCourseName = root.findViewById(R.id.item_course_tea_hour_tv_coursename);
            tvPrice = root.findViewById(R.id.item_course_tea_hour_tv_price);
            tvStartEndTime = root.findViewById(R.id.item_course_tea_hour_start_end_time);
        }

        @Override
        public void bindListener() {

        }

        @Override
        public void updateViews(ChapterInfoEntity.ChapterDetailEntity entity, int position, Object objTag) {
            tvSubjName.setText(entity.getChapterTag());
            // The tag's background drawable is built from the tag text itself; the tag view is
            // hidden below when that text is empty.
            tvSubjName.setBackground(BusinessUtils.createDrawable(entity.getChapterTag()));
            tvCourseName.setText(entity.getChapterName());
            // The chapter price gets a plain "¥" prefix and no minus sign, unlike the total cost.
            tvPrice.setText("¥" + entity.getChapterPrice());
            tvStartEndTime.setText(entity.getChapterTime());
            tvSubjName.setVisibility(TextUtils.isEmpty(entity.getChapterTag())?View.GONE:View.VISIBLE);
        }
    }
}
