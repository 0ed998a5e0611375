/*
 * Shows one picture full screen in a dialog. The constructor builds an ImageView that fills the
 * content area, stretches the image to it with FIT_XY, starts loading the given path through
 * ImageLoader and dismisses the dialog on any tap. setPicturePath loads a new image into the same
 * view and returns the dialog for chaining. show() widens the window to the full screen and clears
 * the decor padding after the base show.
 */
package com.evrirex.parentsmeeting.module.examquestion;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.examquestion.R;

public class ExamPictureDialog extends Dialog {

    private String picturePath;
    ImageView iv;

    public ExamPictureDialog(@NonNull Context context, String picturePath) {
        // Uses the module's exam_picture_dialog style as the window theme.
        this(context, picturePath, R.style.exam_picture_dialog);
    }

    public ExamPictureDialog(@NonNull Context context, String picturePath, int themeResId) {
        super(context, themeResId);
        iv = new ImageView(context);
        ViewGroup.LayoutParams ViewParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(iv, ViewParam);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.with(ContextManager.getApplication()).load(picturePath).into(iv);
    }

    public ExamPictureDialog setPicturePath(String picturePath) {
        this.picturePath = picturePath;
        ImageLoader.with(ContextManager.getApplication()).load(picturePath).into(iv);
        return this;
    }

    @Override
    public void show() {
        super.show();
        // The window attributes are changed after super.show() so the size applies to the window
        // that is now showing; clearing the decor view padding lets the image reach the screen
        // edges.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }
}
