package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.contentcommon.comment.utils.CommentUtil;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtBaseRecyclerViewAdapter;
import com.evrirex.parentsmeeting.modules.creative.videodetail.adapter.CtVideoRecommendAdapter;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.VideoRecommendEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.VideoRecommendListEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;

/**
 * 视频详情页的推荐视频视图（续播推荐、策略看点推荐）
 * 标题 recyclerView，数据取自详情头部的 playCompleteRecommend。
 * The context must be a FragmentActivity.
 */
public class CtVideoRecommendView extends RelativeLayout {

    private TextView titleTv;
    private RecyclerView recyclerView;
    private CtVideoRecommendAdapter adapter;
    private PlayerControlHelper playerControlHelper;
    private FragmentActivity activity;

    public CtVideoRecommendView(FragmentActivity activity, PlayerControlHelper playerControlHelper) {
        super(activity);
        this.activity = activity;
        this.playerControlHelper = playerControlHelper;
        View view = LayoutInflater.from(activity).inflate(R.layout.ct_literacy_view_recommend, this);
        titleTv = view.findViewById(R.id.recommend_title);
        recyclerView = view.findViewById(R.id.recommendRv);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter = new CtVideoRecommendAdapter(activity);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CtBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                VideoRecommendEntity item = adapter.getItemAt(position);
                if (item == null) {
                    return;
                }
                CtDetailLog.getInstance(CtVideoRecommendView.this.activity).click_12_03_011(item.getItemId(), item.getTraceId(), String.valueOf(item.getBusinessType()));
                // Friends-circle items only report the action; other items reload the page with
                // that item, as the end-screen recommendations do.
                if (item.isFriendsCircle()) {
                    CommentUtil.setActionReport(BaseApplication.getContext(), item.getCtJumpMessage().getJumpUrl());
                } else {
                    CtVideoClassDetailViewModel.getInstance(CtVideoRecommendView.this.activity).reLoadData(item);
                }
            }
        });
    }

    /**
     * Null data, or data without recommendations, leaves the view unchanged.
     */
    public void fileData(CtLiteracyDetailHeadReturnData data) {
        VideoRecommendListEntity recommendListEntity = data == null ? null : data.getPlayCompleteRecommend();
        if (recommendListEntity == null || recommendListEntity.getVideoRecommendEntities() == null) {
            return;
        }
        String playName = recommendListEntity.getPlayName();
        titleTv.setText(TextUtils.isEmpty(playName) ? "推荐视频" : playName);
        adapter.setData(recommendListEntity.getVideoRecommendEntities());
    }
}
