package com.garrora.publish.flutter.testPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.common.R;
import com.garrora.publish.dokit.FlutterTestKit;
import com.garrora.publish.flutter.bridge.FlutterBridge;
import com.garrora.publish.flutter.bridge.strategy.AddressFlutterStrategy;
import com.garrora.publish.flutter.bridge.strategy.ClassifyFlutterStrategy;
import com.garrora.publish.flutter.bridge.strategy.KnowFlutterStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The debug panel's Flutter test page, opened by its kit: it hosts the test page's Flutter fragment, which leaves the bridge with its three strategies, and back does not leave it. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class FlutterTestActivityTest {

    @Test
    public void hostsTheTestFragmentWithItsBridgeStrategies() {
        Ui.useHandedOverApplication();
        // the launcher's consent to the privacy terms starts the book SDK
        LaunchActivity host = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        host.youngerListener.onConfirm(0);
        assertTrue(new FlutterTestKit().onClickWithReturn(host));
        Intent intent = shadowOf((Activity) host).getNextStartedActivity();

        FlutterTestActivity page = Robolectric.buildActivity(FlutterTestActivity.class, intent).setup().get();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof FlutterTestFragment);
        assertEquals(3, FlutterBridge.getInstance().getStrategyList().size());
        assertTrue(FlutterBridge.getInstance().getStrategyList().get(0) instanceof AddressFlutterStrategy);
        assertTrue(FlutterBridge.getInstance().getStrategyList().get(1) instanceof ClassifyFlutterStrategy);
        assertTrue(FlutterBridge.getInstance().getStrategyList().get(2) instanceof KnowFlutterStrategy);

        page.onBackPressed();
        assertFalse(page.isFinishing());
    }
}
