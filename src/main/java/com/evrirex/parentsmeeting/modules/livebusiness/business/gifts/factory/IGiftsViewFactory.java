package com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.factory;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.mvp.IGiftsView;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

/**
 * Makes the gift list view for a room.
 */
public interface IGiftsViewFactory {
    IGiftsView gnerateReadPkgView(LiveGetInfo getInfo, Context context);
}
