/*
 * Binds a list of CommentInfo entries into RecyclerView rows inflated from a data-binding layout,
 * showing avatar, nickname, status icon, time, message, like count and at most the first teacher
 * reply. Each bind also wires a throttled click on the like area that flips the entry's like flag
 * and count in place, redraws that row's like views and reports the change through
 * OnItemClickListener. The type code and CommentRequest are fixed by the constructor and only feed
 * the analytics event recorded on a like, while setData swaps the list and redraws every row.
 */
package com.evrirex.contentcommon.comment.dialog.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.comment.dialog.entity.CommentInfo;
import com.evrirex.contentcommon.comment.dialog.entity.CommentReply;
import com.evrirex.contentcommon.comment.dialog.entity.CommentRequest;
import com.evrirex.contentcommon.databinding.ItemCourseCommentListBinding;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CourseCommentListAdpater extends RecyclerView.Adapter<CourseCommentListAdpater.CommentVH> {
    /**
     * Held by reference, so like toggles write straight into the caller's CommentInfo objects.
     */
    private List<CommentInfo> mData;
    /**
     * Type code: 1 and 2 each select a different analytics event resource in the like handler, and
     * any other value records no event.
     */
    private int mType;
    /**
     * May stay null; the row still toggles locally, but no callback fires and no analytics event
     * is recorded.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Supplies cid and origin for the analytics event; the default instance is replaced by
     * whatever the constructor receives.
     */
    private CommentRequest mCommentRequset = new CommentRequest();

    public CourseCommentListAdpater(List<CommentInfo> data, int type, CommentRequest commentRequest) {
        mData = data;
        this.mType = type;
        this.mCommentRequset = commentRequest;
    }

    @Override
    public CommentVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; CommentVH casts the
        // returned binding to the generated type.
        return new CommentVH(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_course_comment_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final CommentVH holder, final int position) {
        ItemCourseCommentListBinding binding = holder.binding;
        // The square default head is shown both while loading and when loading fails.
        ImageLoader.with(BaseApplication.getContext()).load(mData.get(position).getAvatarPath())
                .placeHolder(R.drawable.ic_default_head_square).error(R.drawable.ic_default_head_square)
                .into(holder.binding.civPortrait);
        // hotStatus "1" puts the placement icon right of the nickname, "2" the hot icon, and
        // anything else, null included, clears the drawables so a recycled row drops an earlier
        // icon.
        if ("1".equals(mData.get(position).getHotStatus())) {
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.message_placement_icon, 0);
        } else if ("2".equals(mData.get(position).getHotStatus())) {
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.message_hot_icon, 0);
        } else {
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        binding.tvTitle.setText(mData.get(position).getNickname());
        // tvContent receives the creation time; the comment text itself goes to tvComment.
        binding.tvContent.setText(mData.get(position).getCreateTime());
        binding.tvComment.setText(mData.get(position).getMessage());
        // likeCount is a String shown as is; the click handler later parses it as an int.
        binding.tvLikeCount.setText(mData.get(position).getLikeCount());
        // Only "1" counts as liked; null or any other value shows the normal icon.
        if ("1".equals(mData.get(position).getIsLike())) {
            binding.imgLike.setImageDrawable(BaseApplication.getContext().getResources().getDrawable(R.drawable.message_fabulous_clik_icon));
        } else {
            binding.imgLike.setImageDrawable(BaseApplication.getContext().getResources().getDrawable(R.drawable.message_fabulous_normal_icon));
        }
        // 显示老师回复
        List<CommentReply> list = mData.get(position).getReply();
        // Only the first reply is shown, and a null list, an empty list or a null first element
        // hides the reply block, which also resets a recycled row.
        if (list != null && !list.isEmpty()) {
            CommentReply commentReply = list.get(0);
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
        // The like handler is attached for this position on every bind.
        clicks(holder, position);
    }

    /**
     * Clicks on the like area pass through throttleFirst, so only the first click in each 500 ms
     * window is handled, and each handled click toggles the entry at the given position.
     */
    private void clicks(final CommentVH vh, final int position) {
        RxView.clicks(vh.binding.llLike).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // -1 marks a failed parse: a null or non-numeric likeCount throws
                // NumberFormatException and keeps -1.
                int curentCount = -1;
                try {
                    curentCount = Integer.parseInt(mData.get(position).getLikeCount());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // A count of exactly -1 from the server is treated like a parse failure: a toast
                // appears and the row is left unchanged.
                if (curentCount == -1) {
                    XesToastUtils.showToast("服务端返回likeCount异常");
                    return;
                }
                // The listener is told before local state changes; then the flag becomes "0" and
                // the count drops by one, e.g. "12" becomes "11".
                if ("1".equals(mData.get(position).getIsLike())) { // 如果已点赞，则取消点赞
                    if (mOnItemClickListener != null) {
                        // 取消点赞
                        mOnItemClickListener.unLike(mData.get(position).getId());
                    }
                    mData.get(position).setIsLike("0");
                    mData.get(position).setLikeCount((curentCount - 1) + "");
                    vh.binding.tvLikeCount.setText(mData.get(position).getLikeCount());
                    vh.binding.imgLike.setImageDrawable(BaseApplication.getContext().getResources().getDrawable(R.drawable.message_fabulous_normal_icon));
                } else { // 未点赞，则点赞
                    if (mOnItemClickListener != null) {
                        // The analytics event is recorded only when a listener is set, chosen by
                        // mType and carrying cid, origin and the comment id.
                        if (1 == mType) {
                            XrsBury.clickBury(BaseApplication.getContext().getString(R.string.comment_click_02_03_036),
                                    mCommentRequset.getCid(),
                                    mCommentRequset.getOrigin(),
                                    mData.get(position).getId());
                        } else if (2 == mType) {
                            XrsBury.clickBury(BaseApplication.getContext().getString(R.string.comment_click_02_31_003),
                                    mCommentRequset.getCid(),
                                    mCommentRequset.getOrigin(),
                                    mData.get(position).getId());
                        }
                        mOnItemClickListener.like(mData.get(position).getId());
                    }
                    // Local state changes whether or not a listener exists, e.g. flag "0" with
                    // count "7" becomes "1" with "8".
                    mData.get(position).setIsLike("1");
                    mData.get(position).setLikeCount((curentCount + 1) + "");
                    vh.binding.tvLikeCount.setText(mData.get(position).getLikeCount());
                    vh.binding.imgLike.setImageDrawable(BaseApplication.getContext().getResources().getDrawable(R.drawable.message_fabulous_clik_icon));
                    // 点赞动画
                    PropertyValuesHolder pv1 = PropertyValuesHolder.ofFloat("scaleX", 1.4f);
                    // The icon scales to 1.4x on both axes over 200 ms, then back to 1.0 over 50
                    // ms, with the two animators played in sequence.
                    PropertyValuesHolder pv2 = PropertyValuesHolder.ofFloat("scaleY", 1.4f);
                    ObjectAnimator first = ObjectAnimator.ofPropertyValuesHolder(vh.binding.imgLike, pv1, pv2);
                    first.setDuration(200);

                    PropertyValuesHolder pv3 = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
                    PropertyValuesHolder pv4 = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
                    ObjectAnimator second = ObjectAnimator.ofPropertyValuesHolder(vh.binding.imgLike, pv3, pv4);
                    second.setDuration(50);

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playSequentially(first, second);
                    animatorSet.start();
                }
            }
        });
    }

    /**
     * Replaces the list reference and redraws every row; the list must be non-null because
     * getItemCount calls size on it.
     */
    public void setData(List<CommentInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * The adapter passes only the comment id; sending the request is left to the implementer.
     */
    public interface OnItemClickListener {
        void like(String id);

        void unLike(String id);
    }

    /**
     * Keeps the generated binding so bind code reaches views directly; the constructor cast
     * requires the item_course_comment_list layout.
     */
    public class CommentVH extends RecyclerView.ViewHolder {
        ItemCourseCommentListBinding binding;

        public CommentVH(ViewDataBinding itemView) {
            super(itemView.getRoot());
            binding = (ItemCourseCommentListBinding) itemView;
        }
    }
}
