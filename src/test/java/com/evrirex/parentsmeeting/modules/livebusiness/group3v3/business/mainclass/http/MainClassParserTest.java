package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity.GroupHonorGroups3v3;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The 3v3 class honours: a later answer of the honour request is merged into the one shown, and
 * a rival group that arrives only later is taken in.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class MainClassParserTest {

    @Test
    public void rivalArrivingInALaterAnswerIsMergedIn() {
        MainClassParser parser = new MainClassParser(RuntimeEnvironment.getApplication());
        LiveGetInfo info = new LiveGetInfo();
        info.setStuId("11");
        GroupHonorGroups3v3 shown = parser.parseHonorGroups(
                "{\"self\":{\"groupId\":1,\"list\":[{\"stuId\":11}]}}", info, null, false);

        GroupHonorGroups3v3 merged = parser.parseHonorGroups(
                "{\"self\":{\"groupId\":1,\"list\":[{\"stuId\":11}]},"
                        + "\"rival\":{\"groupId\":2,\"list\":[{\"stuId\":22}]}}", info, shown, false);

        assertSame(shown, merged);
        assertEquals(1, merged.getSelfGroup().getList().size());
        assertEquals(22, merged.getRival().getList().get(0).getStuId());
    }
}
