/*
 * Renders the activity block of the course introduction list. isShowView accepts entities tagged
 * ACTIVITY_TYPE, and initView caches the two TextViews from the row. convert fills them from an
 * ActivityEntity, wires a click that opens CourseDetailActivityListPager with the same activity
 * list, and reports a show event through the base item. initView must run before convert, since
 * convert writes to the cached fields instead of looking the views up again.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item;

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
import com.evrirex.ui.adapter.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程详情活动区域模块
 */
public class ActivityItem extends CourseInstructBaseItem {

    /**
     * Used to build the pager and to read resource strings when the row is clicked.
     */
    private Context mContext;
    private TextView tvActivityName;
    private TextView tvActivityInfo;

    public ActivityItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_detail_instruction_activity;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        // Checks only the tag; convert still tests the runtime type, so a tagged entity that is
        // not an ActivityEntity is bound with no effect.
        return introductionItemBaseEntity.getConstructType() == IntroductionItemBaseEntity.ACTIVITY_TYPE;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvActivityName = (TextView) holder.getConvertView().findViewById(R.id.tv_xesmall_detail_courseinfo_activity_tip);
        tvActivityInfo = (TextView) holder.getConvertView().findViewById(R.id.tv_xesmall_detail_courseinfo_activity_info);
    }

    @Override
    public void convert(ViewHolder holder, IntroductionItemBaseEntity entity, int position) {
        if (entity instanceof ActivityEntity) {
            ActivityEntity activityEntity = (ActivityEntity) entity;
            List<CourseActivityItemEntity> list = activityEntity.getList();
            // With a null or empty list the texts are left as they were, but the click listener is
            // still set and the pager receives that list.
            if (XesEmptyUtils.isNotEmpty(list)) {
                tvActivityInfo.setText("");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    CourseActivityItemEntity activityItemEntity = list.get(i);
                    // Names are joined with a middle dot and no leading separator: names A, B, C
                    // give A·B·C.
                    if (i == 0) {
                        sb.append(activityItemEntity.getName());
                    } else {
                        sb.append("·" + activityItemEntity.getName());
                    }
                }
                tvActivityInfo.setText(sb);
                String tagTitle = activityEntity.getName();
                // Falls back to the literal title when the entity name is null or empty.
                tvActivityName.setText(TextUtils.isEmpty(tagTitle) ? "活动" : tagTitle);
            }
            // Replaces any earlier listener on the row, so a click always uses the entity from the
            // latest bind.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseDetailActivityListPager pager = new CourseDetailActivityListPager(mContext, list, mContext.getResources().getString(R.string.click_08_56_039), entity.getOutPublicBuryParams());
                    pager.setCourseType("course_detail_activity_pop_list_top_name");
                    pager.setCourseTitle("课程活动");
                    pager.show(v);
                    // Runs after the pager is shown: item click tracking first, then the pager
                    // show report.
                    buryInstructItemClick(entity);
                    buryPagerShow(mContext.getResources().getString(R.string.show_08_56_038), entity);
                }
            });
            // Called on each bind, so a row that is bound again reports again.
            buryInstructItemShow(entity);
        }
    }


    /**
     * Does nothing when the outer public parameters are null or empty. Otherwise it copies them
     * into a fresh map, so the entity's own map is not handed on, and sends that map as a GSONUtil
     * string under the given show id.
     */
    private void buryPagerShow(String showId, IntroductionItemBaseEntity entity) {
        if (!XesEmptyUtils.isEmpty(entity.getOutPublicBuryParams())) {
            Map<String, Object> clickMap = new HashMap<>();
            clickMap.putAll(entity.getOutPublicBuryParams());
            XrsBury.showBury4id(showId, GSONUtil.GsonString(clickMap));
        }
    }
}
