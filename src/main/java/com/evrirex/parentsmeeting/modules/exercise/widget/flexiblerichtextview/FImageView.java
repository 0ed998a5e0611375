/*
 * An ImageView with one extra public boolean field, centered, defaulting to false.
 */
package com.evrirex.parentsmeeting.modules.exercise.widget.flexiblerichtextview;

import android.content.Context;
import android.widget.ImageView;

public class FImageView extends ImageView {
    public boolean centered;

    public FImageView(Context context) {
        super(context);
    }
}
