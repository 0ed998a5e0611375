/*
 * Renders the course-service row (construct type 9): it joins up to four service names into a
 * summary line under a title, and a tap opens CourseDetailServicePager with the whole service
 * list. initView caches the two text views that convert fills. Every bind of a ServiceEntity
 * records a show event, and every tap records a click event after the pager is shown.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service;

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
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.CourseInstructBaseItem;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.List;

public class SuYangServiceItem extends CourseInstructBaseItem {

    /**
     * Used only to build CourseDetailServicePager on tap.
     */
    private Context mContext;

    private TextView tvCourseService;
    private TextView tvCourseServiceName;

    public SuYangServiceItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_suyang_detail_instruction_service;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        // Construct type 9 selects this item type.
        return item.getConstructType()==9;
    }

    @Override
    public void initView(ViewHolder holder, int position) {

        // Set here and read by convert, so initView must run first for the same holder.
        tvCourseService = holder.getConvertView().findViewById(R.id.tv_xesmall_detail_courseinfo_serviceinfo);
        tvCourseServiceName = holder.getConvertView().findViewById(R.id.tv_xesmall_service_name_text);

    }

    @Override
    public void convert(ViewHolder holder, final IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        if (introductionItemBaseEntity instanceof ServiceEntity) {
            final ServiceEntity serviceEntity = (ServiceEntity) introductionItemBaseEntity;
            final List<CourseServiceItemEntity> serviceList = serviceEntity.getList();
            // With a null or empty list, neither text view is set, but the click listener and the
            // show event are still attached.
            if (serviceList != null && serviceList.size() > 0) {
                final StringBuilder serviceBuffer = new StringBuilder();
                // at most four service names in the summary line
                final int min = Math.min(4, serviceList.size());
                for (int i = 0; i < min; i++) {
                    CourseServiceItemEntity courseServiceItemEntity = serviceList.get(i);
                    // The separator string resource goes only between names. Example: six services
                    // a to f give "a", sep, "b", sep, "c", sep, "d".
                    if (!TextUtils.isEmpty(serviceBuffer)) {
                        serviceBuffer.append(BaseApplication.getContext().getString(R.string.text_str_dot));
                    }
                    serviceBuffer.append(courseServiceItemEntity.getName());
                }
                tvCourseService.setText(serviceBuffer);
                String title = serviceEntity.getName();
                // An empty title falls back to the fixed default title text.
                if(TextUtils.isEmpty(title)){
                    tvCourseServiceName.setText("服务");
                }else {
                    tvCourseServiceName.setText(title);
                }
            }

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The pager gets the full service list, not only the four names in the
                    // summary, and the list may be null here.
                    CourseDetailServicePager servicePager = new CourseDetailServicePager(mContext, serviceList);
                    // The click and show event ids for the pager, together with the entry's public
                    // bury params.
                    servicePager.setBuryParams("click_08_56_042", "show_08_56_041",introductionItemBaseEntity.getOutPublicBuryParams());
                    servicePager.setCourseType("aggregate_detail_service_pop_list_top_name");
                    servicePager.setCourseTitle("课程服务");
                    servicePager.show(view);

                    buryInstructItemClick(introductionItemBaseEntity);
                }
            });
            buryInstructItemShow(introductionItemBaseEntity);
        }
    }

}
