// Stand-in for the VAP animation player view: keeps the source it is asked to play. No video
// decoder/renderer runs here, so nothing is drawn.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;

public class AnimView extends FrameLayout {
    private File playFile;
    private String assetPath;

    public AnimView(Context context) {
        super(context);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startPlay(File file) {
        playFile = file;
        assetPath = null;
    }

    public void startPlay(AssetManager assetManager, String assetsPath) {
        playFile = null;
        assetPath = assetsPath;
    }
}
