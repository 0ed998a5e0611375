/*
 * Binds comment entities into list rows and routes each row's taps to a CommentCallback. A row
 * shows an avatar, name, grade, identity badge, pinned icon, text with a reply prefix, up to two
 * inline replies, a "view all" row, the time and a like toggle. Like and unlike requests go
 * through the callback, and only their success updates the entity and redraws the like views; in
 * the second-level adapter, success also copies the change into the parent comment's replies and
 * asks the callback to refresh the parent row. setCommentCallback must run before any tap, because
 * every handler calls commentCallback unchecked. sweep() and convert share sweepItem and
 * sweepByConvert to run one highlight sweep on the row whose id equals anchorCommentId.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.adpater;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.contentcommon.comment.view.FooterBaseQuickAdapter;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.CommentCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.NoDataCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommentListEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.community.utils.CommentUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.community.view.ReportCancelDialogView;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.DensityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：评论
 */
public class CommentAdapter extends FooterBaseQuickAdapter<CommentListEntity.CommentEntity, CommentAdapter.CommentViewHolder> {
    /**
     * Picks the row's horizontal padding in convert: 0 gives 12dp, 1 gives 16dp, and any other
     * value leaves the layout's own padding.
     */
    private final int fromType;
    /**
     * Compared with each commenter's userId to show the "作者" badge when the commenter is not a
     * teacher.
     */
    private int authorId;
    private Context context;
    /**
     * Null in the first-level adapter; in the second-level adapter, like changes are mirrored into
     * its replies list.
     */
    private CommentListEntity.CommentEntity parentComment;
    private CommentCallback commentCallback;
    private String objectId;
    private int subjectId;
    /**
     * Stays -1 in the first-level adapter; otherwise it is the parent's row, passed back to the
     * callback on clicks and like refreshes.
     */
    private int parentPosition = -1;
    /**
     * Holder last bound at data index 0; sweep() reads its current position to decide whether the
     * first row is the anchored comment.
     */
    private CommentViewHolder sweepItem;
    /**
     * When true, convert starts the sweep itself on the row whose id equals anchorCommentId, if
     * that entity still needs a sweep.
     */
    private boolean sweepByConvert = false;
    private boolean isComment = true; //有无评论权限
    private String anchorCommentId;
    /**
     * Holder last bound at the final data index while addFooterFilter was false;
     * resetBackgroundForLastOne paints it white.
     */
    private CommentViewHolder changeBackground;
    /**
     * While true, convert stops recording the last row in changeBackground.
     */
    private boolean addFooterFilter;


    /**
     * 一级评论的adapter
     */
    public CommentAdapter(Context context, List<CommentListEntity.CommentEntity> dataList, int fromType, int authorId,
                          String objectId, String anchorCommentId) {
        super(R.layout.item_community_comment, dataList);
        this.context = context;
        this.fromType = fromType;
        this.authorId = authorId;
        this.objectId = objectId;
        this.anchorCommentId = anchorCommentId;
    }

    /**
     * 二级评论的adapter
     */
    public CommentAdapter(Context context, List<CommentListEntity.CommentEntity> dataList, int fromType,
                          CommentListEntity.CommentEntity parentComment, int parentPosition, int authorId,
                          String objectId, String anchorCommentId) {
        super(R.layout.item_community_comment, dataList);
        this.context = context;
        this.fromType = fromType;
        this.parentComment = parentComment;
        this.parentPosition = parentPosition;
        this.authorId = authorId;
        this.objectId = objectId;
        this.anchorCommentId = anchorCommentId;
        // Only the second-level constructor registers this adapter with the event bus.
        EventBusUtil.register(this);
    }

    /**
     * Converts the holder's adapter position to an index into getData() by removing header rows,
     * e.g. one header and adapter position 3 give index 2; a holder with no position yields a
     * negative value.
     */
    private int getPosition(BaseViewHolder baseViewHolder) {
        return baseViewHolder.getAdapterPosition() - getHeaderLayoutCount();
    }


    @Override
    public void onViewAttachedToWindow(final CommentViewHolder commentViewHolder) {
        super.onViewAttachedToWindow(commentViewHolder);
    }


