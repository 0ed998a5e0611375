/*
 * Bottom action bar for a community item's comment area, with a comment-entry prompt and comment,
 * like, share and more buttons that forward taps to a CommentCallback given through setController.
 * The host pushes state in through setters: object id, counts, like state, whether commenting is
 * allowed and whether the work is hidden. The click handlers read those fields as guards before
 * calling back. Liking is two-phase: the handler asks the callback to like or unlike, and only the
 * NoDataCallback's success path flips the state, swaps icons, plays the Lottie animation and
 * adjusts the count.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.CommentCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.NoDataCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.event.CommunityLikeEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.community.utils.CommentUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.DensityUtil;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.HashMap;
import java.util.Map;

public class CommentEditView extends RelativeLayout {

    private DataLoadView dataLoadView;

    private TextView tvCommentEdit;

    private ImageView ivCommentIcon;
    private TextView tvCommentNum;

    private ImageView ivLikeIcon;
    private TextView tvLikeNum;

    private ImageView ivShareIcon;
    private ImageView ivCommentMore;

    private Context context;
    /**
     * Local copy of the like count, which each successful like or unlike moves by one, so it must
     * be seeded through setLikeNum to match the label.
     */
    private long likeNum;
    private CommentCallback callback;
    private String objectId;

    private LottieAnimationView livLikeIcon;

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setCommentNum(long commentNum) {
        tvCommentNum.setText(CommentUtil.setPraiseFormat(commentNum));
    }

    /**
     * Stores the count as well as showing it, so later like results adjust from this value: 99
     * becomes 100 after a like.
     */
    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
        tvLikeNum.setText(CommentUtil.setPraiseFormat(likeNum));
    }

    //默认未点赞
    private int isLike = 0;

    private String from;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * isLike uses 1 for liked; any other value shows the not-liked icon, and the toggle maps 1 to
     * 0 and everything else to 1. Only the icon changes here, so the count needs its own
     * setLikeNum call.
     */
    public void setLikeIconState(int like) {
        isLike = like;
        ivLikeIcon.setImageResource(isLike == 1 ? R.drawable.icon_community_comment_like_big : R.drawable.icon_community_comment_not_like_big);
    }

    public CommentEditView(Context context) {
        this(context, null);
    }

    public CommentEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initEvent();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.view_comment_community, this);

        dataLoadView = view.findViewById(R.id.loading_view);

        tvCommentEdit = view.findViewById(R.id.tv_comment_edit);

        ivCommentIcon = view.findViewById(R.id.iv_comment_icon);
        tvCommentNum = view.findViewById(R.id.tv_comment_num);
        tvCommentNum.setTypeface(Typeface.createFromAsset(context.getAssets(), "DIN-Medium.otf"));

        ivLikeIcon = view.findViewById(R.id.iv_like_icon);
        livLikeIcon = view.findViewById(R.id.liv_like_icon);
        tvLikeNum = view.findViewById(R.id.tv_like_num);
        tvLikeNum.setTypeface(Typeface.createFromAsset(context.getAssets(), "DIN-Medium.otf"));

        ivShareIcon = view.findViewById(R.id.iv_share_icon);
        ivCommentMore = view.findViewById(R.id.iv_comment_more);
        // When the like animation ends, the Lottie view is hidden and the static icon, already
        // switched to the liked image, is shown again in its place.
        livLikeIcon.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                livLikeIcon.setVisibility(RelativeLayout.GONE);
                ivLikeIcon.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Must be set before any button other than the more button is tapped, because only that
     * handler checks for a null callback.
     */
    public void setController(CommentCallback controller) {
        this.callback = controller;
    }

    private boolean workIsHide = false;
    private boolean canNotComment = false;

    /**
     * Sets the default prompt hint whichever value is passed, so a later canNotComment call
     * decides the final hint.
     */
    public void workIsHide(boolean isHide) {
        this.workIsHide = isHide;
        tvCommentEdit.setHint("我来说点吧");
    }

    /**
     * When isNot is true the maintenance hint wins over any supplied hint; otherwise a null or
     * empty hint falls back to the default prompt.
     */
    public void canNotComment(boolean isNot, String hint) {
        this.canNotComment = isNot;
        if (isNot) {
            tvCommentEdit.setHint("评论维护中，暂不可评论");
        } else {
            if (TextUtils.isEmpty(hint)) {
                tvCommentEdit.setHint("我来说点吧");
            } else {
                tvCommentEdit.setHint(hint);
            }
        }
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    private int subjectId;

    /**
     * Starts false, so until setIsComment(true) is called a tap on the entry prompt only shows the
     * muted-account toast.
     */
    private boolean isComment;

    private void initEvent() {
        tvCommentEdit.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The muted check runs before the login and hidden checks, so a muted account sees
                // the toast even when not logged in.
                if (!isComment) {
                    XesToastUtils.showToast("当前账号正在被禁言", true);
                    return;
                }
                if (canNotComment) {
                    return;
                }
                if (!CommentUtil.isLogin()) {
                    return;
                }
                if (workIsHide) {
                    return;
                }
                callback.showCommentEditDialog(null, 0);
            }
        });

        ivShareIcon.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (!CommentUtil.isLogin()) {
                    return;
                }
                if (workIsHide) {
                    return;
                }
                callback.share(from, objectId);
            }
        });

        ivCommentIcon.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (canNotComment) {
                    return;
                }
                if (!CommentUtil.isLogin()) {
                    return;
                }
                if (workIsHide) {
                    return;
                }
                // The tracking event is sent only after commentToTop, and only when every guard
                // above passed.
                callback.commentToTop();

                Map<String, String> param = new HashMap<>();
                param.put("objectId", objectId);
                XrsBury.clickBury4id("click_95fEEjaD", param);
            }
        });

        //评论区底部的点赞
        ivLikeIcon.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (!CommentUtil.isLogin()) {
                    return;
                }
                if (workIsHide) {
                    return;
                }

                // State changes happen here, not before the request, so a failed request leaves
                // icon, count and isLike untouched and only shows the error message.
                NoDataCallback noDataCallback = new NoDataCallback() {
                    @Override
                    public void onDataSuccess() {
                        isLike = (isLike == 1 ? 0 : 1);

                        if (isLike == 1) {
                            // The static icon is made invisible rather than gone so that it keeps
                            // its space while the Lottie view plays over it; the animator listener
                            // in initView shows it again.
                            ivLikeIcon.setVisibility(INVISIBLE);
                            ivLikeIcon.setImageResource(R.drawable.icon_community_comment_like_big);
                            livLikeIcon.setVisibility(VISIBLE);
                            livLikeIcon.playAnimation();
                            // The callback also gets the static icon as an anchor for its own like
                            // animation, sized 54 by 56 dp converted to pixels.
                            callback.playLikeLottie(ivLikeIcon, DensityUtil.dp2px(context, 54f), DensityUtil.dp2px(context, 56f), false);
                        } else {
                            ivLikeIcon.setImageResource(R.drawable.icon_community_comment_not_like_big);
                            ivLikeIcon.setVisibility(VISIBLE);
                            // Cancelling and rewinding to progress 0 makes a later like start the
                            // animation from its first frame.
                            livLikeIcon.cancelAnimation();
                            livLikeIcon.setProgress(0);
                            livLikeIcon.setVisibility(GONE);
                        }
                        if (isLike == 1) {
                            likeNum += 1;
                        } else {
                            likeNum -= 1;
                        }
                        tvLikeNum.setText(CommentUtil.setPraiseFormat(likeNum));

                        CommunityLikeEvent event = new CommunityLikeEvent(isLike);
                        callback.sendLikeEvent(event);

                        //点赞埋点
                        Map param = new HashMap<>();
                        // The event reports the new like state, the object id and the subject id
                        // set through setSubjectId.
                        param.put("likeBottomBtn", isLike);
                        param.put("objectId", objectId);
                        param.put("type", subjectId);
                        XrsBury.clickBury4id("click_URqzMmka", param);
                    }

                    @Override
                    public void onDataFail(String errMsg) {
                        XesToastUtils.showToast(errMsg);
                    }
                };

                // The request follows the current state: liked sends an unlike, anything else
                // sends a like, and both share the result handler above.
                if (isLike == 1) {
                    callback.commentUnLike(null, 1, noDataCallback);
                } else {
                    callback.commentLike(null, 1, noDataCallback);
                }
            }
        });

        ivCommentMore.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (!CommentUtil.isLogin()) {
                    return;
                }
                if (workIsHide) {
                    return;
                }

                if (callback != null) {
                    callback.moreFunction();
                }
            }
        });
    }

    public void setIsComment(boolean isComment) {
        this.isComment = isComment;
    }

    public void setIsShowReport(boolean hiddenReport) {
        // True hides the more button and false shows it.
        ivCommentMore.setVisibility(hiddenReport ? GONE : VISIBLE);
    }
}
