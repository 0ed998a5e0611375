/*
 * A full-screen dialog that shows a MommentDetailExaminationDiploma for the given
 * ExaminationDiplomaInfo, scaled up to the screen width. Tapping either the diploma or the
 * backdrop dismisses it. The constructor unwraps the context to its Activity before passing it to
 * Dialog. The view is built in onCreate, so the data must be set at construction.
 */
package com.evrirex.contentcommon.comment.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.comment.entity.ExaminationDiplomaInfo;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;

public class FullScreenViewDialogView extends Dialog{
    private ExaminationDiplomaInfo data;
    private FrameLayout frameLayout;
    private MommentDetailExaminationDiploma mommentDetailExaminationDiploma;

    public FullScreenViewDialogView(Context context, ExaminationDiplomaInfo data) {
        // The context passed to Dialog is whatever Activity scanForActivity finds by unwrapping.
        super(scanForActivity(context), R.style.Translucent_NoTitle_FullScreen);
        this.data=data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_examination);
        initView();
    }

    private void initView() {
        frameLayout=findViewById(R.id.fl_detail_examination);
        mommentDetailExaminationDiploma=new MommentDetailExaminationDiploma(getContext(),false);
        mommentDetailExaminationDiploma.setMommentDetailExaminationDiplomaData(data);
        // The diploma is scaled so that its 112 dp width matches the screen width. For example, a
        // 1080 px screen at density 3 gives 1080 / 336, about 3.21. Scaling changes only the
        // drawing, not the layout size.
        float scale=(float) XesScreenUtils.getScreenWidth()/XesDensityUtils.dp2px(112);
        mommentDetailExaminationDiploma.setScaleX(scale);
        mommentDetailExaminationDiploma.setScaleY(scale);
        frameLayout.addView(mommentDetailExaminationDiploma);
        // addView into a FrameLayout gives the child FrameLayout.LayoutParams, so the cast holds.
        // Centering the small unscaled view keeps the enlarged drawing centered on the screen.
        FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams) mommentDetailExaminationDiploma.getLayoutParams();
        layoutParams.gravity=Gravity.CENTER;
        mommentDetailExaminationDiploma.setLayoutParams(layoutParams);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FullScreenViewDialogView.this.dismiss();
            }
        });
        mommentDetailExaminationDiploma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FullScreenViewDialogView.this.dismiss();
            }
        });


    }
    /**
     * Follows the ContextWrapper base-context chain until it reaches an Activity. It returns null
     * when there is no Activity in the chain or the context is null.
     */
    private static Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity)cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper)cont).getBaseContext());

        return null;
    }
}
