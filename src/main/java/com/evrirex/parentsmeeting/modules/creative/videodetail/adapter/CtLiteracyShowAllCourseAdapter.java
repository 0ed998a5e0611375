/*
 * Binds the rows of the full course chapter list and keeps a highlighted playing row and a login
 * flag in step with a per-activity view model. The constructor subscribes to the model's play
 * index and login tip LiveData, and each relevant change updates playingIndex or isAlreadyLogin
 * and then redraws every row. setData drops a leading graduate entry before handing the list to
 * the base adapter. A full bind fills the image, name, counts, duration and mask, then chooses the
 * status, lock, buy and play-icon states, while a bind with payload only recolors the name. The
 * context passed in must be a FragmentActivity, because it is cast to get the view model and to
 * serve as lifecycle owner.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.util.ViewUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtHFRecyclerViewAdapter;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterDetailEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.LoginTip;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 全部课程列表 适配器
 */


public class CtLiteracyShowAllCourseAdapter extends CtHFRecyclerViewAdapter<CtLiteracyChapterDetailEntity, CtLiteracyShowAllCourseAdapter.ViewHolder> {

    /**
     * Used for resources and for the FragmentActivity casts; the same object is the lifecycle
     * owner of both observers.
     */
    public Context mContext;

    /**
     * Adapter position of the row drawn as playing; -1 means no row, and each bind compares its
     * own position against it.
     */
    private int playingIndex = -1;
    /**
     * Starts true, so before any login tip arrives the playing row's play icon can show when its
     * chapter is playable.
     */
    private boolean isAlreadyLogin = true;

