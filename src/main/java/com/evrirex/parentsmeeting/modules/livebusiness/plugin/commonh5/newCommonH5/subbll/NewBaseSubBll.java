package com.evrirex.parentsmeeting.modules.livebusiness.plugin.commonh5.newCommonH5.subbll;

import android.content.Context;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.commonh5.newCommonH5.NewCommonH5Pager;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.commonh5.newCommonH5.NewLiveCommonH5Manager;

import org.json.JSONObject;

/**
 * Sub-handler of one new-mode common H5 page (the class named by "className" in the page's
 * payload): it keeps the page, the live room and the manager it was made with, and is told of the
 * page's messages. The callbacks do nothing here, so subclasses override only what they handle.
 */
public abstract class NewBaseSubBll {
    protected Logger logger = LoggerFactory.getLogger(this.getClass().getSimpleName());
    protected Context mContext;
    protected NewCommonH5Pager commonH5Pager;
    protected ILiveRoomProvider mLiveRoomProvider;
    protected NewLiveCommonH5Manager commonH5Manager;

    public NewBaseSubBll(Context context) {
        this.mContext = context;
    }

    public NewBaseSubBll(Context context, NewCommonH5Pager pager, ILiveRoomProvider iLiveRoomProvider, NewLiveCommonH5Manager manager) {
        this.mContext = context;
        this.commonH5Pager = pager;
        this.mLiveRoomProvider = iLiveRoomProvider;
        this.commonH5Manager = manager;
    }

    public void onMessageFromH5(String channel, JSONObject data, String msg) {

    }

    public void onDestroy() {

    }

    /** Whether the page belongs to a recorded live class. */
    protected boolean isRecordedLive() {
        return false;
    }
}
