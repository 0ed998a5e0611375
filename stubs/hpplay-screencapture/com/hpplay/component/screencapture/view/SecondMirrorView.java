// Stand-in for the lelink second mirror view (com.hpplay.component.screencapture.view.SecondMirrorView): a plain view.
package com.hpplay.component.screencapture.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SecondMirrorView extends View {

    public SecondMirrorView(Context context) {
        super(context);
    }

    public SecondMirrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
