/*
 * Keeps a horizontal, snapping strip of album titles in step with a banner that shows the audio
 * entries of all albums, flattened into one list. When the titles snap to a new album, the banner
 * jumps to that album's first entry. When the banner selects an entry from another album, the
 * titles scroll by the signed number of albums between the two. The flags goBannerListener and
 * goRvListener each block the reverse sync for one round, so the two views do not keep moving each
 * other. Playback events from the event bus set the playing state that ImageAdapter reads to
 * choose play or pause icons.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.analytics.umsagent.UmsDebugLog;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.activity.SubjectHomeActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.AudioZenoItemEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.ui.widget.banner.Banner;
import com.evrirex.ui.widget.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioZoneController extends TemplateController<AudioZoneCardEntity> implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Builds a new controller from the given context on each call.
     */
    public static TemplateController.Factory FACTORY = new TemplateController.Factory<AudioZoneController>() {

        @Override
        public AudioZoneController get(Context context, LifecycleOwner lifecycleOwner) {
            return new AudioZoneController(context);
        }
    };
    private RecyclerView rvTitle;
    private Banner banner;
    private ImageAdapter imageAdapter;

    //记录上一个title item 选中的
    private int rvLastSelected = AudioZoneCardConfig.SCROLL_POSITION;

    //切换banner或者title item的时候，要修改bannerIndex的值,辅佐另一个做滚打变化位移
    private int bannerIndex = -1;
    //记录上一次选中的banner position
    private int bannerLastSelected = 0;

    /**
     * When false, the next bannerPageChangeLogic call skips scrolling the titles; that call always
     * resets it to true.
     */
    private boolean goBannerListener = true;
    /**
     * When false, the next idle state of the title strip does not move the banner, because the
     * title scroll came from a banner change; it is reset to true at every idle.
     */
    private boolean goRvListener = true;
    /**
     * Playing state and the banner list index of the playing entry, read by ImageAdapter when it
     * binds cards.
     */
    private boolean isPlaying = false;
    private int playingPosition = 0;
    //判断banner是不是在title切换情况下需要，重新调整一次偏移量，不需要滚动加锁
    private boolean rvScrollListEnable = true;
    /**
     * Last scroll state of the title strip, used to detect a drag that starts while a fling is
     * still settling.
     */
    private int scrollStatus = -1;
    private AudioZoneCardEntity audioZoneCardEntity;
    /**
     * x holds the previously selected banner page and y the current one; both shift on each
     * onPageSelected.
     */
    private final Point lastSelectForFix = new Point();
    /**
     * Flattened audio entries of all albums. The same list object is handed to ImageAdapter, so it
     * is refilled in place rather than replaced.
     */
    private ArrayList<AudioZoneCardEntity.AudioEntity> list = new ArrayList();
    /**
     * False between onPause and onResume; while false, notifyImageAdapterRefresh does not request
     * a page transform.
     */
    private boolean isResume = true;

    /**
     * Registers for playback events at construction as well as on attach, with a check that
     * prevents double registration.
     */
    public AudioZoneController(Context context) {
        super(context);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_template_audio_zone, parent, false);
        rvTitle = view.findViewById(R.id.rv_title);
        banner = view.findViewById(R.id.banner1);
        // Turns off pull-to-refresh and load-more on the host page when that page is a
        // SubjectHomeActivity.
        if (mContext instanceof SubjectHomeActivity) {
            ((SubjectHomeActivity) mContext).getSrlRefreshLayout().setEnableRefresh(false);
            ((SubjectHomeActivity) mContext).getSrlRefreshLayout().setEnableLoadMore(false);
        }
        return view;
    }

    @Override
    public void onBindData(View view, AudioZoneCardEntity audioZoneCardEntity, int position) {
        // A missing or empty album list hides the card and returns early, leaving any earlier
        // bound state as it was.
        if (audioZoneCardEntity == null || audioZoneCardEntity.getItemList() == null || audioZoneCardEntity.getItemList().size() == 0) {
            //数据为空，ViewGone
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        this.audioZoneCardEntity = audioZoneCardEntity;

        // Rebuilds the flattened banner list in place. bannerIndex then starts at the album of the
        // first entry, so the first banner page already counts as in sync.
        parseBannerData(audioZoneCardEntity, list);
        bannerIndex = list.isEmpty() ? -1 : list.get(0).getAlbumId();
        imageAdapter = new ImageAdapter(this, list, audioZoneCardEntity);
        banner.setAdapter(imageAdapter);
        // Auto loop is off, so pages change only through swipes, title sync or playback events.
        banner.isAutoLoop(false);
        banner.setBannerGalleryEffect(4, 8, 1f);

        AudioTitleAdapter audioTitleAdapter = new AudioTitleAdapter(audioZoneCardEntity.getItemList(), rvTitle, audioZoneCardEntity, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTitle.setLayoutManager(layoutManager);
        // The snap helper and scroll listener are attached only on the first bind, before any
        // adapter is set, so binding again does not add more listeners.
        if (rvTitle.getAdapter() == null) {
            final PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(rvTitle);
            rvTitle.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    //惯性滚动中又被拖动时，直接对齐到吸附位置
                    if (scrollStatus == RecyclerView.SCROLL_STATE_SETTLING
                            && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // rvScrollListEnable is cleared so the next state change does not remove
                        // the highlight from the last selected title. scrollStatus is set here
                        // because the early return skips the assignment further down.
                        rvScrollListEnable = false;
                        scrollStatus = newState;
                        View snapView = snapHelper.findSnapView(recyclerView.getLayoutManager());
                        if (snapView == null) {
                            return;
                        }
                        int[] pos = snapHelper.calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), snapView);
                        Log.e("AudioZoneTest", "pos is " + pos[0] + "  ===  " + pos[1]);
                        if (pos[0] != 0 || pos[1] != 0) {
                            rvTitle.smoothScrollBy(pos[0], pos[1]);
                        }
                        return;
                    }


                    scrollStatus = newState;
                    //开始滚动时取消上一个title的选中样式
                    if (rvScrollListEnable && (newState == RecyclerView.SCROLL_STATE_DRAGGING
                            || newState == RecyclerView.SCROLL_STATE_SETTLING)) {
                        AudioTitleAdapter.MyViewHolder viewHolderForAdapterPosition = (AudioTitleAdapter.MyViewHolder) rvTitle.findViewHolderForAdapterPosition(rvLastSelected);
                        if (viewHolderForAdapterPosition != null) {
                            viewHolderForAdapterPosition.setTitleStyle(false);
                        } else {
                            UmsDebugLog.log("viewHolderForAdapterPosition is null,<< SCROLL_STATE_DRAGGING and SCROLL_STATE_SETTLING>> pos is " + rvLastSelected);
                        }
                    }
                    // Re-enabled after every state change, so the skip set during an interrupted
                    // fling lasts for exactly one change.
                    rvScrollListEnable = true;
                    //滚动停止
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (recyclerView != null && recyclerView.getChildCount() > 0) {
                            try {
                                // findSnapView can return null. The resulting exception, like any
                                // other in this block, is caught and silently ends the idle
                                // handling.
                                int viewAdapterPosition = ((RecyclerView.LayoutParams) snapHelper.findSnapView(recyclerView.getLayoutManager()).getLayoutParams()).getViewAdapterPosition();
                                if (goRvListener) {
                                    if (viewAdapterPosition != rvLastSelected) {
                                        AudioTitleAdapter titleAdapter = (AudioTitleAdapter) recyclerView.getAdapter();
                                        // Maps the snapped adapter position to an album with
                                        // modulo, e.g. position 7 with 3 albums gives album index
                                        // 1, then searches for the first banner entry of that
                                        // album.
                                        int albumId = titleAdapter.getDataList().get(viewAdapterPosition % titleAdapter.getDataList().size()).getItemMsg().getId();
                                        for (int i = 0; i < list.size(); i++) {
                                            if (list.get(i).getAlbumId() == albumId) {
                                                //找到与title对应的banner
                                                bannerIndex = albumId;
                                                //有了对应关系，那么滚动banner
                                                //不然banner触发onPageSelected，触发则进入递归
                                                goBannerListener = false;
                                                // bannerIndex is set to the target album first, so
                                                // any bannerPageChangeLogic call that follows, from
                                                // onPageSelected or the manual call, sees no album
                                                // change and does not scroll the titles back. The
                                                // banner page for list index i is i + 1, as in
                                                // syncAudioClass.
                                                bannerLastSelected = i;
                                                banner.setCurrentItem(i + 1, false);
                                                //手动触发banner page change
                                                bannerPageChangeLogic(i);
                                                break;
                                            }
                                        }
                                    } else {
                                        Log.e("AudioZoneTest", "没变: ");
                                    }
                                }
                                // Clears the block set by a banner-driven title scroll; the block
                                // only covers the idle that follows that scroll.
                                goRvListener = true;
                                // Records and highlights the snapped position, then sends a click
                                // analytics event with the title text, even when the album did not
                                // change.
                                rvLastSelected = ((RecyclerView.LayoutParams) snapHelper.findSnapView(recyclerView.getLayoutManager()).getLayoutParams()).getViewAdapterPosition();
                                AudioTitleAdapter.MyViewHolder nowViewHolderForAdapterPosition = (AudioTitleAdapter.MyViewHolder) rvTitle.findViewHolderForAdapterPosition(rvLastSelected);
                                if (nowViewHolderForAdapterPosition != null) {
                                    nowViewHolderForAdapterPosition.setTitleStyle(true);
                                    //埋点
                                    HashMap<String, String> hashMap = new HashMap<>();
                                    hashMap.put("name", nowViewHolderForAdapterPosition.textView.getText().toString());
                                    XrsBury.clickBury4id("click_MhVRGHsH", hashMap);
                                } else {
                                    UmsDebugLog.log("viewHolderForAdapterPosition is null,<< SCROLL_STATE_IDLE >> pos is " + rvLastSelected);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            });
        }
        rvTitle.setAdapter(audioTitleAdapter);

        // Runs after rvTitle is laid out, so scrollBy and findViewHolderForAdapterPosition act on
        // real children.
        rvTitle.post(new Runnable() {
            @Override
            public void run() {
                //设置初始位置
                int position = AudioZoneCardConfig.SCROLL_POSITION;
                // newDx is half of the screen width minus 112dp. Subtracting it from the distance
                // to the item leaves that item's left edge newDx from the start, which centres an
                // item 112dp wide. This assumes the strip starts at scroll offset 0.
                int newDx = (XesScreenUtils.getSuggestWidth(mContext, false) - XesDensityUtils.dp2px(112)) / 2;
                if (audioZoneCardEntity.getItemList().size() == 0) {
                    return;
                }
                // Rounds the configured start position down to a multiple of the album count so it
                // maps to the first album: e.g. a value of 10 with 3 albums gives 9, and 9 % 3 ==
                // 0.
                position = position - position % audioZoneCardEntity.getItemList().size();
                int diffPos = XesDensityUtils
                        .dp2px(AudioZoneCardConfig.ITEM_WIDTH) * position - newDx;
                rvTitle.scrollBy(diffPos, 0);
                setRvLastSelected(position);
                AudioTitleAdapter.MyViewHolder viewHolderForAdapterPosition = (AudioTitleAdapter.MyViewHolder) rvTitle.findViewHolderForAdapterPosition(position);
                if (viewHolderForAdapterPosition != null) {
                    viewHolderForAdapterPosition.setTitleStyle(true);
                } else {
                    UmsDebugLog.log("viewHolderForAdapterPosition is null, <<rvTitle.post>> pos is " + rvLastSelected);
                }
            }
        });

        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                bannerPageChangeLogic(position);
                lastSelectForFix.x = lastSelectForFix.y;
                lastSelectForFix.y = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Refreshes the cards. Unless the sync is blocked, it scrolls the titles when the new entry
     * belongs to a different album than bannerIndex. The scroll is the signed difference of album
     * indices, taken % album count, and a difference of size - 1 in either direction becomes a
     * one-step wrap. E.g. with 5 albums, going from index 4 to 0 gives -4, which becomes +1.
     * goRvListener is then cleared so the title idle that follows does not move the banner.
     * position must be a valid list index.
     */
    private void bannerPageChangeLogic(int position) {
        notifyImageAdapterRefresh();
        if (goBannerListener) {
            int albumId = list.get(position).getAlbumId();
            if (albumId != bannerIndex) {
                int albumIndex = getAlbumIndex(bannerIndex);
                int newAlbumIndex = getAlbumIndex(albumId);
                int albumSize = getAlbumSize();
                int modValue = albumSize == 0 ? 0 : (newAlbumIndex - albumIndex) % albumSize;
                if (Math.abs(modValue) + 1 == albumSize) {
                    if (modValue > 0) {
                        modValue = -1;
                    } else {
                        modValue = 1;
                    }
                }
                bannerIndex = albumId;
                int diffValue = XesDensityUtils.dp2px(AudioZoneCardConfig.ITEM_WIDTH) * modValue;
                rvTitle.smoothScrollBy(diffValue, 0);
                bannerLastSelected = position;
                goRvListener = false;
            }
            bannerLastSelected = position;
        }
        goBannerListener = true;
    }

    /**
     * Returns the position of the album with this id in the item list. It returns 0 when the id is
     * absent or there is no data, so an unknown id counts as the first album.
     */
    private int getAlbumIndex(int albumId) {
        if (audioZoneCardEntity != null
                && audioZoneCardEntity.getItemList() != null) {
            for (int i = 0; i < audioZoneCardEntity.getItemList().size(); i++) {
                AudioZoneCardEntity.ItemEntity itemEntity = audioZoneCardEntity.getItemList().get(i);
                if (itemEntity.getItemMsg() != null && itemEntity.getItemMsg().getId() == albumId) {
                    return i;
                }
            }
        }
        return 0;
    }

    private int getAlbumSize() {
        if (audioZoneCardEntity != null
                && audioZoneCardEntity.getItemList() != null) {
            return audioZoneCardEntity.getItemList().size();
        }
        return 0;
    }

    /**
     * Index -1 clears the playing state and -2 sets it without moving anything; in both cases the
     * cards refresh only when the state actually changes. Any other value is a banner list index:
     * it becomes the playing entry, the banner jumps to its page, and the titles follow its album.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncAudioClass(AudioZenoItemEvent event) {
        if (event.getIndex() == -1) {
            if (isPlaying) {
                isPlaying = false;
                notifyImageAdapterRefresh();
            }
        } else if (event.getIndex() == -2) {
            if (!isPlaying) {
                isPlaying = true;
                notifyImageAdapterRefresh();
            }
        } else {
            isPlaying = true;
            playingPosition = event.getIndex();
            banner.setCurrentItem(event.getIndex() + 1, false);
            bannerPageChangeLogic(event.getIndex());
        }
    }

    /**
     * Rebinds all cards so play and pause icons match isPlaying. While resumed and on the first or
     * last page (1 or list.size()), the page transform is requested again on the next frame;
     * otherwise the pager's inner RecyclerView smooth-scrolls to the current page.
     */
    private void notifyImageAdapterRefresh() {
        if (imageAdapter != null && list != null) {
            imageAdapter.updateData();
            if (isResume && (banner.getCurrentItem() == list.size() || banner.getCurrentItem() == 1)) {
                if (banner.getViewPager2() != null) {
                    banner.getViewPager2().post(new Runnable() {
                        @Override
                        public void run() {
                            if (banner.getViewPager2() != null) {
                                banner.getViewPager2().requestTransform();
                            }
                        }
                    });
                }
            } else {
                if (banner.getViewPager2() != null && banner.getViewPager2().getChildAt(0) instanceof RecyclerView) {
                    ((RecyclerView) banner.getViewPager2().getChildAt(0)).smoothScrollToPosition(banner.getCurrentItem());
                }
            }
        }
    }

    /**
     * Clears the list, then refills it with each album's entries in album order and copies the
     * album's subscribed flag onto every entry. Assumes each item has an item message with a
     * non-null list.
     */
    private void parseBannerData(AudioZoneCardEntity audioZoneCardEntity, ArrayList<AudioZoneCardEntity.AudioEntity> list) {
        list.clear();
        for (int i = 0; i < audioZoneCardEntity.getItemList().size(); i++) {
            for (int j = 0; j < audioZoneCardEntity.getItemList().get(i).getItemMsg().getList().size(); j++) {
                AudioZoneCardEntity.AudioEntity audioEntity = audioZoneCardEntity.getItemList().get(i).getItemMsg().getList().get(j);
                audioEntity.setSubStatus(audioZoneCardEntity.getItemList().get(i).getItemMsg().getSubscribed());
                list.add(audioEntity);
            }
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }

    public int getRvLastSelected() {
        return rvLastSelected;
    }

    public void setRvLastSelected(int rvLastSelected) {
        this.rvLastSelected = rvLastSelected;
    }

    @Override
    public void onViewAttachedToWindow(AudioZoneCardEntity audioZoneCardEntity, int pageId, int pageStatus) {
        super.onViewAttachedToWindow(audioZoneCardEntity, pageId, pageStatus);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // Pairs with the registration in onViewAttachedToWindow, which registers again when the
        // card returns.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Blocks the page transform request in notifyImageAdapterRefresh until onResume.
        isResume = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    public boolean isSupportAutoPlay() {
        return true;
    }
}
