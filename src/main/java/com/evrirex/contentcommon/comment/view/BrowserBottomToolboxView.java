/*
 * A bottom toolbar for a browser page, holding a write-comment entry, a reply count, a like
 * control, a voice button and a share area. Every constructor inflates the layout and wires the
 * views in init, which also builds the single WriteCommentDialog used for all input. Clicks and
 * dialog callbacks are forwarded to two optional collaborators: the ICommentView from
 * setReplyH5View and the IBottomToolbarBurySender from setBurySender, each null-checked at use.
 * Opening the dialog needs a logged-in user, otherwise the login screen opens instead. The host is
 * expected to forward onPause, onResume and onDestroy so the dialog follows the activity
 * lifecycle.
 */
package com.evrirex.contentcommon.comment.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.common.widget.personheart.VideoCollectLayout;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.comment.listener.IBottomToolbarBurySender;
import com.evrirex.contentcommon.comment.listener.ICommentView;
import com.evrirex.contentcommon.comment.utils.CommentUtil;
import com.evrirex.contentcommon.entity.CommentMessage;
import com.evrirex.contentcommon.fragment.CommentCallBack;
import com.evrirex.contentcommon.fragment.WriteCommentDialog;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.module.browser.fragment.WriteVoiceListener;

import org.json.JSONObject;

/**
 * 浏览器底部评论控件封装
 * 使用流程：
 * 1、调用setReplyH5View装载评论消息接口
 * 2、调用showWriteCommentPop函数显示评论框
 */
public class BrowserBottomToolboxView extends LinearLayout {
    private static final String TAG = "BrowserBottomToolboxView";
    private WriteCommentDialog writeCommentDialog;
    private VideoCollectLayout mLikeCountTVLayout;
    private TextView mReplyCountTV;
    private TextView mWriteCommentView;
    private RelativeLayout shareLayout = null;
    private Context mContext;
    private ICommentView commentView = null;
    private IBottomToolbarBurySender mBurySender;
    private ImageView ivVoiceImage;
    private LinearLayout declaimerEntranceLayout;
    private String itemID;
    // 外部监听评论按钮传进来的点击监听
    private View.OnClickListener mExternelReplyBtnClickListener = null;

    /**
     * Login is checked before the input bury event is sent, so a logged-out tap only opens login.
     * The vote point falls back to 0 when the view-point entity or its detail is absent, and the
     * dialog opens in text mode.
     */
    private final OnUnDoubleClickListener mCommentTVClickListener = new OnUnDoubleClickListener() {
        @Override
        public void onUnDoubleClick(View view) {
            if (!AppBll.getInstance().isAlreadyLogin()) {
                LoginEnter.openLogin(view.getContext(), false, null);
                return;
            }
            if (commentView != null) {
                commentView.onClickCommentInputBury();
            }
            int votePoint = 0;
            if (commentView != null && commentView.getViewPointEntity() != null
                    && commentView.getViewPointEntity().getDetail() != null) {
                votePoint = commentView.getViewPointEntity().getDetail().getPoint();
            }
            showWriteCommentPop(false, votePoint);
        }
    };

