/*
 * Transparent relay activity. It reads a dispatcher class name from its start intent, runs that
 * dispatcher with itself as the source activity, and finishes once the started work is done. It
 * counts outstanding work: each startActivityForResult or attach raises the count, and each result
 * or detach lowers it. A returned result, or the count reaching zero on detach, finishes the
 * activity, and a result's code and data are forwarded to its caller. Tapping the transparent
 * background also finishes it.
 */
package com.evrirex.lib.xesrouter.route.module.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evrirex.common.route.module.startParam.DispatcherActivityParam;
import com.evrirex.lib.xesrouter.route.module.utils.ModulePropertyReflector;

import evrirex.lib.xesrouter.R;

public class DispatcherActivity extends AppCompatActivity implements Attachable {
    public static final String EXTRA_STARTPARAM = "EXTRA_STARTPARAM";
    public static final String EXTRA_BUNDLE = "EXTRA_BUNDLE";
    public static final int DEFAULT_REQUESTCODE = -1;
    private static final String KEY_ISSAVEINSTANCE = "KEY_ISSAVEINSTANCE";
    /**
     * Pending-work counter, guarded by syncObject in every place it is changed.
     */
    private int sAttachObjCount = 0;

    private Object syncObject = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatcher);

        findViewById(R.id.layout_transparent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An instance rebuilt from saved state skips dispatching, because the dispatcher already
        // ran when the activity was first created.
        if (isFromRestore(savedInstanceState)) {
            return;
        }
        DispatcherActivityParam startParam = (DispatcherActivityParam) getIntent().getSerializableExtra(EXTRA_STARTPARAM);
        // A missing start param throws, so the launch crashes instead of leaving an empty relay on
        // screen.
        if (startParam == null) {
            throw new IllegalAccessError("unknow dispatcher class.");
        }
        ModulePropertyReflector.runDispatcher(startParam.dispatcherClassName, this, getIntent().getBundleExtra(EXTRA_BUNDLE),
                startParam.requestCode);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_ISSAVEINSTANCE, true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void startActivity(Intent intent) {
        // Plain starts are rejected so that every launch from here is counted and can return a
        // result that closes this relay.
        throw new IllegalAccessError("used the wrong start method , only can use startForResult in DispatcherActivity");
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        synchronized (syncObject) {
            sAttachObjCount++;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        synchronized (syncObject) {
            sAttachObjCount--;
        }
        // The first result is passed back to this activity's caller and ends the relay, whatever
        // the counter still holds.
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void attach(Object obj) {
        synchronized (syncObject) {
            sAttachObjCount++;
        }
    }

    @Override
    public void detach(Object obj) {
        synchronized (syncObject) {
            sAttachObjCount--;
            // Example: one attach followed by one detach takes the count from 1 to 0 and finishes.
            // finish is posted with runOnUiThread so that detach can be called off the UI thread.
            if (sAttachObjCount <= 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }
    }

    private boolean isFromRestore(Bundle savedInstanceState) {
        // The flag is written only in onSaveInstanceState, so it is present only on a restore.
        return savedInstanceState != null && savedInstanceState.containsKey(KEY_ISSAVEINSTANCE) && savedInstanceState.getBoolean(KEY_ISSAVEINSTANCE);
    }
}
