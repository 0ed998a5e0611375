/*
 * Supports casting a live class to a TV. onCreate registers a callback on the shared player
 * service that keeps the current stream URL. onLiveInited enables the TV-play control in the top
 * media controller. showPager opens the "/common/lebo" route and passes it the URL stored so far.
 */
package com.evrirex.parentsmeeting.modules.livepublic.miracast;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerServiceVideoUrlCallback;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerTop;

import java.util.HashMap;
import java.util.List;

public class MiracastBll extends LiveBaseBll {
     PlayerService playerService;
    private String mUrl;

    public MiracastBll(Activity context, LiveBll2 liveBll) {
        super(context, liveBll);
    }

    @Override
    public void onCreate(HashMap<String, Object> map) {
        super.onCreate(map);
        // The player is looked up among the live module's shared business parameters under
        // "vPlayer"; if it is absent, no callback is registered and mUrl stays null.
        playerService = (PlayerService) mLiveBll.getBusinessShareParam("vPlayer");
        if (playerService != null) {
            playerService.setPlayServiceVideoUrlCallback(new PlayerServiceVideoUrlCallback() {
                @Override
                public void onServerList(int line, int which, List<String> serverList) {
                    if (serverList != null && !serverList.isEmpty()) {
                        // Only the first server is kept; each later non-empty list overwrites mUrl
                        // with its own first entry, and null or empty lists leave the old value.
                        final String url = serverList.get(0);
                        logger.i("hpplay url "+url);
                        mUrl = url;
                    }
                }
            });
        }
    }

    @Override
    public void onLiveInited(final LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
        // The controller registered for BaseLiveMediaControllerTop is cast to
        // MiracastLiveMediaControllerTop, so this relies on that subclass being the one
        // registered.
        MiracastLiveMediaControllerTop liveMediaControllerTop = (MiracastLiveMediaControllerTop) ProxUtil.getProxUtil().get(mContext, BaseLiveMediaControllerTop.class);
        if (liveMediaControllerTop != null) {
            liveMediaControllerTop.setTvPlayEnable(true);
        }
    }

    public void showPager(ViewGroup bottomContent) {
        Bundle bundle = new Bundle();
        // If no server list has arrived yet, mUrl is still null when it is put in the bundle.
        bundle.putString("leboUrl", mUrl);
        EvriRexRouter.startModule(mContext, "/common/lebo", bundle);
    }
}
