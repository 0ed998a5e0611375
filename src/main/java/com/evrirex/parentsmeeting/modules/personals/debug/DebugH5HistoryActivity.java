package com.evrirex.parentsmeeting.modules.personals.debug;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.personals.R;

import java.util.ArrayList;
import java.util.List;

/**
 * H5 调试页（关于页的隐藏入口）：输入一个地址用内置浏览器打开，打开过的地址按最近在前记下，点一条再次打开。
 */
public class DebugH5HistoryActivity extends XesBaseActivity {

    private static final String SP_NAME = "debug_h5_history";
    private static final String SP_KEY_URLS = "urls";
    /** 记下的地址最多条数 */
    private static final int MAX_HISTORY = 30;

    private EditText etUrl;
    private final List<String> history = new ArrayList<>();
    private ArrayAdapter<String> historyAdapter;

    public static void actionActivity(Context context) {
        context.startActivity(new Intent(context, DebugH5HistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_h5_history);
        etUrl = findViewById(R.id.et_debug_h5_url);
        TextView tvOpen = findViewById(R.id.tv_debug_h5_open);
        ListView lvHistory = findViewById(R.id.lv_debug_h5_history);

        history.addAll(readHistory());
        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, history);
        lvHistory.setAdapter(historyAdapter);
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(history.get(position));
            }
        });
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(etUrl.getText().toString().trim());
            }
        });
    }

    private void open(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        history.remove(url);
        history.add(0, url);
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        saveHistory();
        historyAdapter.notifyDataSetChanged();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        EvriRexRouter.startModule(this, "/module/Browser", bundle);
    }

    private List<String> readHistory() {
        List<String> urls = new ArrayList<>();
        String saved = getSharedPreferences(SP_NAME, MODE_PRIVATE).getString(SP_KEY_URLS, "");
        if (!TextUtils.isEmpty(saved)) {
            for (String url : saved.split("\n")) {
                if (!TextUtils.isEmpty(url)) {
                    urls.add(url);
                }
            }
        }
        return urls;
    }

    private void saveHistory() {
        SharedPreferences.Editor editor = getSharedPreferences(SP_NAME, MODE_PRIVATE).edit();
        editor.putString(SP_KEY_URLS, TextUtils.join("\n", history));
        editor.apply();
    }
}
