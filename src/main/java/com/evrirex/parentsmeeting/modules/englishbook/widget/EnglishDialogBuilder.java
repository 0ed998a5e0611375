/*
 * Base for dialog builders. It holds the context, a click listener set by chaining
 * setClickListener, and the dialog that createProduct makes; subclasses supply the four build
 * steps.
 */
package com.evrirex.parentsmeeting.modules.englishbook.widget;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.englishbook.imp.EnglishbookOnItemClickListener;

public abstract class EnglishDialogBuilder {
    protected Context context;
    protected EnglishbookOnItemClickListener mListener;
    protected EnglishDialogProduct dialog;

    public EnglishDialogBuilder setClickListener(EnglishbookOnItemClickListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Each call makes a new dialog and replaces the stored one.
     */
    public EnglishDialogProduct createProduct(Context context) {
        this.dialog = new EnglishDialogProduct(context);
        return dialog;
    }

    public abstract void buildContentView();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

}
