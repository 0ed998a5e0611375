package com.evrirex.common.provider.xpadcps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evrirex.common.entity.XpadCPSEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The tablet's CPS data written through the content resolver is read back from the manifest's ShareDataProvider. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class XpadCPSProviderTest {

    @Test
    public void cpsDataWrittenThroughTheProviderIsReadBack() {
        Ui.useHandedOverApplication();
        assertNull(XpadCPSdHelper.INSTANCE.getXpadCPS());
        XpadCPSEntity entity = new XpadCPSEntity();
        entity.setTalId("tal-7");
        entity.setTalDeviceSn("SN42");
        assertEquals(1, XpadCPSdHelper.INSTANCE.updateXpadCPS(entity));
        XpadCPSEntity read = XpadCPSdHelper.INSTANCE.getXpadCPS();
        assertEquals("tal-7", read.getTalId());
        assertEquals("SN42", read.getTalDeviceSn());
    }
}
