/*
 * Shows course activity items in a blur popup and reports a click event when the popup is
 * dismissed. The constructor stores the entities, click id and tracking parameters, then initData
 * binds the list through CourseDetailActivityPagerListItem. setCourseTitle shows the given title,
 * then lets MallDescUtil replace it with text looked up by courseType. onDismiss calls buryClick.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseDetailActivityPagerListItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.CourseActivityItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.MallDescUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程介绍页中的爆炸弹层查看更多活动
 *
 */
public class CourseDetailActivityListPager extends CourseBlurPager {
    /**
     * 服务项
     */
    private List<CourseActivityItemEntity> activitiesEntities;
    /**
     * 服务标题
     */
    private TextView tvServiceTitle;
    /**
     * 服务列表
     */
    private ListView lvActivitiesInfo;
    /**
     * This is the key passed to MallDescUtil; setCourseType must be called before setCourseTitle
     * for a different key to take effect.
     */
    private String courseType = "course_detail_activity_pop_list_top_name";

    /**
     * All three values are stored before initData, which reads activitiesEntities; the tracking
     * fields are read only later, on dismiss.
     */
    public CourseDetailActivityListPager(Context context, List<CourseActivityItemEntity> activitiesEntities, String clickBuryId, Map<String, Object> buryParams) {
        super(context);
        this.activitiesEntities = activitiesEntities;
        this.clickBuryId = clickBuryId;
        this.buryParams = buryParams;
        initData();
    }

    private String clickBuryId;
    private Map<String, Object> buryParams;

    /**
     * 设置弹窗标题，随后用按 courseType 下发的文案覆盖
     *
     * @param title
     */
    public void setCourseTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        // The given title is shown first; if the MallDescUtil callback runs, its text overwrites
        // it.
        tvServiceTitle.setText(title);
        MallDescUtil.setDesc(courseType, new MallDescUtil.OnDesc() {
            @Override
            public void onCallback(String desc) {
                tvServiceTitle.setText(desc);
            }
        });
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_course_detail_activities;
    }

    @Override
    protected void initViewImpl(View view) {
        View viewById = view.findViewById(R.id.rl_course_details_activities);
        viewById.setMinimumHeight(XesScreenUtils.getScreenHeight() * 2 / 5);
        tvClose = view.findViewById(R.id.tv_xesmall_blur_pager_bottom_close);
        lvActivitiesInfo = view.findViewById(R.id.lv_xesmall_detail_activities_info);
        tvServiceTitle = view.findViewById(R.id.tv_course_activity_title);

    }


    @Override
    public void initData() {
        lvActivitiesInfo.setAdapter(new CommonAdapter<CourseActivityItemEntity>(activitiesEntities) {
            @Override
            public AdapterItemInterface<CourseActivityItemEntity> getItemView(Object type) {
                return new CourseDetailActivityPagerListItem();
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        buryClick();
    }

    private void buryClick() {
        // An event is sent only when a click id and at least one parameter both exist; otherwise
        // dismissing sends nothing. The parameters are copied into a new map before being
        // serialized to JSON, so the caller's map is not modified.
        if (!TextUtils.isEmpty(clickBuryId) && !XesEmptyUtils.isEmpty(buryParams)) {
            Map<String, Object> params = new HashMap<>();
            params.putAll(buryParams);
            XrsBury.clickBury4id(clickBuryId, GSONUtil.GsonString(params));
        }
    }
}
