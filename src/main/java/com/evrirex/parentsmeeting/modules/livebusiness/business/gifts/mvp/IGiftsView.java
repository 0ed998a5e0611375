package com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.mvp;

import android.view.View;

import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.entity.GiftsEntity;

/**
 * A gift view (gift list, thumbs up): its root view, its presenter and the gift data it shows.
 */
public interface IGiftsView {
    View getRootView();

    void bindPresenter(IGiftsPresenter presenter);

    void bindData(GiftsEntity giftEntity);

    void updataData(GiftsEntity giftEntity);
}
