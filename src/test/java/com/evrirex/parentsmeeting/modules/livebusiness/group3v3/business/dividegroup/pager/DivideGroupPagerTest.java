package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.pager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.Groups3v3;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The 3v3 grouping ceremony: where its animation is not on the device, the grouping ends at once (the listener,
 * DivideGroupBll, then shows the team honours) and the ceremony view stays hidden.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class DivideGroupPagerTest {

    @Test
    public void ceremonyWithoutAnimationEndsTheGroupingAtOnce() {
        Ui.useHandedOverApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DivideGroupPager pager = new DivideGroupPager(activity, null, new LiveGetInfo(), null);
        int[] ended = new int[1];
        pager.setDivideGroupListener(() -> ended[0]++);
        Groups3v3 groups = JsonUtil.jsonToObject("{\"pkId\":7,\"groupId\":1,"
                + "\"myGroup\":{\"groupId\":1,\"list\":[{\"stuId\":11,\"extra\":{\"CnName\":\"小明\"}}]},"
                + "\"opponentGroup\":{\"groupId\":2,\"list\":[{\"stuId\":22,\"extra\":{\"CnName\":\"小红\"}}]}}",
                Groups3v3.class);

        pager.startTeamCeremony(groups);

        assertEquals(1, ended[0]);
        assertEquals(View.GONE, pager.getRootView().getVisibility());
    }
}
