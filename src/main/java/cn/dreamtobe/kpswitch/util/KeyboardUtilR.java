package cn.dreamtobe.kpswitch.util;

import android.app.Activity;
import android.view.ViewTreeObserver;

import cn.dreamtobe.kpswitch.IPanelHeightTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets a view hear the soft keyboard open and close without attaching a panel of its own: it
 * registers with {@link #registKeyboardShowingListener}, and every panel attached through
 * {@link #attach} passes each keyboard change on to the registered listeners as well as to its
 * own listener.
 */
public class KeyboardUtilR {

    private static final List<KeyboardUtil.OnKeyboardShowingListener> listeners = new ArrayList<>();

    public static void registKeyboardShowingListener(KeyboardUtil.OnKeyboardShowingListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public static void unRegistKeyboardShowingListener(KeyboardUtil.OnKeyboardShowingListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public static ViewTreeObserver.OnGlobalLayoutListener attach(Activity activity, IPanelHeightTarget target) {
        return attach(activity, target, null);
    }

    /** {@link KeyboardUtil#attach(Activity, IPanelHeightTarget, KeyboardUtil.OnKeyboardShowingListener)}, telling the registered listeners too. */
    public static ViewTreeObserver.OnGlobalLayoutListener attach(Activity activity, IPanelHeightTarget target,
            final KeyboardUtil.OnKeyboardShowingListener listener) {
        return KeyboardUtil.attach(activity, target, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                if (listener != null) {
                    listener.onKeyboardShowing(isShowing);
                }
                notifyKeyboardShowing(isShowing);
            }
        });
    }

    public static void notifyKeyboardShowing(boolean isShowing) {
        List<KeyboardUtil.OnKeyboardShowingListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (KeyboardUtil.OnKeyboardShowingListener l : copy) {
            l.onKeyboardShowing(isShowing);
        }
    }
}
