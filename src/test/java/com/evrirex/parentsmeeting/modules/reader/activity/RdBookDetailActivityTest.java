package com.evrirex.parentsmeeting.modules.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.reader.R;
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespBookDetail;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A picture book's detail as a book card opens it (the book id as JSON in extrakey_jsonparam): the detail the reader
 * service parses shows the book's name, author, themes, reading progress, collection and bookshelf state.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class RdBookDetailActivityTest {

    private static final String DETAIL = "{\"book_id\":11,\"name\":\"丑小鸭\",\"author\":\"安徒生\",\"theme\":[\"童话\",\"成长\"],"
            + "\"introduction\":\"一只小鸭的故事\",\"cover\":\"\",\"read_count\":\"12人读过\",\"read_progress\":\"30%\",\"on_shelf\":1,"
            + "\"collection_name\":\"安徒生童话集\",\"is_collection\":1,\"read_status\":1}";

    @Test
    public void showsTheBookDetail() {
        Ui.useHandedOverApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RdBookDetailActivity.class);
        intent.putExtra("extrakey_jsonparam", "{\"bookId\":11,\"from\":\"home\"}");
        ActivityController<RdBookDetailActivity> controller = Robolectric.buildActivity(RdBookDetailActivity.class, intent).setup();
        RdBookDetailActivity detail = controller.get();

        detail.onBookDetailSuccess(JsonUtil.GsonToBean(DETAIL, RespBookDetail.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("丑小鸭", ((TextView) detail.findViewById(R.id.tvBookName)).getText().toString());
        assertEquals("安徒生", ((TextView) detail.findViewById(R.id.tvAuthor)).getText().toString());
        assertNotNull(Ui.text(detail.findViewById(R.id.llLabels), "成长"));
        assertEquals("已阅读30%", ((TextView) detail.findViewById(R.id.tvProgress)).getText().toString());
        TextView belong = detail.findViewById(R.id.tvBelong);
        assertEquals(View.VISIBLE, belong.getVisibility());
        assertEquals("安徒生童话集", belong.getText().toString());
        assertEquals("已加入书架", ((TextView) detail.findViewById(R.id.tvAddBookshelf)).getText().toString());
        controller.pause().stop().destroy();
    }
}
