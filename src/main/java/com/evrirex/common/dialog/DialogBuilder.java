/*
 * Abstract builder base for dialogs: createProduct binds a context and stores a fresh
 * DialogProduct for subclasses, which fill it through the init and build steps. setClickListener
 * returns the builder, so calls can be chained.
 */
package com.evrirex.common.dialog;

import android.content.Context;

import com.evrirex.common.observer.OnItemClickListener;

/**
 * 类说明: dialog 建造者
 */
public abstract class DialogBuilder {
    protected Context context;
    protected DialogProduct dialog;
    protected OnItemClickListener mListener;

    public DialogBuilder setClickListener(OnItemClickListener listener) {
        mListener = listener;
        return this;
    }


    /**
     * Each call replaces the stored dialog and context, so subclass steps act on the most recently
     * created product.
     */
    public DialogProduct createProduct(Context context) {
        this.context = context;
        dialog = new DialogProduct(context);
        return dialog;
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public abstract void buildContentView();

}
