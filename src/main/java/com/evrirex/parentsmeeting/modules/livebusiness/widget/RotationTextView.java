/*
 * Shows a one-line rotating notice for two types of JSON message, sliding it in from the left or
 * the right according to the enterstyle attribute and optionally loading an icon with Glide. Each
 * type has its own queue holding at most one message. A new message of a type already queued is
 * merged by adding its num to the queued message. A runnable on the main-thread handler takes one
 * message every 3000 ms, preferring type 4 over type 3, and hides the view once both queues are
 * empty. addMessage and the runnable share a lock on the view and the isposting flag, so only one
 * rotation loop is scheduled at a time.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;

import java.util.concurrent.ArrayBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class RotationTextView extends LinearLayout {
    private LinearLayout mContentLayout;
    private ImageView mImageView;
    private TextView mTextView;
    /**
     * True while the rotation runnable is scheduled or showing a message. It is read and written
     * only under the lock on this view.
     */
    private boolean isposting = false;

    private TranslateAnimation mInFromLeft;
    private TranslateAnimation mInFromRight;

    /**
     * 进场轮播文本动画  默认从右开始
     */
    private int mEmterStyle = 1;
    /**
     * 是否显示图片
     */
    private boolean isShowIcon = false;

    private Handler mHandler;
    private Runnable mShowTextRunnable;

    private TranslateAnimation mAnimatiom;
    /**
     * Capacity is 1 because addMessage merges rather than appends, leaving at most one pending
     * message per type.
     */
    private ArrayBlockingQueue<JSONObject> messageBuyingQueue;
    private ArrayBlockingQueue<JSONObject> messageBuySucQueue;

    public RotationTextView(Context context) {
        super(context);
        initView(context);
    }

    public RotationTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initView, which depends on mEmterStyle. The one-argument
        // constructor skips this step and keeps the field defaults: style 1 and no icon.
        initAttr(context, attrs);
        initView(context);
    }

    public RotationTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RotationTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttr(context, attrs);
        initView(context);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RotationTextView);
        mEmterStyle = typedArray.getInt(R.styleable.RotationTextView_enterstyle, 1);
        isShowIcon = typedArray.getBoolean(R.styleable.RotationTextView_showicon, false);
        typedArray.recycle();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.livebusiness_view_rotation_tv, this, true);
        mContentLayout = view.findViewById(R.id.rotatiron_content);
        mTextView = view.findViewById(R.id.rotatiron_tv);
        mImageView = view.findViewById(R.id.rotatiron_iv);

        // Slides in from one full own width to the right over 500 ms. setFillAfter keeps the
        // content at its final position afterwards.
        mInFromRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mInFromRight.setDuration(500);
        mInFromRight.setInterpolator(context, android.R.anim.decelerate_interpolator);
        mInFromRight.setFillAfter(true);

        mInFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mInFromLeft.setDuration(500);
        mInFromLeft.setInterpolator(context, android.R.anim.decelerate_interpolator);
        mInFromLeft.setFillAfter(true);

        // Style 0 enters from the left; any other value enters from the right.
        mAnimatiom = mEmterStyle == 0 ? mInFromLeft : mInFromRight;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContentLayout.getLayoutParams();
        // Style 0 gives a compact, left-aligned pill: wrap width, rounded background, 2 dp left
        // and 8 dp right padding, and a 24 dp icon. Any other style gives a full-width centred bar
        // with 6 dp left padding and a 16 dp icon.
        layoutParams.width = mEmterStyle == 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : LinearLayout.LayoutParams
                .MATCH_PARENT;
        mContentLayout.setLayoutParams(layoutParams);
        mContentLayout.setGravity(mEmterStyle == 0 ? Gravity.CENTER_VERTICAL | Gravity.LEFT : Gravity.CENTER);
        mContentLayout.setBackgroundResource(mEmterStyle == 0 ? R.drawable.live_business_shape_rotationtv_roundbg :
                R.drawable.live_business_shape_rotationtv_bg);
        mContentLayout.setPadding(SizeUtils.Dp2Px(getContext(), mEmterStyle == 0 ? 2 : 6), 0, SizeUtils.Dp2Px
                (getContext(), mEmterStyle == 0 ? 8 : 0), 0);

        ViewGroup.LayoutParams imageLayoutParam = mImageView.getLayoutParams();
        imageLayoutParam.height = SizeUtils.Dp2Px(getContext(), mEmterStyle == 0 ? 24 : 16);
        imageLayoutParam.width = SizeUtils.Dp2Px(getContext(), mEmterStyle == 0 ? 24 : 16);
        mImageView.setLayoutParams(imageLayoutParam);

        messageBuyingQueue = new ArrayBlockingQueue<>(1);
        messageBuySucQueue = new ArrayBlockingQueue<>(1);

        // Because the handler uses the main looper, the runnable updates views on the UI thread
        // whichever thread calls addMessage.
        mHandler = new Handler(Looper.getMainLooper());

        mShowTextRunnable = new Runnable() {
            @Override
            public void run() {
                JSONObject object;
                synchronized (RotationTextView.this) {
                    object = getMessage();
                    // When both queues are empty the flag is cleared under the lock, so the next
                    // addMessage schedules a fresh loop.
                    isposting = object != null;
                }
                if (object != null) {
                    ShowText(object);
                    // Each message stays on screen for 3000 ms before the next one is taken.
                    mHandler.postDelayed(this, 3000);
                } else {
                    setVisibility(GONE);
                }
            }
        };

        // The view stays hidden until the first message is shown.
        setVisibility(GONE);
    }

    private void ShowText(JSONObject msg) {
        try {
            JSONObject msgContent = msg.getJSONObject("msgContent");
            String from = msgContent.getString("from");
            int num = msgContent.getInt("num");
            // The sender is followed by a count suffix only when num is above 1; with num 1 the
            // sender appears alone.
            String fromText = from + (num > 1 ? "等" + num + "人" : "");

            String contentText = " " + msgContent.getString("content");

            // from, num, content and icon are all required. If any is missing, a JSONException
            // skips the message without showing it, and the runnable still reschedules itself.
            String icon = msgContent.getString("icon");

            String text = fromText + contentText;
            setVisibility(VISIBLE);
            mContentLayout.startAnimation(mAnimatiom);
            mTextView.setText(text);
            if (isShowIcon && !TextUtils.isEmpty(icon)) {
                Glide.with(this).load(icon).into(mImageView);
                mImageView.setVisibility(VISIBLE);
            } else {
                mImageView.setVisibility(GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false for null, for a msgType other than 3 or 4, or for malformed JSON; returns true
     * once the message is queued or merged.
     */
    public boolean addMessage(JSONObject msg) {
        synchronized (this) {
            if (msg == null) {
                return false;
            }
            try {
                int msgType = msg.getInt("msgType");
                // Merging example: a queued num of 2 plus an incoming num of 3 makes the queued
                // message show 5. The incoming message's other fields are dropped.
                if (msgType == 3) {
                    if (messageBuyingQueue.peek() != null) {
                        JSONObject queueMsg = messageBuyingQueue.peek();
                        int msgNum = queueMsg.getJSONObject("msgContent").getInt("num");
                        int addnum = msg.getJSONObject("msgContent").getInt("num");
                        // Changes the queued object in place. The put runs only after both numbers
                        // are read, so a failed read leaves the queue unchanged.
                        queueMsg.getJSONObject("msgContent").put("num", msgNum + addnum);
                    } else {
                        messageBuyingQueue.offer(msg);
                    }
                } else if (msgType == 4) {
                    if (messageBuySucQueue.peek() != null) {
                        JSONObject queueMsg = messageBuySucQueue.peek();
                        int msgNum = queueMsg.getJSONObject("msgContent").getInt("num");
                        int addnum = msg.getJSONObject("msgContent").getInt("num");
                        queueMsg.getJSONObject("msgContent").put("num", msgNum + addnum);
                    } else {
                        messageBuySucQueue.offer(msg);
                    }
                } else {
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }

            // Starts the loop only if it is not already scheduled; the post runs it next on the
            // main thread.
            if (!isposting) {
                mHandler.post(mShowTextRunnable);
                isposting = true;
            }

            return true;
        }
    }

    /**
     * 购买成功时显示成功信息 优先展示
     */
    private JSONObject getMessage() {
        // A queued type 4 message is always taken before a type 3 message.
        if (messageBuySucQueue.peek() != null) {
            return messageBuySucQueue.poll();
        } else if (messageBuyingQueue.peek() != null) {
            return messageBuyingQueue.poll();
        } else {
            return null;
        }
    }

    public void onDestory() {
        // Removes any pending run of the rotation step from the handler. Call it when the view is
        // discarded.
        mHandler.removeCallbacks(mShowTextRunnable);
    }
}
