package com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.UpdateRequest;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A playback room whose course has no achievement skin (no plugin 55) gets no achievement view;
 * the gold pushes of its questions still arrive and are taken without one.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AchievementBllTest {

    @Test
    public void goldPushesWithoutAnAchievementViewAreTaken() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout content = new RelativeLayout(activity);
        RelativeLayout container = new RelativeLayout(activity);
        container.setId(R.id.live_business_rl_achive_container);
        content.addView(container);
        activity.setContentView(content);
        LiveGetInfo info = new LiveGetInfo();
        info.setId("101");
        AchievementBll bll = new AchievementBll(activity, new LiveViewActionIml(activity, content, content), info, null, true);

        UpdateRequest init = new UpdateRequest();
        init.setUpdateType(UpdateRequest.UPDATE_TYPE_INIT);
        init.setGoldNum(30);
        bll.update(init);
        UpdateRequest add = new UpdateRequest();
        add.setUpdateType(UpdateRequest.UPDATE_TYPE_ADD);
        add.setGoldNum(5);
        bll.update(add);

        assertEquals(0, container.getChildCount());
        assertTrue(bll.getAnchorViews().isEmpty());
    }
}
