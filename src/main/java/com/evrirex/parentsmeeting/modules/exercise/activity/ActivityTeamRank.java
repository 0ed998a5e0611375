/*
 * Shows the team ranking for one student course: a header for the user's own team and a list of
 * all teams. onCreate reads the serializable "stuCourseInfo", builds the views and adapter through
 * initView, then sends the rank request in initData. The adapter holds the same mTeamRankList
 * instance that the success callback clears and refills, so refreshView only needs
 * notifyDataSetChanged before it fills the header from the returned own-team entry. In both the
 * header and the rows, ranks 1 to 3 show a medal image, higher ranks show the number, and zero or
 * negative ranks show nothing.
 */
package com.evrirex.parentsmeeting.modules.exercise.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.modules.exercise.entity.StuCourseInfo;
import com.evrirex.parentsmeeting.modules.exercise.entity.TeamRank;
import com.evrirex.parentsmeeting.modules.exercise.entity.TeamRankResult;
import com.evrirex.parentsmeeting.modules.exercise.http.ExerciseRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ActivityTeamRank extends XesActivity implements View.OnClickListener {

    private StuCourseInfo mStuCourseInfo;
    private ImageView ivBack;
    private ImageView ivMyTeamRank;
    private TextView tvTeamRank;
    private ImageView ivMyTeamLogo;
    private TextView tvMyTeamName;
    private TextView tvSubmitState;
    private RecyclerView recyclerView;
    private ExerciseRequest exerciseRequest;
    private TeamRankResult teamRankResult;
    private TeamRankAdapter adapter;
    private List<TeamRank> mTeamRankList;

    private TeamRank mMyteamRank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_rank);
        // The intent must carry this extra, because initData reads its stuCourseId for the
        // request.
        mStuCourseInfo = (StuCourseInfo) getIntent().getSerializableExtra("stuCourseInfo");
        mTeamRankList = new ArrayList<>();
        // initView runs first so the adapter is already bound to mTeamRankList when the response
        // arrives.
        initView();
        initData();
    }

    private void initData() {
        // The request is made for the logged-in student held by UserBll.
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        exerciseRequest = new ExerciseRequest(this);
        exerciseRequest.requestTeamRank(stuId, mStuCourseInfo.getStuCourseId(), new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                teamRankResult = new TeamRankResult();
                teamRankResult.pares((JSONObject) responseEntity.getJsonObject());

                // A null list from the parse leaves the screen untouched, header included. An
                // empty list still clears the rows and refreshes.
                if (teamRankResult.getTeamRankList() != null) {
                    // The list is refilled in place rather than replaced, because TeamRankAdapter
                    // keeps a reference to this exact instance.
                    mTeamRankList.clear();
                    mTeamRankList.addAll(teamRankResult.getTeamRankList());
                    mMyteamRank = teamRankResult.getMyTeamRank();
                    refreshView();
                }

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // On failure the call only defers to the base callback, so the list stays empty
                // and the header keeps its layout defaults.
                super.onPmFailure(error, msg);
            }
        });
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_exercise_teamrank_back);
        ivBack.setOnClickListener(this);
        ivMyTeamRank = (ImageView) findViewById(R.id.iv_exercise_teamrank_myteam_rank);
        tvTeamRank = (TextView) findViewById(R.id.tv_exercise_teamrank_myteam_rank);
        ivMyTeamLogo = (ImageView) findViewById(R.id.iv_exercise_teamrank_myteam_logo);
        tvMyTeamName = (TextView) findViewById(R.id.tv_exercise_teamrank_myteam_name);
        tvSubmitState = (TextView) findViewById(R.id.tv_exercise_teamrank_mysubmit_state);
        recyclerView = (RecyclerView) findViewById(R.id.rcl_exercise_teamrank_ranklist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new TeamRankAdapter(mTeamRankList);
        recyclerView.setAdapter(adapter);
    }

    private void refreshView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateMyTeamInfo();
    }

    private void updateMyTeamInfo() {
        // Without an own-team entry the header keeps whatever it showed before.
        if (mMyteamRank == null) {
            return;
        }
        int rank = mMyteamRank.getTeamteamRank();

        // For example, rank 2 shows ic_rank_2nd and hides the number, rank 7 shows "7", and rank 0
        // shows an empty label. INVISIBLE keeps the hidden view's space, so the layout does not
        // shift between cases.
        if (rank > 0 && rank <= 3) {
            ivMyTeamRank.setVisibility(View.VISIBLE);
            tvTeamRank.setVisibility(View.INVISIBLE);
            int rankIcon = getRankIcon(rank);
            ivMyTeamRank.setImageResource(rankIcon);
        } else {
            ivMyTeamRank.setVisibility(View.INVISIBLE);
            tvTeamRank.setVisibility(View.VISIBLE);
            String rankStr = rank > 0 ? rank + "" : "";
            tvTeamRank.setText(rankStr);
        }

        ImageLoader.with(this).load(mMyteamRank.getTeamImg()).into(ivMyTeamLogo);
        tvMyTeamName.setText(mMyteamRank.getTeamName());
        // Reads as submitted count over member count, for example "提交率 5/8".
        tvSubmitState.setText("提交率 " + mMyteamRank.getTeamSubmitNum() + "/" + mMyteamRank.getTeamMember());

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.iv_exercise_teamrank_back) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        res.getConfiguration().fontScale = 1;
        res.updateConfiguration(null, null);
        return res;
    }

    /**
     * 排名ICon
     */
    private static int getRankIcon(int rank) {
        // Maps 1, 2 and 3 to the medal drawables and anything else to 0. Both callers here only
        // pass ranks 1 to 3.
        return rank == 1
                ? R.drawable.ic_rank_1st : rank == 2
                ? R.drawable.ic_rank_2nd : rank == 3
                ? R.drawable.ic_rank_3rd : 0;


    }

    /**
     * Static so it keeps no reference to the activity. It shows whatever the list passed to its
     * constructor holds at bind time.
     */
    static class TeamRankAdapter extends RecyclerView.Adapter<ItemHolder> {

        private List<TeamRank> mData;

        TeamRankAdapter(List<TeamRank> data) {
            mData = data;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teamrank_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            TeamRank teamRank = mData.get(position);
            holder.bindData(teamRank);
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of failing.
            return mData == null ? 0 : mData.size();
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        private final ImageView ivRank;
        private final TextView tvRank;
        private final ImageView ivLogo;
        private final TextView tvName;
        private final TextView tvSubmitState;

        /**
         * The child views are looked up once per holder and reused on every rebind.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            ivRank = (ImageView) itemView.findViewById(R.id.iv_exercise_teamrank__rank);
            tvRank = (TextView) itemView.findViewById(R.id.tv_exercise_teamrank_rank);
            ivLogo = (ImageView) itemView.findViewById(R.id.iv_exercise_teamrank_logo);
            tvName = (TextView) itemView.findViewById(R.id.tv_exercise_teamrank_team_name);
            tvSubmitState = (TextView) itemView.findViewById(R.id.tv_exercise_teamrank_submit_state);

        }

        public void bindData(TeamRank teamRank) {
            int rank = teamRank.getTeamteamRank();
            // Uses the same rank rules as the header: medal for 1 to 3, number above 3, blank for
            // zero or less.
            if (rank > 0 && rank <= 3) {
                ivRank.setVisibility(View.VISIBLE);
                // Both visibilities are set on every bind because a recycled holder may still show
                // the state of a different rank.
                tvRank.setVisibility(View.INVISIBLE);
                int rankIcon = getRankIcon(rank);
                ivRank.setImageResource(rankIcon);
            } else {
                ivRank.setVisibility(View.INVISIBLE);
                tvRank.setVisibility(View.VISIBLE);
                String rankStr = rank > 0 ? rank + "" : "";
                tvRank.setText(rankStr);
            }
            ImageLoader.with(ivLogo.getContext()).load(teamRank.getTeamImg()).into(ivLogo);
            tvName.setText(teamRank.getTeamName());
            // The row label adds units, so it reads like "提交率 5关/8人", unlike the header's plain
            // "5/8".
            tvSubmitState.setText("提交率 " + teamRank.getTeamSubmitNum() + "关/" + teamRank.getTeamMember() + "人");
        }
    }
}
