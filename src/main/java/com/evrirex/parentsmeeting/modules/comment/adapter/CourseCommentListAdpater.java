/*
 * Binds a list of CommentInfo records to rows of a RecyclerView. Each row shows the avatar,
 * nickname, time, message, like count, like state and the first reply if there is one.
 * onBindViewHolder fills a row from mData and then calls clicks, which wires a throttled tap
 * handler to the like area. A tap flips the record's like flag and count in mData in place,
 * updates the row's views directly and tells the OnItemClickListener, so the caller can send the
 * request. Liking also posts a tracking event whose key depends on mType and plays a short scale
 * animation, and setData swaps the whole list and redraws.
 */
package com.evrirex.parentsmeeting.modules.comment.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding2.view.RxView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.comment.R;
import com.evrirex.parentsmeeting.modules.comment.databinding.ItemCourseCommentListBinding;
import com.evrirex.contentcommon.comment.dialog.entity.CommentInfo;
import com.evrirex.contentcommon.comment.dialog.entity.CommentReply;
import com.evrirex.contentcommon.comment.dialog.entity.CommentRequest;
import com.evrirex.parentsmeeting.modules.comment.utils.ContextUtil;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CourseCommentListAdpater extends RecyclerView.Adapter<CourseCommentListAdpater.CommentVH> {
    /**
     * Backing list shared with the caller; like taps change its CommentInfo entries in place, and
     * getItemCount needs it to be non-null.
     */
    private List<CommentInfo> mData;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Selects the tracking key a like sends: 1 and 2 each map to a string resource, and any other
     * value sends no event.
     */
    private int mType;
    /**
     * Supplies the cid and origin passed with like tracking events; the constructor argument
     * replaces this default instance.
     */
    private CommentRequest mCommentRequset = new CommentRequest();

    public CourseCommentListAdpater(List<CommentInfo> mData, int mType, CommentRequest mCommentRequset) {
        this.mData = mData;
        this.mType = mType;
        this.mCommentRequset = mCommentRequset;
    }

    @Override
    public CommentVH onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCourseCommentListBinding itemCourseCommentListBinding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_course_comment_list, parent, false);
        return new CommentVH(itemCourseCommentListBinding);
    }

    @Override
    public void onBindViewHolder(CommentVH holder, int position) {
        // Each field is set again on every bind, including the else branches, because a recycled
        // holder still shows the previous row's values.
        ItemCourseCommentListBinding binding = holder.binding;
        //头像
        ImageLoader.with(ContextUtil.getContext())
                .load(mData.get(position).getAvatarPath())
                .placeHolder(R.drawable.ic_default_head_square)
                .error(R.drawable.ic_default_head_square)
                .into(holder.binding.civPortrait);
        //热门状态图标
        if ("1".equals(mData.get(position).getHotStatus())) {
            // Hot status "1" puts message_placement_icon at the end of the title, "2" puts
            // message_hot_icon, and anything else, null included, clears the drawable; comparing
            // with the literal first avoids a null pointer.
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.message_placement_icon, 0);
        } else if ("2".equals(mData.get(position).getHotStatus())) {
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.message_hot_icon, 0);
        } else {
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        //昵称
        binding.tvTitle.setText(mData.get(position).getNickname());
        //时间
        binding.tvContent.setText(mData.get(position).getCreateTime());
        //评论内容
        binding.tvComment.setText(mData.get(position).getMessage());
        //点赞数量
        binding.tvLikeCount.setText(mData.get(position).getLikeCount());
        //是否点赞
        if ("1".equals(mData.get(position).getIsLike())) {
            // Only the exact string "1" counts as liked; any other value, null included, shows the
            // normal icon.
            binding.imgLike.setImageDrawable(ContextUtil.getContext().getResources().getDrawable(R.drawable.message_fabulous_clik_icon));
        } else {
            binding.imgLike.setImageDrawable(ContextUtil.getContext().getResources().getDrawable(R.drawable.message_fabulous_normal_icon));
        }
        // Only the first reply is shown; a null list, an empty list or a null first element hides
        // the reply block.
        List<CommentReply> res = mData.get(position).getReply();
        if (res != null && !res.isEmpty()) {
            CommentReply commentReply = res.get(0);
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

        // Click handling is wired after the views are filled, and it captures this bind's
        // position.
        clicks(holder, position);
    }

    /**
     * Subscribes to taps on the like area and drops any tap within 500 ms of the last accepted
     * one, so a quick double tap does not flip the state twice. The handler reads and writes mData
     * at the captured position and updates the holder's views without a rebind.
     */
    private void clicks(final CommentVH holder, final int position) {
        //点赞
        RxView.clicks(holder.binding.llLike)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) {
                        // -1 marks a count that is not an integer: "12" parses to 12, while "" or
                        // "12k" throws, leaves -1, shows a toast and changes nothing.
                        int likeCount = -1;
                        try {
                            likeCount = Integer.parseInt(mData.get(position).getLikeCount());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (likeCount == -1) {
                            XESToastUtils.showToast("服务端返回likeCount异常");
                            return;
                        }
                        //相当于取消点赞
                        if ("1".equals(mData.get(position).getIsLike())) {
                            // Unliking: the listener gets the id first, then the record becomes
                            // "0" with the count one lower, so "12" becomes "11", and the icon
                            // goes back to normal with no animation.
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.unLike(mData.get(position).getId());
                            }
                            mData.get(position).setIsLike("0");
                            mData.get(position).setLikeCount("" + (likeCount - 1));
                            //点赞数量
                            holder.binding.tvLikeCount.setText(mData.get(position).getLikeCount());
                            //是否点赞
                            holder.binding.imgLike.setImageDrawable(ContextUtil.getContext().getResources().getDrawable(R.drawable.message_fabulous_normal_icon));

                        }
                        //相当于点赞
                        else {
                            // Liking: the tracking event and the like callback are sent only when
                            // a listener is set, but the local flag and count change either way,
                            // so "12" becomes "13".
                            if (mOnItemClickListener != null) {
                                if (1 == mType) {
                                    XrsBury.clickBury(ContextUtil.getContext().getString(R.string.comment_click_02_03_036),
                                            mCommentRequset.getCid(),
                                            mCommentRequset.getOrigin(),
                                            mData.get(position).getId());
                                } else if (2 == mType) {
                                    XrsBury.clickBury(ContextUtil.getContext().getString(R.string.comment_click_02_31_003),
                                            mCommentRequset.getCid(),
                                            mCommentRequset.getOrigin(),
                                            mData.get(position).getId());
                                }
                                mOnItemClickListener.like(mData.get(position).getId());
                            }
                            mData.get(position).setIsLike("1");
                            //点赞数量
                            mData.get(position).setLikeCount("" + (likeCount + 1));
                            holder.binding.tvLikeCount.setText(mData.get(position).getLikeCount());
                            //是否点赞
                            holder.binding.imgLike.setImageDrawable(ContextUtil.getContext().getResources().getDrawable(R.drawable.message_fabulous_clik_icon));

                            // The icon grows to 1.4 times its size over 200 ms, then the second
                            // animator returns it to 1 over 50 ms; playSequentially starts the
                            // second only after the first ends.
                            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.4f);
                            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.4f);
                            ObjectAnimator objectAnimator1 = ObjectAnimator.ofPropertyValuesHolder(holder.binding.imgLike, pvhX, pvhY);
                            objectAnimator1.setDuration(200);
                            PropertyValuesHolder pvhScaleXResume = PropertyValuesHolder.ofFloat("scaleX", 1f);
                            PropertyValuesHolder pvhScaleYResume = PropertyValuesHolder.ofFloat("scaleY", 1f);
                            ObjectAnimator objectanimatorResume = ObjectAnimator.ofPropertyValuesHolder(holder.binding.imgLike, pvhScaleXResume, pvhScaleYResume);
                            objectanimatorResume.setDuration(50);
                            AnimatorSet animatorSet = new AnimatorSet();
                            animatorSet.playSequentially(objectAnimator1, objectanimatorResume);
                            animatorSet.start();
                        }
                    }
                });
    }


    /**
     * Keeps the given list reference instead of copying it, and redraws every row because no finer
     * change is known.
     */
    public void setData(List<CommentInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the typed binding so the bind and click code reach the row's views without lookups.
     */
    public class CommentVH extends RecyclerView.ViewHolder {
        ItemCourseCommentListBinding binding;

        /**
         * The cast throws ClassCastException for any binding other than
         * ItemCourseCommentListBinding.
         */
        public CommentVH(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = (ItemCourseCommentListBinding) binding;
        }
    }

    /**
     * item 点击事件接口
     */
    public interface OnItemClickListener {

        /**
         * Called with the comment id when a tap turns the like on, before the adapter changes its
         * own copy.
         */
        void like(String id);

        /**
         * Called with the comment id when a tap turns the like off, before the local flag and
         * count change.
         */
        void unLike(String id);

    }

    /**
     * May be left unset; taps then still change the shown state but send no callback or tracking
     * event.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
