package com.evrirex.common.acc.inflate.parser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.evrirex.common.acc.inflate.context.InflateContextWrapper;

/**
 * 在后台线程 inflate 布局，结果回到主线程。每个布局使用自己的 InflateContextWrapper，
 * 以便取用它的页面单独替换 Context。需在主线程创建与调用。
 */
public class MyAsyncLayoutParserInflater {

    private final Context context;

    public MyAsyncLayoutParserInflater(Context context) {
        this.context = context;
    }

    public void inflate(int resid, @Nullable ViewGroup parent, @NonNull final OnInflateFinishedListener callback) {
        InflateContextWrapper wrapper = new InflateContextWrapper(context);
        new AsyncLayoutInflater(wrapper).inflate(resid, parent, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                callback.onInflateFinished(view, resid, parent);
            }
        });
    }

    public interface OnInflateFinishedListener {
        void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent);
    }
}
