package com.garrora.publish.monkeybook.readtree.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean;
import com.garrora.publish.monkeybook.readtree.bean.SourceBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The character card of the reading tree's details, on a unit the units request answers. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CharacterFragmentTest {

    @Test
    public void aSourceWithAnEmptyResourceListStillShowsTheCards() {
        Ui.useHandedOverApplication();
        MkDetailUnitBean unit = new Gson().fromJson("{\"book_grade_unionid\":\"u9101\",\"book_lecture_unionid\":\"l9101\","
                + "\"chapter_info\":{\"union_id\":\"l9101\",\"child\":[{\"title\":\"第1课 天地人\",\"union_id\":\"n910111\","
                + "\"source_list\":[{\"title\":\"看字形\",\"type\":\"GTVD\",\"resource_list\":[]},"
                + "{\"title\":\"玩游戏\",\"type\":\"GTCW\",\"resource_list\":[{\"unionid\":\"r2\",\"view_status\":3}]}]}]}}",
                MkDetailUnitBean.class);
        ReadingTreeDetailsActivity.Companion.setShownHLIndex(-1);
        CharacterFragment cards = new CharacterFragment();
        cards.initSmartFragmentData(new SourceBean(0, unit, unit.chapter_info.child.get(0)));
        ActivityController<FragmentActivity> details = Robolectric.buildActivity(FragmentActivity.class).setup();
        details.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, cards).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(Ui.text(cards.requireView(), "看字形"));
        assertNotNull(Ui.text(cards.requireView(), "玩游戏"));
        details.pause().stop().destroy();
    }
}
