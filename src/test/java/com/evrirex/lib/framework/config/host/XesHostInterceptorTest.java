package com.evrirex.lib.framework.config.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.http.AlHttpDns;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.contentcenter.search.SearchIndexActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.adapter.SearchResultAllAdapter;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Requests the first commit sends to its fixed hosts reach the stand-in server named in evrirex.host: the search
 * page's hot words and results (https://api.learning.example/mall/search/...) come from the documents kept for that
 * host, which the server tells from the mall host's documents of the same paths by the original host the request
 * carries; the app's own resolver answers those hosts with the host setting's address.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class XesHostInterceptorTest {

    @Test
    public void theAppsResolverAnswersTheFixedHostsWithTheHostSetting() throws Exception {
        // as the failure report looks up the host of a failed request: the lookup does not leave the machine
        assertEquals(HttpUrl.get(XesHostRule.BASE_HOST).host(),
                AlHttpDns.getInstance().lookup("api.picturebook.example").get(0).getHostAddress());
    }

    @Test
    public void theSearchPageShowsTheHotWordsOfItsOwnHost() throws Exception {
        Ui.useHandedOverApplication();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        EvriRexRouter.startModule(home, "/contentcenter/searchList/xrsmodule", new Bundle());
        SearchIndexActivity search = Robolectric.buildActivity(SearchIndexActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // the column title of the learning host's hot words
        assertTrue(Ui.waitFor(() -> Ui.text(search.getWindow().getDecorView(), "热门搜索") != null));
    }

    @Test
    public void aSearchShowsTheResultsOfItsOwnHost() throws Exception {
        Ui.useHandedOverApplication();
        // as the home's voice search hands a keyword on (CourseSearchIndexActivity)
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", "数学");
        EvriRexRouter.startModule(home, "/contentcenter/searchList/xrsmodule", bundle);
        Intent intent = shadowOf(home).getNextStartedActivity();
        SearchIndexActivity search = Robolectric.buildActivity(SearchIndexActivity.class, intent).setup().get();
        int id = com.evrirex.parentsmeeting.modules.contentcenter.R.id.recyclerView_search_result_merge;
        assertTrue(Ui.waitFor(() -> search.findViewById(id) != null
                && ((RecyclerView) search.findViewById(id)).getAdapter() instanceof SearchResultAllAdapter));
        SearchResultAllAdapter results = (SearchResultAllAdapter) ((RecyclerView) search.findViewById(id)).getAdapter();
        CourseListItemEntity course = (CourseListItemEntity) results.getList().get(0);
        assertEquals("一年级数学思维秋季班", course.getCourseName());
    }
}
