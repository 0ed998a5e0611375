/*
 * Placeholder tile for a seat not yet activated in a 3v3 group. It inflates the unactive layout,
 * keeps the base view binding and update behavior, and overrides doRenderRemoteUi with an empty
 * body so no remote video is drawn into it.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import com.evrirex.parentsmeeting.modules.livebusiness.R;

/**
 * 未激活方框
 */
public class Group3v3UnactivatedItem extends BaseGroup3v3PeopleItem {


    public Group3v3UnactivatedItem(Context context, UserRTCStatus entity, int group, boolean enableHighSound) {
        super(context, entity, group, enableHighSound);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_group3v3_unactive_video;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);

    }

    @Override
    public void updateViews(UserRTCStatus entity, int group, Object object) {
        super.updateViews(entity, group, object);

    }

    @Override
    public void doRenderRemoteUi(SurfaceView surfaceView) {

    }
}
