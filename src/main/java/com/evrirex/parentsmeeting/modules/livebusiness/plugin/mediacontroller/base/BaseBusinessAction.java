package com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.modules.livebusiness.util.MediaProjectionFragment;

/**
 * Clicks of a media control bar that the owning plugin handles. Every callback is optional;
 * a screenshot by default asks the system for one capture of the screen (the result comes back
 * as a ScreenShotEntity).
 */
public class BaseBusinessAction {

    /** Another video of the room was chosen. */
    public void switchUrlOnClick() {
    }

    /** The "mark" button was clicked. */
    public void markUnknowOnClick() {
    }

    /** The seek bar is being dragged: position and duration in ms. */
    public void onRealSeekControl(long position, long duration) {
    }

    public void onRealSeekEnd() {
    }

    public void onNextSection() {
    }

    public void showSection() {
    }

    public void screenShotOnClick(View v, Context context) {
        if (context instanceof Activity) {
            MediaProjectionFragment.screen((Activity) context, null);
        }
    }
}
