package com.evrirex.parentsmeeting.modules.contentcenter.deskwidget;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The desk widgets registered in the manifest: placing one runs its provider's update, which puts the card's own
 * layout on the widget (each provider's card is told by a view only its layout has); the first one placed says so.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class DeskWidgetsTest {

    @Test
    public void placedWidgetsShowTheirCards() {
        Map<Class<? extends AppWidgetProvider>, Integer> cards = new LinkedHashMap<>();
        cards.put(SimpleWidgetProvider.class, R.id.tv_content);
        cards.put(ManorWidgetProvider.class, R.id.tv_content);
        cards.put(MicroAudioWidgetProvider.class, R.id.iv_audio_play_logo);
        cards.put(MicroNoticeWidgetProvider.class, R.id.iv_bg);
        cards.put(MiddleToolWidgetProvider.class, R.id.ll_fourth);
        cards.put(SmallAudioWidgetProvider.class, R.id.rl_audio);
        cards.put(SmallToolsWidgetProvider.class, R.id.ll_second);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        for (Map.Entry<Class<? extends AppWidgetProvider>, Integer> card : cards.entrySet()) {
            // placed with a plain layout: the provider's update replaces it with the card
            int id = widgets.createWidget(card.getKey(), android.R.layout.simple_list_item_1);
            assertNotNull(card.getKey().getSimpleName(), widgets.getViewFor(id).findViewById(card.getValue()));
        }
    }

    @Test
    public void cardShowsItsDataWithoutItsPictures() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // the server's card data names no picture, so only the data's own push can show it
        int id = widgets.createWidget(ManorWidgetProvider.class, R.layout.layout_widget);
        assertTrue(Ui.waitFor(() -> Ui.text(widgets.getViewFor(id), "我的庄园") != null));
    }

    @Test
    public void firstPlacedWidgetSaysItWasAdded() throws Exception {
        // the app shows one toast per 2 s: forget an earlier test's toast
        ReflectionHelpers.setStaticField(XesToastUtils.class, "lastShowToastTime", 0L);
        new SmallToolsWidgetProvider().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        // the app reuses one toast and puts each message into its own view
        assertTrue(Ui.waitFor(() -> ShadowToast.getLatestToast() != null
                && Ui.text(ShadowToast.getLatestToast().getView(), "小组件添加成功") != null));
    }
}