    public CtLiteracyShowAllCourseAdapter(Context context) {
        super(context);
        this.mContext = context;
        // getInstance takes the activity, so play index and login tip are shared with other code
        // that uses that activity's model.
        CtVideoClassDetailViewModel viewModel = CtVideoClassDetailViewModel.getInstance(((FragmentActivity) mContext));
        viewModel.playIndex.observe(((FragmentActivity) mContext), new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                // Null and negative indexes are ignored, so this LiveData cannot clear the
                // highlight; a repeated index is skipped to avoid a full redraw.
                if (index == null) return;
                if (index < 0) {
                    return;
                }
                if (playingIndex == index) {
                    return;
                }
                playingIndex = index;
                // Every row is redrawn because both the old and the new playing row need new
                // colors and icons.
                notifyDataSetChanged();
            }
        });

        viewModel.loginTipMutableLiveData.observe(((FragmentActivity) mContext), new Observer<LoginTip>() {
            @Override
            public void onChanged(LoginTip loginTip) {
                if (loginTip == null) return;
                // Reacts only when the login state flips, and then also takes the tip's index as
                // the playing row, without the negative check the playIndex observer applies.
                if (isAlreadyLogin != loginTip.isAlreadyLogin) {
                    isAlreadyLogin = loginTip.isAlreadyLogin;
                    playingIndex = loginTip.index;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void setData(List<CtLiteracyChapterDetailEntity> data) {
        // Works on a copy, so removing the first element never changes the caller's list; only
        // index 0 is checked, so a graduate entry elsewhere stays and is drawn by the graduate
        // branch of the row binder.
        List<CtLiteracyChapterDetailEntity> filterList = new ArrayList<>(data);
        if (filterList.size() > 0) {
            CtLiteracyChapterDetailEntity firstEntity = filterList.get(0);
            if (firstEntity.isGraduateStatus()) {
                filterList.remove(0);
            }
        }
        super.setData(filterList);
    }

    @Override
    public CtLiteracyShowAllCourseAdapter.ViewHolder onCreateDataItemViewHolder(
            ViewGroup parent,
            int viewType) {
        return new CtLiteracyShowAllCourseAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ct_video_item_show_all_course, parent, false));
    }

    @Override
    public void onBindDataItemViewHolder(
            CtLiteracyShowAllCourseAdapter.ViewHolder holder,
            int position) {
        // A null entry leaves the recycled holder showing whatever it displayed last.
        CtLiteracyChapterDetailEntity data = mList.get(position);
        if (data == null) return;
        setData(holder, position, data);
    }

    @Override
    public void onBindDataItemViewHolder(CtLiteracyShowAllCourseAdapter.ViewHolder holder, int position, List<Object> payload) {
        // After the base call only the name color changes: the playing row gets orange rather than
        // the red used by the full bind, and other rows get black whatever their chapter status.
        super.onBindDataItemViewHolder(holder, position, payload);
        CtLiteracyChapterDetailEntity data = mList.get(position);
        if (data == null) return;
        if (position == playingIndex) {
            holder.courseName.setTextColor(0xFFFF5E50);//橙红色文字
        } else {
            holder.courseName.setTextColor(0xFF212831);//黑色文字
        }
    }

    private void setData(ViewHolder holder, int position, CtLiteracyChapterDetailEntity bean) {
        String path = bean.getThumbnailPath();
        // A null path becomes an empty string, so the loader always gets a non-null value; the
        // placeholder and error drawable cover rows with no thumbnail.
        if (TextUtils.isEmpty(path)) {
            path = "";
        }

        ImageLoader.with(holder.itemView.getContext())
                .load(path)
                .placeHolder(R.drawable.ct_videodetail_common_place_holder_icon)
                .rectRoundCorner(4)
                .error(R.drawable.ct_videodetail_common_place_holder_icon)
                .into(holder.courseUrlIv);
        holder.courseName.setText(bean.getName());
        // An empty live count uses INVISIBLE rather than GONE, so the view keeps its space and the
        // row layout does not shift.
        if (!TextUtils.isEmpty(bean.getLiveNum())) {
            holder.coursePeople.setText(bean.getLiveNum());
            holder.coursePeople.setVisibility(View.VISIBLE);
        } else {
            holder.coursePeople.setVisibility(View.INVISIBLE);
        }

        holder.courseDurationTv.setText(bean.getPlayTime());


        //时长
        int duration = bean.getDuration();
        // The duration is multiplied by 1000 before formatting, e.g. 90 becomes 90000; zero or a
        // negative value hides the label and clears its text, so a recycled row shows no stale
        // time.
        if (duration > 0) {
            String time = XesTimerUtils.generateTime(duration * 1000);
            holder.tvAllCourseViewVideoTime.setText(time);
            ViewUtils.visibility(holder.tvAllCourseViewVideoTime, View.VISIBLE);
        } else {
            ViewUtils.visibility(holder.tvAllCourseViewVideoTime, View.GONE);
            holder.tvAllCourseViewVideoTime.setText("");
        }

        // The mask follows the play-time text: it is shown whenever that text is non-empty and
        // hidden when it is empty.
        if (TextUtils.isEmpty(bean.getPlayTime())) {
            holder.maskRl.setVisibility(View.GONE);
        } else {
            holder.maskRl.setVisibility(View.VISIBLE);
        }

        // Graduate rows hide the play icon, lock and buy button, are shown, and return here, so
        // none of the status steps below run for them.
        if (bean.isGraduateStatus()) {
            holder.vpl_course_presentation_play.setVisibility(View.GONE);
            holder.iv_course_presentation_lock.setVisibility(View.GONE);
            holder.tvBuy.setVisibility(View.GONE);
            holder.setVisibility(true);
            holder.courseStatusTv.setVisibility(View.GONE);
            holder.courseName.setTextColor(0xFF212831);//黑色文字
            holder.courseDurationTv.setVisibility(View.GONE);
            return;
        }

        // Graduate rows hide this view, so other rows must turn it back on when the holder is
        // reused.
        holder.courseDurationTv.setVisibility(View.VISIBLE);
        int chapterStatus = bean.getChapterStatus();
        //背景形状
        GradientDrawable background = (GradientDrawable) holder.courseStatusTv.getBackground().mutate();
        // Status 1 shows the label with the not-started string and greys the name; any other
        // status hides the label and uses the dark name color.
        if (1 != chapterStatus) {
            holder.courseStatusTv.setVisibility(View.GONE);
            background.setColor(0xFF000000);
            holder.courseName.setTextColor(mContext.getResources().getColor(R.color.COLOR_212831));
        } else {
            holder.courseName.setTextColor(mContext.getResources().getColor(R.color.COLOR_9EA1AC));
            holder.courseStatusTv.setVisibility(View.VISIBLE);
            holder.courseStatusTv.setText(mContext.getResources().getString(R.string.ct_literacy_course_not_started));
            background.setColor(mContext.getResources().getColor(R.color.COLOR_9DB2CE));
        }

        // Runs after the status colors, so the playing row's red name overrides them; the play
        // icon needs the playing row, a playable chapter and a logged-in state, e.g. a playable
        // playing row while logged out shows no icon.
        if (position == playingIndex) {
            holder.courseName.setTextColor(0xFFEB002A);//红色文字
            if (bean.isCanPlay()) {//权限
                if (isAlreadyLogin) {//登录
                    holder.vpl_course_presentation_play.setVisibility(View.VISIBLE);
                } else {
                    holder.vpl_course_presentation_play.setVisibility(View.GONE);//icon 不显示了
                }
            } else {
                holder.vpl_course_presentation_play.setVisibility(View.GONE);
            }
        } else {
            holder.vpl_course_presentation_play.setVisibility(View.GONE);//icon 不显示了
        }

        // The lock and buy button appear on every chapter that cannot be played, whether or not it
        // is the playing row.
        if (bean.isCanPlay()) {//权限
            holder.tvBuy.setVisibility(View.GONE);
            holder.iv_course_presentation_lock.setVisibility(View.GONE);
        } else {
            holder.tvBuy.setVisibility(View.VISIBLE);
            holder.iv_course_presentation_lock.setVisibility(View.VISIBLE);
        }

        // Runs last, so a row flagged as not shown collapses; graduate rows return before this and
        // always stay shown.
        holder.setVisibility(bean.getShow());
    }

    @Override
    public int getDataItemType(int position) {
        // All data rows share one view type.
        return 0;
    }


    /**
     * Only the flag changes; rows keep their old look until the next notify or bind.
     */
    public void setAlreadyLogin(boolean alreadyLogin) {
        isAlreadyLogin = alreadyLogin;
    }

    /**
     * The field is set before posting, so this adapter's own observer sees an unchanged index and
     * skips notifyDataSetChanged; this call by itself does not redraw rows here.
     */
    public void setPlayingIndex(int index) {
        playingIndex = index;
        CtVideoClassDetailViewModel.getInstance(((FragmentActivity) mContext)).playIndex.setValue(index);
    }

    public int getPlayingIndex() {
        return playingIndex;
    }

    /**
     * Looks up the row's views once per inflated layout and keeps them for later binds.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView courseUrlIv;//课程图片
        private TextView courseStatusTv;
        private TextView courseDurationTv;
        private TextView tvAllCourseViewVideoTime;
        private TextView courseName;
        private TextView coursePeople;
        private RelativeLayout maskRl;//未开始的遮盖
        private View vpl_course_presentation_play;//播放icon
        private View iv_course_presentation_lock;//右边锁
        private TextView tvBuy;//右边 立即购买

        public ViewHolder(View itemView) {
            super(itemView);
            maskRl = (RelativeLayout) itemView.findViewById(R.id.tv_detail_pre_mask);
            courseUrlIv = (ImageView) itemView.findViewById(R.id.item_course_url_iv);
            courseStatusTv = (TextView) itemView.findViewById(R.id.item_course_status_tv);
            courseDurationTv = (TextView) itemView.findViewById(R.id.item_course_duration_tv);
            tvAllCourseViewVideoTime = (TextView) itemView.findViewById(R.id.tvAllCourseViewVideoTime);
            courseName = (TextView) itemView.findViewById(R.id.item_course_name);
            coursePeople = (TextView) itemView.findViewById(R.id.item_course_people);
            vpl_course_presentation_play = itemView.findViewById(R.id.vpl_course_presentation_play);//播放icon
            iv_course_presentation_lock = itemView.findViewById(R.id.iv_course_presentation_lock);//右边锁
            tvBuy = (TextView) itemView.findViewById(R.id.tv_iv_all_course_presentation_cover_right_bury);//右边 立即购买
        }

        /**
         * Hiding sets the item to GONE and its layout size to 0×0, so it takes no space in the
         * list; showing restores wrap-content height and full width, which a recycled holder needs
         * after being collapsed.
         */
        public void setVisibility(boolean visible) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visible) {
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            itemView.setLayoutParams(params);
        }

    }
}
