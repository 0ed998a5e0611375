package com.evrirex.parentsmeeting.modules.livevideo.question.business;

import android.app.Activity;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;

/**
 * The common part of the English rooms, in the room's base list (BusinessConfig) and made by the
 * role play for itself; its callers use only the room's life cycle of LiveBaseBll.
 */
public class EnglishCommonBll extends LiveBaseBll {

    public EnglishCommonBll(Activity context, LiveBll2 liveBll) {
        super(context, liveBll);
    }
}
