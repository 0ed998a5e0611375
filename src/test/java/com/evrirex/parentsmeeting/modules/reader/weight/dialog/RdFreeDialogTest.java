package com.evrirex.parentsmeeting.modules.reader.weight.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.evrirex.parentsmeeting.modules.reader.R;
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

/**
 * The reader home's free-reading award, shown as the home shows it: its action button closes it.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class RdFreeDialogTest {

    @Test
    public void theActionClosesTheAward() {
        Ui.useHandedOverApplication();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RdFreeDialog award = new RdFreeDialog(home, RuntimeEnvironment.getApplication(), false, 0);
        award.setData(new ColorDrawable(0xffffcc00));
        List<String> heard = new ArrayList<>();
        award.setDialogCancelListener(dialog -> heard.add("closed"));
        award.showDialog();
        award.getAlertDialog().findViewById(R.id.tvAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("closed"), heard);
    }
}
