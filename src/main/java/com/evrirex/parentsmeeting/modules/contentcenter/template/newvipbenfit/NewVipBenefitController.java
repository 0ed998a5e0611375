/*
 * Drives the benefit card in a template list. onCreateView inflates a pad or phone layout.
 * onBindData scans the entity's items for a playable video and builds the matching pager over that
 * card. The lifecycle and play-status callbacks forward to whichever pager exists. The video flag
 * feeds isLiveCanPlay and getLiveViewLocationOnScreenY, so the host's playback logic sees this
 * card only when a video URL was found. onCreateView must run before binding, because the pager
 * setup reads cardView and its context.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.view.BenefitPadViewPager;
import com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.view.BenefitViewPager;

public class NewVipBenefitController extends TemplateController<NewVipBenefitEntity> {

    /**
     * Inflated root, reused for pager setup and for the on-screen bounds.
     */
    private View cardView;
    /**
     * 是否有视频可以播放
     */
    private boolean isHasVideo = false;
    /**
     * Each bind builds only one of these two pagers, chosen by the pad check; every forwarding
     * method null-checks both.
     */
    private BenefitPadViewPager benefitPadViewPager;
    private BenefitViewPager benefitViewPager;

    public NewVipBenefitController(Context context) {
        super(context);
    }

    /**
     * The boolean argument is neither stored nor read, so this builds the same controller as the
     * single-argument constructor.
     */
    public NewVipBenefitController(Context context, boolean isViewPagerTemplate) {
        super(context);
    }


    /**
     * The factory ignores the LifecycleOwner and passes only the context.
     */
    public static Factory FACTORY = new Factory<NewVipBenefitController>() {
        @Override
        public NewVipBenefitController get(Context context, LifecycleOwner owner) {
            return new NewVipBenefitController(context);
        }
    };

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        if (XesDeviceInfoUtils.isPad(context)) {
            cardView = LayoutInflater.from(context).inflate(R.layout.content_template_benefit_pad, parent, false);
        } else {
            cardView = LayoutInflater.from(context).inflate(R.layout.content_template_benefit, parent, false);
        }
        return cardView;
    }

    @Override
    public void onBindData(View view, NewVipBenefitEntity entity, int position) {
        onBindData(entity);
    }

    public void onBindData(TemplateEntity tempEntity) {
        if (tempEntity == null) {
            return;
        }
        NewVipBenefitEntity entity = (NewVipBenefitEntity) tempEntity;
        // Reset before the scan so that a rebind without video does not keep an earlier true
        // value.
        isHasVideo = false;
        // An empty or missing item list returns before any pager is built, so the card keeps only
        // its inflated layout.
        if (entity == null || entity.getItemList() == null || entity.getItemList().size() <= 0) {
            return;
        } else {
            for (int i = 0; i < entity.getItemList().size(); i++) {
                // Each type-1 item with at least one video overwrites the flag from its first
                // video's URL, so the last such item decides: items with URLs "a" then "" leave
                // the flag false.
                if (entity.getItemList().get(i).getItemMsg().getType() == 1 && entity.getItemList().get(i).getItemMsg().getVideoList() != null && entity.getItemList().get(i).getItemMsg().getVideoList().size() >= 1) {
                    isHasVideo = !TextUtils.isEmpty(entity.getItemList().get(i).getItemMsg().getVideoList().get(0).getVideoUrl());
                }
            }
        }

        // The pager choice mirrors the layout choice in onCreateView. The card's context is cast
        // to FragmentActivity, and each bind builds a fresh pager over the same card view.
        if (XesDeviceInfoUtils.isPad(cardView.getContext())) {
            benefitPadViewPager = new BenefitPadViewPager(cardView, (FragmentActivity) cardView.getContext(), entity);
        } else {
            benefitViewPager = new BenefitViewPager(cardView, (FragmentActivity) cardView.getContext(), entity);
        }
    }




    @Override
    public boolean isSupportAutoPlay() {
        return true;
    }

    @Override
    public boolean isLiveCanPlay() {
        return isHasVideo;
    }


    @Override
    public void onLiveStatus(boolean isPlaying, int currentPlayIndex) {
        if (benefitPadViewPager != null) {
            benefitPadViewPager.setLivePlayStatus(isPlaying);
        }
        if (benefitViewPager != null) {
            benefitViewPager.setLivePlayStatus(isPlaying);
        }
    }

    @Override
    public Rect getLiveViewLocationOnScreenY() {
        // With a video, this returns the card's screen bounds: a 1080x600 card at (0, 300) gives
        // Rect(0, 300, 1080, 900). Otherwise the base class answers.
        if (cardView != null && isHasVideo) {
            int[] location = new int[2];
            cardView.getLocationOnScreen(location);
            return new Rect(location[0], location[1], location[0] + cardView.getWidth(), location[1] + cardView.getHeight());
        }
        return super.getLiveViewLocationOnScreenY();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        if (benefitPadViewPager != null) {
            benefitPadViewPager.onDestroy();
        }
        if (benefitViewPager != null) {
            benefitViewPager.onDestroy();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (benefitPadViewPager != null) {
            benefitPadViewPager.onResume();
        }
        if (benefitViewPager != null) {
            benefitViewPager.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (benefitPadViewPager != null) {
            benefitPadViewPager.onPause();
        }
        if (benefitViewPager != null) {
            benefitViewPager.onPause();
        }
    }
}
