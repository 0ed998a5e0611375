/*
 * Shows or hides an activity background image inside a live plugin view. The constructor stores
 * the room provider and then runs initView to look up the image by id, so showActiveBg relies on
 * construction having finished.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.chapterssections.view;

import android.content.Context;
import android.widget.ImageView;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.liverecord.R;

public class SectionsActivebgPager extends BaseLivePluginView {
    protected ILiveRoomProvider mLiveRoomProvider;
    /**
     * 活动背景
     **/
    protected ImageView ivActiveBg;

    public SectionsActivebgPager(Context context, ILiveRoomProvider liveRoomProvider) {
        super(context);
        this.mLiveRoomProvider = liveRoomProvider;
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_business_record_sections_active_bg_layout;
    }

    public void initView() {
        this.ivActiveBg = (ImageView) findViewById(R.id.iv_active_bg);
    }

    /**
     * 展示活动背景
     */
    public void showActiveBg(boolean isShow) {
        // The visibility change runs in a Runnable posted through LiveMainHandler rather than at
        // once, so it may not yet be visible when this method returns.
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // GONE rather than INVISIBLE is used, so the hidden image takes no layout space.
                ivActiveBg.setVisibility(isShow ? VISIBLE : GONE);
            }
        });

    }
}
