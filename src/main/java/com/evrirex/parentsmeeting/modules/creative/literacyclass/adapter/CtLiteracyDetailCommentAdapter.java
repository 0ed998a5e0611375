/*
 * Fills a paged comment list through a page-state base adapter. It supplies view holders for the
 * loading, empty, network-error, server-error and content states, and binds each CommentInfo row
 * from mList. A tap on a row's like area flips the like locally first: it updates the count text
 * and icon right away and posts a like or unlike request that carries mOrigin and mCourseId. A
 * retry tap on either error state goes to HandCommentErrorRetryListener. Footers tagged as comment
 * placeholders take the height given to setCommentPlaceHolderHeight. setCourseId and setOrigin
 * must run before any like tap, or those body params are sent as null.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtPageStateBodyHFAdapter;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtBuryUtil;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtContextUtil;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtLiteracyItemCommentListBinding;
import com.evrirex.contentcommon.comment.dialog.entity.CommentInfo;
import com.evrirex.contentcommon.comment.dialog.entity.CommentReply;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtCommonConfigEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.store.CtLiteracyApiEndPoint;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.viewholder.CtLiteracyDetailCommentPageStateViewHolder;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.viewholder.CtLiteracyDetailCommentViewHolder;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CtLiteracyDetailCommentAdapter extends CtPageStateBodyHFAdapter<CommentInfo, CtLiteracyDetailCommentViewHolder> {

    /**
     * Bound to the main looper, so the delayed end-of-animation step in startLikeAni runs on the
     * UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private HandCommentErrorRetryListener handCommentErrorRetryListener;
    private String mCourseId;
    private String mOrigin;
    /**
     * Used only in onBindFooter. It stays 0 until set, which would give a placeholder footer zero
     * height.
     */
    private int commentPlaceHolderHeight;

    public void setCourseId(String courseId) {
        this.mCourseId = courseId;
    }

    public void setOrigin(String origin) {
        this.mOrigin = origin;
    }

    public void setCommentPlaceHolderHeight(int height) {
        this.commentPlaceHolderHeight = height;
    }

    public CtLiteracyDetailCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreatePageLoadingDataItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.ct_literacy_layout_comment_page_state_loading, parent, false);
        return new CtLiteracyDetailCommentPageStateViewHolder(itemView);
    }

    @Override
    protected void onBindPageLoadingDataItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreatePageEmptyDataItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.ct_literacy_layout_comment_page_state_empty, parent, false);
        return new CtLiteracyDetailCommentPageStateViewHolder(itemView);
    }

    @Override
    protected void onBindPageEmptyDataItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreatePageErrorNetDataItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.ct_literacy_layout_comment_page_state_error_net, parent, false);
        CtLiteracyDetailCommentPageStateViewHolder finalSelfHelpCommentPageStateViewHolder = new CtLiteracyDetailCommentPageStateViewHolder(itemView);
        // The layout may have no retryView; in that case this state has no retry action.
        if (finalSelfHelpCommentPageStateViewHolder.retryView != null) {
            finalSelfHelpCommentPageStateViewHolder.retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so a listener set after this holder was
                    // created still gets the tap.
                    if (handCommentErrorRetryListener != null) {
                        handCommentErrorRetryListener.handCommentErrorRetry();
                    }
                }
            });
        }
        return finalSelfHelpCommentPageStateViewHolder;
    }

    @Override
    protected void onBindPageErrorNetDataItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreatePageErrorServerDataItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.ct_literacy_layout_comment_page_state_error_server, parent, false);
        CtLiteracyDetailCommentPageStateViewHolder finalSelfHelpCommentPageStateViewHolder = new CtLiteracyDetailCommentPageStateViewHolder(itemView);
        if (finalSelfHelpCommentPageStateViewHolder.retryView != null) {
            finalSelfHelpCommentPageStateViewHolder.retryView.setOnClickListener(v -> {
                if (handCommentErrorRetryListener != null) {
                    handCommentErrorRetryListener.handCommentErrorRetry();
                }
            });
        }
        return finalSelfHelpCommentPageStateViewHolder;
    }

    @Override
    protected void onBindPageErrorServerDataItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public CtLiteracyDetailCommentViewHolder onCreatePageContentDataItemViewHolder(ViewGroup parent, int dataItemType) {
        CtLiteracyItemCommentListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.ct_literacy_item_comment_list, parent, false);
        return new CtLiteracyDetailCommentViewHolder(binding);
    }

    @Override
    public int getPageContentDataItemType(int position) {
        // Every content row uses the same type, so any content holder can be recycled for any
        // comment.
        return 0;
    }

    @Override
    protected void onBindPageContentDataItemViewHolder(CtLiteracyDetailCommentViewHolder holder, int position) {
        CtLiteracyItemCommentListBinding binding = holder.binding;
        // The same default head drawable serves as both placeholder and error image, so a missing
        // or failing avatar path still shows a head.
        ImageLoader.with(CtContextUtil.getContext())
                .load(mList.get(position).getAvatarPath())
                .placeHolder(R.drawable.ic_default_head_square)
                .error(R.drawable.ic_default_head_square)
                .into(holder.binding.civPortrait);

        // A hotStatus of "1" puts the placement icon at the end of the title, and "2" puts the hot
        // icon there. Any other value, including null, clears the drawables, which a recycled
        // holder needs so it does not keep the previous row's icon.
        if ("1".equals(mList.get(position).getHotStatus())) {
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ct_literacy_message_placement_icon, 0);

        } else if ("2".equals(mList.get(position).getHotStatus())) {
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ct_literacy_message_hot_icon, 0);
        } else {
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 0, 0);
        }
        binding.tvTitle.setText(mList.get(position).getNickname());
        // tvContent shows the creation time. The comment text itself goes into tvComment.
        binding.tvContent.setText(mList.get(position).getCreateTime());
        binding.tvComment.setText(mList.get(position).getMessage());
        binding.tvLikeCount.setText(mList.get(position).getLikeCount());
        // Re-enabled on every bind because startLikeAni disables the like area during its
        // animation, and a recycled holder may still be disabled.
        binding.llLike.setEnabled(true);
        // Liked rows show frame 00024, the same icon startLikeAni leaves in place after the
        // animation. All other isLike values show frame 00001.
        if ("1".equals(mList.get(position).getIsLike())) {
            binding.imgLike.setImageDrawable(CtContextUtil.getContext().getResources().getDrawable(R.drawable.ct_literacy_like_small_00024));
        } else {
            binding.imgLike.setImageDrawable(CtContextUtil.getContext().getResources().getDrawable(R.drawable.ct_literacy_like_small_00001));
        }


        List<CommentReply> reply = mList.get(position).getReply();
        // Only the first reply is shown. The reply block is hidden when the list is null or empty,
        // or when its first element is null.
        if (reply != null && !reply.isEmpty()) {
            CommentReply commentReply = reply.get(0);
            if (commentReply != null) {
                binding.llReplay.setVisibility(View.VISIBLE);
                binding.tvTeacherReply.setText("老师回复：");
                binding.tvReplyContent.setText(commentReply.getMessage());
            } else {
                binding.llReplay.setVisibility(View.GONE);
            }
        } else {
            binding.llReplay.setVisibility(View.GONE);
        }

        // Subscribes a new click stream on each bind.
        clicks(holder, position);
    }

    /**
     * throttleFirst drops any tap that comes within 500 ms of the last accepted one, so a quick
     * double tap toggles only once. position is captured at bind time, and each click reads
     * mList.get(position) for that captured index.
     */
    private void clicks(final CtLiteracyDetailCommentViewHolder vh, final int position) {
        RxView.clicks(vh.binding.llLike)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    int likeCount = -1;
                    try {
                        // A count that is not a number leaves likeCount at -1, so the method shows
                        // an error toast and returns without changing anything. A server value of
                        // "-1" is rejected in the same way.
                        likeCount = Integer.parseInt(mList.get(position).getLikeCount());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (likeCount == -1) {
                        XesToastUtils.showToast("服务端返回likeCount异常");
                        return;
                    }
                    // Worked case with a count of "5": if the row is liked, it sends unlike, sets
                    // isLike to "0", shows "4" and the static icon; otherwise it records a click
                    // event, sends like, sets isLike to "1", shows "6" and plays the animation.
                    if ("1".equals(mList.get(position).getIsLike())) {
                        getApiUnlike(mList.get(position).getId());
                        mList.get(position).setIsLike("0");
                        mList.get(position).setLikeCount((likeCount - 1) + "");
                        vh.binding.tvLikeCount.setText(mList.get(position).getLikeCount());
                        vh.binding.imgLike.setImageDrawable(CtContextUtil.getContext().getResources().getDrawable(R.drawable.ct_literacy_like_small_00001));
                    } else {
                        // The click event is recorded only when mContext is set. It takes the
                        // course fields from CtCommonConfigEntity's static values, not from
                        // mCourseId.
                        if (mContext != null) {
                            CtBuryUtil.clickBury(mContext.getString(R.string.find_click_03_50_015),
                                    CtCommonConfigEntity.courseId, CtCommonConfigEntity.courseType, CtCommonConfigEntity.planId);
                        }
                        getApiLike(mList.get(position).getId());
                        mList.get(position).setIsLike("1");
                        mList.get(position).setLikeCount((likeCount + 1) + "");
                        vh.binding.tvLikeCount.setText(mList.get(position).getLikeCount());
                        startLikeAni(vh.binding.llLike, vh.binding.imgLike);
                    }
                });
    }

    /**
     * Disables the like area while the animation runs. The delay is the sum of the frame
     * durations; for example, three 40 ms frames give 120 ms. After that the static liked icon is
     * set and the area is enabled again. The cast expects ct_literacy_like_small_anim to resolve
     * to an AnimationDrawable.
     */
    private void startLikeAni(final LinearLayout linearLayout, final ImageView imageView) {
        linearLayout.setEnabled(false);
        imageView.setImageDrawable(CtContextUtil.getContext().getResources().getDrawable(R.drawable.ct_literacy_like_small_anim));
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        int animationCount = animationDrawable.getNumberOfFrames();
        int animationDurationTime = 0;
        for (int i = 0; i < animationCount; i++) {
            animationDurationTime = animationDurationTime + animationDrawable.getDuration(i);
        }
        animationDrawable.start();
        handler.postDelayed(() -> {
            // A rebind replaces the drawable, so a row now showing other data is left alone.
            if (imageView.getDrawable() == animationDrawable) {
                imageView.setImageDrawable(CtContextUtil.getContext().getResources().getDrawable(R.drawable.ct_literacy_like_small_00024));
                linearLayout.setEnabled(true);
            }
        }, animationDurationTime);
    }

    @Override
    public void onBindFooter(RecyclerView.ViewHolder holder) {

        // Only a Boolean true tag resizes the footer. Untagged footers and those tagged false keep
        // their layout height.
        Object tagOfObject = holder.itemView.getTag(R.id.tag_literacy_detail_recyclerView_foot_comment_place);
        if (tagOfObject instanceof Boolean) {
            boolean isCommentPlaceholder = ((Boolean) tagOfObject).booleanValue();
            if (isCommentPlaceholder) {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                layoutParams.height = commentPlaceHolderHeight;
                // requestLayout is needed for the new height to take effect on a view that has
                // already been laid out.
                holder.itemView.requestLayout();

            }

        }
    }

    /**
     * Passes a null callback, so nothing here reacts to the result, and a failed request does not
     * undo the local like.
     */
    private void getApiLike(String mid) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("origin", mOrigin);
        params.addBodyParam("cid", mCourseId);
        params.addBodyParam("mid", mid);
        BaseHttpBusiness httpBusiness = new BaseHttpBusiness(CtContextUtil.getContext());
        httpBusiness.sendPost(CtLiteracyApiEndPoint.ENDPOINT_EVALUATE_LIKE, params, null);
    }

    /**
     * Same request as getApiLike, sent to the unlike endpoint, also with a null callback.
     */
    public void getApiUnlike(String mid) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("origin", mOrigin);
        params.addBodyParam("cid", mCourseId);
        params.addBodyParam("mid", mid);
        BaseHttpBusiness httpBusiness = new BaseHttpBusiness(CtContextUtil.getContext());
        httpBusiness.sendPost(CtLiteracyApiEndPoint.ENDPOINT_EVALUATE_UNLIKE, params, null);
    }

    public void setHandCommentErrorRetryListener(HandCommentErrorRetryListener handCommentErrorRetryListener) {
        this.handCommentErrorRetryListener = handCommentErrorRetryListener;
    }

    /**
     * Receives retry taps from the network-error and server-error state views.
     */
    public interface HandCommentErrorRetryListener {
        void handCommentErrorRetry();
    }
}
