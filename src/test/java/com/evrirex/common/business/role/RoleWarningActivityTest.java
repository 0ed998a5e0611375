package com.evrirex.common.business.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The "switch role first" page a link for another role leads to, reached through the link it is given. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class RoleWarningActivityTest {

    private RoleWarningActivity page;
    private String unique;

    @Before
    public void open() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Uri link = RoleWarningBll.getInstance().getRoleWarningUri(Uri.parse("xeswangxiao://xrsApp?m=liveroom&l=1"), "2", "1", false);
        unique = link.getQueryParameter("d").replaceAll(".*\"u\":([^}]*)}}", "$1");
        assertEquals(2, RoleWarningBll.getInstance().getTargetRole(unique));

        StartPath.start(host, link.toString());
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(RoleWarningActivity.class.getName(), opened.getComponent().getClassName());
        page = Robolectric.buildActivity(RoleWarningActivity.class, opened).setup().get();
    }

    @Test
    public void asksToSwitchAndCancelDropsTheTarget() {
        assertFalse(page.isFinishing());
        assertTrue(((TextView) page.findViewById(R.id.tv_title)).getText().toString().contains("切换至家长身份"));

        page.findViewById(R.id.btn_negative).performClick();

        assertTrue(page.isFinishing());
        assertEquals(0, RoleWarningBll.getInstance().getTargetRole(unique));
    }

    @Test
    public void failedSwitchSaysSoAndLetsTheUserTryAgain() throws Exception {
        Button confirm = page.findViewById(R.id.btn_positive);
        Thread.sleep(2100); // the app drops a toast shown within 2 s of the last one
        confirm.performClick();

        assertTrue(Ui.waitFor(() -> ShadowToast.getLatestToast() != null
                && Ui.text(ShadowToast.getLatestToast().getView(), "身份切换失败") != null));
        assertFalse(page.isFinishing());
        assertTrue(confirm.isClickable());
        assertEquals("确定", confirm.getText().toString());
    }
}
