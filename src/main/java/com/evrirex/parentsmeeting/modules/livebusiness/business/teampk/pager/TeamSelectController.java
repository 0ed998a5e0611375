package com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.pager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.GroupInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.Groups;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.SoundPoolHelper;
import com.evrirex.parentsmeeting.modules.livevideo.widget.TeamPkRecyclerView;
import com.evrirex.base.live.framework.utils.LiveMainHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎仪式的选队跑马灯：队标依次高亮，转满几圈后停在我的战队，然后结束仪式。
 */
public class TeamSelectController {

    /** 每格高亮的时长 */
    static final long MARQUEE_STEP_MS = 120;
    /** 停在我的战队之前至少转的圈数 */
    static final int MARQUEE_ROUNDS = 2;
    /** 选中后到仪式结束的时长 */
    static final long SELECTED_SHOW_MS = 3000;
    private static final float UNSELECTED_ALPHA = 0.4f;

    private final TeamCeremonyPager mPager;
    private final TeamPkRecyclerView mLogoView;
    private final LottieAnimationView mLottieView;
    private final Groups mGroups;
    private final SoundPoolHelper mSoundPoolHelper;
    private final List<GroupInfo> mTeams = new ArrayList<>();
    private final LogoAdapter mAdapter;
    private boolean isBackgroundState;
    private boolean isRolling;
    private boolean isPlayed;
    private int selectedPosition = -1;
    private int stepsLeft;

    private final Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            if (stepsLeft <= 0) {
                onSelected();
                return;
            }
            stepsLeft--;
            select((selectedPosition + 1) % mTeams.size());
            LiveMainHandler.getMainHandler().postDelayed(this, MARQUEE_STEP_MS);
        }
    };

    public TeamSelectController(TeamCeremonyPager pager, Context context, View rootView, TeamPkRecyclerView logoView,
                                LottieAnimationView lottieView, Groups groups, SoundPoolHelper soundPoolHelper,
                                LiveGetInfo getInfo) {
        mPager = pager;
        mLogoView = logoView;
        mLottieView = lottieView;
        mGroups = groups;
        mSoundPoolHelper = soundPoolHelper;
        if (groups != null && groups.getGroups() != null) {
            mTeams.addAll(groups.getGroups());
        }
        mAdapter = new LogoAdapter(context);
        logoView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        logoView.setAdapter(mAdapter);
        logoView.setVisibility(View.GONE);
    }

    /** 前后台切换：后台时跑马灯音效静音 */
    public void setBackgroundState(boolean backgroundState) {
        isBackgroundState = backgroundState;
        if (isRolling) {
            mSoundPoolHelper.setVolume(mPager.soundResArray[3], backgroundState ? 0 : TeamPkBasePage.SOUND_VOLUME_FRONT);
        }
    }

    /**
     * Starts the marquee once; it stops on my team (Groups.getIndex) after MARQUEE_ROUNDS rounds. With
     * no teams the ceremony ends at once.
     */
    public void playMarquee() {
        if (isPlayed) {
            return;
        }
        isPlayed = true;
        if (mTeams.isEmpty()) {
            mPager.onCeremonyEnd();
            return;
        }
        mLottieView.setVisibility(View.GONE);
        mLogoView.setVisibility(View.VISIBLE);
        int target = mGroups.getIndex() < mTeams.size() ? Math.max(0, mGroups.getIndex()) : 0;
        stepsLeft = MARQUEE_ROUNDS * mTeams.size() + target;
        selectedPosition = -1;
        isRolling = true;
        mSoundPoolHelper.playMusic(mPager.soundResArray[3], volume(), true);
        select(0);
        LiveMainHandler.getMainHandler().postDelayed(stepRunnable, MARQUEE_STEP_MS);
    }

    private void select(int position) {
        selectedPosition = position;
        mAdapter.notifyDataSetChanged();
    }

    private void onSelected() {
        isRolling = false;
        mSoundPoolHelper.stopMusic(mPager.soundResArray[3]);
        mSoundPoolHelper.playMusic(mPager.soundResArray[1], volume(), false);
        mSoundPoolHelper.playMusic(mPager.soundResArray[2], volume(), false);
        LiveMainHandler.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPager.onCeremonyEnd();
            }
        }, SELECTED_SHOW_MS);
    }

    private float volume() {
        return isBackgroundState ? 0 : TeamPkBasePage.SOUND_VOLUME_FRONT;
    }

    private class LogoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Context mContext;

        LogoAdapter(Context context) {
            mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            ImageLoader.with(mContext).load(mTeams.get(position).getGroupNameIcon()).into(imageView);
            boolean selected = position == selectedPosition;
            imageView.setSelected(selected);
            imageView.setAlpha(selected ? 1f : UNSELECTED_ALPHA);
        }

        @Override
        public int getItemCount() {
            return mTeams.size();
        }
    }
}
