package com.garrora.photo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.garrora.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The camera screen as PhotoMainActivity opens it once permissions are granted: it shows the framing tip and the close area leaves it. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class TakePhotoActivityTest {

    @Test
    public void showsTheTipAndCloseLeaves() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakePhotoActivity.class);
        TakePhotoActivity screen = Robolectric.buildActivity(TakePhotoActivity.class, intent).setup().get();
        assertEquals("支持横竖屏拍摄，题目与参考线对齐哦", ((TextView) screen.findViewById(R.id.tip)).getText().toString());

        screen.findViewById(R.id.rl_close).performClick();
        assertTrue(screen.isFinishing());
    }
}
