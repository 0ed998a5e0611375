/*
 * Abstract base whose subclasses each report one layout resource id.
 */
package com.evrirex.common.acc.inflate;

import android.support.annotation.LayoutRes;

public abstract class LayoutIdWrapper {

    @LayoutRes
    public abstract int getLayoutId();
}
