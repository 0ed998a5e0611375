package com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.fillblank;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Shows or hides the soft keyboard and can remember a view to reopen it for later.
 */
public class ImmFocus {

    protected View mLastFocus;

    public void save(View nextView){
        mLastFocus=nextView;
        // The view is kept only if hiding succeeded and it is a TextView.
        if(mLastFocus!=null && (show(false, mLastFocus)==false || !(mLastFocus instanceof TextView))){
            mLastFocus=null;
        }
    }

    public void restore(){
        if(mLastFocus!=null){
            show(true, mLastFocus);
            mLastFocus=null;
        }
    }

    public void setFocus(View v){
        mLastFocus=v;
    }

    public static boolean show(boolean bOn, View edt){
        InputMethodManager imm=(InputMethodManager) edt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(bOn){
            // Focus is requested first because showSoftInput acts on the focused view.
            edt.requestFocus();
            return imm.showSoftInput(edt,0);
        }else{
            return imm.hideSoftInputFromWindow(edt.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
