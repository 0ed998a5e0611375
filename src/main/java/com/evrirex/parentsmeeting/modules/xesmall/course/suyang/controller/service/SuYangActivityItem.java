/*
 * Renders a course introduction row for entries whose construct type is 8, joining the entry's
 * activity item names into one dot-separated line under a title. initView caches the two text
 * views from the holder, and convert then writes into them, so initView must run on a holder
 * before convert binds it. When an adapter is supplied, a divider shows under every row except the
 * last one in the adapter's data. Tapping the row opens an activity list pager over the same items
 * and reports a click event and a pager-show event. Convert also reports an item-show event on
 * each bind.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailActivityListPager;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.ActivityEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.CourseActivityItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.CourseInstructBaseItem;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuYangActivityItem extends CourseInstructBaseItem {

    private Context mContext;
    /**
     * Only the two-argument constructor sets this; without it the divider keeps whatever
     * visibility the layout gives it.
     */
    private RCommonAdapter adapter;
    /**
     * Cached by initView and written by convert; shared by every row this instance binds.
     */
    private TextView tvActivityName;
    private TextView tvActivityInfo;

    public SuYangActivityItem(Context context) {
        this.mContext = context;
    }

    public SuYangActivityItem(Context mContext, RCommonAdapter adapter) {
        this.mContext = mContext;
        this.adapter = adapter;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_suyang_detail_instruction_activity;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        return item.getConstructType() == 8;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvActivityName = holder.getConvertView().findViewById(R.id.tv_xesmall_detail_courseinfo_activity_tip);
        tvActivityInfo = holder.getConvertView().findViewById(R.id.tv_xesmall_detail_courseinfo_activity_info);

    }

    @Override
    public void convert(ViewHolder holder, final IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        if (introductionItemBaseEntity instanceof ActivityEntity) {
            final ActivityEntity entity = (ActivityEntity) introductionItemBaseEntity;
            // The divider shows when the position is below the last index: with 3 rows, positions
            // 0 and 1 show it and position 2 hides it. Null or empty data leaves it untouched.
            if (adapter != null) {
                List datas = adapter.getDatas();
                if ((datas != null) && (datas.size() > 0)) {
                    if (position < datas.size() - 1) {
                        holder.getConvertView().findViewById(R.id.view_line).setVisibility(View.VISIBLE);
                    } else {
                        holder.getConvertView().findViewById(R.id.view_line).setVisibility(View.GONE);
                    }
                }
            }
            final List<CourseActivityItemEntity> activityItemList = entity.getList();
            // Both text views change only when the list has items; with a null or empty list they
            // keep what an earlier bind wrote.
            if (XesEmptyUtils.isNotEmpty(activityItemList)) {
                tvActivityInfo.setText("");
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < activityItemList.size(); i++) {
                    CourseActivityItemEntity courseActivityItemEntity = activityItemList.get(i);
                    // The first name goes in bare and later ones get a middle-dot prefix, so names
                    // A, B, C become A·B·C.
                    if (i == 0) {
                        builder.append(courseActivityItemEntity.getName());
                    } else {
                        builder.append("·" + courseActivityItemEntity.getName());
                    }
                }
                tvActivityInfo.setText(builder);
                String name = entity.getName();
                // Falls back to a fixed default title when the entry has no name.
                tvActivityName.setText(TextUtils.isEmpty(name) ? "活动" : name);
            }
            // The listener captures this bind's list and entity, so a tap always opens the data
            // bound last to this view.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pager gets the activity items, a click event id from resources and the
                    // entry's outer tracking parameters.
                    CourseDetailActivityListPager courseDetailActivityListPager = new CourseDetailActivityListPager(
                            mContext, activityItemList, mContext.getResources().getString(R.string.click_08_56_039), introductionItemBaseEntity.getOutPublicBuryParams());
                    courseDetailActivityListPager.setCourseType("aggregate_detail_course_pop_list_top_name");
                    courseDetailActivityListPager.setCourseTitle("课程活动");
                    courseDetailActivityListPager.show(v);
                    buryInstructItemClick(introductionItemBaseEntity);
                    // The pager-show event is sent after show() is called on the pager.
                    buryPagerShow(mContext.getResources().getString(R.string.show_08_56_038), introductionItemBaseEntity);
                }
            });
            buryInstructItemShow(introductionItemBaseEntity);
        }
    }

    /**
     * Sends a copy of only the outer tracking parameters, serialized to JSON, under the given
     * event id. Nothing is sent when those parameters are empty.
     */
    private void buryPagerShow(String eventId, IntroductionItemBaseEntity introductionItemBaseEntity) {
        if (!XesEmptyUtils.isEmpty(introductionItemBaseEntity.getOutPublicBuryParams())) {
            Map<String, Object> params = new HashMap<>();
            params.putAll(introductionItemBaseEntity.getOutPublicBuryParams());
            XrsBury.showBury4id(eventId, GSONUtil.GsonString(params));
        }
    }
}
