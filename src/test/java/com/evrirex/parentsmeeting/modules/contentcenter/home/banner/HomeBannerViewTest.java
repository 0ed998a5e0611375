package com.evrirex.parentsmeeting.modules.contentcenter.home.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.banner.looper.LooperView;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.ColumnNormalEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The home banner shows the server's slides, also when its first slide comes without a size. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class HomeBannerViewTest {

    @Test
    public void showsASlideThatCameWithoutASize() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        HomeBannerView banner = new HomeBannerView(screen.get());
        screen.get().setContentView(banner);
        ColumnNormalEntity data = new Gson().fromJson("{\"templateId\": 406, \"itemList\": [{\"itemMsg\": {\"itemId\": \"b1\","
                + " \"title\": \"春季班开课啦\", \"image\": \"\", \"contentMsg\": {\"title\": \"春季班开课啦\", \"imageList\": [\"\"]}}}]}",
                ColumnNormalEntity.class);
        banner.bindData(data);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((LooperView) banner.findViewById(R.id.looper_vp_banner_dismiss)).getRealTotalCount());
        screen.pause().stop().destroy();
    }
}
