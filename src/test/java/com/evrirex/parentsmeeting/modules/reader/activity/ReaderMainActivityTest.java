package com.evrirex.parentsmeeting.modules.reader.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.modules.reader.R;
import com.evrirex.parentsmeeting.modules.reader.bean.RdShare;
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespHomePage;
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespInviteList;
import com.evrirex.parentsmeeting.modules.reader.weight.dialog.RdShareDialog;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The reader home as the manifest names it: its home request (on the picture-book host) shows the stand-in server's
 * book recommendation; a home page parsed as the reader service parses it shows its book and course recommend cards,
 * and an invite list shows the invite dialog with each friend's reward; the invite poster closes on its cancel.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ReaderMainActivityTest {

    private static final String ITEM = "\"jumpMsg\":{\"jumpUrl\":\"\"},\"public\":{},\"clickId\":\"c\",\"showId\":\"s\",\"click\":{},\"show\":{}";
    private static final String HOME = "{\"sectionList\":["
            + "{\"templateId\":704,\"headerMsg\":{\"title\":\"好书推荐\",\"subTitle\":\"每周更新\",\"jumpMsg\":{\"jumpUrl\":\"\"},\"clickId\":\"h1\"},"
            + "\"itemList\":[{\"itemMsg\":{\"author\":\"安徒生\",\"id\":11,\"introduction\":\"童话\",\"is_collection\":0,\"name\":\"丑小鸭\","
            + "\"read_count\":\"12\",\"cover\":\"\"}," + ITEM + "}]},"
            + "{\"templateId\":705,\"headerMsg\":{\"title\":\"精选课程\",\"subTitle\":\"名师讲读\",\"jumpMsg\":{\"jumpUrl\":\"\"},\"clickId\":\"h2\"},"
            + "\"itemList\":[{\"itemMsg\":{\"coverImgUrl\":\"\",\"desc\":\"十节课读懂童话\",\"height\":0,\"id\":21,\"label\":\"热门\",\"labelColor\":1,"
            + "\"price\":\"免费\",\"pricePrefix\":\"\",\"scheme\":\"\",\"title\":\"童话精读课\",\"width\":0}," + ITEM + "}]}]}";

    @Test
    public void showsTheServersBooksThenTheRecommendCardsAndTheInviteDialog() throws Exception {
        Ui.useHandedOverApplication();
        ActivityController<ReaderMainActivity> controller = Robolectric.buildActivity(ReaderMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReaderMainActivity.class)).setup();
        ReaderMainActivity home = controller.get();
        assertTrue(Ui.waitFor(() -> Ui.text(home.findViewById(R.id.recyclerView), "小猪唏哩呼噜") != null));

        home.onHomePageSuccess(JsonUtil.GsonToBean(HOME, RespHomePage.class));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sections = home.findViewById(R.id.recyclerView);
        assertNotNull(Ui.scrollTo(sections, "好书推荐"));
        assertNotNull(Ui.scrollTo(sections, "丑小鸭"));
        assertNotNull(Ui.scrollTo(sections, "精选课程"));
        assertNotNull(Ui.scrollTo(sections, "童话精读课"));

        home.onInviteListSuccess(JsonUtil.GsonToBean("{\"list\":[{\"nickname\":\"小明\",\"avatar\":\"\",\"invite_time\":\"3月1日\","
                + "\"award_day\":7}],\"page_info\":{}}", RespInviteList.class));
        // the app's dialogs show 100 ms after showDialog
        assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        View invite = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(Ui.text(invite, "小明"));
        assertNotNull(Ui.text(invite, "+7天"));
        controller.pause().stop().destroy();
    }

    @Test
    public void theInvitePosterClosesOnCancel() throws Exception {
        Ui.useHandedOverApplication();
        ActivityController<ReaderMainActivity> controller = Robolectric.buildActivity(ReaderMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReaderMainActivity.class)).setup();
        ReaderMainActivity home = controller.get();
        ShareEntity entity = new ShareEntity();
        entity.setShareType(2);
        RdShareDialog poster = RdShareDialog.Companion.open(home, entity, new RdShare("https://share.example/invite", ""), "readerHome");
        assertTrue(Ui.waitFor(() -> poster.getView() != null && poster.getView().findViewById(R.id.cancel).isShown()));
        poster.getView().findViewById(R.id.cancel).performClick();
        assertTrue(Ui.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("RdShareDialog") == null));
        controller.pause().stop().destroy();
    }
}
