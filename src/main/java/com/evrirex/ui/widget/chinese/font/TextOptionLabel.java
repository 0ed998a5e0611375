/*
 * Creates a text label with its background drawable already set, with or without pinyin.
 */
package com.evrirex.ui.widget.chinese.font;

import android.graphics.drawable.Drawable;

public class TextOptionLabel extends TextLabel {

    public TextOptionLabel(String string, Drawable img) {
        this(string , "", img);
    }

    public TextOptionLabel(String string, String pinyin, Drawable img) {
        super(string, pinyin);
        this.image = img;
    }
}
