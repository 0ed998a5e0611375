/*
 * Shows grass-planting video items in a single-item banner and drives playback through a
 * BannerVideoAdapter. onCreateView hooks the page listener; onBindData sets the subtitle,
 * recomputes isHasVideo and builds a fresh adapter. Selecting a page stops playback at once and
 * posts pageSelectedRunnable. After 1000 ms that runnable restarts playback on the current page,
 * but only if the card is still live and the selected item has a video URL. Detach, pause and live
 * turning off remove the pending runnable.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.banner.BannerVideoAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.banner.GrassVideoBanner;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.HeaderMsg;
import com.evrirex.ui.widget.banner.indicator.RectangleIndicator;
import com.evrirex.ui.widget.banner.listener.OnPageChangeListener;

import java.util.List;

/**
 * 种草视频 控制器
 */
public class GrassPlanVideoController extends TemplateController<GrassPlantingVideoEntity> {

	public static TemplateController.Factory FACTORY = new TemplateController.Factory<GrassPlanVideoController>() {
		@Override
		public GrassPlanVideoController get(Context context, LifecycleOwner lifecycleOwner) {
			return new GrassPlanVideoController(context);
		}
	};

	private TextView subTitleView;
	private GrassVideoBanner videoBannerView;
	private BannerVideoAdapter bannerVideoAdapter;
	private boolean livePlayStatus = false;
	private boolean isHasVideo = false;

	public GrassPlanVideoController(Context context) {
		super(context);
	}

	public GrassPlanVideoController(Context context, boolean isSubject) {
		super(context);
	}

