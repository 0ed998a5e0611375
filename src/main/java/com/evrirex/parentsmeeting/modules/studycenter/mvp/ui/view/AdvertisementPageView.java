/*
 * Page variant that shows an advertisement image in place of the general page content when advert
 * data is present. The constructor sets its status to 5, and initData() keeps the advert from the
 * config. showView() runs the base display first, then hides the general layout, shows the ad
 * layout and loads the image.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.GeneralPageConfig;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;

/**
 * 广告页面
 */
public class AdvertisementPageView extends BaseGeneralPage {

    protected ConstraintLayout clAdvertisementLayout;
    private ImageView ivAdvertisement;

    private StudyCenterResponse.Advert advert;

    public AdvertisementPageView(Context context) {
        super(context);
        setStatus(5);
    }

    @Override
    protected void initView() {
        super.initView();
        clAdvertisementLayout = findViewById(R.id.cl_advertisement_layout);
        ivAdvertisement = findViewById(R.id.iv_advertisement);
    }

    @Override
    public BaseGeneralPage initData(GeneralPageConfig data) {
        // A config without an advert leaves any previously stored advert in place.
        if (data != null && data.getAdvert() != null) {
            advert = data.getAdvert();
        }
        return this;
    }

    public StudyCenterResponse.Advert getAdvert() {
        return advert;
    }

    @Override
    public void showView() {
        super.showView();
        showAdvertisement();
    }

    /**
     * 展示广告内容
     */
    public void showAdvertisement() {
        // Without an advert, the page stays as super.showView() left it.
        if (advert == null) return;
        rlGeneralPage.setVisibility(View.GONE);
        clAdvertisementLayout.setVisibility(View.VISIBLE);
        // The gray drawable serves as both the loading placeholder and the error image, and
        // corners are rounded by 8.
        ImageLoader.with(getContext())
                .load(advert.getAdvUrl())
                .rectRoundCorner(8)
                .placeHolder(R.drawable.bg_image_default_gray)
                .error(R.drawable.bg_image_default_gray)
                .into(ivAdvertisement);
    }

    /**
     * Relies on initView() having already assigned ivAdvertisement, and returns this for chaining.
     */
    public BaseGeneralPage setAdClickListener(View.OnClickListener clickListener) {
        ivAdvertisement.setOnClickListener(clickListener);
        return this;
    }

}
