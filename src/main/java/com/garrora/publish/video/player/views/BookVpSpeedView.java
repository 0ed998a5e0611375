/*
 * A slide-in panel that lists playback speeds in a vertical RecyclerView and reports taps to an
 * OnSpeedViewClickListener. setData hands the list to BookVideoSpeedAdapter and records the index
 * of the first selected item. The first time, it also waits for a layout pass to measure the list
 * container's width and park the container that far to the right. setAllVisibilityShow then slides
 * the container in or out by that width, hiding the whole view when the slide-out ends; before a
 * width is known it only toggles visibility. Taps on a row go through clickSpeedItem, taps on the
 * outer layout become onScreenClick, and release drops the list and the listener.
 */
package com.garrora.publish.video.player.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.AnimationUtil;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.adapter.BookVideoSpeedAdapter;
import com.garrora.publish.video.player.bean.BookVpSpeedItemBean;

import java.util.List;

public class BookVpSpeedView extends ConstraintLayout implements View.OnClickListener {
    private final String TAG;
    private Context mContext;
    private ConstraintLayout allViewLayout;
    private RelativeLayout speedRvLayout;
    private RecyclerView speedRecyclerView;
    private BookVideoSpeedAdapter speedAdapter;
    private List<BookVpSpeedItemBean> mSpeedItems;
    private OnSpeedViewClickListener mOnSpeedViewClickListener;

    private int businessType = 0;
    private AnimatorListenerAdapter animatorListenerAdapter;
    private int mSpeedIndex = 0;
    private float animationWidth = -1;

    public BookVpSpeedView(Context context) {
        super(context);
        // Taken from the runtime class, so a subclass logs under its own simple name.
        TAG = getClass().getSimpleName();
        mContext = context;
        initView();
    }

