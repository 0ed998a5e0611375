package com.evrirex.parentsmeeting.modules.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.reader.R;
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespSearchBook;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

/**
 * The reader home's search box opens the book search through its route; a word searched asks the reader's book
 * search (on its picture-book host; the stand-in server has no document for it and answers 404), and the failed
 * search shows the result list's error view; a page found lists its books, and a search that finds nothing shows
 * the empty tip.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class RdSearchBookActivityTest {

    @Test
    public void theHomeSearchBoxOpensTheSearchAndAFailedSearchShowsTheErrorView() throws Exception {
        Ui.useHandedOverApplication();
        // the reader group's table, as RouteTables registers it at the start (this test's application has not run it)
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$reader");
        // the router keeps the context it was started with (an earlier test's application): it starts screens here
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
                RuntimeEnvironment.getApplication());

        ActivityController<ReaderMainActivity> home = Robolectric.buildActivity(ReaderMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReaderMainActivity.class)).setup();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.get().findViewById(R.id.clSearchRoot).performClick();
        Intent[] started = new Intent[1];
        // the router starts the screen after its interceptors, on its own threads
        assertTrue(Ui.waitFor(() -> started[0] != null
                || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(RdSearchBookActivity.class.getName(), started[0].getComponent().getClassName());

        ActivityController<RdSearchBookActivity> controller = Robolectric.buildActivity(RdSearchBookActivity.class, started[0]).setup();
        RdSearchBookActivity search = controller.get();
        EditText input = search.findViewById(R.id.tv_title_bar_content);
        input.setText("丑小鸭");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        View result = search.findViewById(R.id.searchResultView);
        View load = result.findViewById(R.id.historyLoadView);
        assertTrue(Ui.waitFor(() -> result.isShown() && load.isShown() && load.findViewById(R.id.btn_error_refresh) != null));
        assertEquals(View.GONE, search.findViewById(R.id.searchHistoryView).getVisibility());
        controller.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    @Test
    public void aFoundPageListsItsBooksAndASearchFindingNothingShowsTheEmptyTip() throws Exception {
        Ui.useHandedOverApplication();
        ActivityController<RdSearchBookActivity> controller = Robolectric.buildActivity(RdSearchBookActivity.class).setup();
        RdSearchBookActivity search = controller.get();
        search.onSearchBookSuccess(JsonUtil.GsonToBean("{\"list\":[{\"book_id\":11,\"name\":\"丑小鸭\",\"author\":\"安徒生\","
                + "\"theme\":[],\"introduction\":\"\",\"is_collection\":0,\"cover\":\"\",\"read_count\":\"12\",\"read_progress\":\"\","
                + "\"scheme\":\"\",\"read_status\":0}],\"page_info\":{\"page\":1,\"page_size\":10,\"total\":1,\"has_more\":0}}", RespSearchBook.class));
        shadowOf(Looper.getMainLooper()).idle();
        View result = search.findViewById(R.id.searchResultView);
        assertNotNull(Ui.scrollTo(result.findViewById(R.id.rvHistory), "丑小鸭"));

        controller.pause().stop().destroy();

        ActivityController<RdSearchBookActivity> none = Robolectric.buildActivity(RdSearchBookActivity.class).setup();
        none.get().onSearchBookSuccess(JsonUtil.GsonToBean("{\"page_info\":{\"page\":1,\"has_more\":0}}", RespSearchBook.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Ui.text(none.get().findViewById(R.id.historyLoadView), "没有找到相关的书哦"));
        none.pause().stop().destroy();
    }
}
