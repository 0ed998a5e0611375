/*
 * Abstract header bar that shows a creator's avatar, name, fan count and follow state; subclasses
 * supply only the layout, which must contain the ids looked up in initView. fillData binds all of
 * these and installs the follow and header click handlers, while fillTextData refreshes only the
 * text and follow state. Follow state is shown by switching between a FollowButton for not
 * followed and a TextView for followed. While attached to a window, the view receives
 * reader-recording events from the event bus. While recording is on, header taps show a toast and
 * do nothing else, a follow tap does not switch to the followed label, and the flag is passed on
 * to the shared FollowProvider.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.contentcommon.readers.ReadersRecorderEvent;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.FollowProvider;
import com.evrirex.ui.widget.button.follow.FollowButton;
import com.evrirex.ui.widget.button.follow.FollowClickListener;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 教师信息栏
 *
 */
public abstract class UserExpandHeaderBar extends RelativeLayout {
    /**
     * TAG is a compile-time constant, so it is already available when this instance field is
     * initialized, before the constructor body runs.
     */
    protected Logger logger = LoggerFactory.getLogger(TAG);
    private Context mContext;

    private ImageView mHeadIv;
    private TextView mTeacherNameTv;
    private TextView mfansNum;
    private ImageView ivBg;
    /**
     * 没有关注显示
     */
    protected FollowButton mFollowButton;
    /**
     * 关注显示
     */
    protected TextView mFollowButtonTrue;
    private BaseInfo mData = null;
    private OnHeaderClickListener mOnHeaderClickListener = null;
    private FollowProvider followProvider;
    private static final String TAG = "UserExpandHeaderBar";


    public UserExpandHeaderBar(Context context) {
        super(context);
        initView(context);
    }

    public UserExpandHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UserExpandHeaderBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        logger.setLogMethod(false);

