package com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.factory;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.mvp.IGiftsView;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.pager.GiftsView;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

public class GiftsViewFactory implements IGiftsViewFactory {
    @Override
    public IGiftsView gnerateReadPkgView(LiveGetInfo getInfo, Context context) {
        return new GiftsView(context, getInfo);
    }
}
