package com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.view;

import android.content.Context;
import android.widget.ImageView;

import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;

/**
 * Cover over the courseware area while the video is not shown: one picture filling the area.
 */
public class CourseWareAreaView extends BaseLivePluginView {
    private ImageView ivCourseWareArea;

    public CourseWareAreaView(Context context) {
        super(context);
    }

    @Override
    protected void inits() {
        ivCourseWareArea = new ImageView(getContext());
        ivCourseWareArea.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivCourseWareArea, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    public ImageView getIvCourseWareArea() {
        return ivCourseWareArea;
    }
}
