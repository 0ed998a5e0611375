package com.evrirex.parentsmeeting.modules.quickhandwriting.widget.handwrite;

import android.graphics.Bitmap;

/**
 * Told by the handwriting board when it has an image of what was written: the image, the kind
 * of save (HandWriteView.TYPE_STROKE after a stroke, HandWriteView.TYPE_FINISH when writing has
 * paused), and the file the image was written to.
 */
public interface MathDrawListener {
    void onSave(Bitmap pathBitmap, int type, String filePath);
}
