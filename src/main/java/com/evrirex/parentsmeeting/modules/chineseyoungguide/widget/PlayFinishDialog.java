package com.evrirex.parentsmeeting.modules.chineseyoungguide.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog of the guide video screen shown when the video has played to the end.
 */
public class PlayFinishDialog extends Dialog {
    public PlayFinishDialog(Context context) {
        super(context);
    }
}
