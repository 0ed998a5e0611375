/*
 * Builds the two lists shown in the video player's bottom panels, plus a seconds-to-"mm:ss"
 * formatter. QuestionAdapter lists interactive questions and their time points, formatted with
 * adapteTime. ChapterAdapter lists chapters and highlights the playing one. It keeps that index in
 * step with the activity's CtVideoClassDetailViewModel: it reads the current plan and item ids
 * when built, and then follows the playIndex and loginTipMutableLiveData observers. A chapter
 * click passes through a debounce, logging, a lock check, an online check and a login check before
 * the listener is called, and each step can stop the flow early.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.util.ViewUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.play.log.PlayerLog;
import com.evrirex.parentsmeeting.module.play.ui.widget.MediaShowAdapter;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.AlbumPageBean;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterDetailEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.LoginTip;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.VideoDetailConstants;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.CtImageLoadHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoDetailLogin;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.LoginCallBack;

import java.util.List;

public class CtMediaControllerAdapterGroup {

    /**
     * Shared by both nested adapters for position errors and debug output; the static block
     * configures it once when the class loads.
     */
    public static Logger logger = LoggerFactory.getLogger("CtMediaControllerAdapterGroup");

    static {
        logger.setLogMethod(false);
    }

    //bottom question 列表适配器
    public static class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.MViewHolder> {

        private Context context;

        private List<VideoQuestionEntity> lstVideoQuestion;
        private QuestionClickListener questionClickListener;

        /**
         * Receives the tapped row view, its adapter position and the entry at that position.
         */
        public interface QuestionClickListener {
            void click(View view, int pos, VideoQuestionEntity videoQuestionEntity);
        }

        /**
         * The list is stored by reference, so later changes to it show up only after the caller
         * notifies the adapter.
         */
        public static QuestionAdapter getInstance(Context mContext, List<VideoQuestionEntity> lstVideoQuestion, QuestionClickListener questionClickListener) {
            return new QuestionAdapter(mContext, lstVideoQuestion, questionClickListener);
        }

        private QuestionAdapter(Context mContext, List<VideoQuestionEntity> mlstVideoSession, QuestionClickListener questionClickListener) {
            this.lstVideoQuestion = mlstVideoSession;
            this.context = mContext;
            this.questionClickListener = questionClickListener;
        }

        @Override
        public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MViewHolder(LayoutInflater.from(context).inflate(R.layout.ct_mediacontroller_bottom_question_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MViewHolder holder, final int position) {
            // A position past the end is logged and the holder is left unbound, so a recycled row
            // keeps its old contents.
            if (position >= lstVideoQuestion.size()) {
                logger.e("question recy position error " + position);
                return;
            }
            // Numbering is 1-based: position 0 shows 互动题1.
            holder.tvNumItem.setText("互动题" + (position + 1));
            // The position captured here is the bind-time one, and the entry is looked up again at
            // click time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questionClickListener != null) {
                        questionClickListener.click(v, position, lstVideoQuestion.get(position));
                    }
                }
            });
            VideoQuestionEntity videoQuestionEntity = lstVideoQuestion.get(position);
            // The time point is cast to int and formatted as minutes and seconds, e.g. 125 becomes
            // "02:05".
            String strTitle = adapteTime((int) videoQuestionEntity.getTimePoint());
            holder.tvTimeItem.setText(strTitle);
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows, so onBindViewHolder is never reached in that case.
            return lstVideoQuestion != null ? lstVideoQuestion.size() : 0;
        }

        private class MViewHolder extends RecyclerView.ViewHolder {
            TextView tvTimeItem;
            TextView tvNumItem;

            public MViewHolder(View itemView) {
                super(itemView);
                tvTimeItem = itemView.findViewById(R.id.tv_video_mediacontroller_bottom_item_time);
                tvNumItem = itemView.findViewById(R.id.tv_video_mediacontroller_bottom_list_item_num);
            }
        }

    }

    //list adapter session
    public static class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.VideoHolder> implements MediaShowAdapter {

        private List<CtLiteracyChapterDetailEntity> list;
        private Context mContext;
        private ChapterClickListener chapterClickListener;
        /**
         * Plan id read from the view model at construction; checkCurPlayingIndex prefers it over
         * currentItemId.
         */
        private String curPlayingPlanId;
        private String currentItemId;

        /**
         * Row drawn as playing; -1 means no match. Clicks, the playIndex observer and LoginTip
         * updates all rewrite it.
         */
        private int curPlayingIndex;
        private CtVideoClassDetailViewModel viewModel;
        //上一次点击
        private long lastClickTime = 0;
        /**
         * Starts true and is refreshed by LoginTip changes, by clicks on VIDEO_SOURCE_12 chapters
         * and by the login callback. It decides whether the playing animation shows and whether a
         * click opens login instead of playing.
         */
        private boolean isAlreadyLogin = true;

        public interface ChapterClickListener {
            void click(View view, int pos, CtLiteracyChapterDetailEntity ctLiteracyChapterDetailEntity);

            /**
             * isShow carries the chapter's current show flag, so the listener decides whether to
             * expand or collapse the album.
             */
            void clickAlbumTitle(int position, AlbumPageBean albumPageBean, boolean isShow);
        }

        public static ChapterAdapter getInstance(Context mContext, List<CtLiteracyChapterDetailEntity> list, ChapterClickListener chapterClickListener) {
            return new ChapterAdapter(mContext, list, chapterClickListener);
        }

        private ChapterAdapter(Context mContext, List<CtLiteracyChapterDetailEntity> list, ChapterClickListener chapterClickListener) {
            this.mContext = mContext;
            this.list = list;
            this.chapterClickListener = chapterClickListener;
            // The context must be a FragmentActivity; any other Context fails this cast at
            // construction.
            viewModel = CtVideoClassDetailViewModel.getInstance((FragmentActivity) mContext);
            curPlayingPlanId = viewModel.getCurPlanId();
            currentItemId = viewModel.getCurrentItemId();
            // Runs only after list and both ids are assigned, because checkCurPlayingIndex reads
            // all three.
            curPlayingIndex = checkCurPlayingIndex();
            logger.d("ChapterAdapter:PlanId=" + curPlayingPlanId + ",itemId" + currentItemId + ",Index=" + curPlayingIndex);
            CtVideoClassDetailViewModel instance = CtVideoClassDetailViewModel.getInstance((FragmentActivity) mContext);
            //播放视频位置更新
            instance.playIndex.observe(((FragmentActivity) mContext), new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (integer == null) {
                        return;
                    }
                    //課程位置与上一次不一致刷新課程列表
                    if (integer >= 0 && curPlayingIndex != integer) {
                        curPlayingIndex = integer;
                        notifyDataSetChanged();
                    }
                }
            });
            //登录情况发生变化刷新课程列表
            instance.loginTipMutableLiveData.observe((FragmentActivity) mContext, new Observer<LoginTip>() {
                @Override
                public void onChanged(LoginTip loginTip) {
                    if (loginTip == null) {
                        return;
                    }
                    // Reacts only when the login flag flips. It then takes the index carried by
                    // the tip as the playing row, whatever the value.
                    if (isAlreadyLogin != loginTip.isAlreadyLogin) {
                        isAlreadyLogin = loginTip.isAlreadyLogin;
                        curPlayingIndex = loginTip.index;
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getScrollToPosition() {
            return curPlayingIndex;
        }

        /**
         * Replaces the rows without recomputing curPlayingIndex, so the highlight stays at the old
         * index until a playIndex or LoginTip update arrives.
         */
        public void setList(List<CtLiteracyChapterDetailEntity> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public void onViewAttachedToWindow(VideoHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Each time a row comes on screen, an exposure event may be logged for it.
            itemVisibleForLog(holder.getAdapterPosition());
        }

        /**
         * The plan id wins: item ids are compared only when the plan id is empty. The first match
         * is returned. For example, with plan id empty, item id "b" and rows with item ids a, b,
         * b, the result is 1. When nothing matches, or the list is empty or null, the result is
         * -1.
         */
        int checkCurPlayingIndex() {
            int index = -1;
            if (list == null || list.size() == 0) {
                return index;
            }
            if (!XesStringUtils.isEmpty(curPlayingPlanId)) {

                for (int i = 0; i < list.size(); i++) {
                    CtLiteracyChapterDetailEntity ctLiteracyChapterDetailEntity = list.get(i);
                    if (curPlayingPlanId.equals(ctLiteracyChapterDetailEntity.getId())) {
                        return i;
                    }
                }
            } else if (!XesStringUtils.isEmpty(currentItemId)) {
                for (int i = 0; i < list.size(); i++) {
                    CtLiteracyChapterDetailEntity ctLiteracyChapterDetailEntity = list.get(i);
                    if (currentItemId.equals(ctLiteracyChapterDetailEntity.getItemId())) {
                        return i;
                    }
                }
            }
            return index;
        }

        @Override
        public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoHolder(LayoutInflater.from(mContext).inflate(R.layout.ct_video_mediacontroller_session_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final VideoHolder holder, final int position) {
            // Out-of-range positions are logged and skipped, as in QuestionAdapter.
            if (position >= list.size() || position < 0) {
                logger.e("chapter Recy pos error:" + position);
                return;
            }
            final CtLiteracyChapterDetailEntity ctLiteracyChapterDetailEntity = list.get(position);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap within MIN_CLICK_DELAY_TIME milliseconds of the last accepted one is
                    // dropped completely, including its click log.
                    long currentTimestamp = System.currentTimeMillis();
                    if ((currentTimestamp - lastClickTime) > VideoDetailConstants.MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTimestamp;
                        // The previous index is kept so the list refreshes only when the highlight
                        // actually moves.
                        int oldPlayIndex = curPlayingIndex;

                        CtDetailLog instance = CtDetailLog.getInstance((FragmentActivity) v.getContext());
                        String visitorId = instance.getItemId();
                        String courseId = instance.getCourseId();
                        String chapterId = instance.getPlayId();
                        PlayerLog.click_07_05_001(ctLiteracyChapterDetailEntity.getItemId(), visitorId, courseId, chapterId, "1");
                        // A locked chapter is handed to the login helper, the buy prompt is shown
                        // if a player helper exists, and its name and index are published.
                        // curPlayingIndex is not set here; the playIndex observer updates it and
                        // refreshes when the activity is active.
                        if (!ctLiteracyChapterDetailEntity.isCanPlay()) {
                            CtVideoDetailLogin.getInstance((FragmentActivity) mContext).setBean(ctLiteracyChapterDetailEntity);
                            CtVideoClassDetailViewModel vm = CtVideoClassDetailViewModel.getInstance((FragmentActivity) mContext);
                            PlayerControlHelper playerControlHelper = vm.getPlayerControlHelper();
                            if (playerControlHelper != null) {
                                playerControlHelper.showBuy(vm.getCourseId(), ctLiteracyChapterDetailEntity.getName());
                            }
                            vm.currentPlayVideoName.setValue(ctLiteracyChapterDetailEntity.getName());
                            vm.playIndex.setValue(position);
                            return;
                        }
                        // Status 1 is the "not started" state drawn below; the tap only shows a
                        // toast and leaves the highlight unchanged.
                        if (1 == ctLiteracyChapterDetailEntity.getChapterStatus()) {
                            XesToastUtils.showToast("当前视频暂未上线哦");
                            return;
                        }
                        // Set before publishing so the playIndex observer sees an equal value and
                        // skips its refresh; the refresh happens below instead.
                        curPlayingIndex = position;
                        CtVideoClassDetailViewModel.getInstance((FragmentActivity) mContext).playIndex.setValue(position);
                        // The login flag is re-read from AppBll only for VIDEO_SOURCE_12 chapters;
                        // other sources keep the current flag.
                        if (CtLiteracyChapterDetailEntity.VIDEO_SOURCE_12.equals(ctLiteracyChapterDetailEntity.getVideoSource())) {
                            isAlreadyLogin = AppBll.getInstance().isAlreadyLogin();
                        }
                        if (oldPlayIndex != curPlayingIndex) {
                            notifyDataSetChanged();
                        }
                        // When not logged in, login opens and the listener is not called. A
                        // successful login flips the flag and redraws, but it does not replay the
                        // click.
                        if (!isAlreadyLogin) {
                            CtVideoDetailLogin.openLogin(v.getContext(), ctLiteracyChapterDetailEntity, new LoginCallBack() {
                                public void onLogin() {
                                    isAlreadyLogin = true;
                                    notifyDataSetChanged();
                                }
                            });
                            return;
                        }
                        // Reached only for a chapter that is unlocked, online and opened while
                        // logged in.
                        CtDetailLog.getInstance((FragmentActivity) mContext).click_07_18_001();
                        if (chapterClickListener != null) {
                            chapterClickListener.click(v, position, ctLiteracyChapterDetailEntity);
                        }
                    }
                }

            });
            holder.tvVideoName.setText(list.get(position).getName());
            // An empty count uses INVISIBLE rather than GONE, so the label keeps its space in the
            // layout.
            if (!TextUtils.isEmpty(list.get(position).getLiveNum())) {
                holder.tvVideoPeople.setText(list.get(position).getLiveNum());
                holder.tvVideoPeople.setVisibility(View.VISIBLE);
            } else {
                holder.tvVideoPeople.setVisibility(View.INVISIBLE);
            }
            CtImageLoadHelper.loadVideoPreviewImage(holder.ivVideoItem, ctLiteracyChapterDetailEntity.getThumbnailPath());
            holder.tvVideoTime.setText(ctLiteracyChapterDetailEntity.getPlayTime());

            // Duration is taken as seconds and converted to milliseconds for generateTime, e.g. 90
            // becomes 90000. Zero or negative values hide the label and its shadow.
            int itemPlayTime = ctLiteracyChapterDetailEntity.getDuration();
            if (itemPlayTime > 0) {
                holder.tvPlayCompleteVideoTime.setText(XesTimerUtils.generateTime(itemPlayTime * 1000));
                ViewUtils.visibility(holder.tvPlayCompleteVideoTime, View.VISIBLE);
                ViewUtils.visibility(holder.viewVideoTimeShadow, View.VISIBLE);
            } else {
                holder.tvPlayCompleteVideoTime.setText("");
                ViewUtils.visibility(holder.tvPlayCompleteVideoTime, View.GONE);
                ViewUtils.visibility(holder.viewVideoTimeShadow, View.GONE);
            }


            int videoStatus = ctLiteracyChapterDetailEntity.getChapterStatus();
            // mutate() gives this row its own copy of the background, so recoloring the status
            // badge does not recolor other rows that share the drawable.
            GradientDrawable drawable = (GradientDrawable) holder.tvVideoStatus.getBackground().mutate();
            if (1 == videoStatus) {
                holder.tvVideoStatus.setVisibility(View.VISIBLE);
                holder.tvVideoStatus.setText(mContext.getResources().getString(R.string.ct_literacy_course_not_started));
                holder.tvVideoName.setTextColor(0xffadb4be);
                drawable.setColor(mContext.getResources().getColor(R.color.COLOR_9DB2CE));
            } else {
                holder.tvVideoStatus.setVisibility(View.GONE);
                holder.tvVideoName.setTextColor(mContext.getResources().getColor(R.color.COLOR_FFFFFF));
                drawable.setColor(0xff000000);
            }

            //当前播放视频
            if (curPlayingIndex == position) {
                holder.tvVideoName.setTextColor(mContext.getResources().getColor(R.color.COLOR_FFFF5E50));
                holder.tvVideoName.setTextColor(0xffeb002a);
                holder.tvVideoStatus.setText("播放中");
                holder.tvVideoStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_FFFF5E50));
                holder.tvVideoStatus.setVisibility(View.GONE);
                if (isAlreadyLogin) {
                    holder.lottieAnimationView.setVisibility(View.VISIBLE);
                } else {
                    holder.lottieAnimationView.setVisibility(View.GONE);
                }
            } else {
                holder.lottieAnimationView.setVisibility(View.GONE);
            }

            // 是否是公开课
            if (ctLiteracyChapterDetailEntity.isCanPlay()) {
                holder.iv_course_presentation_lock.setVisibility(View.GONE);
                holder.tvBury.setVisibility(View.GONE);
            } else {
                holder.iv_course_presentation_lock.setVisibility(View.VISIBLE);
                holder.tvBury.setVisibility(View.VISIBLE);
            }

            // Hiding affects only the inner root, so a hidden chapter still holds an adapter
            // position.
            holder.setVisibility(ctLiteracyChapterDetailEntity.getShow());

            // The album header is shown per entry flag, and its arrow icon follows the entry's
            // show state.
            holder.includeTitleLayout.setVisibility(ctLiteracyChapterDetailEntity.getAlbumPageBean().albumTitleShow ? View.VISIBLE : View.GONE);
            holder.tvAlbumTitle.setText(ctLiteracyChapterDetailEntity.getAlbumPageBean().albumTitle);
            holder.ivAlbumTitle.setImageResource(ctLiteracyChapterDetailEntity.getShow() ? R.drawable.icon_video_play_album_up : R.drawable.icon_video_play_album_down);
            holder.includeTitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (chapterClickListener != null) {
                        chapterClickListener.clickAlbumTitle(position, ctLiteracyChapterDetailEntity.getAlbumPageBean(), ctLiteracyChapterDetailEntity.getShow());
                    }
                }
            });
        }
        //进入屏幕后统计
        private void itemVisibleForLog(int visiblePosition) {
            // Logs exposure only when the row's item id differs from the one CtDetailLog currently
            // holds, so the current item is not logged again.
            String itemId = list.get(visiblePosition).getItemId();
            CtDetailLog instance = CtDetailLog.getInstance((FragmentActivity) mContext);
            String lastItemId = instance.getItemId();
            if (!TextUtils.equals(lastItemId, itemId)) {
                instance.show_07_05_003(itemId);
            }
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        /**
         * Caches every row view once per holder, so binding does no lookups.
         */
        private static class VideoHolder extends RecyclerView.ViewHolder {
            private View root;

            private ImageView ivVideoItem;
            private TextView tvVideoStatus;
            private TextView tvVideoTime;
            private TextView tvPlayCompleteVideoTime;
            private TextView tvVideoName;
            private TextView tvBury;
            private ImageView iv_course_presentation_lock;
            private TextView tvVideoPeople;
            private View lottieAnimationView;
            private View viewVideoTimeShadow;

            private LinearLayout includeTitleLayout;
            private TextView tvAlbumTitle;
            private ImageView ivAlbumTitle;

            public VideoHolder(View itemView) {
                super(itemView);
                root = itemView.findViewById(R.id.cl_session_root);
                ivVideoItem = itemView.findViewById(R.id.iv_ct_mediacontroller_session_list_item);
                lottieAnimationView = itemView.findViewById(R.id.lottie_ct_mediacontroller_session_list_item);
                viewVideoTimeShadow = itemView.findViewById(R.id.viewVideoTimeShadow);
                tvVideoStatus = itemView.findViewById(R.id.tv_ct_mediacontroller_session_list_item_video_status);
                tvVideoTime = itemView.findViewById(R.id.tv_ct_mediacontroller_session_list_item_time);
                tvPlayCompleteVideoTime = itemView.findViewById(R.id.tvPlayCompleteVideoTime);
                tvVideoName = itemView.findViewById(R.id.tv_ct_mediacontroller_session_list_item_video_name);
                tvVideoPeople = itemView.findViewById(R.id.tv_ct_mediacontroller_session_list_item_video_num);
                iv_course_presentation_lock = itemView.findViewById(R.id.iv_course_presentation_lock);

                includeTitleLayout = itemView.findViewById(R.id.include_album_title);
                // These two are looked up inside the included header layout rather than the row
                // root.
                tvAlbumTitle = includeTitleLayout.findViewById(R.id.tv_album_title);
                ivAlbumTitle = includeTitleLayout.findViewById(R.id.iv_album_title);

                tvBury = itemView.findViewById(R.id.tv_ct_mediacontroller_session_list_item_right_bury);
            }

            /**
             * Toggles the inner root only, not itemView itself.
             */
            public void setVisibility(boolean isVisible) {
                if (isVisible) {
                    root.setVisibility(View.VISIBLE);
                } else {
                    root.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Formats whole seconds as zero-padded minutes and seconds, with minutes not capped. For
     * example, 3725 gives 62:05, 125 gives 02:05, and 7 falls to the short branch, giving 00:07.
     */
    public static String adapteTime(int time) {
        int min = 0;
        int second = 0;
        String resTime;
        if (time >= 60) {
            // Integer division and remainder split the value: 125 / 60 = 2 and 125 % 60 = 5.
            min = time / 60;
            second = time % 60;
            String strMin = "";
            if (min < 10) {
                strMin = "0" + min;
            } else {
                strMin = strMin + min;
            }
            String strSec = "";
            if (second < 10) {
                strSec = "0" + second;
            } else {
                strSec = strSec + second;
            }
            resTime = strMin + ":" + strSec;
        } else {
            // Below one minute the minutes field is fixed at "00".
            second = time;
            String strSec = "";
            if (second < 10) {
                strSec = "0" + second;
            } else {
                strSec = strSec + second;
            }
            resTime = "00:" + strSec;
        }
        return resTime;
    }


}