	@Override
	public View onCreateView(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.content_template_grass_planting_video, parent, false);
		videoBannerView = view.findViewById(R.id.videoBannerView);
		// The page listener is added once per inflated view, not on every bind.
		videoBannerView.addOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				AppMainHandler.getHandler().removeCallbacks(pageSelectedRunnable);
				// Both positions are kept: the runnable looks up the item by the listener's
				// position, while playVideo plays the banner's current index.
				pageSelectedDataPosition = position;
				pageSelectedPosition = videoBannerView.getCurrentItem();
				// Stops the old page's video right away by passing false only to the adapter; the
				// controller's livePlayStatus stays set, so the delayed runnable can restart
				// playback.
				playVideo(false);
				// Reposting after removal leaves one start per burst of swipes, 1000 ms after the
				// last selection.
				AppMainHandler.postDelayed(pageSelectedRunnable, 1000L);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		subTitleView = view.findViewById(R.id.subTitleView);
		return view;
	}

	@Override
	public void onBindData(View view, GrassPlantingVideoEntity data, int pageStatus) {
		onBindData(view, data, pageStatus, false);
	}

	/**
	 * The pageStatus and isChild arguments are not read; the entity must be a
	 * GrassPlantingVideoEntity or the cast throws ClassCastException.
	 */
	public void onBindData(View view, TemplateEntity entity, int pageStatus, boolean isChild) {
		if (entity == null) {
			return;
		}
		GrassPlantingVideoEntity data = (GrassPlantingVideoEntity) entity;
		if (data.getHeaderMsg() != null) {
			if (!TextUtils.isEmpty(data.getHeaderMsg().getTitle())) {
				subTitleView.setVisibility(View.VISIBLE);
				subTitleView.setText(data.getHeaderMsg().getTitle());
			} else {
				subTitleView.setVisibility(View.GONE);
			}
		} else {
			subTitleView.setVisibility(View.GONE);
		}

		List<GrassPlantingVideoEntity.ItemListBean> itemList = data.getItemList();
		// Reset before scanning so a rebind without video URLs does not keep the earlier result;
		// the scan stops at the first non-empty URL.
		isHasVideo = false;
		if (XesEmptyUtils.isNotEmpty(itemList)) {
			for (GrassPlantingVideoEntity.ItemListBean bean : itemList) {
				if (!TextUtils.isEmpty(bean.getItemMsg().getVideoUrl())) {
					isHasVideo = true;
					break;
				}
			}

			// A new adapter replaces the old one on every bind; playback, nextPager and the
			// runnable all use this field.
			bannerVideoAdapter = new BannerVideoAdapter(mContext, this, itemList, data);
			videoBannerView.setVisibility(View.VISIBLE);
			RectangleIndicator indicator = new RectangleIndicator(mContext);
			videoBannerView.setIndicator(indicator);
			videoBannerView.setAdapter(bannerVideoAdapter);
			videoBannerView.isAutoLoop(false);
		} else {
			videoBannerView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onViewAttachedToWindow(GrassPlantingVideoEntity tChildEntity, int position, int pageStatus) {
		super.onViewAttachedToWindow(tChildEntity, position, pageStatus);
		// Exposure is reported only when page status is not 3; the header's show id is passed on
		// without a null check.
		if (tChildEntity.getShowId() != null && pageStatus != 3) {
			XrsBury.showBury4id(tChildEntity.getShowId(), GSONUtil.GsonString(tChildEntity.getShowParameter()));
		}

		if (pageStatus != 3 && tChildEntity.getHeaderMsg() != null) {
			HeaderMsg headerMsg = tChildEntity.getHeaderMsg();
			XrsBury.showBury4id(headerMsg.getShowId(), GSONUtil.GsonString(headerMsg.getShowParameter()));
		}
	}

	@Override
	public void onViewDetachedFromWindow() {
		super.onViewDetachedFromWindow();
		// The live flag is cleared and the pending start removed before the adapter is told to
		// stop, so nothing restarts after detach.
		livePlayStatus = false;
		AppMainHandler.getHandler().removeCallbacks(pageSelectedRunnable);
		if (bannerVideoAdapter != null) {
			bannerVideoAdapter.setLivePlayStatus(livePlayStatus);
			bannerVideoAdapter.stopPlayVideo(true);
		}
	}

	/**
	 * The parameter shadows the field. With no video the adapter is left alone; otherwise its live
	 * flag is set and it either stops or starts at the banner's current index.
	 */
	private void playVideo(boolean livePlayStatus) {
		if (!isHasVideo) {
			return;
		}
		if (bannerVideoAdapter != null) {
			bannerVideoAdapter.setLivePlayStatus(livePlayStatus);
			if (!livePlayStatus) {
				bannerVideoAdapter.stopPlayVideo(false);
			} else {
				bannerVideoAdapter.startPlayVideo(videoBannerView, videoBannerView.getCurrentItem());
			}
		}
	}

	int pageSelectedPosition = -1;
	int pageSelectedDataPosition = -1;
	private Runnable pageSelectedRunnable = new Runnable() {
		@Override
		public void run() {
			AppMainHandler.getHandler().removeCallbacks(pageSelectedRunnable);
			// Because of the short-circuit, the item lookup runs only while live; it needs a
			// non-null adapter and item message, and playback starts only if the selected item has
			// a video URL.
			if (livePlayStatus && !TextUtils.isEmpty(bannerVideoAdapter.getRealData(pageSelectedDataPosition).getItemMsg().getVideoUrl())) {
				playVideo(true);
			}
		}
	};

	/**
	 * viewPager翻页方法，最后一页后回到第一页
	 */
	public void nextPager() {
		int currentItem = videoBannerView.getCurrentItem();
		// Wraps after the last page: with 5 pages, page 4 goes to 0 and any other page goes to the
		// next one.
		int next = currentItem < bannerVideoAdapter.getItemCount() - 1 ? currentItem + 1 : 0;
		videoBannerView.setCurrentItem(next);
	}

	@Override
	public void onLiveStatus(boolean isLiveCard, int position) {
		// Stored before playVideo so a later runnable sees it; turning live off also cancels a
		// pending start.
		livePlayStatus = isLiveCard;
		if (!isLiveCard) {
			AppMainHandler.getHandler().removeCallbacks(pageSelectedRunnable);
		}
		playVideo(isLiveCard);
	}

	@Override
	public boolean isLiveCanPlay() {
		return isHasVideo;
	}

	@Override
	public Rect getLiveViewLocationOnScreenY() {
		// Screen bounds of the banner when there is video, e.g. a 1080x600 banner at (0, 400)
		// gives Rect(0, 400, 1080, 1000); otherwise the base class answers.
		if (videoBannerView != null && isHasVideo) {
			int[] location = new int[2];
			videoBannerView.getLocationOnScreen(location);
			return new Rect(location[0], location[1], location[0] + videoBannerView.getWidth(),
					location[1] + videoBannerView.getHeight());
		}
		return super.getLiveViewLocationOnScreenY();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	boolean isPause = false;

	@Override
	public void onPause() {
		super.onPause();
		isPause = true;
		AppMainHandler.getHandler().removeCallbacks(pageSelectedRunnable);
		if (livePlayStatus && bannerVideoAdapter != null) {
			bannerVideoAdapter.stopPlayVideo(true);
		}
	}

	@Override
	public boolean isSupportAutoPlay() {
		return true;
	}
}
