/*
 * Shows a percentage as a filled ProgressBar with a thumb view that moves along it, inflating its
 * own layout when constructed. The track width is a fixed 300 dp rather than the measured width.
 * setProgress drives both the bar and the thumb's left margin from the same value.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;

public class ProgressView extends RelativeLayout {

    private View progressThumbView;
    private ProgressBar progressBar;
    private int totalWidth;
    private float ratio;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_group3v3_pkresult_progress, this);
        progressBar = (ProgressBar) findViewById(R.id.pb_pkresult_energy);
        // The width is computed once from dp and does not follow the view's actual measured size.
        totalWidth = SizeUtils.Dp2Px(getContext(), 300f);
        ratio = totalWidth / 100f;
        progressThumbView = findViewById(R.id.progress_thumb);
    }

    public void setProgress(int progress) {
        // Progress maps linearly onto the fixed width. For example, if 300 dp gives 600 px, then
        // progress 50 yields 600 * 50 / 100 = 300 px. The position is not clamped, so values
        // outside 0 to 100 put the thumb past the ends of the bar.
        int position = (int) (totalWidth * progress / 100f);
        progressBar.setProgress(progress);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressThumbView.getLayoutParams();
        // shift the thumb so it is centred on the progress end
        params.leftMargin = position - SizeUtils.Dp2Px(getContext(), 5f);
        // Setting the params again requests a new layout, so the changed margin takes effect.
        progressThumbView.setLayoutParams(params);
    }
}
