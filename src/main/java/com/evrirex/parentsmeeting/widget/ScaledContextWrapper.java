/*
 * A context wrapper that hands out a ScaledResources built from the base resources and the given
 * factor, and a LayoutInflater cloned into this wrapper, so views inflated through it see the
 * wrapper as their context. Both objects are created on first request and reused afterwards.
 */
package com.evrirex.parentsmeeting.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.LayoutInflater;

public class ScaledContextWrapper extends ContextWrapper {

    private final float mScaleFactor;
    private ScaledResources mScaledResources;
    private LayoutInflater mInflater;

    public ScaledContextWrapper(Context base, float scaleFactor) {
        super(base);
        mScaleFactor = scaleFactor;
    }

    @Override
    public Resources getResources() {
        if (mScaledResources == null) {
            mScaledResources = new ScaledResources(super.getResources(), mScaleFactor);
        }
        return mScaledResources;
    }

    @Override
    public Object getSystemService(String name) {
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            // 返回使用当前ContextWrapper的LayoutInflater
            if (mInflater == null) {
                // The inflater is taken from the base context because LayoutInflater.from(this)
                // would call this method again and recurse; cloneInContext(this) then binds the
                // copy to the wrapper.
                mInflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            }
            return mInflater;
        }
        return super.getSystemService(name);
    }

    public float getScaleFactor() {
        return mScaleFactor;
    }

    @Override
    public String toString() {
        return "ScaledContextWrapper{" +
                "scaleFactor=" + mScaleFactor +
                ", baseContext=" + getBaseContext().getClass().getSimpleName() +
                '}';
    }
}
