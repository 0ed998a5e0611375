/*
 * Binds chapter rows with cover, duration, name, status label, lock and play marker, highlighting
 * the row being played. The playing row is kept in step through the activity-scoped
 * CtVideoClassDetailViewModel. setPlayingIndex publishes to its playIndex, and the playIndex
 * observer writes the value back and redraws. Binding the playing row also pushes its cover and
 * name into the view model. Login changes arrive through loginTipMutableLiveData and force a full
 * redraw. The context must be a FragmentActivity, because the view model, logger helper and
 * observers are all scoped to it.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.util.ViewUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterDetailEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.LoginTip;
import com.evrirex.parentsmeeting.modules.creative.videodetail.viewholder.CtLiteracyDetailCoursePresentationViewHolder;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;

import java.util.List;

/**
 * @Description //目录 item
 **/
public class CtLiteracyDetailCoursePresentationAdapter extends BaseCtLiteracyDetailCourseAdapter<CtLiteracyDetailCoursePresentationViewHolder> {

    private Logger logger = LoggerFactory.getLogger("CtLiteracyDetailCoursePresentationAdapter");
    private CtVideoClassDetailViewModel ctVideoClassDetailViewModel;
    private CtDetailLog ctDetailLog;

    public CtLiteracyDetailCoursePresentationAdapter(@NonNull Context context) {
        super(context);
        logger.setLogMethod(false);
        // These casts throw ClassCastException if the adapter is built with a context that is not
        // a FragmentActivity. The observers live as long as that activity's lifecycle.
        ctDetailLog = CtDetailLog.getInstance((FragmentActivity) mContext);
        ctVideoClassDetailViewModel = CtVideoClassDetailViewModel.getInstance((FragmentActivity) mContext);
        ctVideoClassDetailViewModel.playIndex.observe((FragmentActivity) mContext, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null) {
                    return;
                }
                // Negative values and the index already held are ignored, so republishing the same
                // index does not trigger a redraw.
                if (integer >= 0 && playingIndex != integer) {
                    playingIndex = integer;
                    CtLiteracyDetailCoursePresentationAdapter.this.notifyDataSetChanged();
                }
            }
        });

        ctVideoClassDetailViewModel.loginTipMutableLiveData.observe((FragmentActivity) mContext, new Observer<LoginTip>() {
            @Override
            public void onChanged(LoginTip integer) {
                if (integer == null) {
                    return;
                }
                // Acts only when the login state flips. It then takes the tip's index as is, with
                // no graduate offset, and redraws every row so the play and lock markers follow
                // the new login state.
                if (isAlreadyLogin != integer.isAlreadyLogin) {
                    isAlreadyLogin = integer.isAlreadyLogin;
                    playingIndex = integer.index;
                    CtLiteracyDetailCoursePresentationAdapter.this.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * @Description 目录item 埋点
     */
    @Override
    public void itemBuryShow(int position) {
        // Reports a show event only when the item's id differs from the one ctDetailLog already
        // holds, which avoids reporting the same item again. A position with no item is sent to
        // the crash report together with the current item count.
        CtLiteracyChapterDetailEntity itemAt = this.getItemAt(position);
        if (itemAt != null) {
            logger.d("itemBuryShow:position1=" + position + ",itemId=" + itemAt.getItemId());
            if (!TextUtils.equals(ctDetailLog.getItemId(), itemAt.getItemId())) {
                ctDetailLog.show_12_03_010(itemAt.getItemId());
            }
        } else {
            XrsCrashReport.d("CtLiteracyDetailCoursePresentationAdapter","itemBuryShow:position2=" + position + ",count=" + this.getItemCount());
        }

    }

    @Override
    public void setPlayingIndex(int playingIndex) {
        // The raw index is stored first. The published value is one lower when graduateStatus is
        // set. For example, setPlayingIndex(3) with the flag on stores 3 and publishes 2. When the
        // observer is active, it then overwrites the field with 2, so row 3 matches playingIndex +
        // 1 and is highlighted.
        super.setPlayingIndex(playingIndex);
        int index = playingIndex;
        if (graduateStatus) {
            index = playingIndex - 1;
        }
        ctVideoClassDetailViewModel.playIndex.setValue(index);

    }

    @NonNull
    @Override
    public CtLiteracyDetailCoursePresentationViewHolder onCreateDataItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.ct_video_course_presentation_item, parent, false);
        return new CtLiteracyDetailCoursePresentationViewHolder(view);
    }

    @Override
    public void onBindDataItemViewHolder(@NonNull CtLiteracyDetailCoursePresentationViewHolder holder, int position) {
        CtLiteracyChapterDetailEntity chapterDetailEntity = getItemAt(position);
        setData(holder, position, chapterDetailEntity);
    }

    @Override
    public void onBindDataItemViewHolder(@NonNull CtLiteracyDetailCoursePresentationViewHolder holder, int position, List<Object> payloads) {
        // The payload path only recolours the description and skips the full setData rebind. It
        // keeps the same priority: graduate item, then playing row, then chapter status 1, then
        // the default colour.
        super.onBindDataItemViewHolder(holder, position, payloads);
        CtLiteracyChapterDetailEntity itemAt = getItemAt(position);
        if (itemAt == null) {
            return;
        }
        boolean isNow;
        if (graduateStatus) {
            // With the graduate flag on, rows sit one past the stored index, so the playing row is
            // playingIndex + 1.
            isNow = position == playingIndex + 1;
        } else {
            isNow = position == playingIndex;
        }
        if (itemAt.isGraduateStatus()) {
            holder.presentationDescription.setTextColor(0xFF212831);
        } else if (isNow) {
            holder.presentationDescription.setTextColor(0xFFFF5E50);
        } else if (1 == itemAt.getChapterStatus()) {
            holder.presentationDescription.setTextColor(0xFF9EA1AC);
        } else {
            holder.presentationDescription.setTextColor(0xFF212831);
        }
    }

    private void setClassDetailImg(String img) {
        if (ctVideoClassDetailViewModel == null) {
            ctVideoClassDetailViewModel = ViewModelProviders.of((FragmentActivity) mContext).get(CtVideoClassDetailViewModel.class);
        }
        ctVideoClassDetailViewModel.noBuryCourseBackgroundBgUrl.setValue(img);
    }

    private void setData(@NonNull CtLiteracyDetailCoursePresentationViewHolder holder, int position, CtLiteracyChapterDetailEntity chapterDetailEntity) {
        // Null or empty thumbnail paths are turned into "", so the loader falls back to the
        // placeholder and error drawable.
        String cover = chapterDetailEntity.getThumbnailPath();
        if (TextUtils.isEmpty(cover)) {
            cover = "";
        }
        ImageLoader.with(holder.itemView.getContext()).load(cover)
                .placeHolder(R.drawable.ct_videodetail_common_place_holder_icon)
                .rectRoundCorner(4)
                .error(R.drawable.ct_videodetail_common_place_holder_icon)
                .into(holder.presentationCover);
        // The mask is only hidden here. A row that has a play time keeps whatever visibility its
        // layout or an earlier bind left on it.
        if (TextUtils.isEmpty(chapterDetailEntity.getPlayTime())) {
            holder.presentationMask.setVisibility(View.GONE);
        }

        //设置视频时长时间
        int videoTime = chapterDetailEntity.getDuration();
        // Duration is taken in seconds and multiplied by 1000 for generateTime. For example, 90
        // becomes 90000. A zero or negative duration hides the time label and its shadow and
        // clears the text.
        if (videoTime > 0) {
            String videoTimeText = XesTimerUtils.generateTime(videoTime * 1000);
            holder.tvCoursePresentationVideoTime.setText(videoTimeText);
            ViewUtils.visibility(holder.viewVideoTimeShadow, View.VISIBLE);
            ViewUtils.visibility(holder.tvCoursePresentationVideoTime, View.VISIBLE);
        } else {
            ViewUtils.visibility(holder.viewVideoTimeShadow, View.GONE);
            ViewUtils.visibility(holder.tvCoursePresentationVideoTime, View.GONE);
            holder.tvCoursePresentationVideoTime.setText("");
        }

        // A graduate item keeps only its name and default colour. It hides the status label, lock,
        // play marker and tvBury, and returns before the playing-row logic, so it never publishes
        // a cover or name.
        if (chapterDetailEntity.isGraduateStatus()) {
            //毕业状态要独立出来
            holder.presentationPunch.setVisibility(View.GONE);
            holder.presentationDescription.setTextColor(0xFF212831);
            holder.presentationDescription.setText(chapterDetailEntity.getName());
            holder.iv_course_presentation_lock.setVisibility(View.GONE);
            holder.vpl_course_presentation_play.setVisibility(View.GONE);
            holder.tvBury.setVisibility(View.GONE);
            return;
        }

        holder.presentationDescription.setText(chapterDetailEntity.getName());

        boolean notRunning;
        int chapterStatus = chapterDetailEntity.getChapterStatus();
        // mutate() gives this row its own background copy, so setting the colour does not change
        // other views that share the same drawable.
        GradientDrawable drawable = (GradientDrawable) holder.presentationPunch.getBackground().mutate();
        // Status 1 shows the status label with the ct_literacy_course_not_started text and greys
        // the name. Every other status hides the label and sets notRunning to true.
        if (1 == chapterStatus) {
            notRunning = false;

            holder.presentationDescription.setTextColor(0xFF9EA1AC);
            holder.presentationPunch.setVisibility(View.VISIBLE);
            holder.presentationPunch.setText(mContext.getResources().getString(R.string.ct_literacy_course_not_started));
            drawable.setColor(mContext.getResources().getColor(R.color.COLOR_9DB2CE));
        } else {
            notRunning = true;

            holder.presentationPunch.setVisibility(View.GONE);
            drawable.setColor(0xFF000000);
            holder.presentationDescription.setTextColor(0xFF212831);
        }

        boolean isNow;
        if (graduateStatus) {
            isNow = position == playingIndex + 1;
        } else {
            isNow = position == playingIndex;
        }
        // Binding the playing row publishes its cover and name to the view model, so other
        // observers of noBuryCourseBackgroundBgUrl and currentPlayVideoName follow the highlighted
        // chapter.
        if (isNow) {
            setClassDetailImg(cover);
            setCurrentVideoName(chapterDetailEntity.getName());
            holder.presentationDescription.setTextColor(0xFFEB002A);
            // The play marker needs both a playable item and a logged-in user. Otherwise the
            // status label is shown again only when chapter status is 1 (notRunning is false).
            if (chapterDetailEntity.isCanPlay() && isAlreadyLogin) {
                holder.presentationPunch.setVisibility(View.GONE);
                holder.vpl_course_presentation_play.setVisibility(View.VISIBLE);
            } else {
                if (!notRunning) {
                    holder.presentationPunch.setVisibility(View.VISIBLE);
                }
                holder.vpl_course_presentation_play.setVisibility(View.GONE);
            }
        } else {
            holder.vpl_course_presentation_play.setVisibility(View.GONE);
        }
        // The lock and tvBury views are shown together whenever the item cannot be played, whether
        // or not the row is the one playing.
        if (chapterDetailEntity.isCanPlay()) {
            holder.iv_course_presentation_lock.setVisibility(View.GONE);
            holder.tvBury.setVisibility(View.GONE);
        } else {
            holder.iv_course_presentation_lock.setVisibility(View.VISIBLE);
            holder.tvBury.setVisibility(View.VISIBLE);
        }
    }

    void setCurrentVideoName(String videoName) {
        // The field is set in the constructor. These checks only fetch the view model again if the
        // field is null.
        if (ctVideoClassDetailViewModel == null) {
            ctVideoClassDetailViewModel = CtVideoClassDetailViewModel.getInstance((FragmentActivity) mContext);
        }
        ctVideoClassDetailViewModel.currentPlayVideoName.setValue(videoName);
    }
}