        // getContentViewResourceID is called from the superclass constructor, so a subclass
        // implementation runs before the subclass's own fields are initialized and must not depend
        // on them.
        LayoutInflater.from(context).inflate(getContentViewResourceID(), this, true);
        // Each id must be present in the subclass layout; otherwise the field stays null and the
        // fill methods throw a NullPointerException.
        mHeadIv = findViewById(R.id.iv_normal_avator);
        mTeacherNameTv = findViewById(R.id.tv_normal_name);
        mfansNum = findViewById(R.id.tv_normal_follow_number);
        mFollowButton = findViewById(R.id.fb_normal_follow_button);
        mFollowButtonTrue = findViewById(R.id.fb_normal_follow_button_true);
        ivBg=findViewById(R.id.iv_normal_bg);
        setBackground();
    }

    /**
     * 根据关注状态切换按钮显示
     *
     * @param isFollowTrue 是否关注
     */
    private void isFollowTrue(boolean isFollowTrue) {
        // INVISIBLE rather than GONE keeps the space of both views reserved, so switching state
        // does not shift the layout.
        mFollowButton.setVisibility(isFollowTrue ? INVISIBLE : VISIBLE);
        mFollowButtonTrue.setVisibility(isFollowTrue ? VISIBLE : INVISIBLE);
        // The followed label only forwards the tap to the listener's onFollowClick; its listener
        // is replaced on every state change.
        mFollowButtonTrue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnHeaderClickListener) {
                    mOnHeaderClickListener.onFollowClick();
                }
            }
        });
    }

    /**
     * 界面控件填充入数据
     *
     * @param baseInfo
     */
    public final void fillData(final BaseInfo baseInfo) {
        logger.d("fillData:baseInfo=" + baseInfo);
        // A null argument is ignored, so the previously bound data and UI stay in place.
        if (baseInfo != null) {
            mData = baseInfo;
            fillUi();
        }
    }

    /**
     * Unlike fillData, this does not load the avatar, enable cancel confirmation, or install click
     * handlers, so those come only from an earlier fillData call.
     */
    public final void fillTextData(final BaseInfo baseInfo) {
        if (baseInfo != null) {
            mData = baseInfo;
            if (mData != null) {
                mTeacherNameTv.setText(baseInfo.creatorName);
                mfansNum.setText(mData.fansNum);
                initFollowProvider();
                mFollowButton.registerFollowProvider(followProvider);
                // The int creatorId is turned into a string by concatenation with an empty string
                // before being passed with the fixed "7".
                mFollowButton.setFollowed(mData.isFollowed, mData.creatorId + "", "7");
                isFollowTrue(mData.isFollowed);
            }
        }
    }

    private void fillUi() {
        if (mData != null) {
            mTeacherNameTv.setText(mData.creatorName);
            mfansNum.setText(mData.fansNum);
            initFollowProvider();
            mFollowButton.registerFollowProvider(followProvider);
            mFollowButton.setFollowed(mData.isFollowed, mData.creatorId + "", "7");
            isFollowTrue(mData.isFollowed);
            ImageLoader.with(mContext).load(mData.creatorAvatar).asCircle().into(mHeadIv);
            mFollowButton.setConfirmCancelFollow(true);
            mFollowButton.setFollowClickListener(new FollowClickListener() {
                @Override
                public void onClick(String mCreatorId, boolean isFollowed) {
                    if (null != mOnHeaderClickListener) {
                        mOnHeaderClickListener.onFollowClick();
                    }
                    if (!isReadersRecording){//关注允许点击
                        isFollowTrue(true);
                    }
                }
            });
            // The jump path is read once here, so the click handler keeps using it until fillData
            // runs again.
            final String headJumpUrl = mData.getJumpPath();
            setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    // While recording, the tap shows a toast and returns, so neither the jump nor
                    // the header listener runs.
                    if (isReadersIntercepted()) {
                        return;
                    }
                    if (TextUtils.isEmpty(headJumpUrl)) {
                    } else {
                        // The cast requires the view's context to be an Activity; any other
                        // context throws a ClassCastException here.
                        TemplateUtil.jumpScheme((Activity) getContext(), headJumpUrl);
                    }
                    if (null != mOnHeaderClickListener) {
                        mOnHeaderClickListener.onHeaderIconClick();
                    }
                }
            });
        }
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public abstract int getContentViewResourceID();

    /**
     * Overwrites only the displayed text; mData.fansNum keeps its old value.
     */
    public void setFunNum(int number) {
        mfansNum.setText(String.valueOf(number));
    }

    /**
     * The button's state takes priority over mData. The result is null only when there is no data
     * and no button, e.g. no data with a button present returns the button's state.
     */
    public Boolean getFollowState() {
        Boolean mIsFollow = null;
        if (mData!=null){
            mIsFollow=mData.isFollowed;
        }
        if (mFollowButton!=null){
            mIsFollow=mFollowButton.getFollowSate();
        }
        return mIsFollow;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        setAvatarMarginTop(statusBarHeight);
    }

    /**
     * The height is added to the current margin, so each call adds again: 10 plus 24 gives 34, and
     * a second call gives 58. The avatar's parent must be a ConstraintLayout, or the cast throws.
     */
    private void setAvatarMarginTop(int statusBarHeight){
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mHeadIv.getLayoutParams();
        layoutParams.topMargin += statusBarHeight;
        mHeadIv.setLayoutParams(layoutParams);
    }

    /**
     * The height is clamped to the bitmap's height. For a 1000px-tall bitmap, a request of 300
     * keeps the top 300 rows and a request of 1500 keeps all 1000. Because createBitmap can return
     * the source itself when the region covers it fully, the equals check avoids recycling the
     * bitmap being returned.
     */
    public Bitmap cropBitmapTop(final Bitmap originBitmap, int height, boolean autoRecycle) {
        int heightBitmap = height > originBitmap.getHeight() ? originBitmap.getHeight() : height;
        final Bitmap headBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), heightBitmap);
        if (autoRecycle && null != originBitmap && !originBitmap.equals(headBitmap) && !originBitmap.isRecycled()) {
            originBitmap.recycle();
        }
        return headBitmap;
    }

    /**
     * One provider is created lazily and reused across fills, so state set on it carries over
     * between calls.
     */
    private void initFollowProvider() {
        if (followProvider == null) {
            followProvider = new FollowProvider();
        }
    }

    /**
     * Starts false and changes only through onReaderRecorderUpdate, which receives events only
     * while the view is attached.
     */
    private boolean isReadersRecording;

    //阅读分享录音界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReaderRecorderUpdate(ReadersRecorderEvent event) {
        if (event != null) {
            isReadersRecording = event.isShowing();
        } else {
            // A null event counts as not recording.
            isReadersRecording = false;
        }
        // The flag is forwarded only if a fill call has already created the provider.
        if (followProvider != null) {
            followProvider.setReadersRecording(isReadersRecording);
        }

    }

    private boolean isReadersIntercepted(){
        if ( isReadersRecording ){//阻止点击
            XesToastUtils.showToastCenterWithDuration(getContext().getString(com.evrirex.parentsmeeting.module.browser.R.string.audio_reader_recording_toast), com.evrirex.parentsmeeting.module.browser.R.drawable.browser_shape_mid_toast_bg, 0);
            return true;
        }
        return false;
    }

    private void setBackground() {
    }

    /**
     * The fill methods read the public fields directly; fansNum is a display string shown exactly
     * as given.
     */
    public static class BaseInfo implements Serializable {
        public int creatorId;
        public String creatorName;
        public String creatorIntroduction;
        public String creatorAvatar;
        public boolean isFollowed;//是否关注
        public String fansNum;//粉丝数
        public String jumpPath;
        public int type;

        public int getCreatorId() {
            return creatorId;
        }

        public int getType() {
            return type;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public String getCreatorIntroduction() {
            return creatorIntroduction;
        }

        public String getCreatorAvatar() {
            return creatorAvatar;
        }

        public boolean isFollowed() {
            return isFollowed;
        }

        public String getFansNum() {
            return fansNum;
        }


        public String getJumpPath() {
            return jumpPath;
        }
    }

    public interface OnHeaderClickListener {
        void onHeaderIconClick();

        void onFollowClick();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach limits event delivery to attached periods,
        // and a re-attached view registers again.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtil.unregister(this);
    }
}
