package com.evrirex.base.live.framework.plugin;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginConfData;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.lib.log.XesLog;

/**
 * Base of every live plugin. A driver is built by reflection through its public
 * (ILiveRoomProvider, Bundle) constructor (see PluginLoadHelper); the bundle carries the module
 * json under "initModuleData" and the plugin config under "pluginConfData".
 * <p>
 * The driver is a LifecycleOwner: its lifecycle follows the live activity until the driver is
 * destroyed, so observers registered with the driver as owner end with it.
 */
public abstract class BaseLivePluginDriver implements LifecycleOwner, LifecycleObserver {

    protected String TAG = getClass().getSimpleName();

    protected ILiveRoomProvider mLiveRoomProvider;

    /**
     * Json properties of this plugin's module from initmodule, or null when there are none.
     */
    protected String mInitModuleJsonStr;

    protected PluginConfData mPluginConfData;

    /**
     * Time range of the playback event that reached this driver, in seconds; 0 when unset.
     */
    protected long mStartTime;
    protected long mEndTime;

    private final DriverLifecycle mLifecycle;

    private boolean isDestroyed = false;

    /**
     * Debug logger of this driver, tagged with its class.
     */
    protected DLLoggerToDebug mDLLoggerToDebug;

    public BaseLivePluginDriver(ILiveRoomProvider liveRoomProvider, Bundle bundle) {
        mLiveRoomProvider = liveRoomProvider;
        if (bundle != null) {
            mInitModuleJsonStr = bundle.getString("initModuleData");
            mPluginConfData = (PluginConfData) bundle.getSerializable("pluginConfData");
        }
        if (liveRoomProvider != null) {
            mDLLoggerToDebug = new DLLoggerToDebug(liveRoomProvider.getDLLogger(), getClass());
        }
        mLifecycle = new DriverLifecycle(TAG, this);
        // The driver's own lifecycle mirrors the host, and the driver follows its own lifecycle.
        mLifecycle.addObserver(this);
        if (liveRoomProvider != null) {
            // Joined after the subclass constructor has run: the host replays its events at once,
            // and the subclass callbacks must find their fields set.
            LiveMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed) {
                        mLiveRoomProvider.addObserver(mLifecycle);
                    }
                }
            });
        }
    }

    /**
     * An irc message (or, in playback, a metadata event as json) of a type this plugin is
     * registered for.
     */
    public abstract void onMessage(String ircTypeKey, String message);

    /**
     * Releases what the driver holds. Called once, when the driver is destroyed by itself, by the
     * framework or with the activity.
     */
    public void onDestroy() {
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    public PluginConfData getPluginConfData() {
        return mPluginConfData;
    }

    public ILiveRoomProvider getLiveRoomProvider() {
        return mLiveRoomProvider;
    }

    public DLLogger getDLLogger() {
        return mLiveRoomProvider == null ? null : mLiveRoomProvider.getDLLogger();
    }

    public DLLoggerToDebug getDLLoggerToDebug() {
        if (mDLLoggerToDebug == null) {
            mDLLoggerToDebug = new DLLoggerToDebug(getDLLogger(), getClass());
        }
        return mDLLoggerToDebug;
    }

    public String getInitModuleJsonStr() {
        return mInitModuleJsonStr;
    }

    /**
     * Asks the framework to remove this driver and the views it added.
     */
    public void destroySelf() {
        if (mLiveRoomProvider != null) {
            mLiveRoomProvider.destroyPlugin(this);
        } else {
            destroy();
        }
    }

    /**
     * Ends the driver: calls onDestroy once, moves its lifecycle to DESTROYED and stops following
     * the host.
     */
    void destroy() {
        if (isDestroyed) {
            return;
        }
        isDestroyed = true;
        XesLog.dt(TAG, "destroy");
        if (mLiveRoomProvider != null) {
            mLiveRoomProvider.removeObserver(mLifecycle);
        }
        onDestroy();
        // A registry that never got past INITIALIZED cannot be moved down to DESTROYED.
        if (mLifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
    }

    /**
     * Playback: the time range of the event this driver handles, in seconds.
     */
    public void setStartTimeAndEndTime(long startTime, long endTime) {
        mStartTime = startTime;
        mEndTime = endTime;
    }

    /**
     * Playback: the player seeked to seekTime (ms). A seek out of the range set by
     * setStartTimeAndEndTime calls onSeekRangeOut.
     */
    public void onSeek(long seekTime) {
        if (mStartTime > 0 && mEndTime > mStartTime
                && (seekTime < mStartTime * 1000 || seekTime > mEndTime * 1000)) {
            onSeekRangeOut();
        }
    }

    /**
     * Playback: the player left the time range of this driver's event.
     */
    public void onSeekRangeOut() {
    }

    /**
     * Playback: the player made an accurate pause at position (ms).
     */
    public void onAccuratePauseCallback(long position) {
    }

    /**
     * Called before the current section changes. Answers how long (ms) the switch should wait for
     * this driver; a driver that needs no time answers 0.
     */
    public int beforeChangeSections() {
        return 0;
    }

    /**
     * The section being played changed.
     */
    public void changeSections(int oldSectionsType, String oldSectionsId, int newSectionsType, String newSectionsId) {
        XesLog.dt(TAG, "changeSections:old=" + oldSectionsId + ",new=" + newSectionsId);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onLifecycleCreate(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onLifecycleStart(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onLifecycleResume(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onLifecyclePause(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected void onLifecycleStop(LifecycleOwner owner) {
    }

    /**
     * The host ended: the driver ends with it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onLifecycleDestroy(LifecycleOwner owner) {
        if (!isDestroyed) {
            isDestroyed = true;
            onDestroy();
        }
    }
}
