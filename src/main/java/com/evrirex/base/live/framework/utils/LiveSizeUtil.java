/*
 * Scales live-room layouts against a reference video width of 640dp. getRadio must run first: it
 * derives the shared static sRadio from the live_video anchor rect, and adjust does nothing while
 * sRadio is unset. adjust then walks a view tree in tasks posted to the views, multiplying text
 * sizes, min/max bounds, padding, sizes and margins by sRadio. getAdaptedScale is a separate,
 * independently cached factor that fits the video area to a 640x360dp frame by whichever side
 * limits it.
 */
package com.evrirex.base.live.framework.utils;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrirex.base.live.framework.interfaces.AdjustCallBack;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.XesLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间尺寸自适应方案
 */

public class LiveSizeUtil {

    /**
     * 设定任何手机都以640dp宽度作为自适应基准宽度
     */
    private static final int UI_WIDTH = 640;
    /**
     * 设定任何手机都以360dp宽度作为自适应基准高度
     */
    private static final int UI_HEIGHT = 360;
    /**
     * 0<sRatio<1 ,表示比640dp或360dp小
     */
    public static float sRadio;
    private static final String TAG = "LiveSizeUtil";
    private static final String TAG_FBV_FLASH_MOMENT = "fbv_flash_moment";

    /**
     * Views tagged with one of these keep their width, height and margins during adjust; their
     * text and padding are still scaled.
     */
    private static final List<String> tags = new ArrayList<>();

    private static final String TAG_READ_TOG_PARENT = "rl_content_parent";

    /**
     * Cached result of getAdaptedScale; 0 means not yet computed.
     */
    public static float adaptedScale = 0f;

    static {
        tags.add(TAG_FBV_FLASH_MOMENT);
    }

    /**
     * Computes sRadio only once: the longer side of the live_video rect in pixels is turned into
     * dp and divided by 640. Example: a 1280x720 px rect at density 2.0 is 640dp, giving 1.0; at
     * density 2.5 it is 512dp, giving 0.8. A rect of zero size leaves sRadio at 0, so the next
     * call tries again.
     */
    public static void getRadio(ILiveRoomProvider mLiveRoomProvider) {
        if (sRadio <= 0) {
            Rect liveVideoRect = mLiveRoomProvider.getAnchorPointViewRect("live_video");
            float density = mLiveRoomProvider.getWeakRefContext().get().getResources().getDisplayMetrics().density;
            sRadio = Math.max(liveVideoRect.width(), liveVideoRect.height()) * 1f / density / UI_WIDTH;
            d("getRadio: " + sRadio);
        }
    }

    public static void adjust(View mBucket) {
        adjust(mBucket, null);
    }

    public static void adjust(View mBucket, AdjustCallBack callBack) {
        adjust(mBucket, callBack, 0);
    }

