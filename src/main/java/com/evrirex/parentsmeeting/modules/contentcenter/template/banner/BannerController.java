/*
 * Shows a paging image carousel for a template entity, with a "current/total" page label,
 * show-tracking events and a three-second auto-advance. onCreateView inflates the layout and wires
 * up the adapter and the page listener. onBindData must run after it to load the items, move the
 * pager to a large start position and turn swiping on or off. The attach, detach, pause and resume
 * callbacks then start or stop the LoopHandler. The adapter reports a huge item count so the pager
 * can scroll either way, and adapter positions are mapped back to items with modulo mPageSize,
 * which onBindData sets.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.ScrollViewPager;

import java.lang.ref.WeakReference;
import java.util.List;

public class BannerController extends TemplateController<BannerEntity> {
    /**
     * Builds instances for the template system; it ignores the lifecycle owner and always creates
     * the non-subject variant.
     */
    public static Factory FACTORY = new Factory<BannerController>() {
        @Override
        public BannerController get(Context mContext, LifecycleOwner lifecycle) {
            return new BannerController(mContext);
        }
    };
    private BannerEntity bannerEntity;
    private ScrollViewPager mViewPager;
    private BannerItemAdapter mAdapter;
    private TextView mPageNumberTv;
    /**
     * Number of real banner items, set in onBindData. Zero hides the pager, and more than one
     * enables swiping, the page label and looping.
     */
    private int mPageSize;
    /**
     * Adapter position of the page last selected, not an item index; onBindData resets it to
     * getStartItem(mPageSize).
     */
    private int mPosition;
    private boolean autoLoop = true;
    /**
     * Created in onCreateView only when autoLoop is true, which is why the start and stop helpers
     * check it for null.
     */
    private LoopHandler handler;
    /**
     * Set by the attach and detach callbacks so that onResume restarts the loop only while the
     * view is in a window.
     */
    private boolean isAttached = false;
    //是否是资源页面的banner
    private boolean isSubject;

    public BannerController(Context context) {
        super(context);
    }

    /**
     * Picks the subject layout, and onBindData then skips the page-label margin change.
     */
    public BannerController(Context context, boolean isSubject) {
        super(context);
        this.isSubject = isSubject;
    }


    /**
     * Looping needs a handler and at least two items; with one item there is no other page to move
     * to.
     */
    private void startLoop() {
        if (handler != null && mPageSize > 1) {
            handler.startLoop();
        }
    }

    private void stopLoop() {
        if (handler != null) {
            handler.stopLoop();
        }
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        int layoutId = isSubject ? R.layout.content_template_banner_subject : R.layout.content_template_banner;
        View inflate = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mViewPager = inflate.findViewById(R.id.vp_banner);
        mPageNumberTv = inflate.findViewById(R.id.tv_banner_page_number);
        mAdapter = new BannerItemAdapter(mContext);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                if (mPageNumberTv != null && mPageSize > 0) {
                    // Start positions are multiples of mPageSize, so the label begins at 1. With 3
                    // items, position 1073741825 gives 1073741825 % 3 + 1 = 3, shown as "3/3".
                    mPageNumberTv.setText(position % mPageSize + 1 + "/" + mPageSize);
                }
                // The start position is skipped here because onViewAttachedToWindow already sends
                // the show event for the first visible item.
                if (XesEmptyUtils.isNotEmpty(bannerEntity.getItemList()) && position != getStartItem(mPageSize)) {
                    BuryParameterBean buryParameterBean = bannerEntity.getItemList().get(position % mPageSize);
                    if (buryParameterBean.getShowId() != null) {
                        XrsBury.showBury4id(buryParameterBean.getShowId(), GSONUtil.GsonString(buryParameterBean.getShowParameter()));
                    }
                }
                mPosition = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any non-idle state, dragging or settling, pauses the timer, and returning to
                // idle restarts it, so an advance is not posted in the middle of a gesture.
                if (autoLoop) {
                    if (state != ViewPager.SCROLL_STATE_IDLE) {
                        stopLoop();
                    } else {
                        startLoop();
                    }
                }

            }
        });
        if (autoLoop) {
            handler = new LoopHandler(mViewPager);
        }
        return inflate;


    }

    @Override
    public void onBindData(View view, BannerEntity entity, int position) {
        // A null entity leaves the previous binding in place.
        if (entity == null) {
            return;
        }
        this.bannerEntity = entity;
        if (!isSubject) {
            setNumberViewLayout(entity.isNeedQkMoveUp());
        }
        BannerEntity.TemplateLayoutBean layout = entity.getTemplateLayout();
        if (layout != null) {
            if (layout.getHeight() > 0) {
                // Turns the template size into a ConstraintLayout ratio string; for example, width
                // 750 and height 300 give "2.5". A zero height leaves the ratio unchanged.
                float ratio = layout.getWidth() * 1.0f / layout.getHeight();
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewPager.getLayoutParams();
                // The ratio is written only when the string differs, so rebinding the same layout
                // leaves the params alone.
                if (params != null && !TextUtils.equals(params.dimensionRatio, String.valueOf(ratio))) {
                    params.dimensionRatio = String.valueOf(ratio);
                }
            }
        }
        List<BannerEntity.ItemListBean> itemList = entity.getItemList();
        mPageSize = XesEmptyUtils.size(itemList);
        if (mPageSize > 0) {
            mViewPager.setVisibility(View.VISIBLE);
            mAdapter.setBannerItemList(itemList);
            // Starting near the middle of the huge range lets the user scroll left as far as
            // right, and the start maps to item 0.
            mPosition = getStartItem(mPageSize);
            mViewPager.setCurrentItem(mPosition);
        } else {
            mViewPager.setVisibility(View.GONE);
        }

        // A single item cannot be swiped, shows no page label and stops any running loop.
        if (mPageSize > 1) {
            mViewPager.setScrollEnable(true);
            mPageNumberTv.setVisibility(View.VISIBLE);
            mPageNumberTv.setText("1/" + mPageSize);
        } else {
            mViewPager.setScrollEnable(false);
            mPageNumberTv.setVisibility(View.GONE);
            if (autoLoop) {
                stopLoop();
            }
        }

    }

    /**
     * Sets the page label's bottom margin to 37 dp instead of 12 dp when the entity asks for the
     * label to sit higher.
     */
    private void setNumberViewLayout(boolean isNeedQkMoveUp) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mPageNumberTv.getLayoutParams();
        if (isNeedQkMoveUp) {
            layoutParams.bottomMargin = XesDensityUtils.dp2px(37);
        } else {
            layoutParams.bottomMargin = XesDensityUtils.dp2px(12);
        }
        mPageNumberTv.setLayoutParams(layoutParams);
    }

    /**
     * Returns the smallest multiple of realCount at or above Integer.MAX_VALUE / 2 (1073741823).
     * For realCount 3 that value is already a multiple and is returned as is; for 2 or 4 the loop
     * finds 1073741824. realCount must be positive.
     */
    private int getStartItem(int realCount) {
        //支持左右滑动至于中间位置
        int currentIndex = (Integer.MAX_VALUE / 2 / realCount) * realCount;
        if (Integer.MAX_VALUE / 2 % realCount == 0) {
            currentIndex = Integer.MAX_VALUE / 2;
        } else {
            for (int i = Integer.MAX_VALUE / 2; i < Integer.MAX_VALUE; i++) {
                if (i % realCount == 0) {
                    currentIndex = i;
                    break;
                }
            }
        }
        return currentIndex;
    }

    @Override
    public void onViewAttachedToWindow(BannerEntity t, int position, int pageStatus) {
        super.onViewAttachedToWindow(t, position, pageStatus);
        isAttached = true;
        if (autoLoop) {
            if (mPageSize > 1) {
                startLoop();
            } else {
                stopLoop();
            }
        }
        // Sends the show event for the item on screen, unless pageStatus is 3, in which case
        // nothing is sent. The index uses mPageSize from the last bind.
        if (XesEmptyUtils.isNotEmpty(t.getItemList())) {
            if (pageStatus == 3) {
                return;
            }
            BuryParameterBean buryParameterBean = t.getItemList().get(mViewPager.getCurrentItem() % mPageSize);
            if (buryParameterBean.getShowId() != null) {
                XrsBury.showBury4id(buryParameterBean.getShowId(), GSONUtil.GsonString(buryParameterBean.getShowParameter()));
            }
        }

    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        isAttached = false;
        // Stops the timer so that no advance is posted while the pager is out of the window.
        if (autoLoop) {
            stopLoop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (autoLoop) {
            stopLoop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looping resumes only if the view is attached, whereas onPause stops it in every case.
        if (isAttached) {
            if (mPageSize > 1) {
                startLoop();
            } else {
                stopLoop();
            }
        }
    }

    @Override
    public boolean isSupportAutoPlay() {
        return true;
    }

    /**
     * Each LOOP_WHAT message moves the pager one page forward and then posts the next one after
     * 3000 ms, so the loop runs until stopLoop removes the pending message.
     */
    private static class LoopHandler extends Handler {
        //设置轮播
        private static final int LOOP_WHAT = 100;
        //设置轮播3秒钟
        private static final int TIME_MILLIS = 3000;
        //若不释放Fragment会内存泄露
        private WeakReference<ViewPager> mWeakReference;

        public LoopHandler(ViewPager viewPager) {
            mWeakReference = new WeakReference<>(viewPager);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // If the pager has been collected, the message is dropped and not posted again, which
            // ends the loop.
            ViewPager viewPager = mWeakReference.get();
            if (viewPager == null) {
                return;
            }
            if (msg.what == LOOP_WHAT) {
                int index = viewPager.getCurrentItem();
                try {
                    if (viewPager.getAdapter() == null) {
                        return;
                    }
                    // At the last adapter position the page is not advanced, but the next message
                    // is still posted.
                    if (index < viewPager.getAdapter().getCount() - 1) {
                        index = index + 1;
                        viewPager.setCurrentItem(index);
                    }
                    removeMessages(LOOP_WHAT);
                    sendEmptyMessageDelayed(LOOP_WHAT, TIME_MILLIS);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        void startLoop() {
            // A pending message means the loop is already running; returning here stops repeated
            // starts from queuing several advances in one period.
            if (hasMessages(LOOP_WHAT)) {
                return;
            }
            removeMessages(LOOP_WHAT);
            sendEmptyMessageDelayed(LOOP_WHAT, TIME_MILLIS);
        }

        void stopLoop() {
            if (hasMessages(LOOP_WHAT)) {
                removeMessages(LOOP_WHAT);
            }
        }
    }
}
