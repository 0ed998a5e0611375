/*
 * Shows a course's giveaway list inside a blurred popup on the course detail page. The constructor
 * stores the detail entity and calls initData. The first time, initData wraps the entity's
 * privilege list in a CommonAdapter of CourseDetailGiveawayListItem rows; on later calls it only
 * refreshes that adapter. show builds the popup around the pager's view and keeps it in mPopup so
 * the close bar can dismiss it; a close tap before show does nothing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseDetailGiveawayListItem;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CoursePrivilegeEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

public class CourseDetailGiveawayPager extends BasePager {

    ListView lvGiveaway;
    CommonAdapter mGiveawayAdapter;
    CourseDetailEntity mCourseEntity;
    BlurPopupWindow mPopup;
    RelativeLayout rlClose;

    public CourseDetailGiveawayPager(Activity context, CourseDetailEntity entity) {
        super(context);
        mCourseEntity = entity;
        // This must follow the entity assignment, because initData reads the privilege list from
        // mCourseEntity.
        initData();
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.pager_course_detail_giveaway,null);
        lvGiveaway = (ListView) view.findViewById(R.id.lv_coursedetail_giveaway_description);
        rlClose = (RelativeLayout) view.findViewById(R.id.ll_xesmall_coursedetail_giveaway_bottom_close);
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
        // Later calls reuse the adapter, and notifyDataSetChanged redraws whatever the list it
        // already holds now contains.
        if (mGiveawayAdapter == null) {
            mGiveawayAdapter = new CommonAdapter<CoursePrivilegeEntity>(mCourseEntity.getLstCoursePrivilege(),1) {
                @Override
                public AdapterItemInterface<CoursePrivilegeEntity> getItemView(Object type) {
                    return new CourseDetailGiveawayListItem(mContext);
                }
            };
            // lvGiveaway must already be set by initView when this line runs.
            lvGiveaway.setAdapter(mGiveawayAdapter);
        }
        else {
            mGiveawayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call builds a new popup and replaces mPopup, so the close bar dismisses only the most
     * recent one.
     */
    public void show(View v) {
        mPopup = new BlurPopupWindow.Builder((Activity)mContext)
                .setShowAtLocationType(1)
                .setContentView(mView)
                .show(v);
    }
}
