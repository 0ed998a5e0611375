package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evrirex.parentsmeeting.modules.creative.common.utils.CtGsonUtil;

import org.junit.Test;

import java.util.List;

/** A discover page holding a section of a template the app does not know still parses, its known sections kept. */
public class CtDiscoverDeserializerTest {

    @Test(timeout = 5000)
    public void anUnknownTemplateKeepsThePage() {
        CtDiscoverResponse response = CtGsonUtil.fromJson(CtDiscoverResponse.class,
                "{\"sectionList\":[{\"templateId\":99,\"itemList\":[]},{\"templateId\":6,\"itemList\":[]}]}");
        List<CtDiscoverAdaptable> sections = response.getSectionList();
        assertEquals(2, sections.size());
        assertNotNull(sections.get(0));
        assertTrue(sections.get(1) instanceof CtDiscoverTitle);
    }
}
