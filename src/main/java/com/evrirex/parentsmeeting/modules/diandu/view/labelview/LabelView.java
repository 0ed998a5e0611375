package com.evrirex.parentsmeeting.modules.diandu.view.labelview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A horizontal row of single-select labels (see LabelAdapter). The click listener may be set
 * before or after the labels.
 */
public class LabelView extends RecyclerView {

    private LabelAdapter labelAdapter;
    private LabelAdapter.OnLabelClickListener onLabelClickListener;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setLabels(List<String> labels) {
        labelAdapter = new LabelAdapter(getContext(), labels);
        labelAdapter.setOnLabelClickListener(onLabelClickListener);
        setAdapter(labelAdapter);
    }

    public void setOnLabelClickListener(LabelAdapter.OnLabelClickListener listener) {
        onLabelClickListener = listener;
        if (labelAdapter != null) {
            labelAdapter.setOnLabelClickListener(listener);
        }
    }
}