    @Override
    public void onViewDetachedFromWindow(CommentViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Runs for every bind of a recycled holder, so every view state and listener is reset here.
     * Listeners capture item and holder and call getPosition at click time, so they pass the row's
     * current index rather than the index it had at bind time.
     */
    @Override
    protected void convert(final CommentViewHolder baseViewHolder, final CommentListEntity.CommentEntity item) {
        // Records the first row's holder so that sweep() can later find and animate it.
        if (getPosition(baseViewHolder) == 0) {
            sweepItem = baseViewHolder;
        }
        RelativeLayout rlItem = baseViewHolder.getView(R.id.rl_comment_item);
        // Only the last data row is recorded, and only while the footer filter is off.
        if (getPosition(baseViewHolder) == getData().size() - 1 && !addFooterFilter) {
            changeBackground = baseViewHolder;
        }
        if (fromType == 0) {
            rlItem.setPadding(DensityUtil.dp2px(context, 12), 0, DensityUtil.dp2px(context, 12), 0);
        } else if (fromType == 1) {
            rlItem.setPadding(DensityUtil.dp2px(context, 16), 0, DensityUtil.dp2px(context, 16), 0);
        }

        // A tap first requires login, and is then refused with a mute toast when
        // setIsComment(false) was called; only after both checks is the comment handed to the
        // callback.
        rlItem.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (!CommentUtil.isLogin()) {
                    return;
                }
                if (!isComment) {
                    XesToastUtils.showToast("当前账号正在被禁言", true);
                    return;
                }
                //提前判断赋值userInfo，避免用户信息为空
                if (item.getUserInfo() == null) {
                    CommentListEntity.CommentEntity.UserInfoEntity userInfoEntity = new CommentListEntity.CommentEntity.UserInfoEntity();
                    userInfoEntity.setUserName("");
                    item.setUserInfo(userInfoEntity);
                }

                // Passes the row's data index together with parentComment and parentPosition, so
                // the callback can tell a top-level reply from a nested one.
                commentCallback.onCommentBeClicked(item, getPosition(baseViewHolder), parentComment, parentPosition);
            }
        });


        // Every branch returns true, which consumes the long press so the row's click handler does
        // not also fire.
        rlItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!CommentUtil.isLogin()) {
                    return true;
                }
                // The signed-in user's own comment opens no dialog; the match compares userId with
                // the stuId parsed as an int.
                if (item.getUserInfo() != null && item.getUserInfo().getUserId() == Integer.parseInt(UserBll.getInstance().getMyUserInfoEntity().getStuId())) {
                    return true;
                }
                // Any other comment opens the report dialog anchored at the pressed view.
                new ReportCancelDialogView(context, item, commentCallback).show(v);
                return true;
            }
        });

        // Fills in an empty UserInfoEntity at bind time as well, because the render code below and
        // the avatar and name click handlers call item.getUserInfo() without null checks.
        CommentListEntity.CommentEntity.UserInfoEntity userInfo = item.getUserInfo();
        if (userInfo == null) {
            userInfo = new CommentListEntity.CommentEntity.UserInfoEntity();
            userInfo.setUserName("");
            item.setUserInfo(userInfo);
        }

        ImageView headIcon = baseViewHolder.getView(R.id.iv_comment_head);
        // Without an avatar URL the default drawable is set explicitly, so a recycled ImageView
        // never keeps the previous row's avatar.
        if (!TextUtils.isEmpty(userInfo.getUserAvatar())) {
            ImageLoader.with(context)
                    .load(userInfo.getUserAvatar())
                    .placeHolder(R.drawable.personal_default_head_img)
                    .error(R.drawable.personal_default_head_img)
                    .asCircle()
                    .into(headIcon);
        } else {
            headIcon.setImageDrawable(context.getDrawable(R.drawable.personal_default_head_img));
        }

        TextView userName = baseViewHolder.getView(R.id.tv_comment_name);
        TextView areaGrade = baseViewHolder.getView(R.id.tv_comment_area_grade);
        userName.setText(userInfo.getUserName());

        // The grade label is hidden rather than left empty when there is no grade, so it takes no
        // space.
        if (!TextUtils.isEmpty(userInfo.getUserGrade())) {
            areaGrade.setVisibility(View.VISIBLE);
            areaGrade.setText(userInfo.getUserGrade());
        } else {
            areaGrade.setVisibility(View.GONE);
        }


        // Opens the user's home page scheme only when a URL exists; the cast means context must be
        // an Activity.
        headIcon.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (!TextUtils.isEmpty(item.getUserInfo().getUserHomePageUrl())) {
                    TemplateUtil.jumpScheme((Activity) context, item.getUserInfo().getUserHomePageUrl());
                }
            }
        });
        userName.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (!TextUtils.isEmpty(item.getUserInfo().getUserHomePageUrl())) {
                    TemplateUtil.jumpScheme((Activity) context, item.getUserInfo().getUserHomePageUrl());
                }
            }
        });

        TextView identityText = baseViewHolder.getView(R.id.tv_identity);

        // The teacher check comes first, so a teacher who is also the author shows "老师", not "作者".
        if (userInfo.getUserType() == 1) {
            identityText.setVisibility(View.VISIBLE);
            identityText.setText("老师");
            identityText.setTextColor(Color.parseColor("#C07D3C"));
            identityText.setBackgroundResource(R.drawable.bg_corners_4_1aff8800);
        } else if (userInfo.getUserId() == authorId) {
            identityText.setVisibility(View.VISIBLE);
            identityText.setText("作者");
            identityText.setTextColor(Color.parseColor("#F93834"));
            identityText.setBackgroundResource(R.drawable.bg_corners_4_1af93834);
        } else {
            identityText.setVisibility(View.GONE);
        }


        ImageView zhiding = baseViewHolder.getView(R.id.iv_comment_type);
        // Only status 7 shows the is_top icon; every other status hides it.
        if (item.getStatus() == 7) {
            zhiding.setVisibility(View.VISIBLE);
            zhiding.setImageResource(R.drawable.icon_community_comment_is_top);
        } else {
            zhiding.setVisibility(View.GONE);
        }

        TextView contentTv = baseViewHolder.getView(R.id.tv_comment_content);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The text is built from the reply-to prefix that CommentUtil derives from toUserInfo,
        // followed by the comment body.
        spannableStringBuilder.append(CommentUtil.setReplyEachOther(item.getToUserInfo()));
        spannableStringBuilder.append(item.getContent());
        contentTv.setText(spannableStringBuilder);

        LinearLayout replayLayout = baseViewHolder.getView(R.id.ll_comment_replay);

        // Clears the inline replies left from the previous bind; without this, a recycled row
        // would pile up replies from earlier items.
        replayLayout.removeAllViews();
        if (item.getReplies() != null && item.getReplies().size() > 0) {
            for (int i = 0; i < item.getReplies().size(); i++) {
                // At most two inline replies are shown, e.g. a list of five replies inflates only
                // indexes 0 and 1.
                if (i >= 2) {
                    break;
                }
                RelativeLayout childReplyItemLayout = (RelativeLayout) View.inflate(context, R.layout.item_community_comment_children, null);
                setChildrenView(item, getPosition(baseViewHolder), item.getReplies().get(i), childReplyItemLayout);
                replayLayout.addView(childReplyItemLayout);
                // The reply is stored as the view tag, and the long-press handler reads it back
                // from the pressed view.
                childReplyItemLayout.setTag(item.getReplies().get(i));
                childReplyItemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (!CommentUtil.isLogin()) {
                            return true;
                        }
                        CommentListEntity.CommentEntity tag = (CommentListEntity.CommentEntity) v.getTag();
                        // Applies the same own-comment rule as the row's long press, this time to
                        // the tagged reply.
                        if (tag.getUserInfo() != null && tag.getUserInfo().getUserId() == Integer.parseInt(UserBll.getInstance().getMyUserInfoEntity().getStuId())) {
                            return true;
                        }
                        ReportCancelDialogView reportCancelDialogView = new ReportCancelDialogView(context, tag, commentCallback);
                        reportCancelDialogView.show(v);
                        return true;
                    }
                });
            }
        }

        // Uses replyTotal rather than the loaded replies size, so a total of 5 adds the row
        // "查看全部5条回复" even if only two replies are loaded. Tapping it opens the detail for this
        // comment.
        if (item.getReplyTotal() > 2) {
            LinearLayout replayMoreLayout = (LinearLayout) View.inflate(context, R.layout.item_community_comment_children_more, null);
            replayMoreLayout.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    if (!CommentUtil.isLogin()) {
                        return;
                    }
                    commentCallback.showCommentDetail(item, getPosition(baseViewHolder));
                }
            });
            TextView replyMoreCount = replayMoreLayout.findViewById(R.id.tv_comment_children_more_count);
            replyMoreCount.setText("查看全部" + item.getReplyTotal() + "条回复");
            replayLayout.addView(replayMoreLayout);
        }
        TextView publishTime = baseViewHolder.getView(R.id.tv_comment_publish_time);
        // Shows the creation time and IP province in one line, separated by a space.
        publishTime.setText(item.getCreateTime() + " " + item.getIpProvince());

        ConstraintLayout constraintLayoutPraiseLayout = baseViewHolder.getView(R.id.cl_praise);
        ImageView imageViewPraise = baseViewHolder.getView(R.id.iv_comment_praise);
        LottieAnimationView lottieAnimationView = baseViewHolder.getView(R.id.liv_comment_praise);
        TextView textViewPraiseCount = baseViewHolder.getView(R.id.tv_comment_praise_count);
        // The initial state is drawn with the final flag false; only the success paths below pass
        // true.
        CommentUtil.setPraise(lottieAnimationView, imageViewPraise, textViewPraiseCount, item.getIsStar(), item.getLikeNum(), false);
        constraintLayoutPraiseLayout.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (!CommentUtil.isLogin()) {
                    return;
                }
                //埋点
                Map<String, Object> map = new HashMap<>();
                // Records the state after the tap: isStar 0 sends likeState 1, and isStar 1 sends
                // 0.
                map.put("likeState", 1 - item.getIsStar());
                map.put("commentId", item.getCommentId());
                map.put("objectId", objectId);
                map.put("type", subjectId);
                XrsBury.clickBury4id("click_bxxCJmlW", map);

                // The tap chooses unlike or like from the current isStar. The entity and the views
                // change only in onDataSuccess, so a failed request shows a toast and leaves the
                // count and icon as they were.
                if (item.getIsStar() == 1) {
                    commentCallback.commentUnLike(String.valueOf(item.getCommentId()), 2, new NoDataCallback() {
                        @Override
                        public void onDataSuccess() {
                            item.setIsStar(0);
                            item.setLikeNum(item.getLikeNum() - 1);
                            CommentUtil.setPraise(lottieAnimationView, imageViewPraise, textViewPraiseCount, item.getIsStar(), item.getLikeNum(), true);
                            // Applies only in the second-level adapter. Replies that already exist
                            // are found by commentId in the parent's list, adjusted, and then the
                            // parent row is notified. A newly posted comment only notifies the
                            // parent row.
                            if (parentComment != null && parentComment.getReplies() != null) {
                                if (!item.isNewComment()) {
                                    for (CommentListEntity.CommentEntity commentEntity : parentComment.getReplies()) {
                                        if (commentEntity.getCommentId() == item.getCommentId()) {
                                            commentEntity.setIsStar(0);
                                            commentEntity.setLikeNum(commentEntity.getLikeNum() - 1);
                                            commentCallback.notifyCommentLike(parentPosition);
                                        }
                                    }
                                } else {
                                    commentCallback.notifyCommentLike(parentPosition);
                                }
                            }
                        }

                        @Override
                        public void onDataFail(String msg) {
                            XesToastUtils.showToast(msg);
                        }
                    });
                } else {

                    commentCallback.commentLike(String.valueOf(item.getCommentId()), 2, new NoDataCallback() {
                        @Override
                        public void onDataSuccess() {
                            item.setIsStar(1);
                            item.setLikeNum(item.getLikeNum() + 1);
                            CommentUtil.setPraise(lottieAnimationView, imageViewPraise, textViewPraiseCount, item.getIsStar(), item.getLikeNum(), true);
                            // The Lottie burst is played on a successful like only, never on
                            // unlike.
                            commentCallback.playLikeLottie(imageViewPraise, DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 15), true);
                            if (parentComment != null && parentComment.getReplies() != null) {
                                if (!item.isNewComment()) {
                                    for (CommentListEntity.CommentEntity commentEntity : parentComment.getReplies()) {
                                        if (commentEntity.getCommentId() == item.getCommentId()) {
                                            commentEntity.setIsStar(1);
                                            commentEntity.setLikeNum(commentEntity.getLikeNum() + 1);
                                            commentCallback.notifyCommentLike(parentPosition);
                                        }
                                    }
                                } else {
                                    commentCallback.notifyCommentLike(parentPosition);
                                }
                            }
                        }

                        @Override
                        public void onDataFail(String msg) {
                            XesToastUtils.showToast(msg);
                        }
                    });
                }
            }
        });

        // The sweep runs only when the entity still needs one, sweepByConvert is set and the id
        // equals anchorCommentId. needSweep is cleared first, so a later rebind of the same row
        // does not replay it.
        final ImageView ivSweep = baseViewHolder.getView(R.id.iv_sweep);
        if (item.isNeedSweep() && sweepByConvert) {
            if (TextUtils.equals(String.valueOf(item.getCommentId()), anchorCommentId)) {
                item.setNeedSweep(false);
                // After a 300 ms delay, the sweep image slides from +scanWidth to -scanWidth for
                // 1500 ms. repeatCount 1 plays it twice, about 3000 ms in all, and the image is
                // then hidden.
                rlItem.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int scanWidth = XesScreenUtils.getSuggestWidth(context, true);
                        ivSweep.setVisibility(View.VISIBLE);
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivSweep,
                                "translationX", scanWidth, -scanWidth);
                        objectAnimator.setDuration(1500);
                        objectAnimator.setRepeatCount(1);
                        objectAnimator.start();
                        objectAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                ivSweep.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 300);
            }
        }
    }

    /**
     * Binds one inline reply. The parentPosition parameter is this row's index and hides the field
     * of the same name. Tapping the reply opens the detail of the enclosing comment, not of the
     * reply itself.
     */
    private void setChildrenView(CommentListEntity.CommentEntity commentEntity, int parentPosition, final CommentListEntity.CommentEntity reply, View childReplyItemLayout) {
        RelativeLayout childReplyLayout = childReplyItemLayout.findViewById(R.id.rl_child_comment);
        childReplyLayout.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {

                if (!CommentUtil.isLogin()) {
                    return;
                }
                commentCallback.showCommentDetail(commentEntity, parentPosition);
            }
        });

        // Fills in an empty UserInfoEntity so the name and badge code below can read it without
        // null checks.
        CommentListEntity.CommentEntity.UserInfoEntity userInfo = reply.getUserInfo();
        if (userInfo == null) {
            userInfo = new CommentListEntity.CommentEntity.UserInfoEntity();
            userInfo.setUserName("");
            reply.setUserInfo(userInfo);
        }
        TextView titleName = childReplyItemLayout.findViewById(R.id.tv_comment_children_title_name);
        titleName.setText(userInfo.getUserName());
        ImageView headIcon = childReplyItemLayout.findViewById(R.id.iv_comment_children_head);
        // There is no else branch; each reply layout is freshly inflated in convert, so there is
        // no earlier avatar to clear.
        if (!TextUtils.isEmpty(userInfo.getUserAvatar())) {
            ImageLoader.with(context)
                    .load(userInfo.getUserAvatar())
                    .placeHolder(R.drawable.personal_default_head_img)
                    .error(R.drawable.personal_default_head_img)
                    .asCircle()
                    .into(headIcon);
        }

        TextView identityText = childReplyItemLayout.findViewById(R.id.tv_identity);


        // Uses the same badge order as the top-level row: teacher first, then author, otherwise
        // hidden.
        if (userInfo.getUserType() == 1) {
            identityText.setVisibility(View.VISIBLE);
            identityText.setText("老师");
            identityText.setTextColor(Color.parseColor("#C07D3C"));
            identityText.setBackgroundResource(R.drawable.bg_corners_4_1aff8800);
        } else if (userInfo.getUserId() == authorId) {
            identityText.setVisibility(View.VISIBLE);
            identityText.setText("作者");
            identityText.setTextColor(Color.parseColor("#F93834"));
            identityText.setBackgroundResource(R.drawable.bg_corners_4_1af93834);
        } else {
            identityText.setVisibility(View.GONE);
        }

        TextView contentText = childReplyItemLayout.findViewById(R.id.tv_comment_children);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(CommentUtil.setReplyEachOther(reply.getToUserInfo()));
        spannableStringBuilder.append(reply.getContent());
        contentText.setText(spannableStringBuilder);
        TextView publishTime = childReplyItemLayout.findViewById(R.id.tv_comment_children_publish_time);
        publishTime.setText(reply.getCreateTime() + " " + reply.getIpProvince());

        ConstraintLayout constraintLayoutPraiseLayout = childReplyItemLayout.findViewById(R.id.cl_praise);
        ImageView imageViewPraise = childReplyItemLayout.findViewById(R.id.iv_comment_praise);
        LottieAnimationView lottieAnimationView = childReplyItemLayout.findViewById(R.id.liv_comment_praise);
        TextView textViewPraiseCount = childReplyItemLayout.findViewById(R.id.tv_comment_praise_count);
        CommentUtil.setPraise(lottieAnimationView, imageViewPraise, textViewPraiseCount, reply.getIsStar(), reply.getLikeNum(), false);
        // The reply's like toggle follows the same request-then-update rule as the row's. It
        // changes only the reply object, which is an element of the enclosing comment's replies
        // list, and asks for no refresh of a parent row.
        constraintLayoutPraiseLayout.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                if (!CommentUtil.isLogin()) {
                    return;
                }
                //埋点
                Map<String, Object> map = new HashMap<>();
                map.put("likeState", 1 - reply.getIsStar());
                map.put("commentId", reply.getCommentId());
                map.put("objectId", objectId);
                map.put("type", subjectId);
                XrsBury.clickBury4id("click_bxxCJmlW", map);
                if (reply.getIsStar() == 1) {
                    commentCallback.commentUnLike(String.valueOf(reply.getCommentId()), 2, new NoDataCallback() {
                        @Override
                        public void onDataSuccess() {
                            reply.setIsStar(0);
                            reply.setLikeNum(reply.getLikeNum() - 1);
                            CommentUtil.setPraise(lottieAnimationView, imageViewPraise, textViewPraiseCount, reply.getIsStar(), reply.getLikeNum(), true);
                        }

                        @Override
                        public void onDataFail(String msg) {
                            XesToastUtils.showToast(msg);
                        }
                    });
                } else {
                    commentCallback.commentLike(String.valueOf(reply.getCommentId()), 2, new NoDataCallback() {
                        @Override
                        public void onDataSuccess() {
                            reply.setIsStar(1);
                            reply.setLikeNum(reply.getLikeNum() + 1);
                            CommentUtil.setPraise(lottieAnimationView, imageViewPraise, textViewPraiseCount, reply.getIsStar(), reply.getLikeNum(), true);
                            commentCallback.playLikeLottie(imageViewPraise, DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 15), true);
                        }

                        @Override
                        public void onDataFail(String msg) {
                            XesToastUtils.showToast(msg);
                        }
                    });
                }
            }
        });

    }

    /**
     * The holder type the adapter binds; the base adapter creates it for each row.
     */
    class CommentViewHolder extends BaseViewHolder {
        public Handler mHandler;

        public CommentViewHolder(View view) {
            super(view);
        }
    }


    /**
     * When false, tapping a row shows the mute toast instead of starting a reply.
     */
    public void setIsComment(boolean isComment) {
        this.isComment = isComment;
    }

    /**
     * Sent as the "type" value in the like click tracking map.
     */
    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Must be set before the user can tap, long-press or like anything, since every handler calls
     * it.
     */
    public void setCommentCallback(CommentCallback commentCallback) {
        this.commentCallback = commentCallback;
    }

    /**
     * Does nothing until convert has recorded a last row.
     */
    public void resetBackgroundForLastOne() {
        if (changeBackground != null) {
            final RelativeLayout rlItem = changeBackground.getView(R.id.rl_comment_item);
            rlItem.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    public void addCommentFilter(boolean filter) {
        this.addFooterFilter = filter;
    }

    @Override
    public int getLoadMoreViewCount() {
        return super.getLoadMoreViewCount();
    }

    /**
     * If the recorded first row maps to a valid data index and its id equals anchorCommentId, the
     * sweep is posted to run on that row at once. If there is no valid index, because nothing is
     * bound yet or the data is empty, the flag is set so that convert sweeps the anchored row when
     * it binds. A valid first row with a different id does neither.
     */
    public void sweep() {
        int sweepIndex = sweepItem != null ? getPosition(sweepItem) : -1;
        if (getData() != null && sweepIndex >= 0 && sweepIndex < getData().size()) {
            if (TextUtils.equals(String.valueOf(getData().get(sweepIndex).getCommentId()), anchorCommentId)) {
                final ImageView ivSweep = sweepItem.getView(R.id.iv_sweep);
                final RelativeLayout rlItemView = sweepItem.getView(R.id.rl_comment_item);
                // Posting waits until the row view is attached and laid out before the animation
                // starts.
                rlItemView.post(new Runnable() {
                    @Override
                    public void run() {
                        int scanWidth = XesScreenUtils.getSuggestWidth(context, true);
                        ivSweep.setVisibility(View.VISIBLE);
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivSweep,
                                "translationX", scanWidth, -scanWidth);
                        objectAnimator.setDuration(1500);
                        objectAnimator.setRepeatCount(1);
                        objectAnimator.start();
                        objectAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                ivSweep.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            }
        } else {
            sweepByConvert = true;
        }
    }

    /**
     * Lets callers turn the convert-driven sweep on or off directly, without going through
     * sweep().
     */
    public void setSweepByConvert(boolean sweepByConvert) {
        this.sweepByConvert = sweepByConvert;
    }
}
