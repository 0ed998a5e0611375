/*
 * Bottom popup listing a course's service items. The constructor stores the list and runs initData
 * to attach the ListView adapter, setCourseTitle fills the header, and setBuryParams stores the
 * tracking ids and sends the show event at once. show wraps the pager's view in a BlurPopupWindow
 * anchored at a given view. The close button dismisses that popup and then sends the click event,
 * so the click event can only fire after show has been called.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.page;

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
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureServiceItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.page.item.MixtureDetailServiceListItem;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务描述的 page
 */
public class MixtureDetailServicePager extends BasePager {

    //数据集合
    List<MixtureServiceItemEntity> courseServiceEntityList;
    //显示ListView
    ListView lvService;
    //服务项目Title
    private TextView tvServiceTitle;
    //关闭图标
    View rlClose;
    //适配器
    CommonAdapter mServiceAdapter;

    /**
     * Set by show and null until then, so the close button does nothing before the popup exists.
     */
    BlurPopupWindow mPopup;

    private String showBuryId;
    private String clickBuryId;
    private Map<String, Object> buryParams;

    public MixtureDetailServicePager(Context context, List<MixtureServiceItemEntity> list) {
        super(context);
        courseServiceEntityList = list;
        initData();
    }

    public void setCourseTitle(String courseTitle) {
        // Null becomes an empty string before setText; tvServiceTitle must already be bound by
        // initView.
        courseTitle = TextUtils.isEmpty(courseTitle) ? "" : courseTitle;
        tvServiceTitle.setText(courseTitle);
    }

    public void setBuryParams(String clickBuryId, String showBuryId, Map<String, Object> buryParams) {
        this.clickBuryId = clickBuryId;
        this.showBuryId = showBuryId;
        this.buryParams = buryParams;
        // The show event is sent right here, so each call sends another event.
        buryShow();
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.pager_order_entity_detail_service, null);
        View rootView = view.findViewById(R.id.rl_course_details_service);
        // Minimum height is two fifths of the screen, multiplied before dividing in int
        // arithmetic: a 1999 px screen gives 3998 / 5 = 799 px.
        rootView.setMinimumHeight(XesScreenUtils.getScreenHeight() * 2 / 5);
        lvService = (ListView) view.findViewById(R.id.lv_coursedetail_service_description);
        tvServiceTitle = view.findViewById(R.id.tv_course_service_title);
        rlClose = view.findViewById(R.id.imgbtn_course_service_close);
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
        // The first call builds the adapter over the constructor's list and needs lvService
        // already bound by initView; later calls only ask the existing adapter to refresh.
        if (mServiceAdapter == null) {
            mServiceAdapter = new CommonAdapter<MixtureServiceItemEntity>(courseServiceEntityList, 1) {
                @Override
                public AdapterItemInterface<MixtureServiceItemEntity> getItemView(Object type) {
                    return new MixtureDetailServiceListItem();
                }
            };
            lvService.setAdapter(mServiceAdapter);
        } else {
            mServiceAdapter.notifyDataSetChanged();
        }
    }

    private void buryShow() {
        // Needs both a non-empty id and a non-empty parameter map, otherwise nothing is sent; the
        // parameters are copied into a fresh map and sent as a JSON string.
        if (!TextUtils.isEmpty(showBuryId) && !XesEmptyUtils.isEmpty(buryParams)) {
            Map<String, Object> params = new HashMap<>();
            params.putAll(buryParams);
            XrsBury.showBury4id(showBuryId, GSONUtil.GsonString(params));
        }
    }

    private void buryClick() {
        if (!TextUtils.isEmpty(clickBuryId) && !XesEmptyUtils.isEmpty(buryParams)) {
            Map<String, Object> params = new HashMap<>();
            params.putAll(buryParams);
            XrsBury.clickBury4id(clickBuryId, GSONUtil.GsonString(params));
        }
    }

    public void show(View v) {
        // mContext must be an Activity or the cast throws; each call builds a new popup and
        // replaces mPopup, so the close button dismisses only the latest one.
        mPopup = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1)
                .setContentView(mView)
                .show(v);
    }
}
