/*
 * Publishes PluginEventData to observers by string key, keeping one StickLiveData per key in a
 * static map that is created on the first register or send for that key. Each caller's observer is
 * wrapped in a StickObserver that compares version counters, so a newly registered observer skips
 * the value LiveData replays on attach unless it asked to be sticky. Sends, attachment and removal
 * all end up on the main looper; called from another thread they are posted through a Handler,
 * because LiveData requires the main thread for them. The wrapper for each observer is remembered
 * so unregister can find it, and cleanObserver drops all keys and mappings.
 */
package com.evrirex.base.live.framework.event;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginEventBus {
    private static Handler mainHandler;
    /**
     * One channel per event key, shared by every caller of this class, so any module sending on a
     * key reaches all observers of that key.
     */
    private static Map<String, StickLiveData<PluginEventData>> eventMap = new ConcurrentHashMap<>();
    /**
     * Maps the caller's observer to its StickObserver wrapper; there is one entry per original
     * observer, so registering the same observer again replaces the earlier mapping.
     */
    private static Map<Observer, Observer> observerObserverMap = new ConcurrentHashMap<>();

    public static void register(LifecycleOwner owner, String eventKey, Observer<PluginEventData> observer, boolean sticky) {
        StickLiveData<PluginEventData> liveData = eventMap.get(eventKey);
        if (liveData == null) {
            liveData = new StickLiveData<>(eventKey);
            eventMap.put(eventKey, liveData);
        }
        // The sticky flag decides whether this observer receives the value already held when it
        // registers; see StickObserver.onChanged.
        liveData.observe(owner, observer, sticky);
    }

    public static void registerForEver(String eventKey, Observer<PluginEventData> observer) {
        StickLiveData<PluginEventData> liveData = eventMap.get(eventKey);
        if (liveData == null) {
            liveData = new StickLiveData<>(eventKey);
            eventMap.put(eventKey, liveData);
        }
        liveData.observeForever(observer, false);
    }

    public static void registerForEver(String eventKey, Observer<PluginEventData> observer, boolean sticky) {
        StickLiveData<PluginEventData> liveData = eventMap.get(eventKey);
        if (liveData == null) {
            liveData = new StickLiveData<>(eventKey);
            eventMap.put(eventKey, liveData);
        }
        liveData.observeForever(observer, sticky);
    }

    public static void register(LifecycleOwner owner, String eventKey, Observer<PluginEventData> observer) {
        register(owner, eventKey, observer, false);
    }

    public static void onEvent(String eventKey, PluginEventData pluginEventData) {
        StickLiveData<PluginEventData> liveData = eventMap.get(eventKey);
        // Sending on a key nobody has registered for still creates its channel, so a sticky
        // observer that registers later can receive this value.
        if (liveData == null) {
            liveData = new StickLiveData<>(eventKey);
            eventMap.put(eventKey, liveData);
        }

        if (liveData != null) {
            liveData.setValue(pluginEventData);
        }
    }

    public static void unregister(String eventKey, Observer<PluginEventData> observer) {
        final StickLiveData liveData = eventMap.get(eventKey);
        if (liveData != null && observer != null) {
            // Removing the mapping first means a second unregister of the same observer finds no
            // wrapper and does nothing.
            Observer stickObserver = observerObserverMap.remove(observer);
            if (stickObserver != null) {
                // LiveData.removeObserver must run on the main thread; from a worker thread the
                // removal is posted and completes only after this method returns.
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    liveData.removeObserver(stickObserver);
                } else {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                    final Observer finalStickObserver = stickObserver;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            liveData.removeObserver(finalStickObserver);
                        }
                    });
                }
            }
        }
    }

    /**
     * Clears only the lookup maps: later register or onEvent calls on any key build a fresh
     * StickLiveData, and unregister finds no wrapper for observers registered before the clear.
     */
    public static void cleanObserver() {
        eventMap.clear();
        observerObserverMap.clear();
    }

    private static class SetValueRunnable<T> implements Runnable {
        private final StickLiveData<T> liveData;
        private final T data;

        private SetValueRunnable(StickLiveData<T> liveData, T data) {
            this.liveData = liveData;
            this.data = data;
        }

        @Override
        public void run() {
            // Runs on the main looper; together with the step inside setValue, a value sent from a
            // worker thread advances mVersion by two, e.g. 3 to 5, which StickObserver handles
            // because it only compares order.
            liveData.mVersion++;
            liveData.setValue(data);
        }

        public static <T> SetValueRunnable<T> create(StickLiveData<T> liveData, T data) {
            return new SetValueRunnable<>(liveData, data);
        }
    }

    public static class StickObserver<T> implements Observer {
        private StickLiveData mLiveData;
        private boolean sticky;
        private Observer observer;
        private int lastVersion;

        public StickObserver(StickLiveData myMutableLiveData, boolean sticky, Observer<T> observer) {
            this.mLiveData = myMutableLiveData;
            this.sticky = sticky;
            this.observer = observer;
            // Starting from the channel's current version marks every value sent before
            // registration as already seen.
            this.lastVersion = myMutableLiveData.mVersion;
        }

        @Override
        public void onChanged(Object o) {
            // Example: registering at mVersion 3 sets lastVersion 3; the value LiveData replays on
            // attach finds 3 >= 3, so a non-sticky observer skips it and a sticky one gets data. A
            // later send moves mVersion to 4, is passed on, and lastVersion becomes 4.
            if (lastVersion >= mLiveData.mVersion) {
                if (sticky && mLiveData.data != null) {
                    observer.onChanged(mLiveData.data);
                }
                return;
            }
            lastVersion = mLiveData.mVersion;
            observer.onChanged(o);
        }
    }

    public static class StickLiveData<T> extends MutableLiveData<T> {
        /**
         * Latest value set on the main thread, read by StickObserver for sticky delivery;
         * postValue does not update it.
         */
        public T data;
        /**
         * Counts sends; StickObserver compares against it to tell new values from the replay
         * LiveData makes on attach.
         */
        public int mVersion;
        private String eventKey;

        private static Handler sMainHandler;

        public StickLiveData(String eventKey) {
            this.eventKey = eventKey;
        }

        @Override
        public void postValue(T value) {
            mVersion++;
            super.postValue(value);
        }

        public static <T> void postSetValue(StickLiveData<T> liveData, T data) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
            sMainHandler.post(SetValueRunnable.create(liveData, data));
        }

        @Override
        public void setValue(T value) {
            // Off the main thread the value goes through SetValueRunnable on the main looper
            // instead of LiveData.setValue, which would fail its main-thread check.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                mVersion++;
                data = value;
                super.setValue(value);
            } else {
                postSetValue(this, value);
            }
        }


        public void observe(final LifecycleOwner owner, final Observer<? super T> observer, final boolean sticky) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    // On owner destroy the key leaves eventMap only once no observer is left on it,
                    // so a later send on it creates a fresh StickLiveData.
                    if (event == Lifecycle.Event.ON_DESTROY && !hasObservers()) {
                        eventMap.remove(eventKey);
                    }
                }
            });
            final Observer finalStickObserver = new StickObserver<>(this, sticky, observer);
            // Recorded before attachment, so unregister can find the wrapper even while a posted
            // attachment is still pending.
            observerObserverMap.put(observer, finalStickObserver);
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                super.observe(owner, finalStickObserver);
            } else {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Resolves to the inherited two-argument LiveData.observe, attaching the
                        // existing wrapper rather than wrapping it again.
                        StickLiveData.this.observe(owner, finalStickObserver);
                    }
                });
            }
        }


        public void observeForever(final Observer<? super T> observer, boolean sticky) {
            // Forever observers are not tied to a lifecycle, so they stay attached until
            // unregister removes their wrapper.
            final Observer finalStickObserver = new StickObserver<>(this, sticky, observer);
            observerObserverMap.put(observer, finalStickObserver);
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                super.observeForever(finalStickObserver);
            } else {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        StickLiveData.this.observeForever(finalStickObserver);
                    }
                });
            }
        }
    }
}
