package com.evrirex.base.live.framework.interfaces;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.base.live.framework.live.LiveViewModel;
import com.evrirex.base.live.framework.live.bean.LiveRoomData;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;

/**
 * What the live controller needs from its activity: views, lifecycle, room data and the stage
 * notifications.
 */
public interface ILiveActivityProvider extends ILifecycle {

    Context getContext();

    int getPattern();

    LiveRoomData getLiveRoomData();

    LiveViewModel getViewModel();

    <T extends View> T findViewById4Activity(int id);

    /**
     * The container that plugin views are added to.
     */
    ViewGroup getRootView();

    /**
     * Adds a plugin view at the position given by its level.
     */
    void addView(BaseLivePluginView view, int level, ConstraintLayout.LayoutParams lp, LiveViewRegion region);

    void removeView(View view);

    void showActivityLoading(boolean show);

    void finishActivity();

    void onEnterProcessComplete();

    void onInitModuleStartProcessComplete();

    void onInitModuleSuccessProcessComplete();
}
