/*
 * Shows a course's activities in a blur popup. The constructor stores the entities, initData wraps
 * them in a CommonAdapter whose rows are drawn by CourseDetailActivityListItem, and setCourseTitle
 * fills the header.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseDetailActivityListItem;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.List;

/**
 * 课程介绍页中的爆炸弹层查看更多活动
 *
 */
public class CourseDetailActivitiesPager extends CourseBlurPager {
    /**
     * 服务项
     */
    private List<CourseDetailEntity.ActivityEntity> activitiesEntities;
    /**
     * 服务标题
     */
    private TextView tvServiceTitle;
    /**
     * 服务列表
     */
    private ListView lvActivitiesInfo;


    /**
     * The list is assigned before initData because initData hands it straight to the adapter. Both
     * initData and setCourseTitle use views that only initViewImpl assigns.
     */
    public CourseDetailActivitiesPager(Activity context, List<CourseDetailEntity.ActivityEntity> activitiesEntities) {
        super(context);
        this.activitiesEntities = activitiesEntities;
        initData();
    }

    /**
     * 设置弹窗标题，为空时显示空文本
     *
     * @param title
     */
    public void setCourseTitle(String title) {
        // A null or empty title is turned into "", so the header is cleared rather than keeping
        // earlier text.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        tvServiceTitle.setText(title);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pager_course_detail_activities;
    }

    @Override
    protected void initViewImpl(View view) {
        View viewById = view.findViewById(R.id.rl_course_details_activities);
        // The container is at least two fifths of the screen height, even with few activities; for
        // example, a 2000px screen gives 800px.
        viewById.setMinimumHeight(XesScreenUtils.getScreenHeight() * 2 / 5);
        tvClose = view.findViewById(R.id.tv_xesmall_blur_pager_bottom_close);
        lvActivitiesInfo = view.findViewById(R.id.lv_xesmall_detail_activities_info);
        tvServiceTitle = view.findViewById(R.id.tv_course_activity_title);

    }


    @Override
    public void initData() {
        lvActivitiesInfo.setAdapter(new CommonAdapter<CourseDetailEntity.ActivityEntity>(activitiesEntities) {
            @Override
            public AdapterItemInterface<CourseDetailEntity.ActivityEntity> getItemView(Object type) {
                // A new item object is returned on every call, whatever the type argument.
                return new CourseDetailActivityListItem();
            }
        });
    }
}
