/*
 * Compound view that wraps a looping pager, two circle indicators and a timer that auto-scrolls
 * the pager. bindData rounds the pager corners and sets its size as a dimension ratio. It also
 * loads the images through a view holder and picks which indicator shows and whether auto-loop
 * applies. The looper listener reports exposure for each selected page and pauses the timer while
 * the user scrolls. The timer starts and stops on window attach and detach and on onPause and
 * onResume. Attach starts it only when auto-loop applies, there is more than one real page and
 * isAutoLoopEnable is set.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.bannerV2.loop;

import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.view.XesViewUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.bannerV2.BannerV2Entity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.utils.ScreenUtil;
import com.evrirex.ui.widget.circleindicator.LooperCircleIndicator;

import java.util.List;

public class HomeBannerV2View extends ConstraintLayout {

    private LooperV2View looperVpBanner;
    private LooperCircleIndicator indicator;
    private LooperCircleIndicator indicator2;
    /**
     * Field initializers run before initView in the constructor, so this is true there and the
     * timer is always created; bindData later rewrites it per data set.
     */
    private boolean autoLoop = true;
    private TimerV2ViewPager handler;
    private boolean hasBindData = false;
    private boolean isHome = false;
    private LifecycleOwner mLifecycleOwner;

    public HomeBannerV2View(Context context) {
        this(context, null);
    }

    public HomeBannerV2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBannerV2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * When true, the non-bottom layout takes its base height from half the item height instead of
     * the default 100.
     */
    public void setType(boolean isHome) {
        this.isHome = isHome;
    }

    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.content_home_banner, this);
        looperVpBanner = inflate.findViewById(R.id.looper_vp_banner);
        indicator = inflate.findViewById(R.id.looper_indicator);
        indicator2 = inflate.findViewById(R.id.looper_indicator2);
        // Clipping to the outline is what makes the rounded outline set in bindData actually round
        // the pages.
        looperVpBanner.setClipToOutline(true);
        if (autoLoop) {
            handler = new TimerV2ViewPager(looperVpBanner);
        }
        looperVpBanner.setLooperListener(looperListener);
    }

    public boolean isHasBindData() {
        return hasBindData;
    }

    public void setHasBindData(boolean hasBindData) {
        this.hasBindData = hasBindData;
    }


    public void bindData(BannerV2Entity.ItemMsg itemMsg) {
        bindData(itemMsg, false);
    }

    /**
     * Kept so showLog can resolve selected positions against the current image list.
     */
    BannerV2Entity.ItemMsg itemMsg;

    public void bindData(BannerV2Entity.ItemMsg itemMsg, boolean isBottom) {
        if (itemMsg == null) {
            return;
        }
        this.itemMsg = itemMsg;
        ConstraintLayout.LayoutParams layoutParams;
        int size = XesEmptyUtils.size(itemMsg.getMainImgList());
        if (size > 0) {
            // The corner radius is 8 when the item's width or height is 0 and 16 otherwise;
            // getOutline treats the integer as dp.
            int finalCornor = itemMsg.getHeight() == 0 || itemMsg.getWidth() == 0 ? looperVpBanner.getResources().getInteger(R.integer.home_corner_8) : looperVpBanner.getResources().getInteger(R.integer.home_corner_16);
            looperVpBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    int radius = XesDensityUtils.dp2px(finalCornor);
                    // The outline is rebuilt from the view's current size on each call, so it
                    // tracks later resizes.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            layoutParams = (ConstraintLayout.LayoutParams) looperVpBanner.getLayoutParams();
            if (isBottom) {
                // A bottom banner gets an "H,w:h" ratio only when both sizes are positive;
                // otherwise the layout's existing ratio stays.
                if (!(itemMsg.getWidth() <= 0 || itemMsg.getHeight() <= 0)) {
                    String plipRatio = "H," + itemMsg.getWidth() + ":" + itemMsg.getHeight();
                    layoutParams.dimensionRatio = plipRatio;
                }
            } else {
                //手机宽度
                float width = ScreenUtil.INSTANCE.getCurrentScreenWidth(getContext()) - XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(getContext()) ? 24 : 12) * 2;
                //切图高度默认351屏宽比100
                float baseRatio = 100;
                // On a home phone banner with item height 300 the base becomes 150, so a 1000 px
                // width gives about 427 px of height.
                if (isHome) {
                    baseRatio = itemMsg.getHeight() / 2;
                }
                float baseWidth;
                if (XesDeviceInfoUtils.isPad(getContext())) {
                    baseWidth = 976;
                } else {
                    baseWidth = 351;
                }
                // On a non-home phone banner, 100 × 1000 / 351 is about 284.9, giving
                // "H,1000.0:284.9…".
                float hight = ((baseRatio * width) / baseWidth);
                // A home banner on a tablet uses the item's own width:height; every other case
                // uses the computed width and height.
                String plipRatio = "H," + ((isHome && XesDeviceInfoUtils.isPad(getContext())) ? itemMsg.getWidth() : width) + ":" + ((isHome && XesDeviceInfoUtils.isPad(getContext())) ? itemMsg.getHeight() : hight);
                layoutParams.dimensionRatio = plipRatio;

            }
            looperVpBanner.setLayoutParams(layoutParams);
        }
        // Runs even with no images, so the pager always reflects the latest item message.
        looperVpBanner.updateData(itemMsg, new HomeLooperV2ViewHolder(getContext()));
        // Three cases. More than one image with height 0 shows the second indicator. At most one
        // image hides both indicators and turns auto-loop off. Otherwise the first indicator shows
        // and auto-loop is on.
        if (size <= 1 || itemMsg.getHeight() == 0) {
            if (size > 1 && itemMsg.getHeight() == 0) {
                autoLoop = true;
                indicator2.setVisibility(VISIBLE);
                // INVISIBLE keeps the unused indicator's space in the layout, whereas GONE in the
                // single-image case drops it.
                indicator.setVisibility(INVISIBLE);
                indicator2.setViewPager(looperVpBanner.getViewPager(), itemMsg.getMainImgList());
                indicator2.initSelectedView(0);
            } else {
                autoLoop = false;
                indicator.setVisibility(GONE);
                indicator2.setVisibility(GONE);
            }
        } else {
            autoLoop = true;
            indicator.setVisibility(VISIBLE);
            indicator2.setVisibility(INVISIBLE);
            indicator.setViewPager(looperVpBanner.getViewPager(), itemMsg.getMainImgList());
            indicator.initSelectedView(0);
        }
        // Set even when the image list is empty.
        hasBindData = true;
    }

    LooperV2View.ILooperListener looperListener = new LooperV2View.ILooperListener() {
        @Override
        public void onSelected(int realPosition, int totalCount) {
            // Exposure is logged for the selected position unless the owner's page status equals
            // 3.
            if (XesViewUtils.getPageStatus(mLifecycleOwner) != 3) {
                showLog(realPosition);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Any scroll state other than idle stops the timer and idle restarts it; this restart
            // does not consult isAutoLoopEnable.
            if (autoLoop) {
                // 0: idle
                if (state != 0) {
                    stopLoop();
                } else {
                    startLoop();
                }
            }
        }
    };

    /**
     * Defaults to false in this view; only onAttachedToWindow reads it.
     */
    private boolean isAutoLoopEnable = false;

    public void startLoop() {
        if (handler != null) {
            handler.startLoop();
        }
    }

    public void stopLoop() {
        if (handler != null) {
            handler.stopLoop();
        }
    }

    //滚动不自脱离窗口时关闭定时轮播
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // When autoLoop is false, attaching neither starts nor stops the timer.
        if (autoLoop) {
            if (looperVpBanner.getRealTotalCount() > 1 && isAutoLoopEnable) {
                startLoop();
            } else {
                stopLoop();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching always stops the timer, so an off-screen banner does not keep scrolling.
        stopLoop();
    }

    public void onPause() {
        stopLoop();
    }

    public void onResume() {
        // Restarts the timer with no check of page count or isAutoLoopEnable.
        startLoop();
    }

    public void showLog(int realPosition) {
        if (itemMsg == null) {
            return;
        }
        if (itemMsg.getMainImgList() == null) {
            return;
        }
        // Positions at or beyond the image count are ignored, which also covers an empty list.
        if (itemMsg.getMainImgList().size() <= realPosition) {
            return;
        }
        BannerV2Entity.BannerCardItem bannerCardItem = itemMsg.getMainImgList().get(realPosition);
        List<BannerV2Entity.BannerCardItem> list = itemMsg.getMainImgList();
        bannerCardItem.setClickId(list.get(realPosition).getClickId());
        bannerCardItem.setShowId(list.get(realPosition).getShowId());
        // The item's show id is used, with "show_06_01_001" as the fallback when it is empty.
        HomeListBuryHelper.showCard(TextUtils.isEmpty(list.get(realPosition).getShowId()) ? "show_06_01_001" : list.get(realPosition).getShowId(), itemMsg, bannerCardItem);
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.mLifecycleOwner = lifecycleOwner;

    }
    /**
     * Only takes effect at the next window attach; a timer that is already running is not stopped
     * here.
     */
    public void setAutoLoopEnable(boolean autoLoopEnable) {
        isAutoLoopEnable = autoLoopEnable;
    }
}
