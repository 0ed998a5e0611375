/*
 * Binds a list of comment entities into rows that show the avatar, the nickname with a badge set
 * by hot status, the creation time, the message, the like count and like state, and the first
 * teacher reply. Each bind also subscribes a throttled click handler on the like area. The handler
 * toggles the entity's like flag and count in place and updates the row. It notifies the optional
 * OnItemClickListener, and on a like it also sends a tracking event chosen by mType and plays a
 * scale pulse on the icon. setData swaps the whole list reference.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CommentMessageItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CommentReply;
import com.evrirex.ui.widget.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CommentMessageListAdapter extends RecyclerView.Adapter<CommentMessageListAdapter.CommentMessageViewHolder> {
    /**
     * Held by reference, not copied; like clicks rewrite the entities inside it, so the caller's
     * objects see the new like state.
     */
    private List<CommentMessageItemEntity> mDataList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * 课程id
     */
    private String mCourseId;
    /**
     * Compared against FROM_COURSE_DETAIL (1) and 2 to pick the tracking event sent on a like; any
     * other value sends none.
     */
    private int mType;
    /**
     * Sent with mCourseId and the comment id in each tracking event.
     */
    private String mCourseType;

    public static final int FROM_COURSE_DETAIL = 1;

    /**
     * The list must be non-null, because getItemCount calls size() on it directly.
     */
    public CommentMessageListAdapter(List<CommentMessageItemEntity> dataList, String courseId, int type, String courseType) {
        mDataList = dataList;
        mCourseId = courseId;
        mType = type;
        mCourseType = courseType;
    }

    /**
     * Replaces the reference and redraws every row; no diffing is done.
     */
    public void setData(List<CommentMessageItemEntity> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public CommentMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentMessageViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final CommentMessageViewHolder vh, final int position) {
        CommentMessageItemEntity entity = mDataList.get(position);
        ImageLoader.with(BaseApplication.getContext()).load(entity.getAvatarPath()).placeHolder(R.drawable.ic_default_head_square).error(R.drawable.ic_default_head_square).into(vh.civPortrait);
        // Rows are recycled, so the else branch must clear the drawable; otherwise a row could
        // keep the badge of an earlier comment. A null hot status also falls to the else branch.
        if ("1".equals(entity.getHotStatus())) {// 沙发
            vh.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.message_placement_icon, 0);// 在标题右边显示图标
        } else if ("2".equals(entity.getHotStatus())) {// 热门评论
            vh.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.message_hot_icon, 0);// 在标题右边显示图标
        } else {
            vh.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        vh.tvTitle.setText(entity.getNickname());
        // tvContent shows the creation time; the comment text itself goes to tvComment.
        vh.tvContent.setText(entity.getCreateTime());
        vh.tvComment.setText(entity.getMessage());
        // The count arrives as a String and is shown as is; the click handler parses it later.
        vh.tvLikeCount.setText(entity.getLikeCount());
        // Only "1" counts as liked; "0", null or any other value shows the normal icon.
        if ("1".equals(entity.getIsLike())) {
            vh.imgLike.setImageDrawable(BaseApplication.getContext().getResources().getDrawable(R.drawable.message_fabulous_clik_icon));
        } else {
            vh.imgLike.setImageDrawable(BaseApplication.getContext().getResources().getDrawable(R.drawable.message_fabulous_normal_icon));
        }
        // A null or empty reply list hides the reply block, and only the first reply is ever
        // shown.
        List<CommentReply> reply = entity.getReply();
        if (null == reply || reply.isEmpty()) {
            vh.llReplay.setVisibility(View.GONE);
        } else {
            CommentReply commentReply = reply.get(0);
            //有些reply不为空，但是第一个子条目为空，如:"reply":[null]
            if (null != commentReply) {
                vh.llReplay.setVisibility(View.VISIBLE);
                vh.tvTeacherReply.setText("老师回复：");
                vh.tvReplyContent.setText(commentReply.getMessage());
            } else {
                vh.llReplay.setVisibility(View.GONE);
            }
        }
        // Runs on every bind, so a recycled holder gains a fresh subscription for the entity now
        // at this position.
        clicks(vh, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Each holder inflates its own row and looks up its child views once, so binding does no
     * findViewById calls.
     */
    public static class CommentMessageViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView civPortrait;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvComment;
        private LinearLayout llLike;
        private TextView tvLikeCount;
        private ImageView imgLike;

        private LinearLayout llReplay;
        private TextView tvTeacherReply;
        private TextView tvReplyContent;

        public CommentMessageViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_detail_comment_message, parent, false));
            civPortrait = itemView.findViewById(R.id.civ_portrait);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvComment = itemView.findViewById(R.id.tv_comment);
            llLike = itemView.findViewById(R.id.ll_like);
            tvLikeCount = itemView.findViewById(R.id.tv_like_count);
            imgLike = itemView.findViewById(R.id.img_like);
            llReplay = itemView.findViewById(R.id.ll_replay);
            tvTeacherReply = itemView.findViewById(R.id.tv_teacher_reply);
            tvReplyContent = itemView.findViewById(R.id.tv_reply_content);
        }
    }

    /**
     * Both methods get the comment id and are called before the adapter changes its local like
     * state.
     */
    public interface OnItemClickListener {
        /**
         * like点击事件
         *
         * @param id id
         */
        void like(String id);

        /**
         * 取消like点击事件
         *
         * @param id id
         */
        void unLike(String id);
    }

    /**
     * The entity is captured when the row is bound, and the click handler changes that object.
     */
    private void clicks(final CommentMessageViewHolder vh, final int position) {
        final CommentMessageItemEntity entity = mDataList.get(position);
        // Once a click is accepted, further clicks within 500 ms are dropped, so a quick double
        // tap cannot like and then unlike at once.
        RxView.clicks(vh.llLike).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // -1 marks a failed parse: a count such as "abc" leaves it at -1, so a toast is
                // shown and nothing changes. A count string of "-1" takes the same path.
                int likeCount = -1;
                try {
                    likeCount = Integer.parseInt(entity.getLikeCount());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (likeCount == -1) {
                    XesToastUtils.showToast("服务端返回likeCount异常");
                    return;
                }
                // 0.未点赞 1.点赞
                if ("1".equals(entity.getIsLike())) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.unLike(entity.getId());
                    }
                    entity.setIsLike("0");
                    entity.setLikeCount("" + (likeCount - 1));
                    vh.tvLikeCount.setText(entity.getLikeCount());
                    vh.imgLike.setImageDrawable(BaseApplication.getContext().getResources().getDrawable(R.drawable.message_fabulous_normal_icon));
                } else {
                    if (null != mOnItemClickListener) {
                        // Tracking is sent only when a listener is registered, and only when mType
                        // is 1 or 2.
                        if (FROM_COURSE_DETAIL == mType) {
                            XrsBury.clickBury(BaseApplication.getContext().getString(R.string.comment_click_02_03_036),
                                    mCourseId, mCourseType, entity.getId());
                        } else if (2 == mType) {
                            XrsBury.clickBury(BaseApplication.getContext().getString(R.string.comment_click_02_31_003),
                                    mCourseId, mCourseType, entity.getId());
                        }
                        mOnItemClickListener.like(entity.getId());
                    }
                    // Like example: count "12" with isLike "0" calls like(id), then sets isLike to
                    // "1" and the count to "13".
                    entity.setIsLike("1");
                    entity.setLikeCount("" + (likeCount + 1));
                    vh.tvLikeCount.setText(entity.getLikeCount());
                    vh.imgLike.setImageDrawable(BaseApplication.getContext().getResources().getDrawable(R.drawable.message_fabulous_clik_icon));

                    // The icon grows to 1.4x over 200 ms.
                    PropertyValuesHolder scaleXBig = PropertyValuesHolder.ofFloat("scaleX", 1.4f);
                    PropertyValuesHolder scaleYBig = PropertyValuesHolder.ofFloat("scaleY", 1.4f);
                    ObjectAnimator animatorBig = ObjectAnimator.ofPropertyValuesHolder(vh.imgLike, scaleXBig, scaleYBig);
                    animatorBig.setDuration(200);

                    // It then returns to 1.0x over 50 ms.
                    PropertyValuesHolder scaleXSmall = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
                    PropertyValuesHolder scaleYSmall = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
                    ObjectAnimator animatorSmall = ObjectAnimator.ofPropertyValuesHolder(vh.imgLike, scaleXSmall, scaleYSmall);
                    animatorSmall.setDuration(50);

                    AnimatorSet set = new AnimatorSet();
                    // playSequentially makes the shrink wait for the growth to end, so the pulse
                    // lasts 250 ms in all.
                    set.playSequentially(animatorBig, animatorSmall);
                    set.start();
                }
            }
        });
    }

    /**
     * Passing null turns off both the callbacks and the like tracking, while the local toggle
     * still runs.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
