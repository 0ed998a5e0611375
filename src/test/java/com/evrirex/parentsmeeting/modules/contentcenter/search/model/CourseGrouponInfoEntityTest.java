package com.evrirex.parentsmeeting.modules.contentcenter.search.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A course's groupon details carried through a Parcel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CourseGrouponInfoEntityTest {

    @Test
    public void everyFieldComesBackFromAParcel() {
        CourseGrouponInfoEntity info = new CourseGrouponInfoEntity();
        info.setGrouponId(12);
        info.setGrouponMasterPrice(88);
        info.setGrouponProType(CourseGrouponInfoEntity.GROUPON_TYPE_OPEN);
        info.setIsNewStu(1);
        CourseGrouponInfoEntity.RelateGrouponInfo group = new CourseGrouponInfoEntity.RelateGrouponInfo();
        group.setGrouponOrderNum("G1");
        group.setRemainingNum(2);
        group.setName("小明");
        info.setRelateGrouponInfos(Collections.singletonList(group));
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CourseGrouponInfoEntity back = CourseGrouponInfoEntity.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(12, back.getGrouponId());
        assertEquals(88, back.getGrouponMasterPrice());
        assertTrue(back.isOpenGroupon());
        assertEquals(1, back.getIsNewStu());
        assertEquals(1, back.getRelateGrouponInfos().size());
        assertEquals("G1", back.getRelateGrouponInfos().get(0).getGrouponOrderNum());
        assertEquals(2, back.getRelateGrouponInfos().get(0).getRemainingNum());
        assertEquals("小明", back.getRelateGrouponInfos().get(0).getName());
    }
}
