/*
 * Shows a list of course service items inside a blurred popup, with a title, an optional total
 * price line and a close button. The constructor stores the list and calls initData, which needs
 * lvService to be assigned already by initView. Callers then set the title, total and tracking
 * ids, and call show to open the popup. Setting the tracking ids sends an exposure event right
 * away. Closing the popup sends a click event with the same parameters.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.CourseServiceItemEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListDetailKindPage extends BasePager {

    ListView lvService;
    CommonAdapter mServiceAdapter;
    List<CourseServiceItemEntity> courseServiceEntityList;
    /**
     * Only show assigns this, so the close button does nothing until the popup has been shown at
     * least once.
     */
    BlurPopupWindow mPopup;
    View rlClose;
    private TextView tvServiceTotal;
    private TextView tvServiceTitle;
    private Map<String, Object> buryParams;
    private String clickBuryId, showBuryId;

    public OrderListDetailKindPage(Context context, List<CourseServiceItemEntity> list) {
        super(context);
        this.courseServiceEntityList = list;
        initData();
    }

    public void setCourseTitle(String title) {
        // A null or empty title becomes "", so the previous title text is cleared rather than
        // kept.
        if (TextUtils.isEmpty(title)) title = "";
        tvServiceTitle.setText(title);
    }

    public void setTvServiceTotal(String price) {
        // An empty or null price hides the total row completely (GONE, which frees its space),
        // instead of showing a blank line.
        if (TextUtils.isEmpty(price)) {
            tvServiceTotal.setVisibility(View.GONE);
        } else {
            tvServiceTotal.setVisibility(View.VISIBLE);
            tvServiceTotal.setText(price);
        }
    }

    public void setBuryParams(String clickBuryId, String showBuryId, Map<String, Object> buryParams) {
        this.clickBuryId = clickBuryId;
        this.showBuryId = showBuryId;
        this.buryParams = buryParams;
        // The exposure event fires as soon as the ids arrive, so call this only once the page is
        // about to appear.
        buryShow();
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.pager_order_entity_detail_service, null);
        view.findViewById(R.id.rl_course_details_service);
        lvService = (ListView) view
                .findViewById(R.id.lv_coursedetail_service_description);
        tvServiceTitle = view.findViewById(R.id.tv_course_service_title);
        rlClose = view.findViewById(R.id.imgbtn_course_service_close);
        tvServiceTotal = (TextView) view.findViewById(R.id.tv_coursedetail_service_total);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss and the click event are both skipped if show was never called.
                if (mPopup != null) {
                    mPopup.dismiss();
                    buryClick();
                }
            }
        });
        return view;
    }

    @Override
    public void initData() {
        // The first call builds the adapter over the list passed to the constructor; later calls
        // only refresh it, so changes made to that same list object appear on the next call.
        if (mServiceAdapter == null) {
            mServiceAdapter = new CommonAdapter<CourseServiceItemEntity>(courseServiceEntityList, 1) {//1 表示布局种类为1
                @Override
                public AdapterItemInterface<CourseServiceItemEntity> getItemView(Object type) {
                    return new OrderListDetailKindItem(mContext);
                }
            };
            lvService.setAdapter(mServiceAdapter);
        } else {
            mServiceAdapter.notifyDataSetChanged();
        }
    }

    private void buryShow() {
        // Nothing is sent unless the show id is non-empty and the parameter map has entries.
        if (!TextUtils.isEmpty(showBuryId)) {
            if (!XesEmptyUtils.isEmpty(buryParams)) {
                //曝光
                Map<String, Object> buryParams = new HashMap<>();
                buryParams.putAll(this.buryParams);
                XrsBury.showBury4id(showBuryId, GSONUtil.GsonString(buryParams));
            }
        }
    }

    private void buryClick() {
        // As with exposure, this needs both a non-empty click id and a non-empty parameter map.
        if (!TextUtils.isEmpty(clickBuryId)) {
            if (!XesEmptyUtils.isEmpty(buryParams)) {
                //点击
                Map<String, Object> buryParams = new HashMap<>();
                buryParams.putAll(this.buryParams);
                XrsBury.clickBury4id(clickBuryId, GSONUtil.GsonString(buryParams));
            }
        }
    }

    public void show(View view) {
        // mContext is cast to Activity, so the page must be built with an Activity context, or
        // this throws ClassCastException.
        mPopup = new BlurPopupWindow.Builder((Activity) mContext).setShowAtLocationType(1)
                .setContentView(mView)
                .show(view);
    }
}
