package com.evrirex.common.route.module.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.evrirex.common.route.module.moduleInterface.IModuleDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModulePropertyReflectorTest {

    public static class RecordingDispatcher implements IModuleDispatcher {
        static int received;

        @Override
        public void dispatch(Activity dispatcherActivity, Bundle startModuleParam, int requestCode) {
            received = requestCode;
        }
    }

    @Test
    public void theRequestCodeReachesTheDispatcher() {
        ModulePropertyReflector.runDispatcher(RecordingDispatcher.class.getName(), null, new Bundle(), 0, 42);
        assertEquals(42, RecordingDispatcher.received);
    }
}
