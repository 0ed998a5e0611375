/*
 * Wraps dialog show, cancel and dismiss listeners so that the dialog holds only a weak reference
 * to the real listener. The real listener can then be garbage collected while the dialog still
 * holds the wrapper. Each proxy overload picks its wrapper by the argument's listener type. On
 * every callback the wrapper reads its reference and forwards the event only while the target is
 * still reachable; otherwise the event is silently dropped.
 */
package com.garrora.tiku.dialog;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class WeekListener {

    /**
     * Overloads are resolved at compile time by the argument's static type, so a lambda argument,
     * which fits all three one-method interfaces, needs a cast to choose one.
     */
    public static WeakOnShowListener proxy(DialogInterface.OnShowListener real) {
        return new WeakOnShowListener(real);
    }

    public static WeakOnCancelListener proxy(DialogInterface.OnCancelListener real) {
        return new WeakOnCancelListener(real);
    }

    public static WeakOnDismissListener proxy(DialogInterface.OnDismissListener real) {
        return new WeakOnDismissListener(real);
    }

    public static class WeakOnShowListener implements DialogInterface.OnShowListener {
        private WeakReference<DialogInterface.OnShowListener> mRef;

        public WeakOnShowListener(DialogInterface.OnShowListener real) {
            super();
            // This weak reference is the only link the wrapper keeps, so the caller must hold the
            // real listener strongly or later callbacks do nothing.
            mRef = new WeakReference<>(real);
        }

        @Override
        public void onShow(DialogInterface dialog) {
            // The referent is read once into a local so it cannot be cleared between the null
            // check and the call.
            final DialogInterface.OnShowListener real = mRef.get();
            if (null != real) {
                real.onShow(dialog);
            }
        }
    }

    public static class WeakOnDismissListener implements DialogInterface.OnDismissListener {
        private WeakReference<DialogInterface.OnDismissListener> mRef;

        public WeakOnDismissListener(DialogInterface.OnDismissListener real) {
            super();
            mRef = new WeakReference<>(real);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            final DialogInterface.OnDismissListener real = mRef.get();
            if (null != real) {
                real.onDismiss(dialog);
            }
        }
    }

    public static class WeakOnCancelListener implements DialogInterface.OnCancelListener {
        private WeakReference<DialogInterface.OnCancelListener> mRef;

        public WeakOnCancelListener(DialogInterface.OnCancelListener real) {
            super();
            mRef = new WeakReference<>(real);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            final DialogInterface.OnCancelListener real = mRef.get();
            if (null != real) {
                real.onCancel(dialog);
            }
        }
    }
}
