/*
 * Bottom control bar that extends NewCtMediaControllerBottom. With packDown it appends one extra
 * tab to the inherited allList, and getTabClickListener sends clicks on that exact tab object to
 * the listener set from outside, while all other tabs keep the parent's handling. It also relabels
 * the first tab with the playback speed and passes onHide on to an OnHideListener.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget.video;

import android.content.Context;
import android.view.View;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.module.play.entity.ControlBottomTab;
import com.evrirex.parentsmeeting.module.play.item.TabAdapter;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerBottom;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerView;
import com.evrirex.parentsmeeting.module.play.ui.widget.BasePlayVideoView;

public class JuniorMediaControllerBottom extends NewCtMediaControllerBottom {

    private JuniorMediaControllerBottom.OnHideListener onHideListener;

    private TabAdapter.TabClickListener tabClickListener;

    /**
     * Stays null when packDown is false; getTabClickListener compares tabs with it by identity,
     * not by equals.
     */
    private ControlBottomTab muchTab;

    public JuniorMediaControllerBottom(Context context, NewCtMediaControllerView mediaControllerView,
                                       BasePlayVideoView videoView, boolean packDown) {
        super(context, mediaControllerView, videoView);

        if (packDown) {
            muchTab = new ControlBottomTab(3, "目录", 4);
            allList.add(muchTab);
        }

    }

    @Override
    public TabAdapter.TabClickListener getTabClickListener(final View view, final int pos, ControlBottomTab controlBottomTab) {
        if (muchTab == controlBottomTab) {
            return tabClickListener;
        }
        return super.getTabClickListener(view, pos, controlBottomTab);
    }

    public void setCurrentSpeed(float currentSpeed) {
        if (XesEmptyUtils.isNotEmpty(allList)) {
            // The first tab is taken to be the speed tab; float concatenation gives 1.5f as "1.5X"
            // and 1f as "1.0X". The adapter is refreshed only if it already exists.
            allList.get(0).setName(currentSpeed + "X");
            if (tabAdapter != null) {
                tabAdapter.notifyDataSetChanged();
            }
        }
    }

    public TabAdapter.TabClickListener getTabClickListener() {
        return tabClickListener;
    }

    public void setTabClickListener(TabAdapter.TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    @Override
    public void onShowEnd() {
        super.onShowEnd();
    }

    @Override
    public void onHide(int hideType) {
        super.onHide(hideType);
        // The listener runs after the parent's hide handling and is skipped when none is set.
        if (onHideListener != null) {
            onHideListener.hide();
        }
    }

    public OnHideListener getOnHideListener() {
        return onHideListener;
    }

    public void setOnHideListener(OnHideListener onHideListener) {
        this.onHideListener = onHideListener;
    }

    public interface OnHideListener {
        void hide();
    }
}
