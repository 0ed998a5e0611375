/*
 * Process-wide holder that adapts the Lelink source SDK's callbacks for the app. It keeps fixed
 * bind, auth, browse, connect and player listener objects, exposed through getters. Their events
 * become calls on one registered IUIUpdateListener or one INewPlayerListener, and are dropped when
 * none is set. Browse results and the selected and connected devices are kept as shared state that
 * screens read back. A successful bind installs a pass-through listener, and the first successful
 * auth sets the SDK permission mode with the device's Android ID, which needs setContext to have
 * been called.
 */
package com.garrora.publish.video.player.manager.projection;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.INewPlayerListener;
import com.hpplay.sdk.source.api.IRelevantInfoListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.AuthListener;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.video.player.listener.projection.IUIUpdateListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class ProjectionDeviceManager {
    private static final String TAG = "ProjectionDeviceManager";
    // 搜索到的设备列表
    private List<LelinkServiceInfo> mBrowseList;
    // 已选择要连接的设备
    private LelinkServiceInfo mSelectInfo;
    // 已选择连接的设备
    private LelinkServiceInfo mConnectInfo;
    /**
     * Cached Android ID; an empty value means it has not been read yet, so getAndroidID tries
     * again.
     */
    private static String sAndroidID = "";

    /**
     * Guarded by the class lock in getInstance, which is taken on every call.
     */
    private static ProjectionDeviceManager sInstance;
    /**
     * Held weakly so this long-lived instance does not keep a Context alive; onAuthSuccess reads
     * it, so setContext must come first.
     */
    private WeakReference<Context> context;

    /**
     * Cleared on the first auth success, so the permission mode is set at most once per instance.
     */
    private boolean firstAuthSuccess = true;
    /**
     * Returns the cached value when present; otherwise reads Settings.Secure and returns that
     * result at once. It falls back to Settings.System only if the Secure read throws, and to an
     * empty string if that also throws. A null result stays uncached because TextUtils.isEmpty
     * treats it as empty.
     */
    public static String getAndroidID(Context context) {
        if (!TextUtils.isEmpty(sAndroidID)) {
            return sAndroidID;
        }
        try {
            sAndroidID = Settings.Secure.getString(context.getContentResolver(), "android_id");
            return sAndroidID;
        } catch (Exception | Error e) {
            BookLogger.w(TAG, "getAndroidID Settings.Secure can not get androidID");
        }
        try {
            sAndroidID = Settings.System.getString(context.getContentResolver(), "android_id");
        } catch (Exception | Error e) {
            BookLogger.w(TAG, "getAndroidID Settings.System can not get androidID");
            sAndroidID = "";
        }
        return sAndroidID;
    }


    // UI回调
    private IUIUpdateListener mUIListener;

    public void setContext(Context context) {
        this.context = new WeakReference<>(context);
    }

    // Player回调
    private INewPlayerListener mNewPlayListener;
    private ProjectionDeviceManager() {
    }

    public static ProjectionDeviceManager getInstance() {
        synchronized (ProjectionDeviceManager.class) {
            if (null == sInstance) {
                sInstance = new ProjectionDeviceManager();
            }
            return sInstance;
        }
    }

    public void setSelectInfo(LelinkServiceInfo info) {
        mSelectInfo = info;
    }

    /**
     * Only one UI listener is kept; a new one replaces the last.
     */
    public void addUIListener(IUIUpdateListener listener) {
        mUIListener = listener;
    }

    /**
     * Clears the UI listener only if it is the one passed.
     */
    public void removeUIListener(IUIUpdateListener listener) {
        // Identity check, so a screen removing itself cannot clear a listener that a newer screen
        // has since added.
        if (mUIListener == listener) {
            mUIListener = null;
        }
    }

    /**
     * Returns the internal forwarding listener, not the one given to addPlayerListener; events
     * reach that one through it.
     */
    public INewPlayerListener getPlayerListener() {
        return mPlayerListener;
    }

    public void addPlayerListener(INewPlayerListener listener) {
        mNewPlayListener = listener;
    }

    public void removeListener(INewPlayerListener listener) {
        if (mNewPlayListener == listener) {
            mNewPlayListener = null;
        }
    }

    public LelinkServiceInfo getSelectInfo() {
        return mSelectInfo;
    }

    public IBindSdkListener getBindListener() {
        return mBindSdkListener;
    }

    public IBrowseListener getBrowseListener() {
        return mBrowseListener;
    }

    public IConnectListener getConnectListener() {
        return mConnectListener;
    }

    public List<LelinkServiceInfo> getBrowseList() {
        return mBrowseList;
    }

    public AuthListener getAuthListener() {
        return mAuthListener;
    }

    public void setConnectInfo(LelinkServiceInfo info) {
        mConnectInfo = info;
    }

    public LelinkServiceInfo getConnectInfo() {
        return mConnectInfo;
    }

    private IBindSdkListener mBindSdkListener = new IBindSdkListener() {
        @Override
        public void onBindCallback(boolean isBindSuccess) {
            // Installs the pass-through listener whether or not binding succeeded; the UI hears
            // only of success.
            BookLogger.i(TAG, "onBindCallback " + isBindSuccess);
            setPassThroughListener();
            if (isBindSuccess && mUIListener != null) {
                mUIListener.onBindSuccess();
            }
        }
    };

    /**
     * 授权监听
     */
    private AuthListener mAuthListener = new AuthListener() {
        @Override
        public void onAuthSuccess(String s, String s1) {
            BookLogger.i(TAG, "onAuthSuccess");
            if (firstAuthSuccess) {
                firstAuthSuccess = false;
                // If the weak reference has been cleared the mode is skipped, and since the flag
                // is already false it is not retried.
                if (ProjectionDeviceManager.this.context.get() != null)
                    LelinkSourceSDK.getInstance().setPermissionMode(1, getAndroidID(ProjectionDeviceManager.this.context.get().getApplicationContext()));
            }
        }

        @Override
        public void onAuthFailed(int i) {
        }
    };

    private IBrowseListener mBrowseListener = new IBrowseListener() {

        @Override
        public void onBrowse(int resultCode, List<LelinkServiceInfo> data) {
            // Code -1 is logged and dropped, 2 notifies onBrowseStop and keeps the old list, and 3
            // notifies onBrowseTimeout and then still stores and forwards data like every other
            // code.
            if (resultCode == -1) {
                BookLogger.e(TAG, "授权失败");
                return;
            }
            if (resultCode == 2) {
                BookLogger.i(TAG, "搜索停止");
                if (mUIListener != null)
                    mUIListener.onBrowseStop();
                return;
            } else if (resultCode == 3) {
                BookLogger.i(TAG, "搜索超时");
                if (mUIListener != null)
                    mUIListener.onBrowseTimeout();
            }
            // Stored by reference and returned by getBrowseList.
            mBrowseList = data;
            if (mUIListener != null)
                mUIListener.onUpdateDevices(data);
        }
    };

    private IConnectListener mConnectListener = new IConnectListener() {
        @Override
        public void onConnect(LelinkServiceInfo lelinkServiceInfo, int extra) {
            BookLogger.i(TAG, "onConnect:" + lelinkServiceInfo.getName());
            // A connected device becomes both the selected and the connected device.
            setSelectInfo(lelinkServiceInfo);
            ProjectionDeviceManager.getInstance().setConnectInfo(lelinkServiceInfo);
            if (mUIListener != null) {
                mUIListener.onConnect(lelinkServiceInfo);
            }
        }

        @Override
        public void onDisconnect(final LelinkServiceInfo lelinkServiceInfo, int what, final int extra) {
            // A null device is ignored, leaving the connect info as it was.
            if (null == lelinkServiceInfo) {
                return;
            }

            BookLogger.i(TAG, "onDisconnect:" + lelinkServiceInfo.getName() + " disConnectType:" + what + " extra:" + extra);
            // Only the connect info is cleared; the selected device is kept.
            ProjectionDeviceManager.getInstance().setConnectInfo(null);
            // err is built only for the log line below and never reaches the UI. Example: what
            // 212000 with extra 212013 gives the device name plus 连接被拒绝; an unmatched what leaves
            // err null, and the log shows what/extra instead.
            String err = null;
            if (what == 212012) {
                err = lelinkServiceInfo.getName() + "等待用户确认";
            } else if (what == 212000) {
                switch (extra) {
                    case 212013:
                        err = lelinkServiceInfo.getName() + "连接被拒绝";
                        break;
                    case 212015:
                        err = lelinkServiceInfo.getName() + "已被加入投屏黑名单";
                        break;
                    case 212014:
                        err = lelinkServiceInfo.getName() + "防骚扰响应超时";
                        break;
                    case 212018:
                        err = lelinkServiceInfo.getName() + "不在线";
                        break;
                    default:
                        err = lelinkServiceInfo.getName() + "连接断开";
                        break;
                }
            } else if (what == 212010) {
                if (extra == 212018) {
                    err = lelinkServiceInfo.getName() + "不在线";
                } else {
                    err = lelinkServiceInfo.getName() + "连接失败";
                }
            }
            BookLogger.i(TAG, "onDisconnect " + (TextUtils.isEmpty(err) ? "onDisconnect " + what + "/" + extra : err));
            // The UI gets the device only, not the codes.
            if (mUIListener != null) {
                mUIListener.onDisconnect(lelinkServiceInfo);
            }
        }
    };

    /**
     * Forwards each playback event unchanged to the listener from addPlayerListener; with none set
     * the event is dropped.
     */
    private final INewPlayerListener mPlayerListener = new INewPlayerListener() {

        @Override
        public void onLoading(CastBean bean) {
            if (mNewPlayListener != null)
                mNewPlayListener.onLoading(bean);
        }

        @Override
        public void onStart(CastBean bean) {
            if (mNewPlayListener != null)
                mNewPlayListener.onStart(bean);
        }

        @Override
        public void onPause(CastBean bean) {
            if (mNewPlayListener != null)
                mNewPlayListener.onPause(bean);
        }

        @Override
        public void onCompletion(CastBean bean, int extra) {
            if (mNewPlayListener != null)
                mNewPlayListener.onCompletion(bean, extra);
        }

        @Override
        public void onStop(CastBean bean) {
            if (mNewPlayListener != null)
                mNewPlayListener.onStop(bean);
        }

        @Override
        public void onSeekComplete(CastBean bean, int extra) {
            if (mNewPlayListener != null)
                mNewPlayListener.onSeekComplete(bean, extra);
        }

        @Override
        public void onInfo(CastBean bean, final int what, final int extra) {
            if (mNewPlayListener != null)
                mNewPlayListener.onInfo(bean, what, extra);
        }

        @Override
        public void onInfo(CastBean bean, int what, final String msg) {
            if (mNewPlayListener != null)
                mNewPlayListener.onInfo(bean, what, msg);
        }

        @Override
        public void onError(CastBean bean, int what, int extra) {
            if (mNewPlayListener != null)
                mNewPlayListener.onError(bean, what, extra);
        }

        @Override
        public void onVolumeChanged(CastBean bean, float percent) {
            if (mNewPlayListener != null)
                mNewPlayListener.onVolumeChanged(bean, percent);
        }

        @Override
        public void onPositionUpdate(CastBean bean, long duration, long position) {
            if (mNewPlayListener != null)
                mNewPlayListener.onPositionUpdate(bean, duration, position);
        }
    };


    /**
     * 获取第三方透传数据监听
     */
    private void setPassThroughListener() {
        // A new pass-through listener is set on every bind callback; send results are ignored and
        // reverse info is only logged.
        LelinkSourceSDK.getInstance().setPassThroughListener(new IRelevantInfoListener() {
            @Override
            public void onSendRelevantInfoResult(int i, String ret) {

            }

            @Override
            public void onReverseInfoResult(int id, final String relevantInfo) {
                BookLogger.i(TAG, "onReverseInfoResult option = " + id + ", result = " + relevantInfo);
            }
        });
    }

}
