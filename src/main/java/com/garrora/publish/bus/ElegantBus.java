package com.garrora.publish.bus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 事件总线：按 分组+事件名 取得一个 LiveData 通道。每个值带一个递增序号；普通观察者只收注册之后发出的值，
 * 粘性观察者还收注册时已有的最后一个值（reset 之后没有）。
 * 本进程内没有 MultiProcess 的实现可挂，跨进程的通道也只在本进程内投递。
 */
public class ElegantBus {

    private static final Map<String, BusLiveData<?>> BUS = new ConcurrentHashMap<>();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor();

    @SuppressWarnings("unchecked")
    public static synchronized <T> LiveDataWrapper<T> getDefault(String group, String event, Class<?> type, boolean multiProcess) {
        EventWrapper eventWrapper = new EventWrapper(group, event, type.getName(), multiProcess);
        BusLiveData<?> liveData = BUS.get(eventWrapper.getKey());
        if (liveData == null) {
            liveData = new BusLiveData<T>(eventWrapper);
            BUS.put(eventWrapper.getKey(), liveData);
        }
        return (LiveDataWrapper<T>) liveData;
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private static void runOnMain(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    private static final class BusLiveData<T> implements LiveDataWrapper<T> {
        private final EventWrapper eventWrapper;
        private final MutableLiveData<ValueWrapper<T>> liveData = new MutableLiveData<>();
        private volatile int sequence = 0;
        /**
         * 最后一次 reset 时的序号，序号不大于它的值不再算粘性值
         */
        private volatile int resetSequence = 0;

        BusLiveData(EventWrapper eventWrapper) {
            this.eventWrapper = eventWrapper;
        }

        @Override
        public void setValue(T value) {
            synchronized (this) {
                liveData.setValue(new ValueWrapper<>(value, ++sequence));
            }
        }

        @Override
        public void post(T value) {
            postToCurrentProcess(value);
        }

        @Override
        public void postToCurrentProcess(final T value) {
            runOnMain(() -> setValue(value));
        }

        @Override
        public void postStickyToCurrentProcess(T value) {
            postToCurrentProcess(value);
        }

        @Override
        public void resetStickyToCurrentProcess() {
            resetSequence = sequence;
        }

        @Override
        public void resetSticky() {
            resetStickyToCurrentProcess();
        }

        @Override
        public void observeSticky(LifecycleOwner owner, ObserverWrapper<T> observer) {
            observer.sticky = true;
            observe(owner, observer);
        }

        @Override
        public void observe(final LifecycleOwner owner, final ObserverWrapper<T> observer) {
            observer.owner = owner;
            runOnMain(() -> liveData.observe(owner, wrap(observer)));
        }

        @Override
        public void observeForever(final ObserverWrapper<T> observer) {
            runOnMain(() -> liveData.observeForever(wrap(observer)));
        }

        @Override
        public void removeObserver(final ObserverWrapper<T> observer) {
            if (observer.observer != null) {
                runOnMain(() -> liveData.removeObserver(observer.observer));
            }
        }

        @Override
        public void removeObservers(final LifecycleOwner owner) {
            runOnMain(() -> liveData.removeObservers(owner));
        }

        @Override
        public T getValue() {
            ValueWrapper<T> wrapper = liveData.getValue();
            return wrapper == null || wrapper.sequence <= resetSequence ? null : wrapper.value;
        }

        @Override
        public boolean hasObservers() {
            return liveData.hasObservers();
        }

        @Override
        public boolean hasActiveObservers() {
            return liveData.hasActiveObservers();
        }

        private Observer<ValueWrapper<T>> wrap(final ObserverWrapper<T> observer) {
            observer.sequence = observer.sticky ? resetSequence : sequence;
            observer.observer = new Observer<ValueWrapper<T>>() {
                @Override
                public void onChanged(@NonNull ValueWrapper<T> wrapper) {
                    if (wrapper.sequence <= observer.sequence) {
                        return;
                    }
                    observer.sequence = wrapper.sequence;
                    if (observer.uiThread) {
                        observer.onChanged(wrapper.value);
                    } else {
                        BACKGROUND.execute(() -> observer.onChanged(wrapper.value));
                    }
                }
            };
            return observer.observer;
        }
    }
}
