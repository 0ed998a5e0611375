/*
 * Bottom popup panel that lists cart activity entries. The constructor stores the entity list and
 * fills a ListView through one CommonAdapter. show() wraps the pager's view in a BlurPopupWindow
 * placed at an anchor view, and keeps that popup so the close button can dismiss it. The title
 * text is set separately through setCourseTitle.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.CartActivityInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.item.CartActivityInfoItem;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.List;

public class CartActivityInfoPager extends BasePager {
    ListView lvService;
    CommonAdapter mServiceAdapter;
    View rlClose;
    BlurPopupWindow mPopup;
    private List<CartActivityInfoEntity> activityInfoEntities;


    private TextView tvServiceTitle;

    /**
     * The list must be stored before initData runs, because initData returns early on null.
     * initData also uses lvService, so the lookups in initView must already have happened by then.
     */
    public CartActivityInfoPager(Context context,List<CartActivityInfoEntity> activityInfoEntities) {
        super(context);
        this.activityInfoEntities = activityInfoEntities;
        initData();
    }

    /**
     * A null or empty title is shown as an empty string.
     */
    public void setCourseTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        tvServiceTitle.setText(title);
    }

    @Override
    public View initView() {
        View parent = View.inflate(mContext, R.layout.pager_order_entity_detail_service, null);
        View rlService = parent.findViewById(R.id.rl_course_details_service);
        // Keeps the panel at least two fifths of the screen tall even when there are few entries,
        // e.g. 800 px on a 2000 px screen.
        rlService.setMinimumHeight(XesScreenUtils.getScreenHeight() * 2 / 5);
        lvService = parent.findViewById(R.id.lv_coursedetail_service_description);
        tvServiceTitle = parent.findViewById(R.id.tv_course_service_title);
        rlClose = parent.findViewById(R.id.imgbtn_course_service_close);
        // Does nothing until show() has stored the popup.
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopup != null) {
                    mPopup.dismiss();
                }
            }
        });

        return parent;
    }

    @Override
    public void initData() {
        if (activityInfoEntities == null) {
            return;
        }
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

    public void show(View anchor) {
        // mContext must be an Activity or this cast throws. The returned popup is kept so the
        // close button can dismiss it.
        mPopup=new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1)
                .setContentView(mView)
                .show(anchor);

    }



}
