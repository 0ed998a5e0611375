// Stand-in for the DoKit SDK's AbstractKit: one entry of the debug panel (name, icon, click).
package com.didichuxing.doraemonkit.kit;

import android.app.Activity;
import android.content.Context;

public abstract class AbstractKit {
    /** String resource id of the entry's name. */
    public abstract int getName();

    /** Drawable resource id of the entry's icon. */
    public abstract int getIcon();

    public abstract void onAppInit(Context context);

    /** Panel group of the entry. */
    public int getCategory() {
        return 0;
    }

    /** Click on the entry; kits that need an activity answer through onClickWithReturn. */
    public void onClick(Context context) {
        if (context instanceof Activity) {
            onClickWithReturn((Activity) context);
        }
    }

    /** Click with the host activity; true when the kit handled it. */
    public boolean onClickWithReturn(Activity activity) {
        return false;
    }
}
