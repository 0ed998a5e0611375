/*
 * Shows a rounded, looping banner of video items with a dot indicator below it. initView inflates
 * the layout, finds the pager and indicator, and registers looperListener on the pager. bindData
 * passes an entity to the pager and decides whether the indicator is shown. Playback calls are
 * forwarded to the pager, and page selections come back through looperListener, which consults the
 * page status of the lifecycle owner set by setLifecycleOwner.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.view.XesViewUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.banner.VideoBannerLooperView;
import com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.banner.VideoBannerLooperViewHolder;
import com.evrirex.ui.widget.circleindicator.LooperCircleIndicator;

public class VideoBannerView extends ConstraintLayout {

    private VideoBannerLooperView looperVpBanner;
    private LooperCircleIndicator indicator;
    private LifecycleOwner mLifecycleOwner;
    private boolean autoLoop = false;
    /**
     * Set to true at the end of every bindData call with a non-null entity, and can be read or
     * reset through isHasBindData and setHasBindData.
     */
    private boolean hasBindData = false;
    /**
     * Last bound entity, used by showLog to bounds-check the selected position.
     */
    GrassPlantingVideoEntity grassPlantingVideoEntity;

    /**
     * Registered on the pager in initView, so it receives every page selection made by the looper.
     */
    VideoBannerLooperView.ILooperListener looperListener = new VideoBannerLooperView.ILooperListener() {
        @Override
        public void onSelected(int position, int total) {
            // page status 3: no logging for the selected page
            if (XesViewUtils.getPageStatus(mLifecycleOwner) == 3) {
                return;
            }
            showLog(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public VideoBannerView(Context context) {
        this(context, null);
    }

    public VideoBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the layout is inflated exactly once whichever
     * constructor creates the view.
     */
    public VideoBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        // With this view as the parent, the layout's children are attached directly to this layout
        // and the returned root is this view itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.content_home_video_banner, this);

        looperVpBanner = rootView.findViewById(R.id.looper_vp_banner);
        indicator = rootView.findViewById(R.id.looper_indicator);
        // Clipping makes the rounded outline set in bindData actually cut off the pager content;
        // until bindData installs the provider, the default outline applies.
        looperVpBanner.setClipToOutline(true);
        looperVpBanner.setLooperListener(looperListener);
    }

    public boolean isHasBindData() {
        return hasBindData;
    }

    public void setHasBindData(boolean hasBindData) {
        this.hasBindData = hasBindData;
    }

    /**
     * A null entity is ignored and leaves hasBindData and the current pager content unchanged.
     */
    public void bindData(GrassPlantingVideoEntity entity) {
        if (entity == null) {
            return;
        }
        this.grassPlantingVideoEntity = entity;

        int size = XesEmptyUtils.size(grassPlantingVideoEntity.getItemList());
        if (size > 0) {
            // The radius is 12dp and the rect is taken from the view's current size each time the
            // outline is queried, so the rounding follows later resizes.
            looperVpBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    int cornerValue = XesDensityUtils.dp2px(12);
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerValue);
                }
            });
        }
        // A fresh view holder is created for every bind.
        looperVpBanner.updateData(entity, new VideoBannerLooperViewHolder(getContext()));

        // With one item the indicator is hidden; with three items it is shown, bound to the
        // pager's ViewPager and the item list, and the first dot is selected.
        if (size > 1) {
            indicator.setVisibility(VISIBLE);
            indicator.setViewPager(looperVpBanner.getViewPager(), entity.getItemList());
            indicator.initSelectedView(0);
        } else {
            indicator.setVisibility(GONE);
        }
        hasBindData = true;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void showLog(int realPosition) {
        if (grassPlantingVideoEntity != null && grassPlantingVideoEntity.getItemList() != null) {
            // A position at or past the end of the list returns early, for example position 3 with
            // 3 items.
            if (grassPlantingVideoEntity.getItemList().size() <= realPosition) {
                return;
            }
        }
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    private boolean isAutoLoopEnable = false;

    public void setAutoLoopEnable(boolean isEnable) {
        isAutoLoopEnable = isEnable;
    }

    /**
     * Each forwarding method checks for null because the pager comes from findViewById in
     * initView.
     */
    public void onLiveStatus(boolean status) {
        if (looperVpBanner != null) {
            looperVpBanner.onLiveStatus(status);
        }
    }

    public void startPlayVideo() {
        if (looperVpBanner != null) {
            looperVpBanner.startPlayVideo();
        }
    }

    public void stopPlayVideo(boolean isDestroy) {
        if (looperVpBanner != null) {
            looperVpBanner.stopPlayVideo(isDestroy);
        }
    }
}
