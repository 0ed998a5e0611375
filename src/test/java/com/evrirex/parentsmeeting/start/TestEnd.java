package com.evrirex.parentsmeeting.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.evrirex.common.watchdog.ThreadWatchdog;
import com.evrirex.common.watchdog.VMSizeWatchdog;
import com.evrirex.lib.frameutils.toast.XesToastUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Ends what a test started, as the end of the app's process does on a device, before the next test runs in the same
 * JVM (the app's stores, its EventBus and its thread pools are static): the dialogs still shown are dismissed, the
 * activities still open are paused, stopped and destroyed, and the services that binds created are unbound and
 * destroyed (the speech engine's handles on its service go with it); the EventBus registrations of the test's
 * application and screens end (the app's singletons, registered once for the process, stay); the toast throttles'
 * last toast goes back to none; and the app's background work (HTTP calls in flight, pool tasks) is waited for, so that
 * nothing of it posts into the next test's main looper (Robolectric drops what it posted into this one); then the app's
 * watchdog threads end, and the MMKV stand-in's stores are emptied (a test's consent or sign-in kept there made the
 * next tests' applications start as consented).
 */
final class TestEnd {

    /** How long the app's background work may take to come to rest (real time). */
    private static final long REST_MS = 5000;

    private TestEnd() {
    }

    static void end(String test) {
        for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (RuntimeException e) {
                    System.out.println("test end: " + dialog.getClass().getName() + " did not end: " + e);
                    e.printStackTrace(System.out);
                }
            }
        }
        for (Stage stage : new Stage[] {Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.RESTARTED, Stage.STOPPED,
                Stage.CREATED, Stage.PRE_ON_CREATE}) {
            for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                try {
                    destroy(activity, stage);
                } catch (RuntimeException e) {
                    // the test has its own outcome: what its screen does when it ends is told, not thrown
                    System.out.println("test end: " + activity.getClass().getName() + " did not end: " + e);
                    e.printStackTrace(System.out);
                }
            }
        }
        // the services that the app's binds created (robolectric.bindRealServices) and no screen unbound
        Object bound = ReflectionHelpers.getField(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "realBoundServices");
        Map<?, ?> records = ReflectionHelpers.getField(bound, "records");
        synchronized (bound) {
            for (Object record : new ArrayList<>(records.values())) {
                Service service = ReflectionHelpers.getField(record, "service");
                if (service != null) {
                    try {
                        ReflectionHelpers.callInstanceMethod(record, "unbindAndDestroy");
                    } catch (RuntimeException e) {
                        System.out.println("test end: " + service.getClass().getName() + " did not end: " + e);
                        e.printStackTrace(System.out);
                    }
                }
            }
            records.clear();
        }
        EventBus bus = EventBus.getDefault();
        Map<Object, ?> subscribers = ReflectionHelpers.getField(bus, "typesBySubscriber");
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            if (subscriber instanceof Application || !singleton(subscriber)) {
                bus.unregister(subscriber);
            }
        }
        ReflectionHelpers.setStaticField(XesToastUtils.class, "lastShowToastTime", 0L);
        ReflectionHelpers.setStaticField(XesToastUtils.class, "lastToastDuration", 0L);
        // the toasts that drop a repeat of the last one shown within 1 s of it: none shown yet (their time is the clock's,
        // which goes back to its start for each test), and no toast kept that an earlier test's application made
        for (String toasts : new String[] {XesToastUtils.class.getName(), "com.evrirex.lib.framework.utils.XESToastUtils",
                "com.evrirex.parentsmeeting.modules.contentcenter.toast.XesToastUtilsLive"}) {
            Class<?> loaded = loaded(toasts);
            if (loaded != null) {
                ReflectionHelpers.setStaticField(loaded, "showlast", null);
                ReflectionHelpers.setStaticField(loaded, "before", 0L);
                ReflectionHelpers.setStaticField(loaded, "mToast", null);
            }
        }
        try {
            Ui.rest(REST_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        List<String> working = Ui.atWork();
        if (!working.isEmpty()) {
            // what still runs may post into the next test: told, so that its start can be found
            System.out.println("test end: " + test + ": the app's background work did not come to rest in " + REST_MS
                    + " ms: " + working);
        }
        // the app's watchdogs (InitMatrixHookTask starts them with each application) look every minute for as long as
        // the process lives; their interrupt ends them
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof ThreadWatchdog || thread instanceof VMSizeWatchdog) {
                thread.interrupt();
            }
        }
        // the app's stored data (the consent among it) goes with the test, as its files and preferences do
        ShadowMMKV.reset();
        // the speech engine's handles on the speech service destroyed above (its binder, and the managers that hold it
        // and whether it was set up): none, so that the next test's engine is bound and set up anew, as in a new process
        String[][] speech = {{"com.garrora.speech.utils.SpeechUtils", "speechUtils"},
                {"com.garrora.speech.proxy.SpeechProxy", "speechProxy"},
                {"com.garrora.speech.delegate.SpeechManagerDelegate", "instance"},
                {"com.garrora.speechonline.recognizer2.SpeechManager3", "speechManager3"},
                {"com.garrora.speechonline.recognizer2.SpeechManager3", "mSpeechRecogInter"}};
        for (String[] handle : speech) {
            Class<?> loaded = loaded(handle[0]);
            if (loaded != null) {
                ReflectionHelpers.setStaticField(loaded, handle[1], null);
            }
        }
    }

    /** The app's class of the name if this test's sandbox has loaded it, else null (not loaded: nothing of it to end). */
    private static Class<?> loaded(String name) {
        return ReflectionHelpers.callInstanceMethod(ClassLoader.class, XesToastUtils.class.getClassLoader(),
                "findLoadedClass", ClassParameter.from(String.class, name));
    }

    /** Pauses, stops and destroys the activity from the stage it is in, as Robolectric's controller does. */
    private static void destroy(Activity activity, Stage stage) {
        ActivityController<Activity> controller = ReflectionHelpers.callConstructor(ActivityController.class,
                ClassParameter.from(Activity.class, activity), ClassParameter.from(Intent.class, activity.getIntent()));
        Class<?> states = ReflectionHelpers.loadClass(ActivityController.class.getClassLoader(),
                ActivityController.class.getName() + "$LifecycleState");
        ReflectionHelpers.setField(controller, "currentState", ReflectionHelpers.callStaticMethod(states, "valueOf",
                ClassParameter.from(String.class, stage == Stage.PRE_ON_CREATE ? "CREATED" : stage.name())));
        controller.close();
    }

    /** Whether a static field of the object's class (or a superclass) holds it: a singleton of the process. */
    private static boolean singleton(Object object) {
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    try {
                        if (field.get(null) == object) {
                            return true;
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return false;
    }
}
