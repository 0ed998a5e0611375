package com.evrirex.parentsmeeting.module.browser.Utils.recordscreen;

import android.app.Activity;

import com.evrirex.parentsmeeting.modules.feedback.option.screenrecord.ScreenRecordOption;

/**
 * Records an area of the screen (a virtual display of the media projection, or copies of the
 * window) and hands each frame, scaled to the output size, to its listener: the recorder that the
 * feedback page uses, under the name the browser's task pages give it.
 */
public class RecordScreenOption extends ScreenRecordOption {

    public RecordScreenOption(Activity activity, int recordWidth, int recordHeight, int offsetX, int offsetY,
                              int dstWidth, int dstHeight, int surfaceWidth, int surfaceHeight) {
        super(activity, recordWidth, recordHeight, offsetX, offsetY, dstWidth, dstHeight, surfaceWidth, surfaceHeight);
    }
}