    /**
     * 按sRadio递归缩放mBucket的子View，调整布局后延迟回调callBack.finish()
     */
    public static void adjust(View mBucket, AdjustCallBack callBack, long finishDelay) {
        // With no ViewGroup there are no children to scale, and with sRadio unset every size would
        // be multiplied by 0, so both cases return.
        if (!(mBucket instanceof ViewGroup) || sRadio <= 0) {
            return;
        }
        final ViewGroup viewGroup = (ViewGroup) mBucket;
        // The work runs on the UI thread after the current message, so WRAP_CONTENT children are
        // read with whatever measured size they have at that moment.
        viewGroup.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View view = viewGroup.getChildAt(i);
                    // Nested groups go through the one-argument overload, which posts its own task
                    // and passes no callback, so callBack only hears about direct children of
                    // mBucket. Each call multiplies current values again, so adjusting one tree
                    // twice scales it twice.
                    adjust(view);
                    String name = view.getClass().getSimpleName();
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        // getTextSize is in pixels, and setTextSize with one argument takes sp,
                        // hence the conversion. Example: 40px at sRadio 0.8 becomes 32px.
                        float pxSize = textView.getTextSize() * sRadio;
                        textView.setTextSize(XesDensityUtils.px2sp(pxSize));
                        if (textView.getMinWidth() > 0) {
                            textView.setMinWidth((int) (textView.getMinWidth() * sRadio));
                        }
                        if (textView.getMinHeight() > 0) {
                            textView.setMinHeight((int) (textView.getMinHeight() * sRadio));
                        }
                        if (textView.getMaxWidth() > 0) {
                            textView.setMaxWidth((int) (textView.getMaxWidth() * sRadio));
                        }
                        if (textView.getMaxHeight() > 0) {
                            textView.setMaxHeight((int) (textView.getMaxHeight() * sRadio));
                        }
                    }
                    // ProgressBar's min/max size accessors exist only from Android Q, so older
                    // versions skip this block.
                    if (view instanceof ProgressBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ProgressBar progressBar = (ProgressBar) view;
                        if (progressBar.getMinWidth() > 0) {
                            progressBar.setMinWidth((int) (progressBar.getMinWidth() * sRadio));
                        }
                        if (progressBar.getMinHeight() > 0) {
                            progressBar.setMinHeight((int) (progressBar.getMinHeight() * sRadio));
                        }
                        if (progressBar.getMaxWidth() > 0) {
                            progressBar.setMaxWidth((int) (progressBar.getMaxWidth() * sRadio));
                        }
                        if (progressBar.getMaxHeight() > 0) {
                            progressBar.setMaxHeight((int) (progressBar.getMaxHeight() * sRadio));
                        }
                    }
                    if (view.getScrollBarSize() > 0) {
                        // 滚动条尺寸同比缩放
                        view.setScrollBarSize((int) (view.getScrollBarSize() * sRadio));
                    }
                    // Each padding value is truncated to whole pixels, e.g. 15px at 0.8 becomes
                    // 12.
                    view.setPadding((int) (view.getPaddingLeft() * sRadio),//
                            (int) (view.getPaddingTop() * sRadio),//
                            (int) (view.getPaddingRight() * sRadio),//
                            (int) (view.getPaddingBottom() * sRadio)//
                    );
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        if (AppConfig.DEBUG) {
                            d("adjust 1111 simpleName:" + name + " width: " + marginLayoutParams.width + " height:" + marginLayoutParams.height + " tag:" + view.getTag());
                        }
                        // MATCH_PARENT follows the parent and is left alone, as are the sizes of
                        // filtered tags.
                        if (marginLayoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT && !filterTags(view.getTag())) {
                            // WRAP_CONTENT is frozen into a fixed pixel size taken from the larger
                            // of the measured and laid-out widths, e.g. 300px at 0.8 becomes 240.
                            // A view not yet measured keeps WRAP_CONTENT. A frozen view no longer
                            // grows with its content.
                            if (marginLayoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                                if (view.getWidth() > 0 || view.getMeasuredWidth() > 0) {
                                    marginLayoutParams.width = (int) (Math.max(view.getMeasuredWidth(), view.getWidth()) * sRadio);
                                }
                            } else {
                                marginLayoutParams.width = (int) (marginLayoutParams.width * sRadio);
                            }
                        }
                        if (marginLayoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT && !filterTags(view.getTag())) {
                            if (marginLayoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                                if (view.getHeight() > 0 || view.getMeasuredHeight() > 0) {
                                    marginLayoutParams.height = (int) (Math.max(view.getMeasuredHeight(), view.getHeight()) * sRadio);
                                }
                            } else {
                                marginLayoutParams.height = (int) (marginLayoutParams.height * sRadio);
                            }
                        }
                        // Margins are scaled and the params reapplied only for unfiltered views;
                        // setLayoutParams is what requests the new layout.
                        if (!filterTags(view.getTag())) {
                            marginLayoutParams.leftMargin = (int) (marginLayoutParams.leftMargin * sRadio);
                            marginLayoutParams.rightMargin = (int) (marginLayoutParams.rightMargin * sRadio);
                            marginLayoutParams.topMargin = (int) (marginLayoutParams.topMargin * sRadio);
                            marginLayoutParams.bottomMargin = (int) (marginLayoutParams.bottomMargin * sRadio);
                            view.setLayoutParams(marginLayoutParams);
                            if (callBack != null) {
                                // finish is posted once per adjusted direct child, so callBack can
                                // run several times, each finishDelay ms after that child was
                                // updated.
                                view.postDelayed(callBack::finish, finishDelay);
                            }
                        }
                        if (AppConfig.DEBUG) {
                            d("adjust 222 simpleName:" + name + " width: " + marginLayoutParams.width + " height:" + marginLayoutParams.height + " tag:" + view.getTag());
                        }
                    }
                }
            }
        });
    }

    /**
     * Only String tags are compared; a null tag or any other tag type never filters.
     */
    private static boolean filterTags(Object tag) {
        if (tag == null) {
            return false;
        } else if (tag instanceof String) {
            return tags.contains(tag);
        } else {
            return false;
        }
    }

    /**
     * Scales one TextView's text at once, not posted, with whatever sRadio currently holds; each
     * call multiplies again.
     */
    public static void adjustSingle(View textNumber) {
        if (textNumber instanceof TextView) {
            TextView textView = (TextView) textNumber;
            float fontSize = textView.getTextSize();
            d("adjustSingle: " + fontSize + "   textSize * sRadio  =" + (fontSize * sRadio));
            textView.setTextSize(XesDensityUtils.px2sp(fontSize * sRadio));
        }
    }

    /**
     * Computed once and cached. The height a 640x360 frame would have at this width decides which
     * side limits. Example: a 2400x1000 px rect expects 1350 px; 1000 is smaller, so the scale is
     * 2400 over 640dp in pixels, 1.25 at density 3. Otherwise the height is divided by 360dp in
     * pixels.
     */
    public static float getAdaptedScale(ILiveRoomProvider mLiveRoomProvider) {
        if (adaptedScale <= 0) {
            int standardWidth = 640;
            int standardHeight = 360;
            Rect liveVideoRect = mLiveRoomProvider.getAnchorPointViewRect("live_video");
            int liveVideoWidth = liveVideoRect.width();
            int liveVideoHeight = liveVideoRect.height();
            int standardLiveVideoHeight = (int) (standardHeight * 1.0f / standardWidth * liveVideoWidth);
            // 比基准宽高比更宽时按宽度适配，否则按高度适配
            if (liveVideoHeight < standardLiveVideoHeight) {
                adaptedScale = 1.0f * liveVideoWidth / XesDensityUtils.dp2px(standardWidth);
            } else {
                adaptedScale = 1.0f * liveVideoHeight / XesDensityUtils.dp2px(standardHeight);
            }
            d("getAdaptedScale: " + adaptedScale);
        }
        // An empty rect leaves the scale at 0, so 1 is returned instead and the next call
        // recomputes.
        return adaptedScale > 0 ? adaptedScale : 1;
    }

    public static void d(String msg) {
        XesLog.d(TAG, msg);
    }
}
