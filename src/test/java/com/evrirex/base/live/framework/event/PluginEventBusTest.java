package com.evrirex.base.live.framework.event;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Events on a key reach every observer still registered on it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PluginEventBusTest {

    @Test
    public void aForeverObserverKeepsReceivingAfterAnOwnerOnTheSameKeyIsDestroyed() {
        LifecycleOwner owner = new LifecycleOwner() {
            private final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        LifecycleRegistry registry = (LifecycleRegistry) owner.getLifecycle();
        registry.setCurrentState(Lifecycle.State.RESUMED);
        List<PluginEventData> received = new ArrayList<>();
        Observer<PluginEventData> forever = received::add;
        PluginEventBus.register(owner, "pageEvent", data -> { });
        PluginEventBus.registerForEver("pageEvent", forever);
        try {
            registry.setCurrentState(Lifecycle.State.DESTROYED);
            PluginEventData data = PluginEventData.obtainData(getClass(), "show");
            PluginEventBus.onEvent("pageEvent", data);
            assertEquals(1, received.size());
            assertEquals("show", received.get(0).getOperation());
        } finally {
            PluginEventBus.unregister("pageEvent", forever);
        }
    }
}
