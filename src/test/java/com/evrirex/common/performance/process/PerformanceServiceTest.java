package com.evrirex.common.performance.process;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evrirex.common.performance.process.main.IPerformanceAidlInterface;
import com.evrirex.common.performance.process.other.IPerformanceAidlCallback;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A process bound to the performance service is told the running task when it registers, and each later start, label and stop. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PerformanceServiceTest {

    @Test
    public void aRegisteredProcessIsSyncedAndToldOfStartLabelAndStop() throws Exception {
        Ui.useHandedOverApplication();
        List<String> got = new ArrayList<>();
        IPerformanceAidlCallback process = new IPerformanceAidlCallback.Stub() {
            @Override
            public void replyMessage(String msg) {
            }

            @Override
            public void onTaskStatusSync(String taskId, String creatorName, String scene, String labelName) {
                got.add("sync " + taskId + " " + scene + " " + labelName);
            }

            @Override
            public void startSampling(String taskId, String creatorName, String scene) {
                got.add("start " + taskId + " " + creatorName + " " + scene);
            }

            @Override
            public void setLabelName(String labelName) {
                got.add("label " + labelName);
            }

            @Override
            public void stopSampling() {
                got.add("stop");
            }
        };
        PerformanceService.startTask("t1", "tester", "home");
        PerformanceService.setLabelName("tab");
        IPerformanceAidlInterface service = IPerformanceAidlInterface.Stub.asInterface(Robolectric.buildService(PerformanceService.class)
                .create().get().onBind(new Intent(RuntimeEnvironment.getApplication(), PerformanceService.class)));
        service.registerCallback(process);
        PerformanceService.startTask("t2", "tester", "live");
        PerformanceService.stopTask();
        service.unregisterCallback(process);
        PerformanceService.startTask("t3", "tester", "home");
        assertEquals(List.of("sync t1 home tab", "start t2 tester live", "stop"), got);
        PerformanceService.stopTask();
    }
}
