/*
 * Lists a course's on-sale offers in a blurred popup on the course detail page. After storing the
 * detail entity, the constructor calls initData, which builds a CommonAdapter of
 * CourseDetailOnSaleListItem rows over the entity's on-sale list once and afterwards only notifies
 * it. show creates the popup from the pager's view and records it in mPopup for the close bar's
 * listener; until then, that listener ignores taps.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseDetailOnSaleListItem;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

public class CourseDetailOnSalePager extends BasePager {
    ListView lvOnSale;
    CommonAdapter mOnSaleAdapter;
    CourseDetailEntity mCourseEntity;
    BlurPopupWindow mPopup;
    RelativeLayout rlClose;

    public CourseDetailOnSalePager(Activity context, CourseDetailEntity entity) {
        super(context);
        mCourseEntity = entity;
        // This call depends on mCourseEntity being assigned on the line above.
        initData();
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.pager_course_detail_onsale,null);
        lvOnSale = (ListView) view.findViewById(R.id.lv_coursedetail_onsale_description);
        rlClose = (RelativeLayout) view.findViewById(R.id.ll_xesmall_coursedetail_onsale_bottom_close);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopup != null) {
                    mPopup.dismiss();
                }
            }
        });
        return view;
    }

    @Override
    public void initData() {
        // The adapter keeps the list it was built with, so a refresh shows changes to that list,
        // not a newly fetched one.
        if (mOnSaleAdapter == null) {
            mOnSaleAdapter = new CommonAdapter<CourseDetailEntity.OnSaleInfo>(mCourseEntity.getLstOnSaleInfo(),1) {
                @Override
                public AdapterItemInterface<CourseDetailEntity.OnSaleInfo> getItemView(Object type) {
                    return new CourseDetailOnSaleListItem(mContext);
                }
            };
            // lvOnSale comes from initView and must exist before this line.
            lvOnSale.setAdapter(mOnSaleAdapter);
        }
        else {
            mOnSaleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A new popup replaces mPopup on each call, and the close bar acts only on the latest one.
     */
    public void show(View v) {
        mPopup = new BlurPopupWindow.Builder((Activity)mContext)
                .setShowAtLocationType(1)
                .setContentView(mView)
                .show(v);
    }
}
