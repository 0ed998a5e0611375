/*
 * A dialog in the module's dialog style whose layout is chosen at run time. setMyContentView
 * stores a layout id that onCreate inflates once, so it must be called before the dialog is first
 * created.
 */
package com.evrirex.parentsmeeting.modules.englishbook.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.evrirex.parentsmeeting.modules.englishbook.R;

public class EnglishDialogProduct extends Dialog {


    private int layoutId;


    EnglishDialogProduct(Context context) {
        super(context, R.style.EnglishbookDialogStyle);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // A fully transparent window background, so only the layout's own drawing shows.
            // Touches outside don't close the dialog.
            getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
    }

    private int getContentView() {
        return layoutId;
    }

    public void setMyContentView(int layoutId) {
        this.layoutId = layoutId;
    }

}
