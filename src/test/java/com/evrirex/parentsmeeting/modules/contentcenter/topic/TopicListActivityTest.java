package com.evrirex.parentsmeeting.modules.contentcenter.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrirex.common.widget.personheart.VideoCollectLayout;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.activity.MomentsDetailActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.MyLikeActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.SignIn;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * A topic page as its route opens it with the topic of its parameter: it shows the topic's name and description
 * from the server's answer at the top of the screen, and the items of its sections below; a teacher's picture-text
 * item opens its moment detail with the item's text and teacher; a like there is kept, in the likes list and on the
 * detail opened again, until it is undone.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class TopicListActivityTest {

    @Test
    public void showsTheNameAndDescriptionOfTheTopic() throws Exception {
        Ui.useHandedOverApplication();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/contentcenter/topicdetail/xrsmodule")
                .withString("extrakey_jsonparam", "{\"topicId\":\"t88\"}").navigation(home);
        assertTrue(Ui.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent routed = shadowOf(home).getNextStartedActivity();
        assertEquals(TopicListActivity.class.getName(), routed.getComponent().getClassName());

        TopicListActivity page = Robolectric.buildActivity(TopicListActivity.class, routed).setup().get();
        TextView name = page.findViewById(R.id.cc_topic_list_title);
        assertTrue(Ui.waitFor(() -> "春日读诗".contentEquals(name.getText())));
        assertTrue(Ui.text(page.getWindow().getDecorView(), "十首写春天的诗") != null);
        // the topic's items in its list
        assertTrue(Ui.waitFor(() -> Ui.text(page.getWindow().getDecorView(), "春晓：春眠不觉晓") != null));
        // on the screen, not pushed below it by the header (empty until the topic's image loads)
        int[] at = new int[2];
        name.getLocationInWindow(at);
        assertTrue(at[1] < page.getWindow().getDecorView().getHeight());
    }

    @Test
    public void aPictureTextItemOpensItsDetailWithItsTextAndTeacher() throws Exception {
        Ui.useHandedOverApplication();
        // the router keeps the context it was started with (an earlier test's application): it starts screens here
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
                RuntimeEnvironment.getApplication());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class)
                .putExtra("extrakey_jsonparam", "{\"topicId\":\"t88\"}");
        TopicListActivity page = Robolectric.buildActivity(TopicListActivity.class, open).setup().get();
        assertTrue(Ui.waitFor(() -> Ui.text(page.getWindow().getDecorView(), "春晓：春眠不觉晓") != null));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Ui.click(page.getWindow().getDecorView(), "春晓：春眠不觉晓");
        Intent[] started = new Intent[1];
        assertTrue(Ui.waitFor(() -> started[0] != null
                || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(MomentsDetailActivity.class.getName(), started[0].getComponent().getClassName());

        MomentsDetailActivity detail = Robolectric.buildActivity(MomentsDetailActivity.class, started[0]).setup().get();
        assertTrue(Ui.waitFor(() -> Ui.text(detail.getWindow().getDecorView(), "处处闻啼鸟") != null));
        assertTrue(String.valueOf(Ui.text(detail.getWindow().getDecorView(), "处处闻啼鸟").getText())
                .startsWith("春晓：春眠不觉晓"));
        assertTrue(Ui.text(detail.getWindow().getDecorView(), "王晓老师") != null);
    }

    @Test
    public void aLikeOnTheDetailIsKeptInTheLikesListAndOnTheDetailUntilUndone() throws Exception {
        Ui.useHandedOverApplication();
        SignIn.as("13800000001", "1234");
        try {
            VideoCollectLayout like = likeKey("t88-1");
            assertTrue(Ui.waitFor(() -> "356".contentEquals(like.getCollectTextView().getText())));
            like.performClick();
            assertTrue(Ui.waitFor(() -> "357".contentEquals(like.getCollectTextView().getText())));
            View list = likesList();
            assertTrue(Ui.waitFor(() -> Ui.text(list, "春晓：春眠不觉晓") != null));

            VideoCollectLayout again = likeKey("t88-1");
            assertTrue(Ui.waitFor(() -> "357".contentEquals(again.getCollectTextView().getText())));
            again.performClick();
            assertTrue(Ui.waitFor(() -> "356".contentEquals(again.getCollectTextView().getText())));
            View after = likesList();
            assertTrue(Ui.waitFor(() -> Ui.text(after, "如何陪孩子读完一本书") != null));
            assertNull(Ui.text(after, "春晓"));
        } finally {
            SignIn.out();
        }
    }

    /** The like key of the moment's detail, opened as its item's link opens it. */
    private static VideoCollectLayout likeKey(String itemId) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MomentsDetailActivity.class)
                .putExtra("extrakey_jsonparam", "{\"itemId\":\"" + itemId + "\"}");
        MomentsDetailActivity detail = Robolectric.buildActivity(MomentsDetailActivity.class, open).setup().get();
        return detail.findViewById(R.id.rl_browser_create_collect);
    }

    /** The list of the likes page `MyLikeActivity`. */
    private static View likesList() {
        MyLikeActivity likes = Robolectric.buildActivity(MyLikeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyLikeActivity.class)).setup().get();
        return likes.findViewById(com.evrirex.parentsmeeting.modules.personals.R.id.rv_course_cart_list);
    }
}
