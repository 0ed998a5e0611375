/*
 * Web container variant for dialogs that always hides the title bar, the secondary progress bar
 * and the back icon. Progress updates are passed on with show forced to false.
 */
package com.garrora.ssw.lib.web.dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.garrora.ssw.lib.web.view.WebContainerView;

public class WebDialogContainer extends WebContainerView {


    public WebDialogContainer(Context context) {
        super(context);
    }

    public WebDialogContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebDialogContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WebDialogContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void handleTitleBar(String title, boolean show) {
        // The title and show arguments are ignored, so no page can bring the title bar back.
        tppCompatTitleView.setVisibility(GONE);
        progressBar2.setVisibility(GONE);
        ivTransBack.setVisibility(GONE);
    }

    @Override
    public void handleProgressBar(int progress, boolean show) {
        // Passes the progress value through but forces show to false, so the base class gets the
        // value while the bar is not shown.
        super.handleProgressBar(progress, false);
    }
}
