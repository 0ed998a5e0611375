/*
 * Receives per-corner focus flags for each frame and, on a match, the frame, the matched corner
 * index and the OCR crop rectangle.
 */
package com.evrirex.parentsmeeting.modules.iwriter.helper;

import android.graphics.Bitmap;
import android.graphics.Rect;

public interface CircleFocusListener {
    void onFocusStatus(boolean focus_0, boolean focus_1, boolean focus_2, boolean focus_3);

    void onFocusSuccess(Bitmap main, int focusIndex, Rect ocrBounds);
}
