/*
 * Playback business layer that remembers whether resultComplete has been called. The flag starts
 * false, only ever turns true, and subclasses read it through getIsResultComplete.
 */
package com.evrirex.parentsmeeting.modules.livevideo.fragment.se;

import android.app.Activity;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;

public class StandExperienceEventBaseBll extends LiveBackBaseBll {
    private boolean isResultComplete = false;

    public StandExperienceEventBaseBll(Activity activity, LiveBackBll readyGoBll) {
        super(activity, readyGoBll);
    }

    public void resultComplete() {
        isResultComplete = true;
    }

    protected boolean getIsResultComplete() {
        return isResultComplete;
    }
}
