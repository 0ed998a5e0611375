package com.garrora.publish.business.main.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$user;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.business.main.R;
import com.garrora.publish.framework.base.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The environment switch page as its route names it: it shows the active environment and, off the online build, all four to pick from. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class SwitchEnvActivityTest {

    @Test
    public void showsTheActiveEnvironmentAndAllFourChoices() {
        Ui.useHandedOverApplication();
        // the launcher's consent to the privacy terms starts the book SDK
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$user().loadInto(atlas);
        RouteMeta route = atlas.get("/user/ChangeEnvActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), route.getDestination());
        int mode = AppConfig.MODE;
        try {
            AppConfig.MODE = 3;
            assertEquals(SwitchEnvActivity.class, route.getDestination());
            SwitchEnvActivity page = Robolectric.buildActivity(SwitchEnvActivity.class, intent).setup().get();
            assertEquals("当前环境：预发环境", ((TextView) page.findViewById(R.id.tv1)).getText().toString());
            RecyclerView list = page.findViewById(R.id.recycleView);
            assertEquals(4, list.getAdapter().getItemCount());
        } finally {
            AppConfig.MODE = mode;
        }
    }
}
