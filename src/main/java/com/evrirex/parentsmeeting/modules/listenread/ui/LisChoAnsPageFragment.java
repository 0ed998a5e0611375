package com.evrirex.parentsmeeting.modules.listenread.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.listenread.adapter.LisChoAnsItemAdapter;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsPerPageEntity;

/**
 * One page of the choose-answer screen: the questions of one material (argument
 * "per_LisCho_page_help_entity") with their choices. Tells its listener when it becomes the
 * visible page.
 */
public class LisChoAnsPageFragment extends Fragment {

    private OnPageVisibleListener onPageVisible;
    private LisChoAnsItemAdapter.OnCheckLisenter lisenter;
    private LisChoAnsItemAdapter adapter;

    public void setOnPageVisible(OnPageVisibleListener onPageVisible) {
        this.onPageVisible = onPageVisible;
    }

    public void setLisenter(LisChoAnsItemAdapter.OnCheckLisenter lisenter) {
        this.lisenter = lisenter;
        if (adapter != null) {
            adapter.setLisenter(lisenter);
        }
    }

    /** The page's choice list; null while the page has no arguments. */
    public LisChoAnsItemAdapter getAdapter() {
        if (adapter == null && getArguments() != null) {
            LisChoAnsPerPageEntity entity = (LisChoAnsPerPageEntity) getArguments().getSerializable("per_LisCho_page_help_entity");
            if (entity != null) {
                adapter = new LisChoAnsItemAdapter(entity);
                adapter.setLisenter(lisenter);
            }
        }
        return adapter;
    }

    /** The chosen letter of each question of the page, null where none is chosen. */
    public String[] saveAnswers() {
        LisChoAnsItemAdapter itemAdapter = getAdapter();
        return itemAdapter == null ? new String[0] : itemAdapter.getOptions();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && onPageVisible != null) {
            onPageVisible.onPageVisible();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(getAdapter());
        return recyclerView;
    }
}