    public BookVpSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TAG = getClass().getSimpleName();
        mContext = context;
        initView();
    }

    public BookVpSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TAG = getClass().getSimpleName();
        mContext = context;
        initView();
    }


    public void setData(List<BookVpSpeedItemBean> speedItemBeans) {
        if (speedItemBeans == null || speedItemBeans.isEmpty())
            return;

        // The caller's list is kept by reference with no copy, so release later clears the
        // caller's own list.
        mSpeedItems = speedItemBeans;
        // Picks the first item flagged selected, or 0 if none is. For example, with items 0.5x,
        // 1.0x (selected), 1.5x this gives 1.
        mSpeedIndex = getSelectedIndex();
        speedAdapter.setNewData(mSpeedItems);
        // -1 means the width has not been measured yet, so the layout listener is registered only
        // until the first measurement lands.
        if (animationWidth == -1) {
            initAnimation();
        }
    }


    private void initView() {
        inflate(mContext, R.layout.video_vp_speed_view, this);
        allViewLayout = findViewById(R.id.control_speed_cl);
        allViewLayout.setOnClickListener(this);
        speedRvLayout = findViewById(R.id.control_speed_list_cl);
        speedRecyclerView = findViewById(R.id.control_view_bottom_speed_list_rv);
        initRecyclerView();
    }


    private void initRecyclerView() {
        // mSpeedItems is still null here because every constructor runs initView before any
        // setData, so rows appear only once setData supplies the list.
        speedAdapter = new BookVideoSpeedAdapter(mSpeedItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        speedRecyclerView.setLayoutManager(layoutManager);
        speedAdapter.bindToRecyclerView(speedRecyclerView);
        speedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickSpeedItem(position);
            }
        });
    }


    private void initAnimation() {
        BookLogger.d(TAG, "initAnimation");
        ViewTreeObserver vto = speedRvLayout.getViewTreeObserver();
        if (vto != null) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //获取宽
                    if (speedRvLayout != null) {
                        // Stores the width on every layout pass, even when it is 0. A 0 ends the
                        // -1 state without detaching this listener, and it moves
                        // setAllVisibilityShow onto its animated branch.
                        animationWidth = speedRvLayout.getWidth();
                        BookLogger.d(TAG, "initAnimation---H---animationWidth== " + animationWidth);

                        if (animationWidth > 0) {
                            // Shifts the container right by its own width so it starts off-screen.
                            // The listener is detached only once a positive width was seen, so a
                            // 0-width pass leaves it listening for the next one.
                            speedRvLayout.setTranslationX(animationWidth);
                            //防止重复调用
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            });
        }
    }

    /**
     * 点击倍速右侧 弹框内容
     */
    private void clickSpeedItem(int position) {
        BookLogger.d("倍数切换", "position = " + position);
        // A tap on the row already chosen skips the adapter update but is still reported, with
        // isSame set to true.
        boolean isSame = mSpeedIndex == position;
        if (!isSame) {
            if (speedAdapter != null)
                speedAdapter.updateSelected(position);
            mSpeedIndex = position;
        } else {
            BookLogger.i("倍数切换", "切换点击已选中的倍数" + position);
        }
        // Returns before any get call, so a tap after release, when the list is null, reports
        // nothing.
        if (mSpeedItems == null || mSpeedItems.isEmpty())
            return;

        BookLogger.d("倍速切换", "倍速切换为:" + mSpeedItems.get(position).getSpeedName());

        if (mOnSpeedViewClickListener != null) {
            // mSpeedIndex equals position in both branches by this point, so the listener always
            // receives the tapped item.
            mOnSpeedViewClickListener.onSpeedChange(mSpeedItems.get(mSpeedIndex), isSame);
        }
    }

    /**
     * 设置倍速面板的展示或隐藏
     */
    public void setAllVisibilityShow(boolean isShow) {
        BookLogger.d(TAG, "setAllVisibilityShow== " + isShow);
        // Only a measured width (anything but -1) lets the panel slide; otherwise the whole view
        // is just shown or made INVISIBLE.
        if (animationWidth != -1) {
            if (speedRvLayout == null) {
                return;
            }
            // The end listener is built once on first use and reused for every later hide.
            if (animatorListenerAdapter == null) {
                initAnimationListener();
            }
            BookLogger.d(TAG, "speedRvLayout.getTranslationX()==" + speedRvLayout.getTranslationX());
            BookLogger.d(TAG, "animationWidth==" + animationWidth);
            if (isShow) {
                // The view must be visible before the slide-in starts, or the animation would play
                // unseen.
                setVisibility(View.VISIBLE);
                AnimationUtil.trainsAnimation(speedRvLayout, animationWidth, -animationWidth, 250L);
            } else {
                // The view is not hidden here; it becomes INVISIBLE only when this slide-out
                // animation ends.
                AnimationUtil.trainsAnimation(speedRvLayout, 0, animationWidth, 250L, animatorListenerAdapter);
            }
        } else {
            setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }


    /**
     * 获取选中的倍速名称
     */
    public String getSpeedName() {
        // Reads the selected flag from the items rather than from mSpeedIndex, and returns an
        // empty string when the list is null, empty or has nothing selected.
        if (mSpeedItems != null && mSpeedItems.size() > 0) {
            for (int i = 0; i < mSpeedItems.size(); i++) {
                BookVpSpeedItemBean item = mSpeedItems.get(i);
                if (item.isSelected()) {
                    return item.getSpeedName();
                }
            }
        }
        return "";
    }


    /**
     * Like getSpeedName, falls back to 0 when nothing is selected, which cannot be told apart from
     * the first item really being selected.
     */
    public int getSelectedIndex() {
        if (mSpeedItems != null && mSpeedItems.size() > 0) {
            for (int i = 0; i < mSpeedItems.size(); i++) {
                BookVpSpeedItemBean item = mSpeedItems.get(i);
                if (item.isSelected()) {
                    return i;
                }
            }
        }
        return 0;
    }

    private void initAnimationListener() {
        animatorListenerAdapter = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                BookLogger.d(TAG, "initAnimationListener--onAnimationEnd");
                setVisibility(INVISIBLE);
            }
        };
    }

    public void setOnSpeedClickListener(OnSpeedViewClickListener onSpeedViewClickListener) {
        mOnSpeedViewClickListener = onSpeedViewClickListener;
    }


    @Override
    public void onClick(View v) {
        // Only the outer layout registered this view as its click handler, so this reports taps
        // that land on it.
        if (v.getId() == R.id.control_speed_cl) {
            if (mOnSpeedViewClickListener != null) {
                mOnSpeedViewClickListener.onScreenClick();
            }
        }
    }


    public void release() {
        if (mSpeedItems != null) {
            // This empties the same list object that setData received.
            mSpeedItems.clear();
            mSpeedItems = null;
        }

        if (mOnSpeedViewClickListener != null) {
            mOnSpeedViewClickListener = null;
        }
        mContext = null;
    }


    public void setBusinessType(int businessType) {
        this.businessType = businessType;
        // A full refresh redraws every row for the new type; before initView has run the type is
        // only stored.
        if (speedAdapter != null) {
            speedAdapter.setBusinessType(businessType);
            speedAdapter.notifyDataSetChanged();
        }
    }


    public interface OnSpeedViewClickListener {
        void onScreenClick();

        void onSpeedChange(BookVpSpeedItemBean speedItemBean, boolean isSame);
    }

}
