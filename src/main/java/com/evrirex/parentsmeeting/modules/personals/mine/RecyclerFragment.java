package com.evrirex.parentsmeeting.modules.personals.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.personals.mine.adapter.MineCommonAdapter;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.TileCardEntity;

import java.util.List;

/**
 * 我的页功能区的一页：四列网格显示一组卡片。参数 "Id" 为卡片样式（111 常用功能，112 其他功能），交给 MineCommonAdapter
 */
public class RecyclerFragment extends Fragment {

    private static final int SPAN_COUNT = 4;

    private List<TileCardEntity> data;

    public void setData(List<TileCardEntity> data) {
        this.data = data;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), SPAN_COUNT));
        MineCommonAdapter adapter = new MineCommonAdapter(inflater.getContext());
        Bundle arguments = getArguments();
        if (arguments != null) {
            adapter.setViewType(arguments.getInt("Id"));
        }
        adapter.setData(data);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
