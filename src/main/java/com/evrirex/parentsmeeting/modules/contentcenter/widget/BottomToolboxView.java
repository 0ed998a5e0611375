/*
 * Bottom toolbar for a content page with a share area, a comment input, a reply count and a like
 * control. Tapping the input checks login and either opens login or shows a write-comment dialog,
 * whose results go to the IReplyH5View set through setReplyH5View. The dialog's unsent draft is
 * kept between openings, and only one dialog reference is held at a time. Like changes are posted
 * on the default EventBus as a LikeEvent for the item given to setData. Each user action is also
 * reported to an optional IBottomToolbarBurySender.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.common.widget.personheart.VideoCollectLayout;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.KeyboardUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.module.browser.entity.CommentMessage;
import com.evrirex.parentsmeeting.module.browser.fragment.CommentCallBack;
import com.evrirex.parentsmeeting.module.browser.fragment.WriteCommentDialogFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.contentcommon.comment.listener.IBottomToolbarBurySender;
import com.evrirex.parentsmeeting.share.business.comment.LikeEvent;

import org.greenrobot.eventbus.EventBus;

public class BottomToolboxView extends ConstraintLayout {
    private static final String TAG = "BottomToolboxView";
    private View mShareView = null;
    private EditText mWriteCommentView = null;
    private VideoCollectLayout mLikeCountTV;
    private TextView mReplyCountTV;
    private WriteCommentDialogFragment mWriteCommentDialogFragment;
    private String itemID;

    /**
     * 评论js回调
     **/
    private IReplyH5View commentH5View = null;

    /**
     * 点击回复评论或者输入框
     */
    private final OnUnDoubleClickListener mCommentTVClickListener = new OnUnDoubleClickListener() {
        @Override
        public void onUnDoubleClick(View v) {
            // The tracking call runs before the login check, so it is sent whether or not the user
            // is logged in.
            boolean isLogin = AppBll.getInstance().isAlreadyLogin();
            if (mBurySender != null) {
                mBurySender.onClickCommentInputBury();
            }
            if (!isLogin) {
                LoginEnter.openLogin(v.getContext(),false,null);
            } else {
                showWriteCommentPop();
                KeyboardUtils.showSoftInput(mWriteCommentView);
            }
        }
    };

    private final View.OnClickListener mReplyCountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The external listener runs before tracking; with neither set, a tap does nothing.
            if (mExternelReplyBtnClickListener != null) {
                mExternelReplyBtnClickListener.onClick(v);
            }
            if (mBurySender != null) {
                mBurySender.onClickReplyView();
            }
        }
    };

    /**
     * Set through setExtReplyLLClickListener; a null value just skips the external call.
     */
    private View.OnClickListener mExternelReplyBtnClickListener = null;

    public void setExtReplyLLClickListener(View.OnClickListener listener) {
        mExternelReplyBtnClickListener = listener;
    }

    public BottomToolboxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BottomToolboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomToolboxView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true adds the layout's views under this ConstraintLayout, so
        // the findViewById calls below find them. Every constructor calls this, so the views exist
        // once construction ends.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_bottom_reply, this, true);
        mShareView = findViewById(R.id.rl_create_share);
        mWriteCommentView = findViewById(R.id.tv_write_comment);
        mWriteCommentView.setOnClickListener(mCommentTVClickListener);
        mReplyCountTV = findViewById(R.id.tv_create_write_comment);
        findViewById(R.id.rl_create_comment).setOnClickListener(mReplyCountClickListener);
        mLikeCountTV = findViewById(R.id.rl_create_collect);
        mLikeCountTV.setCollectStatusChangedListener(new VideoCollectLayout.OnCollectStatusChangedListener() {
            @Override
            public void onStatusChanged(boolean isCollect, String id) {
                // itemID comes from the latest setData call and is null before the first one.
                LikeEvent likeEvent = new LikeEvent(itemID, isCollect, id);
                EventBus.getDefault().post(likeEvent);
                if (mBurySender != null) {
                    mBurySender.onClickLikeBury(isCollect);
                }
            }
        });
    }

    /**
     * 获取评论入口视图
     */
    public EditText getReplyET() {
        return mWriteCommentView;
    }

    public TextView getReplyCountTV() {
        return mReplyCountTV;
    }

    public VideoCollectLayout getLikeCountTV() {
        return mLikeCountTV;
    }

    /**
     * 设置评论的h5回调
     */
    public void setReplyH5View(IReplyH5View commentH5View) {
        this.commentH5View = commentH5View;
    }

    /**
     * Draft text handed back by the dialog when it is dismissed and passed to the next dialog
     * instance, so an unsent comment survives closing and reopening.
     */
    private String mPreCacheMessage = null;

    private void showWriteCommentPop() {
        // Dismissing first keeps at most one dialog open from this view.
        if (mWriteCommentDialogFragment != null) {
            mWriteCommentDialogFragment.dismiss();
        }
        mWriteCommentDialogFragment = WriteCommentDialogFragment.newInstance(mPreCacheMessage);
        mWriteCommentDialogFragment.setCommentCallBack(new CommentCallBack() {
            @Override
            public void onWriteMessage(CommentMessage message) {
                if (commentH5View != null) {
                    commentH5View.onWriteMessage(message);
                }
                mWriteCommentDialogFragment.dismiss();
                if (mBurySender != null) {
                    mBurySender.onClickPublishReplyView();
                }
            }

            @Override
            public void onWriteMessageTooLength(CommentMessage message) {
                // The dialog is left open here, unlike a successful send, so the text can be
                // shortened.
                if (commentH5View != null) {
                    commentH5View.onWriteMessageTooLength(message);
                }
                if (mBurySender != null) {
                    mBurySender.onClickPublishReplyView();
                }
            }

            @Override
            public void onDissmissCacheMessage(String cacheMessage) {
                // Clearing the reference makes the next opening build a new dialog and gives
                // onDetachedFromWindow nothing to dismiss.
                mPreCacheMessage = cacheMessage;
                mWriteCommentDialogFragment = null;
            }
        });
        mWriteCommentDialogFragment.setJson(null);
        // The dialog is shown 20 ms later on the main handler. getContext() must be an Activity; a
        // failed cast or show is swallowed, so the dialog may simply not appear.
        AppMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    mWriteCommentDialogFragment.show(((Activity) getContext()).getFragmentManager(), this.getClass().getSimpleName());
                } catch (Exception e) {
                    // 显示失败时忽略
                }
            }
        }, 20);
    }

    /**
     * 显示评论浮层
     */
    public void showWriteCommentPop(String mJson) {
        // Unlike the private overload, commentH5View is used here without a null check, so
        // setReplyH5View must be called before a comment is sent. No tracking calls are made on
        // this path.
        if (mWriteCommentDialogFragment != null) {
            mWriteCommentDialogFragment.dismiss();
        }
        mWriteCommentDialogFragment = WriteCommentDialogFragment.newInstance(mPreCacheMessage);
        mWriteCommentDialogFragment.setCommentCallBack(new CommentCallBack() {
            @Override
            public void onWriteMessage(CommentMessage message) {
                // 返回给h5
                BottomToolboxView.this.commentH5View.onWriteMessage(message);
                mWriteCommentDialogFragment.dismiss();
            }

            @Override
            public void onWriteMessageTooLength(CommentMessage message) {
                BottomToolboxView.this.commentH5View.onWriteMessageTooLength(message);
            }

            @Override
            public void onDissmissCacheMessage(String cacheMessage) {
                mPreCacheMessage = cacheMessage;
                mWriteCommentDialogFragment = null;
            }
        });
        mWriteCommentDialogFragment.setJson(mJson);
        // The dialog is shown at once; if getContext() is not an Activity, the ClassCastException
        // reaches the caller.
        mWriteCommentDialogFragment.show(((Activity) getContext()).getFragmentManager(), this.getClass().getSimpleName());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismisses any open dialog when the view leaves the window and drops the reference to it.
        if (mWriteCommentDialogFragment != null) {
            mWriteCommentDialogFragment.dismiss();
            mWriteCommentDialogFragment = null;
        }
    }



    public void setShareEnable(boolean shareEnable) {
        if (mShareView != null) {
            // GONE removes the share area from layout instead of leaving a blank gap.
            mShareView.setVisibility(shareEnable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * @param itemID     信息ID
     * @param replyCount 回复条数
     * @param heartIcon  显示的点赞图片
     * @param enbale     是否可用
     */
    public void setData(String itemID, int replyCount, String heartIcon, boolean enbale) {
        this.itemID = itemID;
        mReplyCountTV.setText(String.valueOf(replyCount));
        // A count of zero or less hides the count view, though its text is still set.
        mReplyCountTV.setVisibility(replyCount > 0 ? VISIBLE : GONE);
        mLikeCountTV.setHeartStatus(heartIcon, enbale);
    }

    //跟踪逻辑
    private IBottomToolbarBurySender mBurySender = null;

    /**
     * Passing null turns every tracking call off.
     */
    public void setBurySender(IBottomToolbarBurySender sender) {
        mBurySender = sender;
    }

}
