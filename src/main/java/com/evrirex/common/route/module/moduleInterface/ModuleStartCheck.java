/*
 * Pre-start checks for module launches, built from either a source activity or a source fragment.
 * Both constructors take the application context from ContextManager. checkNetwork uses that
 * context to test connectivity and to show a short toast when no network is available.
 */
package com.evrirex.common.route.module.moduleInterface;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.network.httpUtil.NetworkUtil;
import com.evrirex.parentsmeeting.base.R;

public class ModuleStartCheck {

    public static final String TARGET_MODULE = "target_module";

    private Activity mSrcActivity;

    private Fragment mSrcFragment;

    private Context mContext;

    public ModuleStartCheck(Activity srcActivity) {
        mContext = ContextManager.getApplication();
        mSrcActivity = srcActivity;
    }

    public ModuleStartCheck(Fragment srcFragment) {
        this.mContext = ContextManager.getApplication();
        this.mSrcFragment = srcFragment;
    }


    /**
     * 网络检测
     *
     * @return
     */
    public boolean checkNetwork() {
        // Returns false after showing the toast when offline, and true otherwise; the stored
        // activity and fragment are not consulted.
        if (!NetworkUtil.isNetworkAvailable(ContextManager.getApplication())) {
            Toast.makeText(mContext, mContext.getString(R.string.error_net_unconnect), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
