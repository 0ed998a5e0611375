package com.garrora.publish.monkeybook.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$mk;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.monkeybook.main.dialog.XTSelectAgeDialog;
import com.garrora.publish.monkeybook.main.frg.XtBookFragment;
import com.garrora.publish.monkeybook.main.vm.XtBookViewModel;
import com.garrora.publish.video.exo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The picture-book page that a shelf book of page style 10 opens by its route: the page opens with its mini player
 * bar, whose play key (it draws into a picture of its own size) is laid out with a height, and its list above the bar.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class XtBookTest {

    @Test
    public void theMiniPlayerBarsPlayKeyHasAHeight() throws Exception {
        Ui.useHandedOverApplication();
        // the launcher asks for consent only while none is stored, and its consent starts the book SDK
        ShareDataManager.getInstance().put("sp_has_privacy_show_click_2", 0, 2);
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$mk().loadInto(atlas);
        assertEquals(XtBookActivity.class, atlas.get("/mk/XtBookActivity").getDestination());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XtBookActivity.class)
                .putExtra("key_level_id", "g1").putExtra("key_title", "绘本")
                .putExtra("studycontent_intent_from_key", "homepage");
        ActivityController<XtBookActivity> page = Robolectric.buildActivity(XtBookActivity.class, intent).setup();
        // the page's list asks for the book's content: the test looks once the answer is in
        XtBookViewModel list = new ViewModelProvider((XtBookFragment) page.get().getXtBookFragment(),
                new ViewModelProvider.NewInstanceFactory()).get(XtBookViewModel.class);
        assertTrue(Ui.waitFor(() -> list.getContentSucceedLivedate().getValue() != null
                || list.getContentFailureLivedate().getValue() != null));

        assertTrue(page.get().findViewById(R.id.iv_control_play).getHeight() > 0);
        // the page's list is laid out from the page's top, above the bar
        View books = page.get().findViewById(com.garrora.publish.monkeybook.R.id.frag_container);
        assertTrue(books.getTop() == 0 && books.getHeight() > 0);
        page.pause().stop().destroy();
    }

    @Test
    public void afterRecreationTheDetailPageHidesTheRestoredList() throws Exception {
        Ui.useHandedOverApplication();
        ShareDataManager.getInstance().put("sp_has_privacy_show_click_2", 0, 2);
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        launch.get().youngerListener.onConfirm(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XtBookActivity.class)
                .putExtra("key_level_id", "g1").putExtra("key_title", "绘本")
                .putExtra("studycontent_intent_from_key", "homepage");
        ActivityController<XtBookActivity> page = Robolectric.buildActivity(XtBookActivity.class, intent).setup();
        // the page is rebuilt (a rotation), and then opens a book's detail page over its list
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        page.get().openListFragment();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment list = page.get().getSupportFragmentManager().findFragmentByTag("root_fragment");
        assertTrue(list.isHidden());
        page.pause().stop().destroy();
        launch.pause().stop().destroy();
    }

    @Test
    public void theAgeDialogHandsBackTheShownAgeWhenConfirmedUnmoved() throws Exception {
        Ui.useHandedOverApplication();
        ShareDataManager.getInstance().put("sp_has_privacy_show_click_2", 0, 2);
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        launch.get().youngerListener.onConfirm(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XtBookActivity.class)
                .putExtra("key_level_id", "g1").putExtra("key_title", "绘本")
                .putExtra("studycontent_intent_from_key", "homepage");
        ActivityController<XtBookActivity> page = Robolectric.buildActivity(XtBookActivity.class, intent).setup();
        // the age wheel opens on the third age (the one chosen before), and the user confirms it as it stands
        int[] picked = {-1};
        XTSelectAgeDialog dialog = new XTSelectAgeDialog();
        dialog.setListener((index, ageName) -> picked[0] = index);
        dialog.show(page.get().getSupportFragmentManager(), new ArrayList<>(Arrays.asList("3岁", "4岁", "5岁")), 2);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.requireView().findViewById(com.garrora.publish.monkeybook.R.id.iv_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, picked[0]);
        page.pause().stop().destroy();
        launch.pause().stop().destroy();
    }
}
