package com.evrirex.parentsmeeting.modules.englishbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A picture book's result page as the book's detail page opens it for a follow-read book (no second reading
 * offered), and its landscape form as the reading page opens it after a landscape book was read.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PbResultActivityTest {

    @Test
    public void aFollowReadBookOpensItsResultWithoutReadingAgain() {
        Activity detail = host();
        PbResultActivity.startActivity(detail, extras("myFollowRead", 1));
        PbResultActivity result = Robolectric.buildActivity(PbResultActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertFalse(result.isFinishing());
        assertEquals(View.GONE, result.findViewById(R.id.iv_re_read_result_englishbook).getVisibility());
    }

    @Test
    public void aLandscapeBookOpensTheLandscapeResult() {
        Activity reader = host();
        PbLandscapeActivity.startActivity(reader, extras("EnglishReadBookActivity", 2));
        PbLandscapeActivity result = Robolectric.buildActivity(PbLandscapeActivity.class,
                shadowOf(reader).getNextStartedActivity()).setup().get();
        assertFalse(result.isFinishing());
        assertEquals(View.VISIBLE, result.findViewById(R.id.iv_re_read_result_englishbook).getVisibility());
    }

    @Test
    public void aResultOpenedWithoutItsBookCloses() {
        Activity detail = host();
        PbResultActivity.startActivity(detail, new Bundle());
        PbResultActivity result = Robolectric.buildActivity(PbResultActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertTrue(result.isFinishing());
    }

    private static Activity host() {
        Ui.useHandedOverApplication();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Bundle extras(String sourceFrom, int orientation) {
        EnglishBookListEntity book = new EnglishBookListEntity();
        book.setBookId("b1");
        book.setBookName("The Cat");
        book.setOrientation(orientation);
        Bundle bundle = new Bundle();
        bundle.putString("sourceFrom", sourceFrom);
        bundle.putSerializable("bookEntity", book);
        return bundle;
    }
}
