package com.evrirex.parentsmeeting.modules.happyexplore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.happyexplore.adapter.HEDialogSuggestAdapter;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ExploreSuggestEntity;

import java.util.List;

/**
 * 上传页的“作品建议”弹窗：上传配置里的每条建议一张卡片（HEDialogSuggestAdapter）；
 * 页面设了点外部关闭，返回键也关闭。
 */
public class HESuggestDialogView extends Dialog {

    private final List<ExploreSuggestEntity> suggestList;

    public HESuggestDialogView(Context context, List<ExploreSuggestEntity> suggestList) {
        super(context);
        this.suggestList = suggestList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new HEDialogSuggestAdapter(getContext(), suggestList));
        setContentView(recyclerView);
    }
}
