/*
 * Shares one screen-brightness ContentObserver among any number of listeners.
 * registerBrightnessChange creates and registers the observer on its first call and adds the
 * listener. unregisterBrightnessChange removes the listener and, once none remain, unregisters the
 * observer and clears the static instance, so the next registration starts fresh. Changes arrive
 * through a main-looper Handler, where onChange reads the current brightness and passes it to each
 * listener in list order.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.cyranor.uitls.utils.BrightnessUtils;
import com.evrirex.lib.framework.are.ContextManager;

import java.util.ArrayList;

/**
 * 亮度相关工具类
 */
public class LiveBrightnessUtils {
    static String TAG = "LiveBrightnessUtils";
    /**
     * Non-null exactly while the observer is registered; this static state is shared by all
     * callers.
     */
    static LiveContentObserver instance;

    public static void registerBrightnessChange(Context context, OnBrightnessChange onBrightnessChange) {
        ContentResolver contentResolver = context.getContentResolver();
        if (instance == null) {
            //亮度值
            Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
            instance = new LiveContentObserver(new Handler(Looper.getMainLooper()));
            contentResolver.registerContentObserver(uri,
                    true, instance);
            Log.d(TAG, "register:uri=" + uri);
        }
        // Duplicates are not filtered, so a listener registered twice is called twice for each
        // change.
        instance.addOnBrightnessChange(onBrightnessChange);
    }

    public static void unregisterBrightnessChange(Context context, OnBrightnessChange onBrightnessChange) {
        if (instance != null) {
            instance.removeOnBrightnessChange(onBrightnessChange);
            int size = instance.brightnessChangeSize();
            Log.d(TAG, "unregister:size=" + size);
            // ArrayList.remove drops one occurrence, so a listener added twice must be removed
            // twice before the observer is unregistered.
            if (size == 0) {
                // The resolver comes from the context passed here, which may differ from the one
                // used at registration.
                context.getContentResolver().unregisterContentObserver(instance);
                instance = null;
            }
        }
    }

    static class LiveContentObserver extends ContentObserver {
        ArrayList<OnBrightnessChange> onBrightnessChanges = new ArrayList<>();

        public LiveContentObserver(Handler handler) {
            super(handler);
        }

        public void addOnBrightnessChange(OnBrightnessChange onBrightnessChange) {
            onBrightnessChanges.add(onBrightnessChange);
        }

        public void removeOnBrightnessChange(OnBrightnessChange onBrightnessChange) {
            onBrightnessChanges.remove(onBrightnessChange);
        }

        public int brightnessChangeSize() {
            return onBrightnessChanges.size();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Brightness is read through ContextManager's context, not the context passed at
            // registration.
            int screenBrightness = BrightnessUtils.getSystemBrightness(ContextManager.getContext());
            Log.d(TAG, "onChange:screenBrightness=" + screenBrightness + ",cs=" + onBrightnessChanges.size());
            for (int i = 0; i < onBrightnessChanges.size(); i++) {
                onBrightnessChanges.get(i).onBrightnessChange(screenBrightness);
            }
        }
    }
}
