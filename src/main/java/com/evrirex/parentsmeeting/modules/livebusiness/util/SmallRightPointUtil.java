/*
 * Computes screen positions for small badges and toasts beside the "ppt" anchor view. The
 * rectangle comes from the live room provider. When that rectangle has positive width, positions
 * are relative to its right edge. Otherwise getSmallRightPoint falls back to screen-based offsets.
 * The card and box helpers take a base point from getSmallRightPoint or its V2 form and shift it
 * by fixed dp offsets.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import android.content.Context;
import android.graphics.Rect;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.livevideo.util.Point;

/**
 * 屏幕角标位置计算,右侧边距可发生改变
 */
public class SmallRightPointUtil {
    /**
     * 获取因视频收缩产生的右侧边距
     */
    public static int getRightMargin(ILiveRoomProvider mLiveRoomProvider) {
        // A zero-width rect yields a margin of 0. With a 1920-pixel screen and rect.right at 1680,
        // the margin is 240.
        Rect rect = mLiveRoomProvider.getAnchorPointViewRect("ppt");
        int width = rect.right - rect.left;
        int rightMargin = 0;
        if (width > 0) {
            rightMargin = XesScreenUtils.getScreenWidth() - rect.right;
        }
        return rightMargin;
    }

    public static Point getSmallRightPoint(Context mContext, ILiveRoomProvider mLiveRoomProvider, int width, int height, boolean isPlayback) {
        // A zero width or height means "use the default badge size", 36x46 dp here.
        if (width == 0 || height == 0) {
            width = XesDensityUtils.dp2px(36);
            height = XesDensityUtils.dp2px(46);
        }
        // Box height is 288 dp scaled by 337/364; only one sixteenth of it is used in the fallback
        // y below.
        int boxHeight = XesDensityUtils.dp2px(288) * 337 / 364;
        Rect rect = mLiveRoomProvider.getAnchorPointViewRect("ppt");
        int rightMargin = getRightMargin(mLiveRoomProvider);
        int x = XesScreenUtils.getScreenWidth() - rightMargin - width - XesDensityUtils.dp2px(8);
        // Fallback vertical centre: (screen height - badge height) / 2, then moved up by
        // boxHeight/16 plus 20 dp, all in integer math.
        int cutHeight = (XesScreenUtils.getScreenHeight() - height) / 2;
        float yp = 5f / 12;
        if (isPlayback) {
            // In playback, class mode on a pad layout centres the badge at half the anchor height
            // instead of 5/12.
            if (LiveBussUtil.isInClassMode(mLiveRoomProvider.getDataStorage().getRoomData().getMode())
                    && mLiveRoomProvider.getDataStorage().getRoomData().isPadMode()) {
                //课中，view随视频收缩一倍
                yp = 0.5f;
            }
        }
        int y = cutHeight - boxHeight / 8 / 2 - XesDensityUtils.dp2px(20);
        // When the anchor has width, both coordinates are replaced. For example, rect top 0 and
        // bottom 1200 with yp 5/12 gives y = 500 - height/2, and x sits 8 dp left of rect.right
        // minus the badge width.
        if ((rect.right - rect.left) > 0) {
            x = rect.right - width - XesDensityUtils.dp2px(8);
            int realHeight = rect.bottom - rect.top;
            y = (int) (rect.top + realHeight * yp - height / 2);
        }
        return new Point(x, y);
    }

    public static Point getSmallRightPointV2(Context mContext, ILiveRoomProvider mLiveRoomProvider, int width, int height) {
        // Default size here is 32x38 dp, and the point is always taken from the anchor's
        // bottom-right corner with no screen fallback.
        if (width == 0 || height == 0) {
            width = XesDensityUtils.dp2px(32);
            height = XesDensityUtils.dp2px(38);
        }
        Rect rect = mLiveRoomProvider.getAnchorPointViewRect("ppt");
        int x = rect.right - width - XesDensityUtils.dp2px(10);
        int y = rect.bottom - height - XesDensityUtils.dp2px(48);
        return new Point(x, y);
    }

    /**
     * 卡片下一个view角标位置，卡片底部上的位置，仅用于角标，其余view不可使用
     */
    public static Point getCardSmallPoint(Context mContext, ILiveRoomProvider mLiveRoomProvider, int width, int height, boolean isPlayback) {
        // Uses the default-size base point, then centres a view of the given width 18 dp right of
        // its x and places it above with a 15 dp gap.
        Point rightPoint = getSmallRightPoint(mContext, mLiveRoomProvider, 0, 0, isPlayback);
        float x = rightPoint.x + XesDensityUtils.dp2px(18) - width / 2;
        float y = rightPoint.y - XesDensityUtils.dp2px(15) - height;
        return new Point((int) x, (int) y);

    }

    public static Point getCardSmallPointV2(Context mContext, ILiveRoomProvider mLiveRoomProvider,
                                            int width, int height, boolean isPlayback) {
        Point rightPoint = getSmallRightPointV2(mContext, mLiveRoomProvider, 0, 0);
        float x = rightPoint.x;
        // Puts the view above the V2 base point with a 16 dp gap, keeping the same x.
        float y = rightPoint.y - XesDensityUtils.dp2px(16) - height;
        return new Point((int) x, (int) y);

    }

    /**
     * 语音评测view位置，抽奖盒子的下方，用于角标或toast
     */
    public static Point getBoxSmallPoint(Context mContext, ILiveRoomProvider mLiveRoomProvider, int width, int height, boolean isPlayback) {
        Point rightPoint = getSmallRightPoint(mContext, mLiveRoomProvider, 0, 0, isPlayback);
        float x = rightPoint.x + XesDensityUtils.dp2px(18) - width / 2 - XesDensityUtils.dp2px(2);
        // Places the view 52 dp below the base point, centred 16 dp right of its x.
        float y = rightPoint.y + XesDensityUtils.dp2px(52);
        return new Point((int) x, (int) y);
    }

    public static Point getBoxSmallPointV2(Context mContext, ILiveRoomProvider mLiveRoomProvider, int width, int height, boolean isPlayback) {
        Point rightPoint = getSmallRightPointV2(mContext, mLiveRoomProvider, 0, 0);
        int x = (int) rightPoint.x;
        // Unlike getBoxSmallPoint, the V2 box point goes above the base point, by the view height
        // plus 68 dp.
        int y = (int) (rightPoint.y - height - XesDensityUtils.dp2px(68));
        return new Point(x, y);
    }
}
