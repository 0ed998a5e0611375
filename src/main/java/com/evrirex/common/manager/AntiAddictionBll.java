/*
 * Starts guardian tracking for a logged-in user: it fetches the guardian config, registers the
 * caller's listener with the AntiAddictionManager singleton and initializes that manager. A
 * logged-out user pauses the manager instead, and release unregisters the listener.
 */
package com.evrirex.common.manager;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.manager.entity.GuardianConfigBean;
import com.evrirex.common.manager.guardian.GuardianBll;
import com.evrirex.lib.log.Loger;

/**
 * description:防沉迷模式
 */
public class AntiAddictionBll extends BaseBll {
    private static final String TAG = "AntiAddictionBll";
    private AntiAddictionManager.OnStatusChangeListener mSCListener = null;

    public AntiAddictionBll(Context context) {
        super(context);
    }

    public void init(AntiAddictionManager.OnStatusChangeListener listener) {
        if(AppBll.getInstance().isAlreadyLogin()){
            // Stored before the request so release can drop it; each failure path and a null
            // config set it back to null.
            mSCListener = listener;
            GuardianBll guardianBll = new GuardianBll(mContext);
            guardianBll.getGuardianConfig(new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    // The first callback argument is cast to GuardianConfigBean; a null bean
                    // leaves the manager untouched.
                    GuardianConfigBean bean = (GuardianConfigBean) objData[0];
                    if (bean != null) {
                        if (mSCListener != null) {
                            // The listener is added before init, so it is already present for any
                            // status notice after the config applies.
                            AntiAddictionManager.getInstance().addListener(mSCListener);
                        }
                        AntiAddictionManager.getInstance().init(bean);
                    }else{
                        mSCListener = null;
                    }
                }

                @Override
                public void onDataFail(int errStatus, String failMsg) {
                    super.onDataFail(errStatus, failMsg);
                    mSCListener = null;
                }

                @Override
                public void onDataFail(int errStatus, String failMsg, int code) {
                    super.onDataFail(errStatus, failMsg, code);
                    mSCListener = null;
                }
            });
        }else{
            AntiAddictionManager.getInstance().pause();
            Loger.i("未登录，守护模式不会启动.");
        }
    }

    /**
     * Calling again does nothing because the field is cleared after removal.
     */
    public void release() {
        if (mSCListener != null) {
            AntiAddictionManager.getInstance().removeListener(mSCListener);
            mSCListener = null;
        }
    }
}
