package com.evrirex.parentsmeeting.modules.contentcenter.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity.ItemListBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.coursepackage.CoursePackageEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.experiencecourse.ExperienceCourseEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.knowledgebreak.KnowledgeBreakEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone.AudioZoneCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.twoseasonsjoin.TwoSeasonsJoinEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.syncclass2.SyncClass2ChildCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.syncclass2.SyncClassCard2Entity.ItemMsg;
import com.evrirex.parentsmeeting.modules.contentcenter.template.syncteacher.SyncTearcherCardEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Template sections as the pages read them from the server's JSON and show them as cards. */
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

    @Test
    public void aTeacherItemWithShowButNoPublicParametersKeepsItsOwn() throws Exception {
        JSONObject page = new JSONObject("{\"public\": {\"page\": \"subject\"}, \"sectionList\": [{\"templateId\": 209,"
                + " \"itemList\": [{\"showId\": \"s1\", \"show\": {\"pos\": \"1\"}}]}]}");
        List<TemplateEntity> sections = Template.parseTemplateList(page, null);
        assertEquals(1, sections.size());
        Map<?, ?> show = ((SyncTearcherCardEntity) sections.get(0)).getItemList().get(0).getShowParameter();
        assertEquals("1", show.get("pos"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCoursePackageCardReboundWithoutItemsKeepsNoPagesOfTheLastOne() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        LinearLayout list = new LinearLayout(screen.get());
        screen.get().setContentView(list);
        TemplateController<CoursePackageEntity> card = Template.createController(20003, screen.get(), null);
        View view = card.onCreateView(screen.get(), list);
        list.addView(view);
        ViewPager pager = view.findViewById(R.id.vpPackage);

        card.onBindData(view, new Gson().fromJson("{\"itemList\": [{}, {}]}", CoursePackageEntity.class), 0);
        layOut(list);
        assertTrue(pager.getChildCount() > 0);
        card.onBindData(view, new Gson().fromJson("{\"itemList\": []}", CoursePackageEntity.class), 0);
        layOut(list);
        assertEquals(0, pager.getChildCount());
        screen.pause().stop().destroy();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAudioZoneCardAttachedToTheWindowShows() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        LinearLayout list = new LinearLayout(screen.get());
        screen.get().setContentView(list);
        TemplateController<AudioZoneCardEntity> card = Template.createController(609, screen.get(), null);
        View view = card.onCreateView(screen.get(), list);
        list.addView(view);
        AudioZoneCardEntity entity = new Gson().fromJson("{\"itemList\": [{\"itemMsg\": {\"id\": 1, \"title\": \"古诗\","
                + " \"list\": [{\"id\": \"a1\", \"title\": \"静夜思\", \"albumId\": 1}]}}]}", AudioZoneCardEntity.class);

        card.onBindData(view, entity, 0);
        card.onViewAttachedToWindow(entity, 0, 0);
        assertEquals(View.VISIBLE, view.getVisibility());
        card.onViewDetachedFromWindow();
        screen.pause().stop().destroy();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTwoSeasonsCardWithoutAPricePrefixShowsItsPrice() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        LinearLayout list = new LinearLayout(screen.get());
        screen.get().setContentView(list);
        TemplateController<TwoSeasonsJoinEntity> card = Template.createController(218, screen.get(), null);
        View view = card.onCreateView(screen.get(), list);
        list.addView(view);

        card.onBindData(view, new Gson().fromJson("{\"itemList\": [{\"itemMsg\": {\"summerCourseName\": \"暑期班\","
                + " \"winterCourseName\": \"秋季班\", \"curPrice\": \"199\"}}]}", TwoSeasonsJoinEntity.class), 0);
        assertEquals(" 199", ((TextView) view.findViewById(R.id.tv_cur_price)).getText().toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void aSyncClassRowReboundWithoutDifficultyKeepsNoStarsOfTheLastOne() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        SyncClass2ChildCardController row = new SyncClass2ChildCardController(screen.get());
        View view = row.onCreateView(screen.get(), null);
        LinearLayout stars = view.findViewById(R.id.ll_syncclass_difficulty_imgs);
        TextView difficulty = view.findViewById(R.id.tv_syncclass_difficulty);
        Type rowType = new TypeToken<ItemListBean<ItemMsg>>() { }.getType();

        row.onBindData(new Gson().<ItemListBean<ItemMsg>>fromJson("{\"itemMsg\": {\"difficulty\": {\"text\": \"进阶\", \"count\": 3}}}", rowType), 0);
        assertEquals(3, stars.getChildCount());
        row.onBindData(new Gson().<ItemListBean<ItemMsg>>fromJson("{\"itemMsg\": {}}", rowType), 1);
        assertEquals(0, stars.getChildCount());
        assertEquals("", difficulty.getText().toString());
        screen.pause().stop().destroy();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aKnowledgeBreakCourseWhosePriceHasNoPrefixShowsItsPrice() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        LinearLayout list = new LinearLayout(screen.get());
        screen.get().setContentView(list);
        TemplateController<KnowledgeBreakEntity> card = Template.createController(210, screen.get(), null);
        View view = card.onCreateView(screen.get(), list);
        list.addView(view);

        card.onBindData(view, new Gson().fromJson("{\"itemList\": [{\"itemMsg\": {\"courseId\": \"5101\", \"courseName\": \"数学思维\","
                + " \"price\": {\"resale\": \"99\", \"suffix\": \"元\"}}}]}", KnowledgeBreakEntity.class), 0);
        TextView price = view.findViewById(R.id.tv_knownledge_break_price);
        assertEquals("99元", price.getText().toString());
        screen.pause().stop().destroy();
    }

    private static void layOut(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
