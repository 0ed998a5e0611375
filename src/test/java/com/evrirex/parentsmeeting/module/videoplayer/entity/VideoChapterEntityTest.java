package com.evrirex.parentsmeeting.module.videoplayer.entity;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoChapterEntityTest {

    @Test
    public void theCurrentSectionIsFoundInItsTab() {
        VideoChapterEntity chapter = new VideoChapterEntity();
        List<VideoSectionEntity> sections = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            VideoSectionEntity section = new VideoSectionEntity();
            section.setvChapterID("c1");
            section.setvSectionID("s" + i);
            sections.add(section);
        }
        chapter.setLstVideoSection(sections);
        chapter.setCurrentSectionId("s12");
        chapter.fetchShowVideoCourseList();
        assertEquals(1, chapter.getPositionTabIndex());
        assertEquals(1, chapter.getPositionTabSectionIndex());
    }
}