    /**
     * All three receivers run in order, external listener first, and none of them can stop the
     * others.
     */
    private final View.OnClickListener mReplyCountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mExternelReplyBtnClickListener != null) {
                mExternelReplyBtnClickListener.onClick(v);
            }
            if (commentView != null) {
                commentView.onClickBottomReplyCount();
            }

            if (mBurySender != null) {
                mBurySender.onClickReplyView();
            }
        }
    };

    // 设置外部评论按钮的点击监听
    public void setExtReplyLLClickListener(View.OnClickListener mListener) {
        this.mExternelReplyBtnClickListener = mListener;
    }

    /**
     * The normal and the too-long publish paths both forward the message first and then send the
     * same publish bury event.
     */
    private CommentCallBack callBack = new CommentCallBack() {

        @Override
        public void onWriteMessage(CommentMessage msg) {
            if (commentView != null) {
                commentView.onWriteMessage(msg);
            }

            if (mBurySender != null) {
                mBurySender.onClickPublishReplyView();
            }
        }

        @Override
        public void onWriteMessageTooLength(CommentMessage commentMessage) {
            if (commentView != null) {
                commentView.onWriteMessageTooLength(commentMessage);
            }
            if (mBurySender != null) {
                mBurySender.onClickPublishReplyView();
            }
        }

        @Override
        public void onDissmissCacheMessage(String msg) {

        }
    };

    /**
     * Only dismissal is forwarded to the comment view; voice start and quit are ignored.
     */
    WriteVoiceListener voiceListener = new WriteVoiceListener() {

        @Override
        public void onVoiceStart() {

        }

        @Override
        public void onVoiceQuite() {

        }

        @Override
        public void onDismiss() {
            if (commentView != null) {
                commentView.onDismiss();
            }
        }
    };

    /**
     * All three constructors keep the context for the dialog and login calls, then run init.
     */
    public BrowserBottomToolboxView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public BrowserBottomToolboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public BrowserBottomToolboxView(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * The inflated layout must contain every id looked up here, with the cast types, or
     * construction fails.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.browser_widget_bottom_reply, this, true);
        shareLayout = (RelativeLayout) findViewById(R.id.rl_browser_create_share);
        mWriteCommentView = (TextView) findViewById(R.id.tv_browser_write_comment);
        mWriteCommentView.setOnClickListener(mCommentTVClickListener);
        mReplyCountTV = (TextView) findViewById(R.id.tv_browser_create_write_comment);
        findViewById(R.id.rl_browser_create_comment).setOnClickListener(mReplyCountClickListener);

        //赞
        mLikeCountTVLayout = (VideoCollectLayout) findViewById(R.id.rl_browser_create_collect);
        // A like change while logged in goes to the bury sender first, then to the external
        // listener. That listener is read at event time, so it can be set after construction.
        mLikeCountTVLayout.setCollectStatusChangedListener(new VideoCollectLayout.OnCollectStatusChangedListener() {
            @Override
            public void onStatusChanged(boolean isCollect, String collectNum) {
                if (mBurySender != null) {
                    mBurySender.onClickLikeBury(isCollect);
                }
                if (onCollectStatusChangedListener != null) {
                    onCollectStatusChangedListener.onStatusChanged(isCollect, collectNum);
                }
            }
        });
        // When logged out, only the bury event is sent; the external collect listener is not told.
        mLikeCountTVLayout.setUnloginCollectStatusChangedListener(new VideoCollectLayout.OnUnLoginCollectStatusChangedListener() {
            @Override
            public void onStatusChangedWhenUnlogin(boolean isCollect) {
                if (mBurySender != null) {
                    mBurySender.onClickLikeBury(isCollect);
                }
            }

        });

        // The business source set here is overwritten by setData with the value passed there.
        writeCommentDialog = new WriteCommentDialog(mContext).setCommentCallBack(callBack).
                setVoiceListener(voiceListener).setBusinessFrom("2").setCommentPage("1").showEmoji();
        ivVoiceImage = (ImageView) findViewById(R.id.iv_browser_voice_image);
        declaimerEntranceLayout = (LinearLayout) findViewById(R.id.ll_declaimer_entrance);
        // The comment view is notified after the dialog call even when the user is logged out and
        // only the login screen opened.
        ivVoiceImage.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                int votePoint = 0;
                if (commentView != null && commentView.getViewPointEntity() != null
                        && commentView.getViewPointEntity().getDetail() != null) {
                    votePoint = commentView.getViewPointEntity().getDetail().getPoint();
                }
                showWriteCommentPop(true, votePoint);
                if (commentView != null) {
                    commentView.onClickBottomVoiceImage();
                }
            }
        });
    }

    public ImageView getIvVoiceImage() {
        return ivVoiceImage;
    }

    public LinearLayout getDeclaimerEntranceLayout() {
        return declaimerEntranceLayout;
    }

    public WriteCommentDialog getWriteCommentDialog() {
        return writeCommentDialog;
    }

    //获取输入回复TextView
    public TextView getReplyET() {
        return mWriteCommentView;
    }

    //获取点赞控件
    public VideoCollectLayout getLikeCountTV() {
        return mLikeCountTVLayout;
    }

    //获取回复数TextView
    public TextView getReplyCountTV() {
        return mReplyCountTV;
    }

    //获取分享View
    public RelativeLayout getShareView() {
        return shareLayout;
    }

    //设置H5评论控件
    public void setReplyH5View(ICommentView replyH5View) {
        // May be replaced or set to null at any time, since every use checks it first.
        commentView = replyH5View;
    }

    /**
     * 显示评论弹框
     * onlyShowInput为true时显示语音输入，否则显示文字输入框
     */
    public void showWriteCommentPop(boolean onlyShowInput, int votePkgEntitin) {
        // Sets the vote type and clears any json left by the json overload before showing.
        // onlyShowInput reaches the comment view only in the text branch, where it is always
        // false; showWriteCommentPop reaches it in both branches.
        if (writeCommentDialog == null) {
            return;
        }
        // 未登录时拦截点击事件，引导登录
        if (!AppBll.getInstance().isAlreadyLogin()) {
            LoginEnter.openLogin(mContext, false, null);
            return;
        }
        writeCommentDialog.setVoteType(votePkgEntitin);
        writeCommentDialog.setJson(null);
        if (onlyShowInput) {
            writeCommentDialog.showByVoice();
        } else {
            writeCommentDialog.showByInput();
            if (commentView != null) {
                commentView.onlyShowInput(onlyShowInput, votePkgEntitin);
            }
        }
        if (commentView != null) {
            commentView.showWriteCommentPop(onlyShowInput, votePkgEntitin);
        }
    }

    /**
     * 根据json配置显示语音或文字输入框
     */
    public void showWriteCommentPop(String json, int votePkgEntitin) {
        // 未登录时拦截点击事件，引导登录
        if (!AppBll.getInstance().isAlreadyLogin()) {
            LoginEnter.openLogin(mContext, false, null);
            return;
        }
        writeCommentDialog.setVoteType(votePkgEntitin);
        writeCommentDialog.setJson(json);
        boolean isVoice = false;
        try {
            // Only a json whose "used" object has isVoice equal to 1 opens voice input, e.g.
            // {"used":{"isVoice":1}}. A null or malformed string, a missing key or any other
            // number falls back to text input, and the parse error is ignored.
            JSONObject object = new JSONObject(json);
            JSONObject usedObject = object.getJSONObject("used");
            int vioce = usedObject.getInt("isVoice");
            isVoice = vioce == 1;
        } catch (Exception e) {
        }
        if (isVoice) {
            writeCommentDialog.showByVoice();
        } else {
            writeCommentDialog.showByInput();
            if (commentView != null) {
                commentView.onlyShowInput(json, votePkgEntitin);
            }
        }
        if (commentView != null) {
            commentView.showWriteCommentPop(json, votePkgEntitin);
        }
    }

    /**
     * A dialog still showing when the toolbar leaves its window is dismissed here.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (writeCommentDialog != null && writeCommentDialog.isShowing()) {
            writeCommentDialog.dismiss();
        }
    }

    /**
     * 设置底部分享按钮是否可见
     */
    public void setShareEnable(boolean isEnable) {
        // GONE rather than INVISIBLE, so the share area gives up its space.
        if (shareLayout != null) {
            shareLayout.setVisibility(isEnable ? VISIBLE : GONE);
        }
    }

    public void onPause() {
        if (writeCommentDialog != null) {
            writeCommentDialog.activityPause();
        }
    }

    /**
     * Only the external collect listener is dropped; the comment view and bury sender references
     * stay.
     */
    public void onDestroy() {
        if (writeCommentDialog != null) {
            writeCommentDialog.activityDestroy();
        }
        onCollectStatusChangedListener = null;
    }

    public void onResume(Activity activity) {
        if (writeCommentDialog != null) {
            writeCommentDialog.onResume(activity);
        }
    }

    /**
     * 设置组件初始化需要的数据
     *
     * @param businessFrom 业务来源
     * @param itemId       评论内容的业务ID（内容ID等相关的可以对应唯一标识的都可以传递）
     * @param praiseNum    点赞数量
     * @param isPraise     当前用户的点赞状态
     */
    public void setData(int businessFrom, String itemId, String praiseNum, boolean isPraise) {
        // The business source given here replaces the one set in init. The resource id goes to the
        // dialog before the like control gets its count and state.
        this.itemID = itemId;
        if (writeCommentDialog != null) {
            writeCommentDialog.setResourceId(itemId);
            writeCommentDialog.setBusinessFrom(String.valueOf(businessFrom));
        }
        mLikeCountTVLayout.setHeartStatus(praiseNum, isPraise);
    }

    /**
     * Unlike setData, changes only the resource id, leaving the business source and like state
     * untouched.
     */
    public void setItemId(String itemId) {
        this.itemID = itemId;
        if (writeCommentDialog != null) {
            writeCommentDialog.setResourceId(itemId);
        }
    }

    /**
     * 设置底部回复数量
     */
    public void setReplyCount(int count) {
        // A count of zero or less hides the view; the formatted text is set either way.
        mReplyCountTV.setVisibility(count > 0 ? VISIBLE : GONE);
        mReplyCountTV.setText(CommentUtil.setPraiseFormat(count));
    }

    public void setBurySender(IBottomToolbarBurySender bury) {
        this.mBurySender = bury;
    }

    /**
     * Set by setOnCollectStatusChangedListener and read by the collect listener wired in init;
     * onDestroy clears it.
     */
    private VideoCollectLayout.OnCollectStatusChangedListener onCollectStatusChangedListener;

    public void setOnCollectStatusChangedListener(VideoCollectLayout.OnCollectStatusChangedListener listener) {
        this.onCollectStatusChangedListener = listener;
    }

}
