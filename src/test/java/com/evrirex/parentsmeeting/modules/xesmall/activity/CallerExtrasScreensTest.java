package com.evrirex.parentsmeeting.modules.xesmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.evrirex.parentsmeeting.modules.xesmall.activity.card.GiftCardExchangeCourseActivity;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.ExpapiSelectTimeNativeDialog;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseGiftCardParamsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.MallSubjectEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.expapi.ExpapiSelectTimeEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Mall screens whose callers hand them beans: the older special course filter with the subjects of the special tab,
 * the gift card exchange with the courses picked in the card's course list, and the gift class's time dialog with the
 * days the server gave.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CallerExtrasScreensTest {

    @Test
    public void specialFilterShowsATabPerSubjectItIsGiven() {
        Activity host = host();
        CourseSpecialFilterOldActivity.openCourseSpecialFilterActivity(host, "3", 1,
                new ArrayList<>(Arrays.asList(new MallSubjectEntity("数学", "1"), new MallSubjectEntity("英语", "2"))));
        Activity page = Robolectric.buildActivity(CourseSpecialFilterOldActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        assertNotNull(Ui.text(root, "数学"));
        assertNotNull(Ui.text(root, "英语"));
    }

    @Test
    public void specialFilterOpensByItsLauncherThatGivesNoSubjects() {
        Activity host = host();
        CourseSpecialFilterOldActivity.openCourseSpecialFilterActivity(host);
        ActivityController<CourseSpecialFilterOldActivity> screen = Robolectric.buildActivity(CourseSpecialFilterOldActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        assertNotNull(Ui.text(screen.get().getWindow().getDecorView(), "专题课"));
        screen.pause().stop().destroy();
    }

    @Test
    public void giftCardExchangeAsksForThePickedLiveCourseWithItsClass() throws Exception {
        Activity host = host();
        CourseGiftCardParamsEntity course = new CourseGiftCardParamsEntity();
        course.setCourseId("101");
        course.setClassId("55");
        course.setCourseType(6);
        course.setGiftCardId("9");
        GiftCardExchangeCourseActivity.intentTo(host, course, 1);
        Activity page = Robolectric.buildActivity(GiftCardExchangeCourseActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(Ui.waitFor(() -> posted(XesMallConfig.URL_GIFTCARD_EXCHANGE_PRODUCT).contains("101-55")));
        assertFalse(page.isFinishing());
    }

    @Test
    public void giftCardExchangeLeavesOutAPickedEntryWithNoCourseAtTheEnd() throws Exception {
        Activity host = host();
        CourseGiftCardParamsEntity course = new CourseGiftCardParamsEntity();
        course.setCourseId("201");
        course.setClassId("66");
        course.setCourseType(6);
        course.setGiftCardId("9");
        CourseGiftCardParamsEntity noCourse = new CourseGiftCardParamsEntity();
        noCourse.setCourseId("");
        noCourse.setClassId("66");
        noCourse.setCourseType(6);
        noCourse.setGiftCardId("9");
        GiftCardExchangeCourseActivity.intentTo(host, new ArrayList<>(Arrays.asList(course, noCourse)), 1);
        ActivityController<GiftCardExchangeCourseActivity> page = Robolectric.buildActivity(GiftCardExchangeCourseActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup();
        assertTrue(Ui.waitFor(() -> posted(XesMallConfig.URL_GIFTCARD_EXCHANGE_PRODUCT).contains("\"productIds\":\"201-66\"")));
        page.pause().stop().destroy();
    }

    @Test
    public void giftClassTimeDialogConfirmsASlotOfTheFirstDayThatHasOne() {
        Activity host = host();
        ExpapiSelectTimeEntity saturday = new ExpapiSelectTimeEntity();
        saturday.setName("周六");
        saturday.setTimeSlot(new ArrayList<>());
        ExpapiSelectTimeEntity.TimeSlotBean evening = new ExpapiSelectTimeEntity.TimeSlotBean();
        evening.setTime("19:00-20:00");
        ExpapiSelectTimeEntity sunday = new ExpapiSelectTimeEntity();
        sunday.setName("周日");
        sunday.setTimeSlot(new ArrayList<>(Arrays.asList(evening)));
        List<ExpapiSelectTimeEntity.TimeSlotBean> picked = new ArrayList<>();
        ExpapiSelectTimeNativeDialog dialog = new ExpapiSelectTimeNativeDialog(host,
                new ArrayList<>(Arrays.asList(saturday, sunday)), picked::add);
        dialog.show();
        Ui.click(dialog.getWindow().getDecorView(), "confirm");
        assertEquals(Arrays.asList(evening), picked);
        assertEquals("周日", evening.getDay());
    }

    private static Activity host() {
        Ui.useHandedOverApplication();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** What the app posted to the path (the stand-in server keeps it and answers a GET with it). */
    private static String posted(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
