/*
 * Binds comment entries into RecyclerView rows on top of a page-state base adapter, with separate
 * loading, empty, network-error and server-error rows whose retry views forward to a host
 * listener. Each content row shows the avatar, a pinned or hot badge taken from hotStatus, the
 * nickname, creation time, message, like count and first reply. Tapping like flips the comment's
 * isLike flag and count in memory and sends a like or unlike POST carrying the stored origin and
 * comment id, without waiting for a response. Liking also logs a tracking event and plays a frame
 * animation whose ending is checked against the row's current tag. A footer row flagged by a view
 * tag is stretched to the placeholder height.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.adapter;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding2.view.RxView;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtPageStateBodyHFAdapter;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtBuryUtil;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtContextUtil;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtLiteracyItemCommentListBinding;
import com.evrirex.contentcommon.comment.dialog.entity.CommentInfo;
import com.evrirex.contentcommon.comment.dialog.entity.CommentReply;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtCommonConfigEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.viewholder.CtLiteracyDetailCommentPageStateViewHolder;
import com.evrirex.parentsmeeting.modules.creative.videodetail.viewholder.CtLiteracyDetailCommentViewHolder;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CtLiteracyDetailCommentAdapter extends CtPageStateBodyHFAdapter<CommentInfo, CtLiteracyDetailCommentViewHolder> {

    /**
     * Receives retry clicks from the network-error and server-error page-state rows.
     */
    private HandCommentErrorRetryListener handCommentErrorRetryListener;
    /**
     * Height in px applied to the footer row that is tagged as the comment placeholder.
     */
    private int commentPlaceHolderHeight;
    /**
     * Sent as the cid body parameter of like and unlike requests.
     */
    private String commentId;
    /**
     * Sent as the origin body parameter of like and unlike requests.
     */
    private String mOrigin;

    /**
     * Main-thread handler that restores the like icon once the like animation has run.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public CtLiteracyDetailCommentAdapter(Context mContext) {
        super(mContext);
    }

    public void setCourseId(String comment_id) {
        // The value is stored in commentId; there is no separate course field.
        this.commentId = comment_id;
    }

    public void setOrigin(String origin) {
        this.mOrigin = origin;
    }

    /**
     * 设置评论占位符的高度
     */
    public void setCommentPlaceHolderHeight(int commentPlaceHolderHeight) {
        this.commentPlaceHolderHeight = commentPlaceHolderHeight;
    }

    @Override
    public RecyclerView.ViewHolder onCreatePageLoadingDataItemViewHolder(
            ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.ct_video_layout_comment_page_state_loading,
                parent,
                false);
        return new CtLiteracyDetailCommentPageStateViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreatePageEmptyDataItemViewHolder(ViewGroup parent,
                                                                       int viewType) {
        View view = layoutInflater.inflate(R.layout.ct_video_layout_comment_page_state_empty,
                parent,
                false);
        return new CtLiteracyDetailCommentPageStateViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreatePageErrorNetDataItemViewHolder(
            ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.ct_video_layout_comment_page_state_error_net,
                parent,
                false);
        CtLiteracyDetailCommentPageStateViewHolder holder =
                new CtLiteracyDetailCommentPageStateViewHolder(view);
        // A layout without a retry view gets no click handler, and clicks do nothing while no
        // listener is set.
        if (holder.retryView != null) {
            holder.retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (handCommentErrorRetryListener != null) {
                        handCommentErrorRetryListener.handCommentErrorRetry();
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreatePageErrorServerDataItemViewHolder(
            ViewGroup parent, int viewType) {
        View view =
                layoutInflater.inflate(R.layout.ct_video_layout_comment_page_state_error_server,
                        parent,
                        false);
        CtLiteracyDetailCommentPageStateViewHolder holder =
                new CtLiteracyDetailCommentPageStateViewHolder(view);
        if (holder.retryView != null) {
            holder.retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (handCommentErrorRetryListener != null) {
                        handCommentErrorRetryListener.handCommentErrorRetry();
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public int getPageContentDataItemType(int position) {
        // All content rows share one view type, so every comment uses the same holder layout.
        return 0;
    }

    @Override
    protected void onBindPageLoadingDataItemViewHolder(RecyclerView.ViewHolder viewHolder,
                                                       int position) {

    }

    @Override
    protected void onBindPageEmptyDataItemViewHolder(RecyclerView.ViewHolder viewHolder,
                                                     int position) {

    }

    @Override
    protected void onBindPageErrorNetDataItemViewHolder(RecyclerView.ViewHolder viewHolder,
                                                        int position) {

    }

    @Override
    protected void onBindPageErrorServerDataItemViewHolder(RecyclerView.ViewHolder viewHolder,
                                                           int position) {

    }

    @Override
    public CtLiteracyDetailCommentViewHolder onCreatePageContentDataItemViewHolder(
            ViewGroup parent, int viewType) {
        CtLiteracyItemCommentListBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.ct_video_item_comment_list,
                        parent,
                        false);
        return new CtLiteracyDetailCommentViewHolder(binding);
    }

    @Override
    protected void onBindPageContentDataItemViewHolder(CtLiteracyDetailCommentViewHolder vh, int position) {
        CtLiteracyItemCommentListBinding binding = vh.binding;
        ImageLoader.with(CtContextUtil.getContext())
                .load(mList.get(position).getAvatarPath())
                .placeHolder(R.drawable.ic_default_head_square)
                .error(R.drawable.ic_default_head_square)
                .into(vh.binding.civPortrait);

        // Each branch sets or clears the right-hand badge, because holders are recycled and would
        // otherwise keep the previous comment's badge.
        if ("1".equals(mList.get(position).getHotStatus())) {
            //置顶
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ct_literacy_message_placement_icon, 0);
        } else if ("2".equals(mList.get(position).getHotStatus())) {
            //热评
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ct_literacy_message_hot_icon, 0);
        } else {
            //普通
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        binding.tvTitle.setText(mList.get(position).getNickname());
        // The second text line shows the comment's creation time.
        binding.tvContent.setText(mList.get(position).getCreateTime());
        binding.tvComment.setText(mList.get(position).getMessage());
        binding.tvLikeCount.setText(mList.get(position).getLikeCount());
        // Both branches set the icon so that a recycled row never keeps the previous comment's
        // like state.
        if ("1".equals(mList.get(position).getIsLike())) {
            binding.imgLike.setImageDrawable(CtContextUtil.getContext().getResources().getDrawable(R.drawable.ct_literacy_like_small_00024));
        } else {
            binding.imgLike.setImageDrawable(CtContextUtil.getContext().getResources().getDrawable(R.drawable.ct_literacy_like_small_00001));
        }
        // Tags the icon with the bound comment so the delayed animation callback can tell whether
        // the row has been rebound since.
        binding.imgLike.setTag(mList.get(position));
        List<CommentReply> reply = mList.get(position).getReply();
        // Only the first reply is shown, and a null first entry hides the reply area just as an
        // empty list does.
        if (reply == null || reply.isEmpty()) {
            //没有回复
            binding.llReplay.setVisibility(View.GONE);
        } else {
            //有回复
            CommentReply commentReply = reply.get(0);
            if (commentReply != null) {
                binding.llReplay.setVisibility(View.VISIBLE);
                binding.tvTeacherReply.setText("老师回复：");
                binding.tvReplyContent.setText(commentReply.getMessage());
            } else {
                binding.llReplay.setVisibility(View.GONE);
            }
        }
        // Subscribes the like button for this comment on every bind.
        clicks(vh, position);
    }

    /**
     * 点赞
     */
    private void clicks(CtLiteracyDetailCommentViewHolder vh, int position) {
        // Captures the comment object rather than the position, so a click acts on the comment
        // that was bound when the subscription was made.
        final CommentInfo comment = mList.get(position);
        // throttleFirst passes one click and drops any others within the next 500 ms, so a double
        // tap does not send two like requests.
        RxView.clicks(vh.binding.llLike).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // -1 marks an unreadable count: a non-numeric or missing value makes parseInt
                // throw, the toast is shown and nothing changes; a stored "-1" is handled the same
                // way.
                int likeCount = -1;
                try {
                    likeCount = Integer.parseInt(comment.getLikeCount());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (likeCount == -1) {
                    XESToastUtils.showToast("服务端返回likeCount异常");
                    return;
                }

                // The request is sent and the local state updated at once without waiting for a
                // reply, since sendPost gets no callback: a count of "5" becomes "4" here, or "6"
                // when liking.
                if ("1".equals(comment.getIsLike())) {
                    //取消点赞
                    getApiUnlike(comment.getId());
                    comment.setIsLike("0");
                    comment.setLikeCount(likeCount - 1 + "");
                    vh.binding.tvLikeCount.setText(comment.getLikeCount());
                    vh.binding.imgLike.setImageDrawable(CtContextUtil.getContext().getResources().getDrawable(R.drawable.ct_literacy_like_small_00001));
                } else {
                    //点赞
                    if (mContext != null) {
                        //点击埋点
                        String courseId = CtDetailLog.getInstance((FragmentActivity) mContext).getCourseId();
                        // The context must be a FragmentActivity for the tracking event; the
                        // course and plan ids come from the per-activity log instance.
                        String planId = CtDetailLog.getInstance((FragmentActivity) mContext).getPlanId();
                        CtBuryUtil.clickBury(mContext.getString(R.string.find_click_03_50_015), courseId, CtCommonConfigEntity.courseType, planId);
                    }
                    getApiLike(comment.getId());
                    comment.setIsLike("1");
                    comment.setLikeCount(likeCount + 1 + "");
                    vh.binding.tvLikeCount.setText(comment.getLikeCount());
                    // Only liking animates; unliking switches straight to the unliked icon.
                    startLikeAni(vh.binding.llLike, vh.binding.imgLike);
                }

            }
        });
    }

    private void startLikeAni(LinearLayout llLike, ImageView imgLike) {
        // The like button is disabled for the whole animation so the like cannot be toggled
        // mid-animation; the delayed runnable enables it again.
        llLike.setEnabled(false);

        imgLike.setImageDrawable(CtContextUtil.getContext().getResources().getDrawable(R.drawable.ct_literacy_like_small_anim));

        // The animated drawable resource must be an animation list, or this cast fails.
        AnimationDrawable animationDrawable2 = (AnimationDrawable) imgLike.getDrawable();
        //获取帧动画总时长
        int duration = 0;
        // Adds up the frame durations to get the total time, for example three frames of 40, 40
        // and 80 ms give 160 ms before the final icon is set.
        for (int i = 0, length = animationDrawable2.getNumberOfFrames(); i < length; i++) {
            duration += animationDrawable2.getDuration(i);
        }
        animationDrawable2.start();
        final Object boundComment = imgLike.getTag();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Compares by identity with the tag captured at the start: if the row was rebound
                // to another comment in the meantime, its icon is left as the new bind set it, but
                // the button is still re-enabled.
                if (imgLike.getTag() == boundComment) {
                    imgLike.setImageDrawable(CtContextUtil.getContext().getResources().getDrawable(R.drawable.ct_literacy_like_small_00024));
                }
                llLike.setEnabled(true);
            }
        }, duration);
    }

    @Override
    public void onBindFooter(RecyclerView.ViewHolder holder) {
        Object commentPlaceHolderFlag =
                holder.itemView.getTag(R.id.tag_literacy_detail_recyclerView_foot_comment_place);
        // Only footers tagged with Boolean true get the placeholder height; other footers keep
        // their own layout height.
        if (commentPlaceHolderFlag instanceof Boolean && ((Boolean) commentPlaceHolderFlag)) {
            holder.itemView.getLayoutParams().height = commentPlaceHolderHeight;
            holder.itemView.requestLayout();
        }
    }

    private void getApiLike(String mid) {
        // Sends origin, cid and mid as body parameters through a new BaseHttpBusiness on each
        // call, with no callback, so a failed request does not reach the UI and is not undone
        // locally.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("origin", mOrigin);
        params.addBodyParam("cid", commentId);
        params.addBodyParam("mid", mid);
        BaseHttpBusiness baseHttpBusiness = new BaseHttpBusiness(CtContextUtil.getContext());
        String likeUrl = "https://api.learning.example/ability/evaluate/like";
        baseHttpBusiness.sendPost(likeUrl, params, null);
    }

    /**
     * 取消点赞
     * 参数和点赞一样
     */
    public void getApiUnlike(String mid) {
        // This method is public while getApiLike is private; it sends no tracking event, and its
        // response is not observed.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("origin", mOrigin);
        params.addBodyParam("cid", commentId);
        params.addBodyParam("mid", mid);
        BaseHttpBusiness baseHttpBusiness = new BaseHttpBusiness(CtContextUtil.getContext());
        String likeUrl = "https://api.learning.example/ability/evaluate/unlike";
        baseHttpBusiness.sendPost(likeUrl, params, null);
    }

    /**
     * Implemented by the host and called from the retry view of both error page-state rows.
     */
    public interface HandCommentErrorRetryListener {
        /**
         * 处理数据错误项
         */
        void handCommentErrorRetry();
    }

    public void setHandCommentErrorRetryListener(
            HandCommentErrorRetryListener handCommentErrorRetryListener) {
        this.handCommentErrorRetryListener = handCommentErrorRetryListener;
    }
}
