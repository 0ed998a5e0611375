// Stand-in for the DoKit SDK's DokitViewLayoutParams: size and gravity of a floating debug view.
package com.didichuxing.doraemonkit.ui.base;

import android.view.ViewGroup;

public class DokitViewLayoutParams {
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;

    public int width = WRAP_CONTENT;
    public int height = WRAP_CONTENT;
    public int gravity;
}
