package com.evrirex.parentsmeeting.modules.contentcenter.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$contentcenter;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.http.CourseFilterParse;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.http.CourseSearchHttpParser;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.recommond.NoResultPager;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.recommond.SearchResultRecmdPresenter;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The search screen as its route opens it (JSON parameters naming the keyword): a search puts the result page over
 * the edit page (300 ms later, covering it, each page's content under its search bar), Back takes it off again, and
 * one more Back closes the screen.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class SearchIndexTest {

    @Test
    public void searchShowsTheResultPageAndBackWalksTheStack() throws Exception {
        SearchIndexActivity search = Robolectric.buildActivity(SearchIndexActivity.class,
                routed("{\"keyword\":\"分数\",\"from\":\"\"}")).setup().get();
        assertEquals("分数", ReflectionHelpers.getField(search, "keyWord"));
        assertNotNull(search.getSupportFragmentManager().findFragmentByTag("SearchEditFragment1"));

        search.search("小数");
        assertTrue(Ui.waitFor(() -> search.getSupportFragmentManager().findFragmentByTag("SearchResultFragment") != null));
        assertEquals("小数", ReflectionHelpers.getField(search, "keyWord"));
        // each page's content lies under its search bar, and the result page covers the edit page under it
        View edit = search.getSupportFragmentManager().findFragmentByTag("SearchEditFragment1").getView();
        View result = search.getSupportFragmentManager().findFragmentByTag("SearchResultFragment").getView();
        assertTrue(Ui.waitFor(() -> result.getHeight() > 0));
        assertTrue(top(edit.findViewById(R.id.fl_course_search_hot_words_container))
                >= bottom(edit.findViewById(R.id.tv_title_bar_content)));
        assertTrue(top(result.findViewById(R.id.xesmall_search_result_merge_include_merge_page))
                >= bottom(result.findViewById(R.id.tv_title_bar_content)));
        assertEquals(PixelFormat.OPAQUE, result.getBackground().getOpacity());

        search.onBackPressed();
        assertTrue(Ui.waitFor(() -> search.getSupportFragmentManager().findFragmentByTag("SearchResultFragment") == null));
        assertFalse(search.isFinishing());
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }

    @Test
    public void theNoResultPageShowsARecommendedWordThatCameWithoutAColour() throws Exception {
        ActivityController<SearchIndexActivity> screen = Robolectric.buildActivity(SearchIndexActivity.class,
                routed("{\"keyword\":\"火箭\",\"from\":\"\"}")).setup();
        SearchIndexActivity search = screen.get();
        NoResultPager pager = new NoResultPager(search, new SearchResultRecmdPresenter(search, "火箭", search));
        ((ViewGroup) search.findViewById(android.R.id.content)).addView(pager.getRootView());
        pager.addData(new CourseSearchHttpParser().parseSearchResultMergeEntity(new CourseFilterParse(),
                new JSONObject("{\"searchRec\": {\"words\": {\"list\": [{\"name\": \"小数\"}]}}}")));
        assertTrue(Ui.waitFor(() -> Ui.scrollTo(pager.getRootView().findViewById(
                R.id.rcy_course_search_no_result_recommend_courses), "小数") != null));
        screen.pause().stop().destroy();
    }

    @Test
    public void aFoundCourseShowsItsPrice() throws Exception {
        ActivityController<SearchIndexActivity> screen = Robolectric.buildActivity(SearchIndexActivity.class,
                routed("{\"keyword\":\"数学\",\"from\":\"\"}")).setup();
        SearchIndexActivity search = screen.get();
        search.search("数学");
        assertTrue(Ui.waitFor(() -> search.getSupportFragmentManager().findFragmentByTag("SearchResultFragment") != null
                && search.getSupportFragmentManager().findFragmentByTag("SearchResultFragment").getView() != null));
        View result = search.getSupportFragmentManager().findFragmentByTag("SearchResultFragment").getView();
        assertTrue(Ui.waitFor(() -> Ui.text(result, "二年级数学同步秋季班") != null));
        assertNotNull(Ui.text(result, "¥199"));
        screen.pause().stop().destroy();
    }

    @Test
    public void retryingOnTheResultPageShowsTheResultsAgain() throws Exception {
        ActivityController<SearchIndexActivity> screen = Robolectric.buildActivity(SearchIndexActivity.class,
                routed("{\"keyword\":\"数学\",\"from\":\"\"}")).setup();
        SearchIndexActivity search = screen.get();
        search.search("数学");
        assertTrue(Ui.waitFor(() -> search.getSupportFragmentManager().findFragmentByTag("SearchResultFragment") != null
                && search.getSupportFragmentManager().findFragmentByTag("SearchResultFragment").getView() != null));
        View result = search.getSupportFragmentManager().findFragmentByTag("SearchResultFragment").getView();
        assertTrue(Ui.waitFor(() -> Ui.text(result, "二年级数学同步秋季班") != null));

        // the page's retry searches again, and its first page comes back to the result list already shown
        DataLoadView loading = result.findViewById(R.id.xesmall_search_result_merge_loading_view);
        loading.getOnClickListener().onClick(loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertTrue(Ui.waitFor(() -> loading.getVisibility() == View.GONE));
        ViewGroup pages = result.findViewById(R.id.xesmall_search_result_merge_include_merge_page);
        assertEquals(1, pages.getChildCount());
        assertNotNull(Ui.text(pages, "二年级数学同步秋季班"));
        screen.pause().stop().destroy();
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static int bottom(View view) {
        return top(view) + view.getHeight();
    }

    private static Intent routed(String params) {
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$contentcenter().loadInto(atlas);
        RouteMeta route = atlas.get("/contentcenter/searchList/xrsmodule");
        assertEquals(SearchIndexActivity.class, route.getDestination());
        return new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtra("extrakey_jsonparam", params);
    }
}
