/*
 * Builds the content of a service-description popup: a title, a list of service entries with one
 * CourseDetailServiceListItem per row, and a close button. show wraps the view in a
 * BlurPopupWindow anchored to the given parent and keeps it in mPopup so the close button can
 * dismiss it. setBuryParams stores the tracking ids and parameters and sends a show event at once.
 * The close button later sends a click event. Each event is sent only when its id and the
 * parameters are both non-empty.
 */
package com.evrirex.parentsmeeting.modules.personals.widget;

import android.annotation.SuppressLint;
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
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.widget.voice.PrivacyDetialServicePageEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 服务说明弹窗
 */
public class PrivacyDetailServicePager extends BasePager {

    View rlClose;
    CommonAdapter mServiceAdapter;
    ListView lvService;
    List<PrivacyDetialServicePageEntity> courseServiceEntityList;
    BlurPopupWindow mPopup;
    private TextView tvServiceTitle;
    private String clickBuryId;
    private String showBuryId;
    private Map<String, Object> buryParams;


    public PrivacyDetailServicePager(Context context, List<PrivacyDetialServicePageEntity> courseServiceEntityList) {
        super(context);
        this.courseServiceEntityList = courseServiceEntityList;
        // initData uses lvService, so initView must already have run by the time the constructor
        // reaches this call.
        initData();
    }


    public void setCourseTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            // A null or empty title is shown as an empty string.
            title = "";
        }
        tvServiceTitle.setText(title);
    }

    public void setBuryParams(String clickBuryId, String showBuryId, Map<String, Object> params) {
        this.clickBuryId = clickBuryId;
        this.showBuryId = showBuryId;
        this.buryParams = params;
        // The show event is sent inside this call, so each call reports the show again.
        buryShow();
    }

    @Override
    public View initView() {
        @SuppressLint("InflateParams") View view = View.inflate(mContext, R.layout.pager_course_detail_service, null);

        final View parent = view.findViewById(R.id.rl_course_details_service);
        int screenHeight = XesScreenUtils.getScreenHeight();

        // The minimum height is two fifths of the screen height: a 2400 px screen gives 960 px,
        // and integer math truncates any remainder.
        parent.setMinimumHeight(screenHeight * 2 / 5);
        lvService = view.findViewById(R.id.lv_coursedetail_service_description);
        tvServiceTitle = view.findViewById(R.id.tv_course_service_title);
        rlClose = view.findViewById(R.id.imgbtn_course_service_close);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before show has been called, mPopup is null and a tap does nothing, not even the
                // click event.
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
        // The first call creates the adapter over courseServiceEntityList with one view type and
        // attaches it to the list. Later calls only refresh the existing adapter.
        if (mServiceAdapter == null) {
            mServiceAdapter = new CommonAdapter<PrivacyDetialServicePageEntity>(courseServiceEntityList, 1) {
                @Override
                public AdapterItemInterface<PrivacyDetialServicePageEntity> getItemView(Object type) {
                    // Every row gets a new item of the same kind, whatever type value is passed.
                    return new CourseDetailServiceListItem(mContext);
                }
            };
            lvService.setAdapter(mServiceAdapter);
        } else {
            mServiceAdapter.notifyDataSetChanged();
        }
    }

    private void buryShow() {
        if (TextUtils.isEmpty(showBuryId)) {
            return;
        }
        if (XesEmptyUtils.isEmpty(buryParams)) {
            return;
        }
        // The parameters are copied into a new map and sent as a JSON string built by GSONUtil.
        Map<String, Object> params = new HashMap<>();
        params.putAll(buryParams);
        XrsBury.showBury4id(showBuryId, GSONUtil.GsonString(params));
    }

    private void buryClick() {
        if (TextUtils.isEmpty(clickBuryId)) {
            return;
        }
        if (XesEmptyUtils.isEmpty(buryParams)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.putAll(buryParams);
        XrsBury.clickBury4id(clickBuryId, GSONUtil.GsonString(params));
    }

    public void show(View parent) {
        // mContext must be an Activity, or the cast throws. The resulting popup is kept so the
        // close button can dismiss it.
        mPopup = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1)
                .setContentView(mView)
                .show(parent);
    }


}
