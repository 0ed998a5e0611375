package com.evrirex.parentsmeeting.modules.contentcenter.template;

import static org.junit.Assert.assertEquals;

import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.experiencecourse.ExperienceCourseEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** Template sections as the subject and content pages read and show them from the server's page JSON. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class TemplateTest {

    @Test
    public void aHeaderWithShowButNoPublicParametersTakesThePagesOnes() throws Exception {
        JSONObject page = new JSONObject("{\"public\": {\"page\": \"subject\"}, \"sectionList\": [{\"templateId\": 809,"
                + " \"headerMsg\": {\"title\": \"体验课\", \"showId\": \"s1\", \"show\": {\"pos\": \"1\"}}, \"itemList\": []}]}");
        List<TemplateEntity> sections = Template.parseTemplateList(page, null);
        assertEquals(1, sections.size());
        Map<?, ?> show = ((ExperienceCourseEntity) sections.get(0)).getHeaderMsg().getShowParameter();
        assertEquals("1", show.get("pos"));
        assertEquals("subject", show.get("page"));
    }
}
