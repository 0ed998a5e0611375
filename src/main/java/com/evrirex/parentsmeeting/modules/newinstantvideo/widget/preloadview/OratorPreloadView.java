/*
 * Full-size overlay shown while preload resources load. It inflates its layout, fits the progress
 * bar with an image tip, and reports outcomes to a PreloadCallback. Progress and tip text arrive
 * through the PreloadView methods. On success it passes the result to the callback and hides the
 * overlay; on failure it shows the error text and a retry button, whose click asks the callback to
 * retry.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.preloadview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationPreloadRes;
import com.evrirex.ui.widget.EasyProgressBar;
import com.evrirex.ui.widget.EasyProgressTip;

public class OratorPreloadView extends RelativeLayout implements PreloadView {

	private EasyProgressBar progressBar;
	private EasyProgressTip progressTip;
	private TextView tvRetry;
	private TextView tvTip;

	/**
	 * Null until setFinishCallback is called; both uses check for null, so without a callback
	 * success only hides the overlay and retry does nothing.
	 */
	private PreloadCallback finishCallback;

	public OratorPreloadView(Context context) {
		this(context,null);
	}

	public OratorPreloadView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OratorPreloadView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Inflating into this layout must come before initView, which looks up the inflated
		// children by id.
		inflate(context, R.layout.orator_layout_preload, this);

		initView();

		initListener();
	}

	private void initListener() {
		// swallow touches so views underneath stay untouchable while preloading
		this.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}

	private void initView() {
		progressBar = (EasyProgressBar) findViewById(R.id.orator_layout_preload_progress);
		Drawable drawable = getResources().getDrawable(R.drawable.xxyjj_jiazai);
		progressTip = new EasyProgressTip(XesDensityUtils.dp2px(14.0F), Color.WHITE, XesDensityUtils.dp2px(8.0F), drawable);
		// The same tip object supplies both the size and the drawing of the bar's indicator.
		progressBar.setSizeInterface(progressTip)
				.setDrawInterface(progressTip);

		tvRetry = (TextView) findViewById(R.id.orator_layout_preload_retry_tv);
		tvTip = (TextView) findViewById(R.id.orator_layout_preload_tip_tv);

		tvRetry.setOnClickListener(new OnUnDoubleClickListener() {
			@Override
			public void onUnDoubleClick(View v) {
				if (finishCallback != null) {
					finishCallback.callRetry();
				}
			}
		});
	}

	public void setProgress(int progress){
		progressBar.setProgress(progress);
	}

	public void setProgressTip(CharSequence tip) {
		tvTip.setText(tip);
	}

	@Override
	public void show(String tip) {
		setVisibility(View.VISIBLE);
		tvRetry.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(tip)) {
			tvTip.setText(tip);
		}
	}

	@Override
	public void hide() {
		setVisibility(View.GONE);
	}

	@Override
	public void success(OrationPreloadRes res) {
		// The callback runs before the overlay hides.
		if (finishCallback != null) {
			finishCallback.preloadFinished(res);
		}

		hide();
	}

	@Override
	public void failure(String tip) {
		tvTip.setText(tip);
		// show() hides the retry button again.
		tvRetry.setVisibility(VISIBLE);
	}

	@Override
	public void progress(int progress) {
		progressBar.setProgress(progress);
	}

	@Override
	public void setTip(String tip) {
		tvTip.setText(tip);
	}

	public void setFinishCallback(PreloadCallback finishCallback) {
		this.finishCallback = finishCallback;
	}

	public interface PreloadCallback {
		void callRetry();

		void preloadFinished(OrationPreloadRes orationPreloadRes);
	}
}
