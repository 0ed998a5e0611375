/*
 * Full-screen guide dialog: it inflates the study-center guide layout over a translucent dark
 * window background. Tapping the confirm view stores a flag in shared data, then closes the
 * dialog.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;

public class GuideDialog extends Dialog {

    public GuideDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_study_center_guide, null);

        View guide_title = view.findViewById(R.id.guide_title);
        View guide_iknow = view.findViewById(R.id.guide_iknow);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guide_title.getLayoutParams();
        // Pushes the title below the status bar; this cast requires the title's parent to be a
        // RelativeLayout.
        params.topMargin = XesBarUtils.getStatusBarHeight(getContext());
        guide_title.setLayoutParams(params);

        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.COLOR_CC000000)));
        // Hides the status bar and makes the window fill the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside taps do not close the dialog; the back key is not changed here.
        setCanceledOnTouchOutside(false);

        guide_iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GuidePop writes the same key with a different third argument, so the flag is set
                // by either guide.
                ShareDataManager.getInstance().put("sp_has_click_new_studycenter_guide", true, 1);
                dismiss();
            }
        });
    }
}
