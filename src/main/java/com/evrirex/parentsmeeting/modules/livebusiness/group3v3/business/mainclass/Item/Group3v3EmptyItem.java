package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item;

import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.modules.livebusiness.R;

/**
 * A seat with no student: it shows the empty frame and takes no RTC events.
 */
public class Group3v3EmptyItem extends BaseGroup3v3Item {
    private View root;

    public Group3v3EmptyItem(Context context, UserRTCStatus entity, int uid) {
        super(context, entity, uid);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_group3v3_empty_video;
    }

    @Override
    public void initViews(View root) {
        this.root = root;
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void updateViews(UserRTCStatus entity, int position, Object objTag) {
        this.entity = entity;
    }
}
