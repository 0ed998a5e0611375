/*
 * Inflates a layout that holds the custom seek bar and its current-time and duration labels. It
 * then adds two hidden pop-up views, an interaction bubble and a last-watched tip, into the seek
 * bar's container. The seek bar's listeners move these pop-ups above the reported positions
 * whenever the bar draws. Public setters forward data and progress to the bar. When this view goes
 * GONE, any pop-up that was shown is hidden, and the last-watched tip is removed from the
 * container.
 */
package com.garrora.publish.video.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.dot.VideoDotListBean;
import com.garrora.publish.video.player.listener.BookVideoDotPostionListener;
import com.garrora.publish.video.player.listener.BookVideoLastPositionListener;

import java.util.List;

public class BookVpSeekBarBubbleContainerView extends ConstraintLayout {
    private Context mContext;
    private ConstraintLayout seekbarContainer;
    public BookVpSeekBar seekbar;
    private TextView tvPosition, tvDuration;
    private View bubbleView, lastPositionView;
    //气泡宽高
    private int popWidth;
    private int popHeight;

    //上次观看位置气泡宽高
    private int lastPositionPopWidth;
    private int lastPositionPopHeight;
    //气泡和seekbar间距
    private int topMargin;
    /**
     * Tag placed on a pop-up when it is shown, so onVisibilityChanged only hides pop-ups that
     * actually appeared.
     */
    private static final String SHOW_TAG = "show";

    public BookVpSeekBarBubbleContainerView(Context context) {
        super(context);
        init(context);
    }

    public BookVpSeekBarBubbleContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BookVpSeekBarBubbleContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The pop-up sizes must be computed before inflating, because initView adds the pop-ups at
     * those sizes. Listeners are attached last because they need the seekbar found by initView.
     */
    private void init(Context context){
        mContext=context;
        popWidth= ScreenUtil.dip2px(context,97);
        popHeight=ScreenUtil.dip2px(context,45);
        lastPositionPopWidth= ScreenUtil.dip2px(context,88);
        lastPositionPopHeight=ScreenUtil.dip2px(context,40);
        topMargin=ScreenUtil.dip2px(context,5.5f);
        LayoutInflater.from(mContext).inflate(R.layout.video_vp_seekbar_bubble_container,this,true);
        initView();
        setListener();
    }

    private void initView(){
        seekbarContainer=findViewById(R.id.seekbarContainer);
        seekbar=findViewById(R.id.seekbar);
        tvPosition=(TextView)findViewById(R.id.control_view_bottom_time_curr_tv);
        tvDuration=(TextView)findViewById(R.id.control_view_bottom_time_max_tv);
        addBubble();
        addLastPositionTip();
    }

    private void setListener(){
        seekbar.setBookVideoDotPostionListener(new BookVideoDotPostionListener() {
            @Override
            public void showFirstDotBubble(float start, float end, VideoDotListBean.InterActData bean) {
                if (bubbleView != null) {
                    int seekbarLeft = BookVpSeekBarBubbleContainerView.this.seekbar.getLeft();
                    int seekbarTop = BookVpSeekBarBubbleContainerView.this.seekbar.getTop();
                    bubbleView.setX(seekbarLeft + start - popWidth / 2);
                    bubbleView.setY(seekbarTop - popHeight - topMargin);
                    bubbleView.setVisibility(VISIBLE);
                    bubbleView.setTag(SHOW_TAG);
                }

            }

            // Empty, so in isMobi mode the dots are marked as drawn but no bubble is shown.
            @Override
            public void showDotBubble(int position, float start, float end, VideoDotListBean.InterActData bean) {
            }
        });

        seekbar.setBookVideoLastPostionListener(new BookVideoLastPositionListener() {
            @Override
            public void showLastPositionTip(float start, float end) {
                // The bar has already offset these values by its own left and top, so they are
                // used without adding them again.
                setLastPositionTipView(start, end);
            }
        });
    }

    /**
     * Inflated with no parent and added to the container at the fixed 97 by 45 dp size, starting
     * hidden.
     */
    private void addBubble(){
        bubbleView= LayoutInflater.from(mContext).inflate(R.layout.video_layout_popup_view,null);
        seekbarContainer.addView(bubbleView,popWidth,popHeight);
        bubbleView.setVisibility(GONE);
    }

    private void addLastPositionTip() {
        BookLogger.d("addLastPositionTip", seekbar.toString());
        lastPositionView = LayoutInflater.from(mContext).inflate(R.layout.video_layout_last_position_popup_view, null);
        seekbarContainer.addView(lastPositionView, lastPositionPopWidth, lastPositionPopHeight);
        lastPositionView.setVisibility(GONE);
    }

    /**
     * Centres the tip on start and puts its bottom topMargin above end. After
     * setHideLastPositionTip removes the view, later calls only change the detached view, so the
     * tip stays hidden.
     */
    private void setLastPositionTipView(float start, float end) {
        if (seekbar != null) {
            lastPositionView.setX(start - lastPositionPopWidth / 2);
            lastPositionView.setY(end - lastPositionPopHeight - topMargin);
            lastPositionView.setVisibility(VISIBLE);
            lastPositionView.setTag(SHOW_TAG);
        }
    }

    /**
     * 对外提供方法
     */
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        // Each forwarder checks for null because the seekbar comes from findViewById and would be
        // null if the layout lacked that id.
        if (seekbar != null) {
            seekbar.setOnSeekBarChangeListener(l);
        }
    }

    /**
     * The max sets the time scale for dot and last-position times; a time beyond it is drawn at
     * the end of the track.
     */
    public void setSeekBarMax(int max){
        if (seekbar != null) {
            seekbar.setMax(max);
        }
    }

    public void setSeekBarSecondaryProgress(int progress){
        if (seekbar != null) {
            seekbar.setSecondaryProgress(progress);
        }
    }

    public void setSeekBarProgress(int progress) {
        if (seekbar != null) {
            seekbar.setProgress(progress);
        }
    }

    public void setDotData(List<VideoDotListBean.InterActData> listData) {
        if (seekbar != null) {
            seekbar.setDotData(listData);
        }
    }

    public void clearDotData() {
        if (seekbar != null) {
            seekbar.clearDotData();
        }
    }

    public void setLastPositionTime(long time){
        if (seekbar!=null){
            seekbar.setLastPositionTime(time);
        }
    }

    public void setCurrentPosition(String currentPosition){
        if (tvPosition!=null){
            tvPosition.setText(currentPosition);
        }
    }

    public void setCurrentMax(String currentMax){
        if (tvDuration!=null){
            tvDuration.setText(currentMax);
        }
    }

    public void setHideBubble(){
        if (bubbleView!=null){
            bubbleView.setVisibility(GONE);
        }
    }

    /**
     * Unlike setHideBubble, this also removes the view from the container, so the last-watched tip
     * is hidden for good.
     */
    public void setHideLastPositionTip() {
        if (lastPositionView != null && seekbarContainer != null) {
            lastPositionView.setVisibility(GONE);
            seekbarContainer.removeView(lastPositionView);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Runs when this view or one of its ancestors changes visibility. The tag is not cleared
        // on hide, so later GONE changes repeat the hide, and for the last-watched tip they repeat
        // the removal.
        if (visibility == GONE) {
            if (SHOW_TAG.equals(bubbleView.getTag())) {
                setHideBubble();
            }
            if (SHOW_TAG.equals(lastPositionView.getTag())) {
                setHideLastPositionTip();
            }
        }
    }
}
