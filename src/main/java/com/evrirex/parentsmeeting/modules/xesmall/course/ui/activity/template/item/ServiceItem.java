/*
 * Renders the course-service row of a course introduction list and opens the full service list on
 * tap. isShowView accepts entities with construct type 9, and initView looks up the two text views
 * and keeps them in fields. convert then fills those views, so it depends on initView having run
 * for the same holder. The row shows at most four service names joined by a separator string. A
 * tap opens a CourseDetailServicePager with the entity's complete list and records a click event,
 * and every bind records a show event.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailServicePager;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.CourseServiceItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.ServiceEntity;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.List;

/**
 * 服务展示
 */
public class ServiceItem extends CourseInstructBaseItem {

    /**
     * Context kept for building the service pager when the row is tapped.
     */
    private Context mContext;
    private TextView tvCourseService;
    private TextView tvCourseServiceName;

    public ServiceItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_detail_instruction_service;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity entity, int position) {
        // Only entities with construct type 9 are drawn by this item.
        return entity.getConstructType() == 9;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvCourseService = holder.getConvertView().findViewById(R.id.tv_xesmall_detail_courseinfo_serviceinfo);
        tvCourseServiceName = holder.getConvertView().findViewById(R.id.tv_xesmall_service_name_text);
    }

    @Override
    public void convert(ViewHolder holder, final IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        // Other entity types are ignored, which leaves the row unfilled and without a click
        // listener.
        if (introductionItemBaseEntity instanceof ServiceEntity) {
            final ServiceEntity entity = (ServiceEntity) introductionItemBaseEntity;
            final List<CourseServiceItemEntity> serviceList = entity.getList();
            // With a null or empty list, both text views keep whatever text they held before.
            if (serviceList != null && serviceList.size() > 0) {
                StringBuilder builder = new StringBuilder();
                final int maxShowCount = 4;
                // Caps the summary: with six services only the first four names appear, and with
                // two services both appear.
                int length = Math.min(maxShowCount, serviceList.size());
                for (int i = 0; i < length; i++) {
                    CourseServiceItemEntity itemEntity = serviceList.get(i);
                    // The separator goes before each name except while nothing has been written
                    // yet, so the text never starts with a separator.
                    if (!TextUtils.isEmpty(builder)) {
                        builder.append(BaseApplication.getContext().getString(R.string.text_str_dot));
                    }
                    builder.append(itemEntity.getName());

                }
                tvCourseService.setText(builder);

                // When the entity has no name, the title falls back to the fixed label below.
                String name = entity.getName();
                //服务
                tvCourseServiceName.setText(TextUtils.isEmpty(name) ? "服务" : name);

            }

            // The listener is set even when the list is empty, so the pager can open with an empty
            // or null list.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseDetailServicePager courseDetailServicePager = new CourseDetailServicePager(mContext, serviceList);
                    courseDetailServicePager.setBuryParams("click_08_56_042", "show_08_56_041", introductionItemBaseEntity.getOutPublicBuryParams());
                    courseDetailServicePager.setCourseType("course_detail_activity_pop_list_top_name");
                    //课程服务
                    courseDetailServicePager.setCourseTitle("课程服务");
                    courseDetailServicePager.show(v);
                    buryInstructItemClick(introductionItemBaseEntity);
                }
            });

            // Recorded on every bind of a ServiceEntity, not just once per page.
            buryInstructItemShow(introductionItemBaseEntity);
        }
    }
}
