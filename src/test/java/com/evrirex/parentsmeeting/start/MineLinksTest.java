package com.evrirex.parentsmeeting.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.business.AppBll;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.evrirex.parentsmeeting.address.activity.AddressEditActivity;
import com.evrirex.parentsmeeting.address.activity.AddressManagerActivity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.module.home.HomeV2Activity;
import com.evrirex.parentsmeeting.module.fusionlogin.activity.LoginActivity;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.community.activity.VideoDetailActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.activity.CommunityTopicAggActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.CashCouponActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.HelpCenterActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.MineInfoActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.SettingMineInfoActivity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.collect.MsgCollectActivity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.community.MsgCommunityActivity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.MsgSingleMessageActivity;
import com.evrirex.parentsmeeting.modules.personals.scanner.MlkitScannerActivity;
import com.evrirex.parentsmeeting.modules.personals.settings.SettingActivity;
import com.evrirex.parentsmeeting.modules.studycenter.main.StudyCenterFragmentV2;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.PlanActivityV2;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The links of the stand-in server's data as the home's tabs follow them: the mine tab's tiles open the user's
 * courses (the home on its study tab), the coupon list and the customer service centre; a tourist's tap on 我的课程
 * opens one login screen, after whose sign-in the tab shows the user; a community work opens its
 * detail, where a signed-in user likes and comments it; a signed-in user's study-tab course opens its plan list. Each
 * screen shows the server's content. The mine page's toolbar keys open the settings, whose sign-out signs the user
 * out, the message centre, whose teacher's conversation takes the user's reply, and the scanner. The user's name opens
 * the info page, whose rows (name, grade, area) show within the window and whose name row opens the nickname page,
 * where a new nickname is saved; the settings' address row opens the address list, where an address
 * added in the editor is listed.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class MineLinksTest {

    @Before
    public void start() throws InterruptedException {
        Ui.useHandedOverApplication();
        // the launcher's consent starts the app's start-up tasks, which the home's pages need
        ShareDataManager.getInstance().put("sp_has_privacy_show_click_2", 0, 2);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.findViewById(R.id.rl_splash_privacy_verify).performClick();
        assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_splash_seconde_privacy_verify).performClick();
        assertTrue(Ui.waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null));
    }

    @After
    public void signOut() {
        // the app's stores are static: later tests start signed out
        SignIn.out();
    }

    @Test
    public void myCoursesTileOpensTheHomeOnTheUsersCourses() throws Exception {
        SignIn.as("13800000001", "1234");
        HomeV2Activity home = home();
        View mine = tab(home, "我的", "我的课程");
        Ui.click(mine, "我的课程");
        HomeV2Activity courses = Robolectric.buildActivity(HomeV2Activity.class, started(HomeV2Activity.class)).setup().get();
        assertTrue(Ui.waitFor(() -> shown(courses) instanceof StudyCenterFragmentV2
                && Ui.text(shown(courses).getView(), "一年级数学寒假班") != null));
    }

    @Test
    public void myCoursesTileOpensOneLoginForATourist() throws Exception {
        HomeV2Activity home = home();
        Ui.click(tab(home, "我的", "我的课程"), "我的课程");
        Ui.settle();
        // every start the tap makes is of the login, whose launch mode keeps one on top: the first login screen takes
        // the later starts as new intents, as on a device
        Application app = RuntimeEnvironment.getApplication();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertNotNull(login);
        for (Intent next = login; next != null; next = shadowOf(app).getNextStartedActivity()) {
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, app.getPackageManager().getActivityInfo(login.getComponent(), 0).launchMode);
        SignIn.on(login, "13800000001", "1234");
        // the sign-in reloads the home's tabs (on the server's active one); the mine tab shows the user
        Ui.settle();
        tab(home, "我的", "小明");
    }

    @Test
    public void couponTileOpensTheCouponList() throws Exception {
        SignIn.as("13800000001", "1234");
        Ui.click(tab(home(), "我的", "优惠券"), "优惠券");
        CashCouponActivity coupons = Robolectric.buildActivity(CashCouponActivity.class, started(CashCouponActivity.class)).setup().get();
        assertTrue(Ui.waitFor(() -> Ui.text(coupons.getWindow().getDecorView(), "秋季课程满减券") != null));
    }

    @Test
    public void customerServiceTileOpensTheCustomerServiceCentre() throws Exception {
        Ui.click(tab(home(), "我的", "联系客服"), "联系客服");
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class, started(HelpCenterActivity.class)).setup().get();
        assertTrue(Ui.waitFor(() -> Ui.text(help.getWindow().getDecorView(), "调课") != null));
        // the question pager has room for its list
        assertNotNull(Ui.text(help.getWindow().getDecorView(), "怎样看直播课的回放？"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void communityWorkOpensItsDetail() throws Exception {
        Ui.click(tab(home(), "社区", "我画的春天"), "我画的春天");
        VideoDetailActivity work = Robolectric.buildActivity(VideoDetailActivity.class, started(VideoDetailActivity.class)).setup().get();
        assertTrue(Ui.waitFor(() -> Ui.text(work.getWindow().getDecorView(), "公园里的桃花开了") != null));
        // once its picture area is sized, the work's text shows under it, above the comment bar (a row of the bar's keys)
        Ui.settle();
        View text = Ui.text(work.getWindow().getDecorView(), "公园里的桃花开了");
        assertTrue(top(text) + text.getHeight() <= top(work.findViewById(R.id.community_comment_edit)));
    }

    @Test
    public void aWorksTopicOpensTheTopicPageWithItsWorks() throws Exception {
        Ui.click(tab(home(), "社区", "纸折的小船"), "纸折的小船");
        ActivityController<VideoDetailActivity> work = Robolectric.buildActivity(VideoDetailActivity.class,
                started(VideoDetailActivity.class)).setup();
        View page = work.get().getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(page, "巧手小作品") != null));
        Ui.click(page, "巧手小作品");
        ActivityController<CommunityTopicAggActivity> topic = Robolectric.buildActivity(CommunityTopicAggActivity.class,
                started(CommunityTopicAggActivity.class)).setup();
        View topicPage = topic.get().getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(topicPage, "画一画、折一折") != null && Ui.text(topicPage, "纸折的小船") != null));
        topic.get().findViewById(R.id.iv_topic_back).performClick();
        assertTrue(topic.get().isFinishing());
        topic.pause().stop().destroy();
        work.pause().stop().destroy();
    }

    @Test
    public void communityTabsAndFilterStayOnScreenAfterAChannelChange() throws Exception {
        View page = tab(home(), "社区", "手工");
        View bar = page.findViewById(R.id.apl_service_appbarlayout);
        View filter = page.findViewById(R.id.service_work_filter);
        Ui.click(filter, "手工");
        // the reload collapses the app bar; the tabs and the sort key stay pinned under it, within the window
        assertTrue(Ui.waitFor(() -> bar.getTop() < 0 && Ui.text(page, "纸折的小船") != null));
        for (View view : new View[] {filter.findViewById(R.id.tab), filter.findViewById(R.id.tv_filter_recomm_way)}) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(view.isShown() && view.getHeight() > 0 && at[1] >= 0
                    && at[1] + view.getHeight() <= view.getRootView().getHeight());
        }
    }

    @Test
    public void signedInUserLikesAndCommentsAWork() throws Exception {
        SignIn.as("13800000001", "1234");
        Ui.click(tab(home(), "社区", "我画的春天"), "我画的春天");
        Intent opened = started(VideoDetailActivity.class);
        ActivityController<VideoDetailActivity> work = Robolectric.buildActivity(VideoDetailActivity.class, opened).setup();
        RecyclerView rows = work.get().findViewById(R.id.rv_comment);
        // the work's comments, the newest first, with a reply under its comment
        assertTrue(Ui.waitFor(() -> Ui.scrollTo(rows, "构图很完整") != null));
        assertNotNull(Ui.text(firstComment(rows), "构图很完整"));
        assertNotNull(Ui.scrollTo(rows, "桃花画得真像"));
        assertNotNull(Ui.scrollTo(rows, "谢谢你，我画了一个下午"));
        TextView likes = work.get().findViewById(R.id.tv_like_num);
        assertEquals("12", likes.getText().toString());

        // the like key likes the work on the server; shown again once its animation has played, it unlikes it
        View key = work.get().findViewById(R.id.iv_like_icon);
        key.performClick();
        assertTrue(Ui.waitFor(() -> "13".contentEquals(likes.getText())));
        assertTrue(Ui.waitFor(key::isShown));
        assertTrue(Ui.waitFor(() -> key.getWidth() > 0 && key.getHeight() > 0));
        key.performClick();
        assertTrue(Ui.waitFor(() -> "12".contentEquals(likes.getText())));

        // an empty comment is refused on the page; a written one shows at the top
        // (the app's toasts keep off for 2 s after one, and its keys take no second tap within 1.6 s)
        Ui.settle();
        work.get().findViewById(R.id.tv_comment_edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入有效评论", toast());
        Ui.settle();
        work.get().findViewById(R.id.tv_comment_edit).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.et_content)).setText("画得真好");
        editor.findViewById(R.id.tv_submit).performClick();
        assertTrue(Ui.waitFor(() -> "评论发送成功".equals(toast())));
        assertNotNull(Ui.scrollTo(rows, "画得真好"));
        assertNotNull(Ui.text(firstComment(rows), "画得真好"));
        key.performClick();
        assertTrue(Ui.waitFor(() -> "13".contentEquals(likes.getText())));
        work.destroy();

        // opened again, the detail keeps the like and the comment, which the unlike takes back
        ActivityController<VideoDetailActivity> again = Robolectric.buildActivity(VideoDetailActivity.class, opened).setup();
        TextView count = again.get().findViewById(R.id.tv_like_num);
        RecyclerView reopened = again.get().findViewById(R.id.rv_comment);
        assertTrue(Ui.waitFor(() -> Ui.scrollTo(reopened, "画得真好") != null));
        assertNotNull(Ui.text(firstComment(reopened), "画得真好"));
        assertEquals("13", count.getText().toString());
        again.get().findViewById(R.id.iv_like_icon).performClick();
        assertTrue(Ui.waitFor(() -> "12".contentEquals(count.getText())));
        again.destroy();
    }

    /** The text of the app's latest toast (its own view holds the text). */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_common_toast)).getText().toString();
    }

    /** The first comment row of the detail's list (after the work's card and the comments' title). */
    private static View firstComment(RecyclerView rows) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.tv_comment_content) != null) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void signedInUsersCourseOpensItsPlanList() throws Exception {
        SignIn.as("13800000001", "1234");
        Ui.click(tab(home(), "学习", "一年级数学寒假班"), "一年级数学寒假班");
        Intent plans = started(PlanActivityV2.class);
        assertEquals("701", new JSONObject(plans.getStringExtra("extrakey_jsonparam")).getString("stuCouId"));
        PlanActivityV2 list = Robolectric.buildActivity(PlanActivityV2.class, plans).setup().get();
        assertTrue(Ui.waitFor(() -> Ui.text(list.getWindow().getDecorView(), "第1讲 自我介绍") != null));
        // each lecture's row is as high as its content: the second lecture's row, below the course's header, is
        // shorter than the screen
        View row = Ui.scrollTo(list.findViewById(R.id.rv_plan), "第2讲 数一数");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertTrue(row.getHeight() < list.getWindow().getDecorView().getHeight());
    }

    @Test
    public void settingsKeyOpensTheSettingsWhoseSignOutSignsTheUserOut() throws Exception {
        SignIn.as("13800000001", "1234");
        HomeV2Activity home = home();
        tapKey(tab(home, "我的", "小明"), R.id.iv_mine2_setting);
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, started(SettingActivity.class)).setup();
        View page = settings.get().getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(page, "帐号与安全") != null));
        RecyclerView rows = page.findViewById(R.id.rv_settings_list);
        assertNotNull(Ui.scrollTo(rows, "退出当前帐号"));
        Ui.click(rows, "退出当前帐号");
        assertTrue(Ui.waitFor(() -> Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定要退出登录吗？") != null));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.tv_vcdialog_verify).performClick();
        assertTrue(Ui.waitFor(() -> !AppBll.getInstance().isAlreadyLogin()));
        started(LoginActivity.class);
        assertTrue(settings.get().isFinishing());
        settings.pause().stop().destroy();
        // the home underneath remakes its tabs for the tourist: the mine tab shows the sign-in entry again
        tab(home, "我的", "登录/注册");
    }

    @Test
    public void userNameOpensTheInfoPageWhereANewNicknameIsSaved() throws Exception {
        SignIn.as("13800000001", "1234");
        Ui.click(tab(home(), "我的", "小明"), "小明");
        ActivityController<MineInfoActivity> info = Robolectric.buildActivity(MineInfoActivity.class, started(MineInfoActivity.class)).setup();
        TextView name = info.get().findViewById(R.id.tv_mine_info_child_name_tip);
        assertTrue(Ui.waitFor(() -> "小明".contentEquals(name.getText())));
        info.get().findViewById(R.id.rl_mine_info_child_name).performClick();
        Intent edit = shadowOf(info.get()).getNextStartedActivityForResult().intent;
        ActivityController<SettingMineInfoActivity> editor = Robolectric.buildActivity(SettingMineInfoActivity.class, edit).setup();
        ((EditText) editor.get().findViewById(R.id.setting_nikcname_edittext)).setText("小刚");
        editor.get().findViewById(R.id.setting_save_bt).performClick();
        try {
            assertTrue(Ui.waitFor(editor.get()::isFinishing));
            shadowOf(info.get()).receiveResult(edit, shadowOf(editor.get()).getResultCode(), shadowOf(editor.get()).getResultIntent());
            // the info page shows the new nickname on return
            assertTrue(Ui.waitFor(() -> "小刚".contentEquals(name.getText())));
            editor.pause().stop().destroy();
            info.pause().stop().destroy();
            // the mine tab shows the new nickname, and so does the info page it opens again
            Ui.click(tab(home(), "我的", "小刚"), "小刚");
            ActivityController<MineInfoActivity> again = Robolectric.buildActivity(MineInfoActivity.class, started(MineInfoActivity.class)).setup();
            TextView renamed = again.get().findViewById(R.id.tv_mine_info_child_name_tip);
            assertTrue(Ui.waitFor(() -> "小刚".contentEquals(renamed.getText())));
            again.pause().stop().destroy();
        } finally {
            // the stand-in account service keeps the account for later tests: its nickname goes back
            TalAccReq.EditUserInfoReq back = new TalAccReq.EditUserInfoReq();
            back.nickname = "小明";
            boolean[] restored = {false};
            TalAccApiFactory.getTalAccRequestApi().editUserInfo(back, new TalAccApiCallBack<TalAccResp.StringResp>() {
                @Override
                public void onSuccess(TalAccResp.StringResp answer) {
                    restored[0] = true;
                }
            });
            assertTrue(Ui.waitFor(() -> restored[0]));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text has its size, as on the start's screens
    public void infoPageShowsItsRowsWithinTheWindowAndItsNameRowOpensTheNicknamePage() throws Exception {
        SignIn.as("13800000001", "1234");
        Ui.click(tab(home(), "我的", "小明"), "小明");
        ActivityController<MineInfoActivity> info = Robolectric.buildActivity(MineInfoActivity.class, started(MineInfoActivity.class)).setup();
        TextView name = info.get().findViewById(R.id.tv_mine_info_child_name_tip);
        TextView grade = info.get().findViewById(R.id.tv_mine_info_grade_tip);
        TextView area = info.get().findViewById(R.id.tv_mine_info_area);
        assertTrue(Ui.waitFor(() -> "小明".contentEquals(name.getText()) && "一年级".contentEquals(grade.getText())
                && String.valueOf(area.getText()).contains("北京")));
        Ui.settle(); // the page's later answers (progress, class) lay the rows out again
        // each row shows whole within the window: no view before it takes the room
        View nameRow = info.get().findViewById(R.id.rl_mine_info_child_name);
        for (View row : new View[] {nameRow, name, grade, area}) {
            Rect shown = new Rect();
            boolean seen = row.getGlobalVisibleRect(shown);
            assertTrue(row.getResources().getResourceEntryName(row.getId()) + " " + shown + " of " + row.getWidth() + "x"
                    + row.getHeight(), seen && shown.height() == row.getHeight() && shown.width() == row.getWidth()
                    && row.getHeight() > 0);
        }
        // the name is the name row's: a tap on it opens the nickname page
        Ui.click(nameRow, "小明");
        Intent edit = shadowOf(info.get()).getNextStartedActivityForResult().intent;
        assertEquals(SettingMineInfoActivity.class.getName(), edit.getComponent().getClassName());
        info.pause().stop().destroy();
    }

    @Test
    public void addressAddedInTheEditorIsListed() throws Exception {
        SignIn.as("13800000002", "5678");
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        RecyclerView rows = settings.get().findViewById(R.id.rv_settings_list);
        assertNotNull(Ui.scrollTo(rows, "收货地址"));
        Ui.click(rows, "收货地址");
        ActivityController<AddressManagerActivity> list = Robolectric.buildActivity(AddressManagerActivity.class, started(AddressManagerActivity.class)).setup();
        // none at first: the empty page's add key opens the editor
        View add = list.get().findViewById(R.id.btn_address_manager_empty_add);
        assertTrue(Ui.waitFor(add::isShown));
        add.performClick();
        Intent opened = shadowOf(list.get()).getNextStartedActivityForResult().intent;
        ActivityController<AddressEditActivity> editor = Robolectric.buildActivity(AddressEditActivity.class, opened).setup();
        AddressEditActivity page = editor.get();
        ((EditText) page.findViewById(R.id.et_address_edit_name)).setText("张三");
        ((EditText) page.findViewById(R.id.et_address_edit_phone)).setText("13800001111");
        // the area picker's panel shows once the area row is tapped
        View confirm = page.findViewById(R.id.tv_address_edit_confirm);
        assertFalse(confirm.isShown() || page.findViewById(R.id.lpv_address_edit_select_town).isShown());
        page.findViewById(R.id.rl_address_edit_city).performClick();
        assertTrue(Ui.waitFor(confirm::isShown));
        confirm.performClick();
        ((EditText) page.findViewById(R.id.et_address_edit_addressdetail)).setText("长安街1号");
        page.findViewById(R.id.btn_address_edit_save).performClick();
        assertTrue(Ui.waitFor(page::isFinishing));
        shadowOf(list.get()).receiveResult(opened, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        editor.pause().stop().destroy();
        View shown = list.get().findViewById(R.id.lv_address_manager_list);
        assertTrue(Ui.waitFor(() -> Ui.text(shown, "张三") != null && Ui.text(shown, "长安街1号") != null));
        list.pause().stop().destroy();
        settings.pause().stop().destroy();
    }

    @Test
    public void messageKeyOpensTheMessageCentreWhoseConversationTakesAReply() throws Exception {
        SignIn.as("13800000001", "1234");
        tapKey(tab(home(), "我的", "小明"), R.id.iv_mine2_message);
        ActivityController<MsgCollectActivity> messages = Robolectric.buildActivity(MsgCollectActivity.class, started(MsgCollectActivity.class)).setup();
        RecyclerView list = messages.get().findViewById(R.id.rcy_msg_collect_list);
        assertTrue(Ui.waitFor(() -> Ui.text(list, "明天的课记得带练习册") != null));
        // the teacher's row shows its message on the screen, beside an avatar's size
        TextView last = Ui.text(list, "明天的课记得带练习册");
        assertTrue(top(last) + last.getHeight() <= top(list) + list.getHeight());
        Ui.click(list, "王老师");
        ActivityController<MsgSingleMessageActivity> chat = Robolectric.buildActivity(MsgSingleMessageActivity.class,
                started(MsgSingleMessageActivity.class)).setup();
        RecyclerView rows = chat.get().findViewById(R.id.rcy_msg_stack_list);
        EditText input = chat.get().findViewById(R.id.etInput);
        assertTrue(Ui.waitFor(() -> Ui.text(rows, "今天的作业是练习册第5页") != null && input.isShown()));
        input.setText("好的，我记住了");
        chat.get().findViewById(R.id.tvSend).performClick();
        assertTrue(Ui.waitFor(() -> Ui.text(rows, "好的，我记住了") != null));
        // the reply shows under the teacher's messages
        assertTrue(top(Ui.text(rows, "好的，我记住了")) > top(Ui.text(rows, "明天的课记得带练习册")));
        chat.pause().stop().destroy();
        messages.pause().stop().destroy();
    }

    @Test
    public void aPinnedConversationStaysFirstWhenTheCentreOpensAgain() throws Exception {
        SignIn.as("13800000001", "1234");
        tapKey(tab(home(), "我的", "小明"), R.id.iv_mine2_message);
        Intent opened = started(MsgCollectActivity.class);
        ActivityController<MsgCollectActivity> messages = Robolectric.buildActivity(MsgCollectActivity.class, opened).setup();
        RecyclerView list = messages.get().findViewById(R.id.rcy_msg_collect_list);
        // the teacher's conversation (its last message) is the newest, the community's below it; pinned, the community's
        // comes first, on the server too (unpinned, the order is back)
        String teacher = "明天的课记得带练习册";
        assertTrue(Ui.waitFor(() -> firstOf(list, teacher, "社区消息")));
        row(list, "社区消息").findViewById(R.id.tv_pinned).performClick();
        assertTrue(Ui.waitFor(() -> firstOf(list, "社区消息", teacher)));
        messages.pause().stop().destroy();
        ActivityController<MsgCollectActivity> again = Robolectric.buildActivity(MsgCollectActivity.class, opened).setup();
        RecyclerView reopened = again.get().findViewById(R.id.rcy_msg_collect_list);
        assertTrue(Ui.waitFor(() -> firstOf(reopened, "社区消息", teacher)));
        row(reopened, "社区消息").findViewById(R.id.tv_pinned).performClick();
        assertTrue(Ui.waitFor(() -> firstOf(reopened, teacher, "社区消息")));
        again.pause().stop().destroy();
    }

    @Test
    public void deletedAndReadConversationsStaySoWhenTheCentreOpensAgain() throws Exception {
        // the second account's conversations, which no other test reads
        SignIn.as("13800000002", "5678");
        tapKey(tab(home(), "我的", "小红"), R.id.iv_mine2_message);
        Intent opened = started(MsgCollectActivity.class);
        ActivityController<MsgCollectActivity> messages = Robolectric.buildActivity(MsgCollectActivity.class, opened).setup();
        RecyclerView list = messages.get().findViewById(R.id.rcy_msg_collect_list);
        assertTrue(Ui.waitFor(() -> row(list, "王老师") != null && row(list, "社区消息") != null
                && row(list, "王老师").findViewById(R.id.tv_community_count).isShown()));
        // the title bar's key reads all; the community's delete asks first
        messages.get().findViewById(R.id.btn_title_bar_right).performClick();
        assertTrue(Ui.waitFor(() -> row(list, "王老师") != null
                && !row(list, "王老师").findViewById(R.id.tv_community_count).isShown()));
        row(list, "社区消息").findViewById(R.id.tv_delete).performClick();
        assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否继续") != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_vcdialog_verify).performClick();
        assertTrue(Ui.waitFor(() -> row(list, "社区消息") == null && row(list, "王老师") != null));
        messages.pause().stop().destroy();
        ActivityController<MsgCollectActivity> again = Robolectric.buildActivity(MsgCollectActivity.class, opened).setup();
        RecyclerView reopened = again.get().findViewById(R.id.rcy_msg_collect_list);
        assertTrue(Ui.waitFor(() -> row(reopened, "王老师") != null));
        assertTrue(row(reopened, "社区消息") == null);
        assertTrue(!row(reopened, "王老师").findViewById(R.id.tv_community_count).isShown());
        again.pause().stop().destroy();
    }

    @Test
    public void communityMessagesRowOpensItsWork() throws Exception {
        SignIn.as("13800000001", "1234");
        tapKey(tab(home(), "我的", "小明"), R.id.iv_mine2_message);
        ActivityController<MsgCollectActivity> messages = Robolectric.buildActivity(MsgCollectActivity.class, started(MsgCollectActivity.class)).setup();
        RecyclerView list = messages.get().findViewById(R.id.rcy_msg_collect_list);
        assertTrue(Ui.waitFor(() -> Ui.text(list, "社区消息") != null));
        Ui.click(list, "社区消息");
        ActivityController<MsgCommunityActivity> community = Robolectric.buildActivity(MsgCommunityActivity.class,
                started(MsgCommunityActivity.class)).setup();
        RecyclerView rows = community.get().findViewById(R.id.rcy_msg_collect_list);
        // 王老师's comment on the user's work 我的小风车 opens the work with its comments
        assertTrue(Ui.waitFor(() -> Ui.text(rows, "风车做得很精巧") != null));
        Ui.click(rows, "风车做得很精巧");
        ActivityController<VideoDetailActivity> work = Robolectric.buildActivity(VideoDetailActivity.class,
                started(VideoDetailActivity.class)).setup();
        RecyclerView comments = work.get().findViewById(R.id.rv_comment);
        assertTrue(Ui.waitFor(() -> Ui.text(work.get().getWindow().getDecorView(), "用卡纸做的风车能转起来") != null
                && Ui.scrollTo(comments, "风车做得很精巧") != null));
        work.pause().stop().destroy();
        community.pause().stop().destroy();
        messages.pause().stop().destroy();
    }

    /** Whether the list's row with the first text stands above the row with the second. */
    private static boolean firstOf(RecyclerView list, String first, String second) {
        View above = row(list, first);
        View below = row(list, second);
        return above != null && below != null && top(above) < top(below);
    }

    /** The list's row that holds the text, or null. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.text(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void scannerKeyOpensTheScanner() throws Exception {
        tapKey(tab(home(), "我的", "登录/注册"), R.id.iv_mine2_scanner);
        Intent opened = started(MlkitScannerActivity.class);
        assertTrue(opened.getBooleanExtra("enableCameraPreview", false));
        // its gallery key shows on the page, below its back key (the preview's drawing overlay is a layer over it)
        ActivityController<MlkitScannerActivity> scanner = Robolectric.buildActivity(MlkitScannerActivity.class, opened).setup();
        View gallery = scanner.get().findViewById(R.id.tv_my_gallery);
        View page = (View) gallery.getParent();
        assertTrue(Ui.waitFor(() -> page.getHeight() > 0 && gallery.getHeight() > 0));
        assertTrue(gallery.getBottom() <= page.getHeight());
        scanner.pause().stop().destroy();
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    /** The home screen once its tabs are loaded and the server's active tab is selected. */
    private static HomeV2Activity home() throws InterruptedException {
        HomeV2Activity home = Robolectric.buildActivity(HomeV2Activity.class).setup().get();
        assertTrue(Ui.waitFor(() -> !home.findViewById(R.id.data_load_view).isShown()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return home;
    }

    /** Selects the home's tab by its title and returns its page once it shows the text. */
    private static View tab(HomeV2Activity home, String title, String text) throws InterruptedException {
        Ui.click(home.findViewById(R.id.ll_home_bottom), title);
        assertTrue(Ui.waitFor(() -> shown(home) != null && Ui.text(shown(home).getView(), text) != null));
        return shown(home).getView();
    }

    /** Taps a key of the page, once it shows with its size. */
    private static void tapKey(View page, int id) throws InterruptedException {
        View key = page.findViewById(id);
        assertTrue(Ui.waitFor(() -> key.isShown() && key.getWidth() > 0 && key.getHeight() > 0));
        key.performClick();
    }

    private static Fragment shown(HomeV2Activity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    /** The next screen the app started of the given class (the router and the dispatchers start it from a pool). */
    private static Intent started(Class<? extends Activity> screen) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        assertTrue(screen.getName(), Ui.waitFor(() -> {
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null && found[0] == null;
                    next = shadowOf(app).getNextStartedActivity()) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }
}
