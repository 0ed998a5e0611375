/*
 * Shows the lessons of one returned course in a blur-style pager, with a learned-over-total count
 * and a cost line. The constructor picks one entry of the returned list by position and keeps its
 * chapter details, then calls initData. initData fills the list with one WelfareItem row per
 * chapter and writes the summary figures, reading the same entry again through index.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.common.util.BusinessUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ReturnProductJustCourseEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.List;

/**
 * 县主课时详情
 */
public class CourseTeaHourPager extends CourseBlurPager {
    private TextView tvFinishedPlan;
    private TextView tvAllPlans;
    private TextView tvCost;
    private ListView lvWelfare;

    private ReturnProductJustCourseEntity returnEntity;
    private List<ReturnProductJustCourseEntity.ChapterDetail> chapterDetail;
    /**
     * Index into returnInfo that selects which returned course this pager describes. initData
     * reads it again for the summary figures.
     */
    private int index;

    public CourseTeaHourPager(Context mContext, ReturnProductJustCourseEntity returnProductJustCourseEntity, int position) {
        super(mContext);
        returnEntity = returnProductJustCourseEntity;
        index = position;
        // Requires index to be within returnInfo and chapterInfo to be non-null; if either fails,
        // an exception is thrown before initData runs.
        chapterDetail = returnEntity.returnInfo.get(index).chapterInfo.chapterDetail;
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_course_tea_hour;
    }

    @Override
    protected void initViewImpl(View view) {
        tvClose = view.findViewById(R.id.tv_xesmall_blur_pager_bottom_close);
        lvWelfare = view.findViewById(R.id.lv_xesmall_detail_blur_pager_welfare);
        tvFinishedPlan = view.findViewById(R.id.pager_course_tea_hour_tv_finished_plan);
        tvAllPlans = view.findViewById(R.id.pager_course_tea_hour_tv_all_plan);
        tvCost = view.findViewById(R.id.pager_course_tea_hour_tv_cost);
    }

    @Override
    public void initData() {
        lvWelfare.setAdapter(new CommonAdapter<ReturnProductJustCourseEntity.ChapterDetail>(chapterDetail) {
            @Override
            public AdapterItemInterface getItemView(Object type) {
                return new WelfareItem();
            }
        });
        // Appending an empty string turns learnCnt into text, whatever its type, so setText always
        // receives a string.
        tvFinishedPlan.setText(returnEntity.returnInfo.get(index).chapterInfo.learnCnt+"");
        // With learnCnt 3 and totalCnt 10, the two views read 3 and /10, which sit side by side as
        // a progress count.
        tvAllPlans.setText("/"+returnEntity.returnInfo.get(index).chapterInfo.totalCnt);
        // The cost is shown as negative: a total of 120 reads as a minus sign, then the currency
        // string resource, then 120.
        tvCost.setText("-" + mContext.getResources().getString(R.string.xesmall_renminbi_symbol) + returnEntity.returnInfo.get(index).chapterInfo.chapterTotalPrice);
    }

    public class WelfareItem implements AdapterItemInterface<ReturnProductJustCourseEntity.ChapterDetail> {
        TextView tvSubjName;
        TextView tvCourseName;
        TextView tvPrice;
        TextView tvStartEndTime;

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
        public void updateViews(ReturnProductJustCourseEntity.ChapterDetail chapterDetail, int position, Object objTag) {
            tvSubjName.setText(chapterDetail.chapterTag);
            // The tag both labels the row and chooses its background through
            // BusinessUtils.createDrawable.
            tvSubjName.setBackground(BusinessUtils.createDrawable(chapterDetail.chapterTag));
            tvCourseName.setText(chapterDetail.chapterName);
            // The row price uses a literal ¥ sign, whereas the summary cost uses the string
            // resource.
            tvPrice.setText("¥" + chapterDetail.chapterPrice);
            tvStartEndTime.setText(chapterDetail.chapterTime);
            // An empty or null tag hides the label instead of showing an empty one.
            tvSubjName.setVisibility(TextUtils.isEmpty(chapterDetail.chapterTag) ? View.GONE : View.VISIBLE);
        }

        @Override
        public void bindListener() {

        }
    }
}
