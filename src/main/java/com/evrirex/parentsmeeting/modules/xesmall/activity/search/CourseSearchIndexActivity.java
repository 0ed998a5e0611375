/*
 * Routes a search request to the search-list module and closes itself at once, so it works only as
 * an entry point. The static intentTo overloads put keyword and from into the Intent, and initData
 * copies them into a Bundle for the route.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;

public class CourseSearchIndexActivity extends XesBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();

    }

    private void initData() {
        Intent intent = getIntent();
        String keyword = intent.getStringExtra("keyword");
        String from = intent.getStringExtra("from");
        String extrakey_jsonparam = intent.getStringExtra("extrakey_jsonparam");
        Bundle bundle = new Bundle();
        // The JSON param takes priority: when it is present, keyword and from are not forwarded at
        // all.
        if (!TextUtils.isEmpty(extrakey_jsonparam)) {
            bundle.putString("extrakey_jsonparam", extrakey_jsonparam);
        } else {
            bundle.putString("keyword", keyword);
            bundle.putString("from", from);
        }
        EvriRexRouter.startModule(this, "/contentcenter/searchList/xrsmodule", bundle);
        // Finishing right after routing keeps this screen off the back stack.
        finish();
    }

    /**
     * 搜索索引
     */
    public static void intentTo(Context context) {
        context.startActivity(new Intent(context, CourseSearchIndexActivity.class));
    }

    /**
     * 搜索索引
     *
     * @param keyword 搜索词
     */
    public static void intentTo(Context context, String keyword) {
        Intent intent = new Intent(context, CourseSearchIndexActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    /**
     * 搜索索引
     *
     * @param keyword 搜索词
     * @param from    来源
     */
    public static void intentTo(Context context, String keyword, String from) {
        Intent intent = new Intent(context, CourseSearchIndexActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }
}
