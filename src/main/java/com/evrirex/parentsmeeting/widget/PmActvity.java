package com.evrirex.parentsmeeting.widget;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.evrirex.parentsmeeting.BaseApplication;
import com.evrirex.parentsmeeting.ShellApplication;
import com.evrirex.parentsmeeting.core.db.DBManager;
import com.evrirex.parentsmeeting.core.http.HttpManager;
import com.evrirex.parentsmeeting.core.http.HttpResponseParser;
import com.evrirex.parentsmeeting.core.sharedata.ShareDataManager;

/**
 * Base of the older shell's screens: hands them the application's stores and HTTP helpers, keeps
 * each open screen in the application's list (so a logout or forced update can close them all), and
 * shows toasts. It is a fragment activity, so that a screen may hold fragments. A screen that sets {@link #isBackEnable} to false is a root screen: the back key
 * puts the app in the background instead of closing it.
 */
public class PmActvity extends FragmentActivity {

    /** The screen's log tag: its class name. */
    protected final String TAG = getClass().getSimpleName();

    protected BaseApplication baseApplication;
    protected ShareDataManager shareDataManager;
    protected DBManager dbManager;
    protected HttpManager httpManager;
    protected HttpResponseParser httpResponseParser;
    /** Whether the back key closes this screen. */
    protected boolean isBackEnable = true;

    /**
     * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseApplication = ShellApplication.get(this);
        shareDataManager = baseApplication.getShareDataManager();
        dbManager = baseApplication.getDbManager();
        httpManager = baseApplication.getHttpManager();
        httpResponseParser = baseApplication.getHttpResponseParser();
        baseApplication.addActivty(this);
    }

    @Override
    protected void onDestroy() {
        baseApplication.removeActivty(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !isBackEnable) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showToast(String text) {
        baseApplication.showToast(text);
    }

    public void showToastLong(String text) {
        baseApplication.showToastLong(text);
    }
}
