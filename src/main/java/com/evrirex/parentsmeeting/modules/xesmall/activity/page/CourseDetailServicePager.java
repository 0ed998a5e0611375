/*
 * Shows a blurred popup with a title and a list of course service descriptions, each row drawn by
 * CourseDetailServiceListItem. The constructor stores the entries and calls initData, which needs
 * lvService to be inflated already. setCourseTitle sets the title, which a description looked up
 * by courseType may then replace. setBuryParams reports a show event at once, and the close button
 * reports a click event with the same params. show must run before the close button can do
 * anything, because mPopup is created there.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseDetailServiceListItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.CourseServiceItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.MallDescUtil;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程服务说明弹框
 */
public class CourseDetailServicePager extends BasePager {

    ListView lvService;
    BlurPopupWindow mPopup;
    CommonAdapter mServiceAdapter;
    private TextView tvServiceTitle;
    View rlClose;
    /**
     * The key passed to MallDescUtil.setDesc; setCourseType only affects titles set after it is
     * called.
     */
    private String courseType = "course_detail_service_pop_list_top_name";
    List<CourseServiceItemEntity> courseServiceEntityList;

    public CourseDetailServicePager(Context context, List<CourseServiceItemEntity> courseServiceEntityList) {
        super(context);
        this.courseServiceEntityList = courseServiceEntityList;
        initData();
    }

    public void setCourseTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        // The given title shows first, and the description callback may replace it with the text
        // found for courseType.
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

    private String clickBuryId;
    private String showBuryId;
    private Map<String, Object> buryParams;

    /**
     * Calling this reports the show event straight away; the click id and params are kept for the
     * close button.
     */
    public void setBuryParams(String clickBuryId, String showBuryId, Map<String, Object> buryParams) {
        this.clickBuryId = clickBuryId;
        this.showBuryId = showBuryId;
        this.buryParams = buryParams;
        buryShow();
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.pager_order_entity_detail_service, null);
        // The container is at least two fifths of the screen height, for example 800 px on a 2000
        // px screen.
        view.findViewById(R.id.rl_course_details_service).setMinimumHeight(XesScreenUtils.getScreenHeight() * 2 / 5);
        lvService = view.findViewById(R.id.lv_coursedetail_service_description);
        tvServiceTitle = view.findViewById(R.id.tv_course_service_title);
        rlClose = view.findViewById(R.id.imgbtn_course_service_close);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopup != null) {
                    mPopup.dismiss();
                    // The click is reported only when a popup exists, so tapping close before show
                    // records nothing.
                    buryClick();
                }
            }
        });
        return view;
    }

    @Override
    public void initData() {
        // Only the first call creates the adapter; later calls just refresh it from the same list.
        if (mServiceAdapter == null) {
            mServiceAdapter = new CommonAdapter<CourseServiceItemEntity>(courseServiceEntityList, 1) {
                @Override
                public AdapterItemInterface<CourseServiceItemEntity> getItemView(Object type) {
                    return new CourseDetailServiceListItem(mContext);
                }
            };
            lvService.setAdapter(mServiceAdapter);
        } else {
            mServiceAdapter.notifyDataSetChanged();
        }
    }

    private void buryShow() {
        // Nothing is reported unless both an id and a non-empty params map were set.
        if (!TextUtils.isEmpty(showBuryId)
                && !XesEmptyUtils.isEmpty(buryParams)) {
            // The params are copied into a new map before serializing, so every key in buryParams
            // is sent as JSON.
            Map<String, Object> paramsBury = new HashMap<>();
            paramsBury.putAll(buryParams);
            XrsBury.showBury4id(showBuryId, GSONUtil.GsonString(paramsBury));
        }
    }

    private void buryClick() {
        if (!TextUtils.isEmpty(clickBuryId)
                && !XesEmptyUtils.isEmpty(buryParams)) {
            Map<String, Object> paramsBury = new HashMap<>();
            paramsBury.putAll(buryParams);
            XrsBury.clickBury4id(clickBuryId, GSONUtil.GsonString(paramsBury));
        }
    }

    /**
     * Builds a new popup on each call around mView, the view the base pager inflated.
     */
    public void show(View parent) {
        mPopup = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1)
                .setContentView(mView)
                .show(parent);
    }
}
