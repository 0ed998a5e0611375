/*
 * Keeps the page that starts a module and offers a pre-start check that the device is online,
 * showing a short toast when it is not.
 */
package com.evrirex.lib.xesrouter.route.module.moduleInterface;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.network.httpUtil.NetworkUtil;

import evrirex.lib.xesrouter.R;

public class ModuleStartCheck {

    public static final String TARGET_MODULE = "target_module";

    /**
     * The toast uses the application context, so the check works whichever constructor was used
     * and however many of the activity or fragment fields are set.
     */
    private Context mContext = ContextManager.getApplication();
    private Activity mSrcActivity;
    private Fragment mSrcFragment;

    public ModuleStartCheck(Activity activity) {
        mSrcActivity = activity;
    }

    public ModuleStartCheck(Fragment fragment) {
        mSrcFragment = fragment;
    }

    public boolean checkNetwork() {
        // A false result means the toast has already been shown, and the caller only has to stop
        // the start.
        if (!NetworkUtil.isNetworkAvailable(ContextManager.getApplication())) {
            Toast.makeText(mContext, mContext.getString(R.string.error_net_unconnect),
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
}
