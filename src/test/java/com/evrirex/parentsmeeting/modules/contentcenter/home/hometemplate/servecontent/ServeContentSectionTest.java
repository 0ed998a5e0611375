package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.servecontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.banner.looper.LooperView;
import com.evrirex.parentsmeeting.modules.contentcenter.template.TemplateRegister;
import com.evrirex.parentsmeeting.modules.contentcenter.template.adapter.MultiTemplateAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The home's service section (502) shows its live banner and its cards when the server leaves
 * out one item's message or another item's card type.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ServeContentSectionTest {

    private static final String SECTION = "{\"templateId\": 502, \"itemList\": ["
            + "{\"jumpMsg\": {\"jumpUrl\": \"\"}},"
            + " {\"itemMsg\": {\"serveColumnCardType\": \"1\", \"title\": \"今晚免费直播\","
            + " \"mainImgList\": [{\"imgUrl\": \"\"}, {\"imgUrl\": \"\"}]}},"
            + " {\"itemMsg\": {\"title\": \"欢迎新同学\", \"desc\": \"三步开始学习\","
            + " \"bgImgUrl\": \"\", \"mainImg\": \"\"}},"
            + " {\"itemMsg\": {\"serveColumnCardType\": \"3\", \"title\": \"课程准备\", \"desc\": \"开课前看一看\","
            + " \"actionText\": \"去准备\", \"bgImgUrl\": \"\", \"mainImg\": \"\"}}]}";

    private ActivityController<Activity> screen;

    /** The section parsed, split and listed as the home does it. */
    private RecyclerView showSection() throws Exception {
        Ui.useHandedOverApplication();
        screen = Robolectric.buildActivity(Activity.class).setup();
        List<TemplateEntity> sections = new ArrayList<>();
        sections.add(TemplateRegister.getTemplateDataParser(502).parse(new JSONObject(SECTION)));
        MultiTemplateAdapter adapter = new MultiTemplateAdapter();
        adapter.setNewData(new ServeContentDataDecorator().decorate(sections));
        RecyclerView list = new RecyclerView(screen.get());
        list.setLayoutManager(new LinearLayoutManager(screen.get()));
        list.setAdapter(adapter);
        screen.get().setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void showsTheLiveBannerWhenAnItemComesWithoutItsMessage() throws Exception {
        RecyclerView list = showSection();
        LooperView banner = list.findViewById(R.id.lv_live_view);
        assertEquals(2, banner.getRealTotalCount());
    }

    @Test
    public void showsTheCardsWhenOneComesWithoutACardType() throws Exception {
        RecyclerView list = showSection();
        assertNotNull(Ui.text(list, "去准备"));
    }
}
