package com.evrirex.parentsmeeting.modules.studycenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.evrirex.common.entity.DatumEntity;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;
import com.evrirex.parentsmeeting.modules.studycenter.http.DatumParser;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A course's handouts as the study centre opens them: an overdue course shows the overtime tip and asks nothing;
 * otherwise the handouts of the student's course are asked for (arts and science courses on their own paths), and
 * the answer is read with the link each kind of course gives.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class MaterialActivityTest {

    @Test
    public void overdueCourseShowsTheTipAndAsksNothing() throws Exception {
        String before = posted(StudyCenterConfig.URL_LIBARTS_MATERIAL_LIST);
        MaterialActivity handouts = opened("stu-course-0", 1, "-1");
        assertEquals(View.VISIBLE, handouts.findViewById(R.id.ll_material_overtime_tip).getVisibility());
        Ui.settle();
        assertNull(((ListView) handouts.findViewById(R.id.rv_material_list)).getAdapter());
        assertEquals(before, posted(StudyCenterConfig.URL_LIBARTS_MATERIAL_LIST));
    }

    @Test
    public void asksForTheCoursesHandoutsOnItsKindsPath() throws Exception {
        opened("stu-course-1", 1, "1");
        assertTrue(Ui.waitFor(() -> posted(StudyCenterConfig.URL_LIBARTS_MATERIAL_LIST).contains("\"stuCourseId\":\"stu-course-1\"")));
        opened("stu-course-3", 3, "1");
        assertTrue(Ui.waitFor(() -> posted(StudyCenterConfig.URL_SCIENCE_MATERIAL_LIST).contains("\"stuCouId\":\"stu-course-3\"")));
    }

    @Test
    public void readsTheHandoutLinkOfEachKindAndSkipsABadEntry() throws Exception {
        JSONArray answer = new JSONArray("[{\"hdId\":\"h1\",\"title\":\"第一讲\",\"url\":\"u1.pdf\",\"downloadurl\":\"d1.pdf\"},"
                + "\"broken\",{\"hdId\":\"h2\",\"title\":\"第二讲\",\"url\":\"u2.pdf\",\"downloadurl\":\"d2.pdf\"}]");
        List<DatumEntity> science = new DatumParser().parseMaterial(3, answer);
        assertEquals(2, science.size());
        assertEquals("d2.pdf", science.get(1).getDatumPath());
        List<DatumEntity> arts = new DatumParser().parseMaterial(1, answer);
        assertEquals("u1.pdf", arts.get(0).getDatumPath());
        assertEquals("第二讲", arts.get(1).getDatumTitle());
        assertTrue(new DatumParser().parseMaterial(1, null).isEmpty());
    }

    private static MaterialActivity opened(String stuCouId, int type, String status) {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialActivity.open(host, stuCouId, "course-1", type, status);
        return Robolectric.buildActivity(MaterialActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** What the app posted to the path (the stand-in server answers a GET of a path it holds no document for so). */
    private static String posted(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
