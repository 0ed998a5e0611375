/*
 * Sends every click through ClickHelper.onlyFirstSameView with a callback to onClick2; onClick is
 * final, so subclasses implement onClick2 instead.
 */
package com.garrora.app.utils;

import android.view.View;

public abstract class OnClickListener2 implements View.OnClickListener
{
    public abstract void onClick2(View v);

    @Override
    final public void onClick(View v) {
        ClickHelper.onlyFirstSameView(v, new ClickHelper.Callback() {
            @Override
            public void onClick(View v) {
                onClick2(v);
            }
        });
    }


}
