/*
 * Shows grass-planting video items in a banner that pages two items at a time and drives their
 * playback through a BannerDoubleVideoAdapter. onCreateView hooks the page listener; onBindData
 * sets the subtitle and padding, recomputes isHasVideo and builds a fresh adapter. The
 * livePlayStatus flag is set by onLiveStatus and cleared on detach, and it decides whether the
 * delayed pageSelectedRunnable starts playback. Detach, pause and live turning off all remove that
 * runnable, so a pending start does not fire afterwards.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.banner.BannerDoubleVideoAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.banner.GrassVideoBanner;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.HeaderMsg;
import com.evrirex.ui.widget.banner.indicator.RectangleIndicator;
import com.evrirex.ui.widget.banner.listener.OnPageChangeListener;

import java.util.List;

/**
 * 种草视频 控制器
 */
public class DoubleGrassPlanVideoController extends TemplateController<GrassPlantingVideoEntity> {

	public static TemplateController.Factory FACTORY = new TemplateController.Factory<DoubleGrassPlanVideoController>() {
		@Override
		public DoubleGrassPlanVideoController get(Context context, LifecycleOwner lifecycleOwner) {
			return new DoubleGrassPlanVideoController(context);
		}
	};

	private LinearLayout llParent;
	private TextView subTitleView;
	private GrassVideoBanner videoBannerView;
	private BannerDoubleVideoAdapter bannerDoubleVideoAdapter;
	/**
	 * True while the host reports this card as live; pageSelectedRunnable reads it when it fires,
	 * not when it is posted.
	 */
	private boolean livePlayStatus = false;
	/**
	 * True when at least one item has a non-empty video URL, recomputed on each bind; it gates
	 * playVideo, isLiveCanPlay and the on-screen rect.
	 */
	private boolean isHasVideo = false;

	public DoubleGrassPlanVideoController(Context context) {
		super(context);
	}

	public DoubleGrassPlanVideoController(Context context, boolean isSubject) {
		super(context);
	}

