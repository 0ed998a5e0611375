package com.evrirex.parentsmeeting.modules.livebusiness.business.speechassess.view;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livebusiness.common.resultview.ResultPager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

/**
 * Result page of a speech assessment (and of role play): the live room's common result page
 * (score, gold, energy), shown from the submit response.
 */
public class SpeechAssessResultView extends ResultPager {
    public SpeechAssessResultView(Context context, LiveViewAction liveViewAction, LiveGetInfo liveGetInfo,
                                  OnCloseListener onCloseListener) {
        super(context, liveViewAction, liveGetInfo, onCloseListener);
    }
}
