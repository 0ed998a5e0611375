/*
 * Click listener that keeps an object from construction and hands it with the view to myOnClick,
 * which does nothing unless overridden.
 */
package com.evrirex.lib.framework.utils.listener;

import android.view.View;

public class OnObjClickListener implements View.OnClickListener {
    private Object obj;
    public OnObjClickListener(Object obj) {
        this.obj = obj;
    }

    @Override
    public void onClick(View v) {
        myOnClick(v, obj);
    }

    public void myOnClick(View v, Object obj) {

    }
}
