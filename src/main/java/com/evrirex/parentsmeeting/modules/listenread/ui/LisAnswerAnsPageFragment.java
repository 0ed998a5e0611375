package com.evrirex.parentsmeeting.modules.listenread.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evrirex.parentsmeeting.modules.listenread.adapter.LisChoAnsItemAdapter;

/**
 * One page of the listen-and-answer screen: the question text (argument
 * "per_LisCho_page_help_entity"), answered aloud and scored by the speech service. Tells its
 * listener when it becomes the visible page.
 */
public class LisAnswerAnsPageFragment extends Fragment {

    private OnPageVisibleListener onPageVisible;

    public void setOnPageVisible(OnPageVisibleListener onPageVisible) {
        this.onPageVisible = onPageVisible;
    }

    /** A spoken answer has no choice list, so the page has no item adapter. */
    public LisChoAnsItemAdapter getAdapter() {
        return null;
    }

    /** A spoken answer leaves nothing written on the page. */
    public String[] saveAnswers() {
        return new String[0];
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
        ScrollView scrollView = new ScrollView(inflater.getContext());
        TextView question = new TextView(inflater.getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        question.setPadding(pad, pad, pad, pad);
        question.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        question.setText(getArguments() == null ? "" : getArguments().getString("per_LisCho_page_help_entity", ""));
        scrollView.addView(question);
        return scrollView;
    }
}
