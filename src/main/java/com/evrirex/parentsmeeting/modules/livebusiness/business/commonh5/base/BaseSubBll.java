/*
 * Abstract base for H5 sub-handlers. It keeps the context, the LiveCommonH5Pager and an integer
 * type passed at construction, and offers two empty hooks, onMessageFromH5 and onPubFalse, that
 * subclasses override to react.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.commonh5.base;

import android.content.Context;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.business.commonh5.LiveCommonH5Pager;

import org.json.JSONObject;

public abstract class BaseSubBll {
    /**
     * The logger tag is the simple name of the runtime subclass, not of BaseSubBll.
     */
    protected Logger logger = LoggerFactory.getLogger(this.getClass().getSimpleName());
    private Context mContext;
    protected LiveCommonH5Pager commonH5Pager;
    private int mH5Type;

    public BaseSubBll(Context context, LiveCommonH5Pager commonH5Pager, int type) {
        this.mContext = context;
        this.commonH5Pager = commonH5Pager;
        this.mH5Type = type;
    }

    public void onMessageFromH5(String messageType, JSONObject data, String path) {

    }

    public void onPubFalse(JSONObject data) {

    }

}
