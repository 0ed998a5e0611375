/*
 * Popup page that lists an order's gift entries in two lists, split by type. The constructor
 * stores the entries and runs initData, which sorts them and sets an adapter on each list or hides
 * a list that would be empty. show opens the page in a blurred popup over an anchor view, and the
 * close button dismisses that popup and may log a click event.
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
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderKindsEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：赠品详情
 */
public class OrderListDetailGiveawayPage extends BasePager {
    ListView lvService;
    ListView lvService1;
    View rlClose;
    CommonAdapter mServiceAdapter;
    CommonAdapter mServiceAdapter1;
    BlurPopupWindow mPopup;
    /**
     * Source entries from the constructor; initData iterates it, so it must not be null.
     */
    List<OrderKindsEntity> courseServiceEntityList;
    List<OrderKindsEntity> kindList;
    List<OrderKindsEntity> courseList;
    private TextView tvServiceTitle;
    private String showBuryId;
    private String clickBuryId;
    private Map<String, Object> buryParams;

    public OrderListDetailGiveawayPage(Context context, List<OrderKindsEntity> courseServiceEntityList) {
        super(context);
        this.courseServiceEntityList = courseServiceEntityList;
        initData();
    }

    /**
     * A null or empty title becomes "", so the header is cleared instead of keeping old text.
     */
    public void setCourseTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        tvServiceTitle.setText(title);
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.pager_order_entity_giveaway_service, null);
        lvService = (ListView) view.findViewById(R.id.lv_coursedetail_service_description);
        lvService1 = (ListView) view.findViewById(R.id.lv_coursedetail_service_description1);
        tvServiceTitle = (TextView) view.findViewById(R.id.tv_course_service_title);
        rlClose = view.findViewById(R.id.imgbtn_course_service_close);
        // Does nothing before show has created mPopup, including the click log.
        rlClose.setOnClickListener(view1 -> {
            if (mPopup != null) {
                mPopup.dismiss();
                buryClick();
            }
        });
        return view;
    }

    @Override
    public void initData() {
        // The lists are created once and then only appended to.
        if (kindList == null) {
            kindList = new ArrayList<>();
        }
        if (courseList == null) {
            courseList = new ArrayList<>();
        }
        //按类型分为实物与课程
        for (OrderKindsEntity courseServiceItemEntity : courseServiceEntityList) {
            // Type 105 entries go to kindList (lvService) and type 100 entries to courseList
            // (lvService1). Entries with any other type appear in neither list.
            if (courseServiceItemEntity.getType() == 105) {
                kindList.add(courseServiceItemEntity);
            }
            if (courseServiceItemEntity.getType() == 100){
                courseList.add(courseServiceItemEntity);
            }
        }
        if (kindList.size() > 0) {
            // A second call reuses the existing adapter and only notifies it, because the adapter
            // already holds the same list object.
            if (mServiceAdapter == null) {
                mServiceAdapter = new CommonAdapter<OrderKindsEntity>(kindList, 1) {
                    @Override
                    public AdapterItemInterface<OrderKindsEntity> getItemView(Object object) {
                        return new OrderListDetailGiveawayItem(mContext);
                    }
                };
                lvService.setAdapter(mServiceAdapter);
            } else {
                mServiceAdapter.notifyDataSetChanged();
            }
        } else {
            // A list with no entries is hidden rather than left empty.
            lvService.setVisibility(View.GONE);
        }
        if (courseList.size() > 0) {
            if (mServiceAdapter1 == null) {
                mServiceAdapter1 = new CommonAdapter<OrderKindsEntity>(courseList, 1) {
                    @Override
                    public AdapterItemInterface<OrderKindsEntity> getItemView(Object object) {
                        return new OrderListDetailGiveawayItem(mContext);
                    }
                };
                lvService1.setAdapter(mServiceAdapter1);
            } else {
                mServiceAdapter1.notifyDataSetChanged();
            }
        } else {
            lvService1.setVisibility(View.GONE);
        }
    }

    /**
     * Logs only when both a click id and non-empty parameters are set; the parameters are copied
     * into a new map and sent as a JSON string.
     */
    private void buryClick() {
        if (!TextUtils.isEmpty(clickBuryId) && !XesEmptyUtils.isEmpty(buryParams)) {
            Map<String, Object> params = new HashMap<>();
            params.putAll(buryParams);
            XrsBury.clickBury4id(clickBuryId, GSONUtil.GsonString(params));
        }
    }

    /**
     * 显示弹框
     *
     * @param anchorView
     */
    public void show(View anchorView) {
        // mContext must be an Activity or this cast throws. Each call builds a new popup and
        // replaces mPopup, which the close button uses.
        mPopup = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1)
                .setContentView(mView)
                .show(anchorView);
    }

}
