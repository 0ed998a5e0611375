// Stand-in for the DoKit SDK's DokitIntent: which floating view class to attach, and its mode.
package com.didichuxing.doraemonkit.ui.base;

public class DokitIntent {
    public final Class<? extends AbsDokitView> targetClass;
    public int mode;

    public DokitIntent(Class<? extends AbsDokitView> targetClass) {
        this.targetClass = targetClass;
    }
}
