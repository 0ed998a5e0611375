/*
 * Wraps a seek bar with its time labels and lays out two overlays above it: tappable text bubbles
 * for dots whose show_word is set and dot_type and show_template are 1, and a "last watched" tip.
 * The seek bar calls back through its dot and last-position listeners with x positions, and this
 * view uses them to place and show the matching overlay. setDotData must run before bubbles exist,
 * and setLastPositionTime must run before the seek bar can ask to show the tip.
 * startMoBiDotAnimation pulses one bubble and keeps each started animation until clearAnimator
 * cancels it.
 */
package com.garrora.publish.video.player.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.dot.VideoDotListBean;
import com.garrora.publish.video.player.listener.BookVideoDotPostionListener;
import com.garrora.publish.video.player.listener.BookVideoLastPositionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookVpSeekBarBubbleMonkeyContainerView extends FrameLayout {
    private static final String SHOW_TAG = "show";
    private Context mContext;
    /**
     * Bubble views in the same order as the dot list given to addBubbleView; the seek bar's dot
     * index picks a view from here.
     */
    private ArrayList<View> bubbleList;
    /**
     * Measured width and height of each shown bubble, keyed by its show_word tag, so an animation
     * can use the size from when the bubble was placed.
     */
    private HashMap<String, float[]> locationHashMap;
    /**
     * Every AnimatorSet started by playAnimator; it grows with each pulse until clearAnimator
     * empties it.
     */
    private ArrayList<AnimatorSet> animatorSetList;
    /**
     * Null until setLastPositionTime first runs; later calls replace it with a newly inflated
     * view.
     */
    private View lastPositionView;
    public BookVpSeekBar seekbar;
    private ConstraintLayout seekbarContainer;
    private TextView tvPosition, tvDuration;
    private OnSeekBarBubbleListener seekBarBubbleListener;
    private int maxProgress;
    private int lastPositionPopWidth;//最近观看弹框的宽度
    private int lastPositionPopHeight;//最近观看弹框的高度
    private int topMargin;//离进度条的上边距

    public BookVpSeekBarBubbleMonkeyContainerView(Context context) {
        super(context);
        init(context);
    }

    public BookVpSeekBarBubbleMonkeyContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BookVpSeekBarBubbleMonkeyContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The collections and pixel sizes are set up before inflating, and setListener runs after
     * initView because it needs the seekbar found in the inflated layout.
     */
    private void init(Context context) {
        mContext = context;
        bubbleList = new ArrayList<>();
        locationHashMap = new HashMap<>();
        animatorSetList = new ArrayList<>();
        lastPositionPopWidth = ScreenUtil.dip2px(context, 88f);
        lastPositionPopHeight = ScreenUtil.dip2px(context, 40f);
        topMargin = ScreenUtil.dip2px(context, 5.5f);
        // Passing this as the root attaches the inflated layout directly as this view's child.
        inflate(mContext, R.layout.video_vp_seekbar_bubble_container, this);
        initView();
        setListener();
    }

    private void initView() {
        seekbarContainer = findViewById(R.id.seekbarContainer);
        seekbar = findViewById(R.id.seekbar);
        tvPosition = findViewById(R.id.control_view_bottom_time_curr_tv);
        tvDuration = findViewById(R.id.control_view_bottom_time_max_tv);
    }

    private void setListener() {
        seekbar.setMobi(true);
        seekbar.setBookVideoDotPostionListener(new BookVideoDotPostionListener() {
            @Override
            public void showFirstDotBubble(float x, float y, VideoDotListBean.InterActData interActData) {
            }

            @Override
            public void showDotBubble(int pos, float x, float y, VideoDotListBean.InterActData interActData) {
                // Indexes outside bubbleList are ignored, for example when the seek bar shows
                // plain dots and no bubbles were built.
                if (pos >= 0 && pos < bubbleList.size()) {
                    View bubbleView = bubbleList.get(pos);
                    if (bubbleView != null) {
                        int seekbarLeft = seekbar.getLeft();
                        int seekbarTop = seekbar.getTop();
                        // A measure spec of 0 is UNSPECIFIED, so the bubble reports its natural
                        // wrap size even while it is GONE and has never been laid out.
                        bubbleView.measure(0, 0);
                        // x is relative to the seek bar, so its left edge is added and half the
                        // width subtracted: with seekbarLeft 20, x 100 and width 60, the bubble's
                        // left edge lands at 90.
                        float bubbleWidth = bubbleView.getMeasuredWidth();
                        float bubbleHeight = bubbleView.getMeasuredHeight();
                        // 气泡水平居中于打点位置，底部贴着进度条顶部
                        bubbleView.setX(seekbarLeft + x - bubbleWidth / 2);
                        // The bubble's bottom edge is placed at the seek bar's top edge; the y
                        // passed in by the seek bar is not used.
                        bubbleView.setY(seekbarTop - bubbleHeight);
                        bubbleView.setVisibility(View.VISIBLE);
                        float[] size = new float[]{bubbleWidth, bubbleHeight};
                        // The tag is the dot's show_word, set in addBubbleView, so bubbles with
                        // the same text share one size entry.
                        String tag = (String) bubbleView.getTag();
                        locationHashMap.put(tag, size);
                    }
                }
            }
        });

        seekbar.setBookVideoLastPostionListener(new BookVideoLastPositionListener() {
            @Override
            public void showLastPositionTip(float x, float y) {
                //最近观看
                setLastPositionTipView(x, y);
            }
        });
    }

    private void addLastPositionTip() {
        BookLogger.d("addLastPositionTip", seekbar.toString());
        // Inflated with no parent, so the popup's size comes from the width and height given to
        // addView below.
        lastPositionView = LayoutInflater.from(mContext).inflate(R.layout.video_layout_last_position_popup_view, null);
        seekbarContainer.addView(lastPositionView, lastPositionPopWidth, lastPositionPopHeight);
        lastPositionView.setVisibility(View.GONE);
    }

    private void setLastPositionTipView(float dotStartX, float dotStartY) {
        if (seekbar != null) {
            // The tip is centred on the x it is given. At a density of 2 (176 by 80 px, 11 px
            // margin), x 300 gives a left edge of 212 and y 100 gives a top of 100 − 80 − 11 = 9.
            lastPositionView.setX(dotStartX - (lastPositionPopWidth / 2));
            lastPositionView.setY(dotStartY - lastPositionPopHeight - topMargin);
            lastPositionView.setVisibility(VISIBLE);
            lastPositionView.setTag(SHOW_TAG);
        }
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener seekBarChangeListener) {
        if (seekbar != null) {
            seekbar.setOnSeekBarChangeListener(seekBarChangeListener);
        }
    }

    public void setSeekBarMax(int max) {
        if (seekbar != null) {
            maxProgress = max;
            seekbar.setMax(max);
        }
    }

    public void setSeekBarSecondaryProgress(int secondaryProgress) {
        if (seekbar != null) {
            seekbar.setSecondaryProgress(secondaryProgress);
        }
    }

    public void setSeekBarProgress(int progress) {
        if (seekbar != null) {
            seekbar.setProgress(progress);
        }
    }

    /**
     * Null or empty input leaves the current dots and bubbles unchanged.
     */
    public void setDotData(List<VideoDotListBean.InterActData> listData) {
        if (listData != null && listData.size() > 0) {
            ArrayList<VideoDotListBean.InterActData> monkeyData = new ArrayList<>();
            ArrayList<VideoDotListBean.InterActData> normalData = new ArrayList<>();
            int size = listData.size();
            for (int i = 0; i < size; i++) {
                VideoDotListBean.InterActData interActData = listData.get(i);
                // Null entries go into neither list, so they are dropped.
                if (interActData != null) {
                    //图文点
                    if (!TextUtils.isEmpty(interActData.show_word) && interActData.dot_type == 1 && interActData.show_template == 1) {
                        monkeyData.add(interActData);
                    } else {
                        normalData.add(interActData);
                    }
                }
            }
            // Text dots take priority: plain dots reach the seek bar only when no entry qualifies
            // as a text dot, so the two kinds never show together.
            if (seekbar != null) {
                ArrayList<VideoDotListBean.InterActData> filterDisneyVideos = filterDisneyVideos(normalData);
                //优先图文点显示气泡，如果没有图文点，就显示听课点
                if (ObjectUtils.isNotEmpty(monkeyData)) {
                    // Every text dot has a non-empty show_word, so addBubbleView builds one bubble
                    // per entry and bubble indexes match the seek bar's dot indexes.
                    seekbar.setDotData(monkeyData);
                    addBubbleView(monkeyData);//添加气泡View
                } else if (ObjectUtils.isNotEmpty(filterDisneyVideos)) {
                    seekbar.setDotData(filterDisneyVideos);
                }
            }
        }
    }

    private ArrayList<VideoDotListBean.InterActData> filterDisneyVideos(ArrayList<VideoDotListBean.InterActData> normalData) {
        ArrayList<VideoDotListBean.InterActData> disneyVideoDotList = new ArrayList<>();
        for (VideoDotListBean.InterActData dotData : normalData) {
            // Keeps entries whose is_disney_video_dot is anything other than 1; entries equal to 1
            // are dropped.
            if (dotData.is_disney_video_dot != 1) {
                disneyVideoDotList.add(dotData);
            }
        }
        return disneyVideoDotList;
    }

    public void setLastPositionTime(long lastPositionTime) {
        if (seekbar != null) {
            seekbar.setLastPositionTime(lastPositionTime);
            // Each call removes the previous tip view, then inflates and adds a new one.
            setHideLastPositionTip();
            addLastPositionTip();
        }
    }

    /**
     * Replaces the previous bubbles in bubbleList. Entries with null data or an empty show_word get
     * no bubble, which shifts the indexes of later ones.
     */
    public void addBubbleView(List<VideoDotListBean.InterActData> listData) {
        // An empty or null list keeps the old bubbles.
        if (listData != null && listData.size() > 0) {
            for (View oldBubble : bubbleList) {
                // Old bubbles are detached from the container before the list is cleared;
                // otherwise they would stay on screen with no reference to them.
                seekbarContainer.removeView(oldBubble);
            }
            bubbleList.clear();
            locationHashMap.clear();
            int size = listData.size();
            for (int i = 0; i < size; i++) {
                VideoDotListBean.InterActData actData = listData.get(i);
                if (actData != null && !TextUtils.isEmpty(actData.show_word)) {
                    View bubbleView = LayoutInflater.from(mContext).inflate(R.layout.video_vp_monkey_dot_bubble_view, null);
                    bubbleView.setTag(actData.show_word);
                    seekbarContainer.addView(bubbleView);
                    TextView tvContent = bubbleView.findViewById(R.id.tv_dot_monkey_bubble_content);
                    tvContent.setText(actData.show_word);
                    bubbleView.setVisibility(View.GONE);
                    bubbleList.add(bubbleView);
                    bubbleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (seekBarBubbleListener != null) {
                                // dot_start_time is cast to int and used directly as seek bar
                                // progress; the click does nothing while no bubble listener is
                                // set.
                                setSeekBarProgress((int) actData.dot_start_time);
                                seekBarBubbleListener.onProgressChanged((int) actData.dot_start_time);
                            }
                        }
                    });
                }
            }
        }
    }

    public void setCurrentPosition(String curr) {
        if (tvPosition != null) {
            tvPosition.setText(curr);
        }
    }

    public void setCurrentMax(String max) {
        if (tvDuration != null) {
            tvDuration.setText(max);
        }
    }

    //清除最近观看View
    public void setHideLastPositionTip() {
        // Safe to call before any tip exists; removing a view that is not a child does nothing.
        if (lastPositionView != null && seekbarContainer != null) {
            lastPositionView.setVisibility(View.GONE);
            seekbarContainer.removeView(lastPositionView);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged also fires when an ancestor changes, and only GONE removes the tip;
        // INVISIBLE keeps it.
        if (visibility == View.GONE) {
            setHideLastPositionTip();
        }
    }

    public void startMoBiDotAnimation(int index, VideoDotListBean.InterActData interActData) {
        //控制栏不可见的情况下直接return
        if (getVisibility() == View.GONE) {
            return;
        }
        // The index must be in range and the bubble's tag must equal the dot's show_word, so an
        // index from a different dot list does not animate the wrong bubble.
        if (!ObjectUtils.isEmpty(bubbleList)) {
            if (bubbleList.size() > index) {
                if (interActData != null) {
                    String imgDes = interActData.show_word;
                    if (!TextUtils.isEmpty(imgDes)) {
                        View bubbleView = bubbleList.get(index);
                        if (bubbleView != null) {
                            if (imgDes.equals(bubbleView.getTag())) {
                                // The stored size is missing if showDotBubble has not yet placed
                                // this bubble; playAnimator then measures it itself.
                                playAnimator(bubbleView, locationHashMap.get(bubbleView.getTag()));
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * 气泡view动画
     */
    private void playAnimator(final View target, float[] defaultWH) {
        // Measures with UNSPECIFIED specs to get the natural size when no stored size is passed.
        if (defaultWH == null) {
            float[] wh = new float[2];
            target.measure(0, 0);
            wh[0] = target.getMeasuredWidth();
            wh[1] = target.getMeasuredHeight();
            defaultWH = wh;
        }
        float width = defaultWH[0];
        float height = defaultWH[1];
        // The pivot is at the bottom centre, so the bubble grows upward and sideways while its
        // base stays on the seek bar.
        target.setPivotX(width / 2);
        target.setPivotY(height);
        //先变大再变小
        ObjectAnimator sx = ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.2f, 1f);
        ObjectAnimator sy = ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.2f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(sx, sy);
        // The 500 ms cover both halves: 1 → 1.2 and back to 1.
        animatorSet.setDuration(500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The unselected background is set back both when the pulse finishes and when it
                // is cancelled, because cancelling an AnimatorSet also delivers onAnimationEnd.
                target.setBackgroundResource(R.drawable.video_vp_dot_monkey_unselect_bg);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                target.setBackgroundResource(R.drawable.video_vp_dot_monkey_select_bg);
            }
        });
        animatorSet.start();
        animatorSetList.add(animatorSet);
    }

    public void stopAnimator(AnimatorSet animatorSet) {
        if (animatorSet != null) {
            // cancel comes before removeAllListeners so that onAnimationEnd still runs and sets
            // the background back; the other order would leave the selected background.
            animatorSet.cancel();
            animatorSet.removeAllListeners();
        }
    }

    public void clearAnimator() {
        if (animatorSetList != null && animatorSetList.size() > 0) {
            for (AnimatorSet animatorSet : animatorSetList) {
                stopAnimator(animatorSet);
            }
            animatorSetList.clear();
        }
    }

    /**
     * Told the new progress after a bubble tap has already moved the seek bar.
     */
    public interface OnSeekBarBubbleListener {
        public void onProgressChanged(int newProgress);
    }

    public void setSeekBarBubbleListener(OnSeekBarBubbleListener listener) {
        this.seekBarBubbleListener = listener;
    }
}
