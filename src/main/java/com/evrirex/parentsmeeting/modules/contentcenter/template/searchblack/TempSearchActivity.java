/*
 * Acts as a pass-through page: it copies the incoming "keyword" extra onto an intent for
 * SearchIndexActivity, sets "from" to "TEMP_SEARCH_PAGER", starts it and finishes itself at once,
 * so pressing back skips this empty screen.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.searchblack;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evrirex.common.base.BaseCompatActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.SearchIndexActivity;

/**
 *
 * 暂时替代搜索模块的临时页面
 *
 */
public class TempSearchActivity extends BaseCompatActivity {
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String keyword = getIntent().getStringExtra("keyword");
        Intent intent = new Intent(TempSearchActivity.this, SearchIndexActivity.class);
        intent.putExtra("from","TEMP_SEARCH_PAGER");
        intent.putExtra("keyword",keyword);
        startActivity(intent);
        finish();
    }
    
}
