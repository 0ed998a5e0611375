/*
 * Lets callers drive a bottom progress indicator without caring whether it is the canvas-drawn
 * VideoBottomSeekLine or the layout-based VideoBottomSeekVG. addView picks the implementation by
 * category, creating it on first use and keeping it for later calls. The other methods forward to
 * whichever instances exist. Position and duration go to both, while layout params, translation, Y
 * and cached duration apply only to seekVG.
 */
package com.evrirex.parentsmeeting.module.play.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VideoBottomBridge {
    VideoBottomSeekLine seekLine;
    VideoBottomSeekVG seekVG;

    /**
     * Instances are reused, so one still attached must be detached with removeView first, since
     * addView throws for a view that already has a parent. A category other than the two constants
     * adds nothing.
     */
    public void addView(@VideoBottomSeekLineCategory int category, Context mContext, ViewGroup viewGroup, RelativeLayout.LayoutParams layoutParams) {
        this.category = category;
        if (category == CUSTOM_VIEW_CANVAS) {
            if (seekLine == null) {
                seekLine = new VideoBottomSeekLine(mContext);
            }
            viewGroup.addView(seekLine, layoutParams);
        } else if (category == LAYOUT_VIEW) {
            if (seekVG == null) {
                seekVG = new VideoBottomSeekVG(mContext);
            }
            viewGroup.addView(seekVG, layoutParams);
            seekVG.addView();
        }
    }

    public void removeView() {
        if (seekVG != null && seekVG.getParent() != null) {
            ((ViewGroup) seekVG.getParent()).removeView(seekVG);
        }

        if (seekLine != null && seekLine.getParent() != null) {
            ((ViewGroup) seekLine.getParent()).removeView(seekLine);
        }
    }

    int category;

    /**
     * Only attached instances change; GONE also takes them out of layout.
     */
    public void setVisible(boolean isVisble) {
        if (seekLine != null && seekLine.getParent() != null) {
            seekLine.setVisibility(isVisble ? View.VISIBLE : View.GONE);
        }
        if (seekVG != null && seekVG.getParent() != null) {
            seekVG.setVisibility(isVisble ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Position and duration reach an instance even while it is detached, so it shows current
     * values when added again.
     */
    public void setSeekPos(long seekpos) {
        if (seekVG != null) {
            seekVG.setSeekPos(seekpos);
        }
        if (seekLine != null) {
            seekLine.setSeekPos(seekpos);
        }
    }

    public void setDuration(long duration) {
        if (seekVG != null) {
            seekVG.setDuration(duration);
        }
        if (seekLine != null) {
            seekLine.setDuration(duration);
        }
    }

    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (seekVG != null) {
            seekVG.setLayoutParams(params);
        }
    }

    public void setTranslateY(float transY) {
        if (seekVG != null) {
            seekVG.setTranseLateY(transY);
        }
    }

    /**
     * Returns 0 when no layout-based bar has been created.
     */
    public float getY() {
        if (seekVG != null) {
            return seekVG.getNowY();
        } else {
            return 0;
        }
    }

    public void setVideoCachedDuration(long videoCachedDuration) {
        if (seekVG != null) {
            seekVG.setVideoCachedDuration(videoCachedDuration);
        }
    }

    public static final int CUSTOM_VIEW_CANVAS = 1;
    public static final int LAYOUT_VIEW = 2;

    /**
     * Source-retention IntDef: lint checks arguments against the two constants, but nothing is
     * checked at runtime.
     */
    @IntDef({VideoBottomBridge.CUSTOM_VIEW_CANVAS,
            VideoBottomBridge.LAYOUT_VIEW
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoBottomSeekLineCategory {
    }
}
