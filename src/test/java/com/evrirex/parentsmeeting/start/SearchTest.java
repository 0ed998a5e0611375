package com.evrirex.parentsmeeting.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.module.home.HomeV2Activity;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.SearchIndexActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.CourseSearchIndexActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The search from the home's search bar: typing asks the stand-in server for suggestions (the courses the text finds
 * and the hot words that hold it), and a submitted keyword shows the courses whose name, subject or grade holds it;
 * a keyword that finds none shows the result page's no-result page.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class SearchTest {

    @Before
    public void start() throws InterruptedException {
        Ui.useHandedOverApplication();
        // the launcher's consent starts the app's start-up tasks, which the home's pages need
        ShareDataManager.getInstance().put("sp_has_privacy_show_click_2", 0, 2);
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        launch.get().findViewById(com.evrirex.parentsmeeting.R.id.rl_splash_privacy_verify).performClick();
        assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(com.evrirex.parentsmeeting.R.id.rl_splash_seconde_privacy_verify).performClick();
        assertTrue(Ui.waitFor(() -> shadowOf(launch.get()).peekNextStartedActivity() != null));
        launch.destroy();
    }

    @Test
    public void keywordsFindTheirCoursesAndAnUnknownOneNone() throws Exception {
        ActivityController<HomeV2Activity> home = Robolectric.buildActivity(HomeV2Activity.class).setup();
        assertTrue(Ui.waitFor(() -> Ui.text(home.get().findViewById(com.evrirex.parentsmeeting.R.id.ts_home_search_banner), "数学思维") != null));
        home.get().findViewById(com.evrirex.parentsmeeting.R.id.iv_home_search_word_background).performClick();
        // the home opens the mall's search entry, which hands over to the search page by its route
        ActivityController<CourseSearchIndexActivity> entry = Robolectric.buildActivity(CourseSearchIndexActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchIndexActivity.class.getName(), opened.getComponent().getClassName());
        entry.destroy();
        ActivityController<SearchIndexActivity> search = Robolectric.buildActivity(SearchIndexActivity.class, opened).setup();
        View edit = search.get().getSupportFragmentManager().findFragmentByTag("SearchEditFragment1").getView();
        EditText box = edit.findViewById(R.id.tv_title_bar_content);

        // typing shows the courses the text finds and the hot words that hold it, over the hot words
        box.setText("数学");
        View suggestions = edit.findViewById(R.id.rv_activity_course_search_index_sug);
        assertTrue(Ui.waitFor(() -> Ui.text(suggestions, "数学思维") != null));
        assertTrue(edit.findViewById(R.id.ct_activity_course_search_index_sug).isShown());
        assertNotNull(Ui.text(suggestions, "一年级数学思维秋季班"));
        assertNotNull(Ui.text(suggestions, "二年级数学同步秋季班"));
        assertNull(Ui.text(suggestions, "一年级语文阅读秋季班"));

        // 数学 finds the two maths courses, 语文 the Chinese course only
        View maths = submit(search.get(), box);
        assertTrue(Ui.waitFor(() -> Ui.text(maths, "二年级数学同步秋季班") != null));
        assertNotNull(Ui.text(maths, "一年级数学思维秋季班"));
        assertNull(Ui.text(maths, "一年级语文阅读秋季班"));
        back(search.get());
        box.setText("语文");
        View chinese = submit(search.get(), box);
        assertTrue(Ui.waitFor(() -> Ui.text(chinese, "一年级语文阅读秋季班") != null));
        assertNull(Ui.text(chinese, "数学"));

        // a word the data does not hold: the no-result page, its row showing its word, no course
        back(search.get());
        box.setText("火箭");
        View none = submit(search.get(), box);
        assertTrue(Ui.waitFor(() -> none.findViewById(R.id.rcy_course_search_no_result_recommend_courses) != null));
        String word = none.getContext().getString(R.string.no_result);
        assertTrue(Ui.waitFor(() -> Ui.text(none, word) != null && Ui.text(none, word).isShown()));
        assertNull(none.findViewById(R.id.course_card));
        search.destroy();
        home.destroy();
    }

    /** Submits the box as the keyboard's search key does; returns the result page once it is on. */
    private static View submit(SearchIndexActivity search, EditText box) throws InterruptedException {
        box.onEditorAction(box.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        assertTrue(Ui.waitFor(() -> result(search) != null && result(search).getView() != null));
        return result(search).getView();
    }

    private static void back(SearchIndexActivity search) throws InterruptedException {
        search.onBackPressed();
        assertTrue(Ui.waitFor(() -> result(search) == null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static Fragment result(SearchIndexActivity search) {
        return search.getSupportFragmentManager().findFragmentByTag("SearchResultFragment");
    }
}
