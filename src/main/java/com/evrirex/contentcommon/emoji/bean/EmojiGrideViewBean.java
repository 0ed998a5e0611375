package com.evrirex.contentcommon.emoji.bean;

import android.view.View;

/**
 * 表情面板的一页
 */
public class EmojiGrideViewBean {

    private View view;

    public EmojiGrideViewBean(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
