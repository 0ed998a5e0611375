package com.evrirex.parentsmeeting.modules.personals.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.utils.DensityUtil;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The scanner as the mine page's scan entry opens it: its back control sits below the status bar and closes the
 * scanner while no several-codes choice is on screen.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class MlkitScannerActivityTest {

    @Test
    public void backSitsBelowTheStatusBarAndClosesTheScanner() {
        Ui.useHandedOverApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MlkitScannerActivity.class);
        intent.putExtra("cameraAutoZoom", false);
        intent.putExtra("enableCameraPreview", true);
        MlkitScannerActivity scanner = Robolectric.buildActivity(MlkitScannerActivity.class, intent).setup().get();

        View back = scanner.findViewById(R.id.tv_personals_qrcode_back);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) back.getLayoutParams();
        assertEquals(XesBarUtils.getStatusBarHeight(scanner) + DensityUtil.dp2px(scanner, 5), params.topMargin);

        assertFalse(scanner.isFinishing());
        back.performClick();
        assertTrue(scanner.isFinishing());
    }
}
