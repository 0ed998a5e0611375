/*
 * Shows a list of cart activity entries inside a blurred popup that has a title and a close
 * button. The constructor stores the list and calls initData, which binds it to the ListView
 * through a CommonAdapter. initView inflates the layout and looks up the views that initData and
 * setCourseTitle use, so it must have run before either of them. show must be called before the
 * close button can dismiss anything.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.CartActivityInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.item.CartActivityInfoItem;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.List;

/**
 * 购物车活动信息弹窗页面
 */
public class CartActivityInfoPager extends BasePager {
    BlurPopupWindow mPopup;
    ListView lvService;
    CommonAdapter mServiceAdapter;
    View rlClose;
    private List<CartActivityInfoEntity> activityInfoEntities;
    private TextView tvServiceTitle;

    /**
     * The list is assigned after super(context), so any initData call made before this assignment
     * finds null and returns early. The explicit call that follows then builds the adapter.
     */
    public CartActivityInfoPager(Context context, List<CartActivityInfoEntity> activityInfoEntities) {
        super(context);
        this.activityInfoEntities = activityInfoEntities;
        initData();
    }

    /**
     * 设置课程标题
     */
    public void setCourseTitle(String courseTitle) {
        // A null or empty title is replaced with "", so the title view is cleared rather than left
        // showing older text. tvServiceTitle must already be set by initView.
        courseTitle = TextUtils.isEmpty(courseTitle) ? "" : courseTitle;
        tvServiceTitle.setText(courseTitle);
    }

    @Override
    public View initView() {
        // Inflates the layout and sets the minimum height to two fifths of the screen height, for
        // example 1920 px → 768 px.
        View view = View.inflate(mContext, R.layout.pager_course_detail_service, null);
        View rlContainer = view.findViewById(R.id.rl_course_details_service);
        //设置最小的高度
        rlContainer.setMinimumHeight(ScreenUtils.getScreenHeight() * 2 / 5);
        lvService = (ListView) view.findViewById(R.id.lv_coursedetail_service_description);
        tvServiceTitle = (TextView) view.findViewById(R.id.tv_course_service_title);
        //关闭按钮
        rlClose = view.findViewById(R.id.imgbtn_course_service_close);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // mPopup is null until show runs, so a click before that only records the tracking
                // event.
                if (mPopup != null) {
                    mPopup.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    /**
     * 填充数据
     */
    @Override
    public void initData() {
        // A null list leaves the ListView without an adapter.
        if (activityInfoEntities == null)
            return;
        // The first call creates the adapter and attaches it to lvService, which must already be
        // set by initView. Later calls only refresh the adapter, which reads the same list
        // reference passed to the constructor.
        if (mServiceAdapter == null) {
            mServiceAdapter = new CommonAdapter<CartActivityInfoEntity>(activityInfoEntities, 1) {
                @Override
                public AdapterItemInterface<CartActivityInfoEntity> getItemView(Object type) {
                    return new CartActivityInfoItem(mContext);
                }
            };
            lvService.setAdapter(mServiceAdapter);
        } else {
            mServiceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示
     */
    public void show(View viewByIdName) {
        // mContext is cast to Activity, so the pager must be created with an Activity context.
        // Each call builds a new popup and replaces mPopup, which the close button dismisses.
        mPopup = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1).setContentView(mView).show(viewByIdName);

    }
}