	@Override
	public View onCreateView(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.content_template_grass_planting_pad, parent, false);
		videoBannerView = view.findViewById(R.id.videoBannerView);
		// The page listener is added once per inflated view, not on every bind.
		videoBannerView.addOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageSelected(int position) {
				// Removing the pending start before reposting it means quick swipes start playback
				// once: pages selected at 0 ms and 600 ms give a single run at 1600 ms.
				AppMainHandler.getHandler().removeCallbacks(pageSelectedRunnable);
				pageSelectedDataPosition = position;
				// The runnable reads this banner index; the listener's own position goes to
				// pageSelectedDataPosition, which this class does not read.
				pageSelectedPosition = videoBannerView.getCurrentItem();
				AppMainHandler.postDelayed(pageSelectedRunnable, 1000L);
			}
		});
		llParent = view.findViewById(R.id.ll_content);
		subTitleView = view.findViewById(R.id.subTitleView);
		return view;
	}

	@Override
	public void onBindData(View view, GrassPlantingVideoEntity data, int pageStatus) {
		onBindData(data);
	}

	public void onBindData(TemplateEntity tempEntity) {
		if (tempEntity == null) {
			return;
		}
		GrassPlantingVideoEntity data = (GrassPlantingVideoEntity) tempEntity;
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
		// Reset before scanning so a rebind with no video URLs does not keep the result of the
		// previous bind.
		isHasVideo = false;
		if (XesEmptyUtils.isNotEmpty(itemList)) {
			if (itemList.size() <= 2) {
				// 不超过2条时只设置顶部间距，否则底部再留5dp
				llParent.setPadding(0, XesDensityUtils.dp2px(16), 0, 0);
			} else {
				llParent.setPadding(0, XesDensityUtils.dp2px(16), 0, XesDensityUtils.dp2px(5));
			}

			// The scan stops at the first item with a non-empty video URL; each item it visits
			// must have a non-null item message.
			for (GrassPlantingVideoEntity.ItemListBean bean : itemList) {
				if (!TextUtils.isEmpty(bean.getItemMsg().getVideoUrl())) {
					isHasVideo = true;
					break;
				}
			}

			// A new adapter is built on every bind and replaces the field that the playback
			// methods and nextPager use.
			bannerDoubleVideoAdapter = new BannerDoubleVideoAdapter(mContext, this, itemList, data);
			videoBannerView.setVisibility(View.VISIBLE);
			RectangleIndicator indicator = new RectangleIndicator(mContext);
			videoBannerView.setIndicator(indicator);
			videoBannerView.setAdapter(bannerDoubleVideoAdapter);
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
		// The live flag is cleared and the pending start removed before the adapter is told live
		// is off and asked to stop.
		livePlayStatus = false;
		AppMainHandler.getHandler().removeCallbacks(pageSelectedRunnable);
		if (bannerDoubleVideoAdapter != null) {
			bannerDoubleVideoAdapter.setLivePlayStatus(livePlayStatus);
			bannerDoubleVideoAdapter.stopPlayVideo(true);
		}
	}

	/**
	 * The parameter shadows the field of the same name. With no video nothing is touched;
	 * otherwise the adapter's live flag is set and playback stops or starts at index currentItem *
	 * 2, so page 3 starts item 6.
	 */
	private void playVideo(boolean livePlayStatus) {
		if (!isHasVideo) {
			return;
		}
		if (bannerDoubleVideoAdapter != null) {
			bannerDoubleVideoAdapter.setLivePlayStatus(livePlayStatus);
			if (!livePlayStatus) {
				bannerDoubleVideoAdapter.stopPlayVideo(false);
			} else {
				bannerDoubleVideoAdapter.startPlayVideo(videoBannerView, videoBannerView.getCurrentItem() * 2);
			}
		}
	}

	int pageSelectedPosition = -1;
	int pageSelectedDataPosition = -1;
	private Runnable pageSelectedRunnable = new Runnable() {
		@Override
		public void run() {
			AppMainHandler.getHandler().removeCallbacks(pageSelectedRunnable);
			if (livePlayStatus) {
				if (bannerDoubleVideoAdapter != null) {
					// Passes the page index modulo 2, so page 3 gives 1 and page 4 gives 0.
					bannerDoubleVideoAdapter.startPlayVideo(pageSelectedPosition % 2);
				}
			}
		}
	};

	/**
	 * 双栏 viewPager翻页方法
	 */
	public void nextPager() {
		int currentItem = videoBannerView.getCurrentItem();
		// The adapter counts as playing the right item when its play position is 1; a null adapter
		// gives false here.
		boolean isPlayRightVideo = bannerDoubleVideoAdapter != null && bannerDoubleVideoAdapter.getPlayItemPosition() == 1;
		// If the right item is not playing and the current page has one, play index currentItem *
		// 2 + 1 (page 2 gives 5) with a null view; otherwise move to the next page.
		if (!isPlayRightVideo && bannerDoubleVideoAdapter.hasRightItem(currentItem)) {
			bannerDoubleVideoAdapter.startPlayVideo(null, currentItem * 2 + 1);
		} else {
			// Wraps from the last page to the first: with 4 pages, page 3 goes to 0.
			int next = currentItem < bannerDoubleVideoAdapter.getItemCount() - 1 ? currentItem + 1 : 0;
			videoBannerView.setCurrentItem(next);
		}
	}

	@Override
	public void onLiveStatus(boolean isLiveCard, int position) {
		// The flag is stored before playVideo so a runnable that fires later sees the new value;
		// turning live off also drops any pending start.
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
		// Returns the banner's screen bounds only when there is video: a 1080x600 banner at (0,
		// 400) gives Rect(0, 400, 1080, 1000).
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
		if (livePlayStatus && bannerDoubleVideoAdapter != null) {
			bannerDoubleVideoAdapter.stopPlayVideo(true);
		}
	}

	@Override
	public boolean isSupportAutoPlay() {
		return true;
	}
}
