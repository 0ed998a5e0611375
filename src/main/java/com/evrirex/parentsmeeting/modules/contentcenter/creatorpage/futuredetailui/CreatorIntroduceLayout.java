/*
 * A vertical LinearLayout that inflates the teacher-introduce layout and fills it from a
 * CreatorDetailInfoEntity: an optional video, one titled section per content entry listing its
 * lines, a horizontal certificate strip that opens an image gallery when tapped, and an
 * empty-state view when none of these appear. setTeacherDatailInfo stores the entity and runs
 * fillUi, which sets the hasVideo and hasData flags. setEvaluationInfo and the pause, resume and
 * idle forwarding read those flags, so evaluation info passed before the detail info is dropped.
 * Configuration changes, destroy and the video callback go straight to the video view whatever the
 * flags say.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.futuredetailui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.entity.ImageGalleryEntity;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.adapter.CreatorCertificateItem;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.adapter.CreatorTeacherIntroduceContentAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorDetailEvaluationEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorDetailInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorLogViewModel;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.widget.SpacesItemDecoration;
import com.evrirex.parentsmeeting.modules.contentcenter.gallery.ImageGalleryActivity;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :老师介绍布局
 */

public class CreatorIntroduceLayout extends LinearLayout {

    private TextView tvCertificate;
    private RecyclerView rvCertificate;
    private LinearLayout llIntroduce;
    private RelativeLayout rlIntroduceNoData;
    private CreatorDetailVideoLayout mVideoView;
    /**
     * True only when fillUi found a non-empty video URL; pause, resume and idle are forwarded to
     * the video view only while it is set.
     */
    private boolean hasVideo;
    /**
     * Set by fillUi when there is at least one content section or at least one certificate; a
     * video alone does not set it.
     */
    private boolean hasData;
    private Context mContext;
    /**
     * Last entity given to setTeacherDatailInfo; null is accepted and leaves video, sections and
     * certificates hidden with the empty view shown.
     */
    public CreatorDetailInfoEntity mTeacherDetailInfo;
    private CreatorDetailEvaluationLayout evaluationLayout;

    public CreatorIntroduceLayout(Context context) {
        this(context, null);
    }

    public CreatorIntroduceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreatorIntroduceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }


    /**
     * Never returns null: when no params were assigned, it creates width MATCH_PARENT and height
     * WRAP_CONTENT and stores them, so later calls return the same object.
     */
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ViewGroup.LayoutParams lp = super.getLayoutParams();
        //防止忘记赋值
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            setLayoutParams(lp);
        }
        return lp;
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        // Inflating with this as root attaches the layout's children here, which is why the
        // findViewById calls below can find them.
        inflate(context, R.layout.layout_future_detail_introduce, this);

        llIntroduce = findViewById(R.id.ll_introduce);
        rlIntroduceNoData = findViewById(R.id.rlIntroduceNoData);
        mVideoView = findViewById(R.id.layout_creator_info_video_profile);
        evaluationLayout = findViewById(R.id.evaluation_layout);
        rvCertificate = findViewById(R.id.rv_creator_introduce_certificate);
        tvCertificate = findViewById(R.id.tv_creator_introduce_certificate_title);
    }

    public void onConfigurationChange(Configuration newConfig) {
        if (mVideoView != null) {
            mVideoView.onConfigurationChange(newConfig);
        }
    }

    public void setTeacherDatailInfo(CreatorDetailInfoEntity teacherDatailInfo) {
        mTeacherDetailInfo = teacherDatailInfo;
        fillUi();
    }

    /**
     * Ignored until fillUi has found content or certificates; the entity goes to the evaluation
     * layout unchecked, even when null.
     */
    public void setEvaluationInfo(CreatorDetailEvaluationEntity entity) {
        if (!hasData) {
            return;
        }
        if (evaluationLayout != null) {
            evaluationLayout.setEvaluation(entity);
        }
    }

    private void fillUi() {
        //内容
        if (llIntroduce.getChildCount() > 0) {
            llIntroduce.removeAllViews();
            llIntroduce.addView(rlIntroduceNoData);
        }
        ///视频
        if (mTeacherDetailInfo != null && mTeacherDetailInfo.base != null && mTeacherDetailInfo.base.creatorVideo != null && !TextUtils.isEmpty(mTeacherDetailInfo.base.creatorVideo.url)) {
            mVideoView.setVisibility(VISIBLE);
            mVideoView.setVideoUrl(mTeacherDetailInfo.base.creatorVideo.url, mTeacherDetailInfo.base.creatorVideo.cover);
            hasVideo = true;
        } else {
            mVideoView.setVisibility(GONE);
            hasVideo = false;
        }


        // Only contents decide hasData here; the certificate check below may still turn it on.
        if (mTeacherDetailInfo != null && mTeacherDetailInfo.contents != null && !mTeacherDetailInfo.contents.isEmpty()) {
            hasData = true;
        } else {
            hasData = false;
        }

        StringBuilder sb = new StringBuilder();
        if (mTeacherDetailInfo != null && mTeacherDetailInfo.contents != null) {
            for (CreatorDetailInfoEntity.ContentInfo contentInfo : mTeacherDetailInfo.contents) {
                ConstraintLayout itemLayout = (ConstraintLayout) View.inflate(getContext(), R.layout.layout_future_detail_introduce_item, null);
                TextView tvTitle = (TextView) itemLayout.findViewById(R.id.mall_teacher_detail_introduce_title);
                RecyclerView rvContent = (RecyclerView) itemLayout.findViewById(R.id.rv_mall_teacher_detail_introduce_content);
                rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
                // format_contents equal to 1 is handed to the adapter as its flag; any other
                // value, including 0, passes false.
                boolean isDecoration = mTeacherDetailInfo.format_contents == 1;
                String newStr = contentInfo.content.trim();
                // Lines are split only on "\r\n" after trimming, and empty pieces are skipped: "
                // a\r\n\r\nb " becomes "a\r\n\r\nb", splits to "a", "", "b" and yields the list a,
                // b. Text separated by a bare "\n" stays one line.
                String[] split = newStr.split("\r\n");
                ArrayList<String> contentList = new ArrayList<>();
                for (String str : split) {
                    if (!TextUtils.isEmpty(str)) {
                        contentList.add(str);
                    }
                }
                CreatorTeacherIntroduceContentAdapter adapter = new CreatorTeacherIntroduceContentAdapter(contentList, isDecoration);
                SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(XesDensityUtils.dp2px(16.0F));
                // Lines are spaced 16dp apart, with the spacing hidden for the last index so the
                // section ends without a gap; with three lines, index 2 is hidden.
                spacesItemDecoration.hideItemDecoration(contentList.size() - 1);
                rvContent.addItemDecoration(spacesItemDecoration);
                rvContent.setAdapter(adapter);
                tvTitle.setText(contentInfo.title);
                sb.append(contentInfo.id);
                sb.append("_");
                llIntroduce.addView(itemLayout);
            }
        }

        //证书
        if (mTeacherDetailInfo != null && mTeacherDetailInfo.base != null && XesEmptyUtils.isNotEmpty(mTeacherDetailInfo.base.certificate)) {
            if (!hasData) {
                hasData = true;
            }
            rvCertificate.setVisibility(VISIBLE);
            tvCertificate.setVisibility(VISIBLE);
            setCertificate(mTeacherDetailInfo.base.certificate);
        } else {
            rvCertificate.setVisibility(GONE);
            tvCertificate.setVisibility(GONE);
        }

        // The empty view appears only when there are no sections, no certificates and no video.
        if (!hasData && !hasVideo) {
            rlIntroduceNoData.setVisibility(VISIBLE);
            ImageView ivError = rlIntroduceNoData.findViewById(R.id.iv_creator_introduce_error_empty);
            ivError.setBackgroundResource(R.drawable.bg_follow_request_empty);
        } else {
            rlIntroduceNoData.setVisibility(GONE);
        }
    }

    /**
     * Builds the horizontal certificate strip. A tap opens the gallery with the whole list as both
     * normal and original URLs, starts at the tapped position, and passes the on-screen bounds of
     * the visible items. The click handler casts mContext to FragmentActivity for logging, so this
     * layout must be created with a FragmentActivity context.
     */
    private void setCertificate(final List<String> certificate) {
        rvCertificate.setHasFixedSize(true);
        rvCertificate.setLayoutManager(new LinearLayoutManager(ContextManager.getContext(), LinearLayoutManager.HORIZONTAL, false));
        RCommonAdapter adapter = new RCommonAdapter<>(mContext, certificate);
        adapter.addItemViewDelegate(new CreatorCertificateItem(mContext));
        adapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ImageGalleryEntity entity = new ImageGalleryEntity();
                entity.setNormalImgUrls(certificate);
                entity.setOriginalImgUrls(certificate);
                entity.setCurrentPosition(position);
                entity.setImgBounds(getViewBounds());
                ImageGalleryActivity.startImageGalleryActivity(mContext, entity);
                CreatorLogViewModel.getInstance((FragmentActivity) mContext).click_04_09_022();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        rvCertificate.setAdapter(adapter);
    }

    /**
     * Collects one screen-coordinate Rect per child the RecyclerView currently has attached, in
     * child order. Entry i therefore matches adapter position i only while the first certificate
     * is the first attached child. With no children the list is empty.
     */
    private List<Rect> getViewBounds() {
        List<Rect> bounds = new ArrayList<>();
        int itemCount = rvCertificate.getChildCount();
        if (itemCount > 0) {
            for (int i = 0; i < itemCount; i++) {
                View itemView = rvCertificate.getChildAt(i);
                Rect r = new Rect();
                itemView.getGlobalVisibleRect(r);
                bounds.add(r);
            }
        }
        return bounds;
    }

    /**
     * Set on the video view even when fillUi hid it.
     */
    public void setVideoCallback(CreatorDetailVideoLayout.CreatorVideoCallback videoCallback) {
        mVideoView.setVideoCallback(videoCallback);
    }

    /**
     * True when any of video, sections or certificates is shown, which is the same condition under
     * which the empty view stays hidden.
     */
    public boolean hasData() {
        return hasData || hasVideo;
    }

    public boolean hasVideo() {
        return hasVideo;
    }

    public void onDestroy() {
        // Forwarded whether or not a video was shown, unlike pause and resume.
        mVideoView.onDestroy();
    }

    public void onPause() {
        if (hasVideo) {
            mVideoView.onPause();
        }
    }

    public void onResume() {
        if (hasVideo) {
            mVideoView.onResume();
        }
    }

    /**
     * Passes the visible position range to the video view only when a video is shown.
     */
    public void onIdle(int firstVisiblePosition, int lastVisiblePosition) {
        if (hasVideo) {
            mVideoView.onIdle(firstVisiblePosition, lastVisiblePosition);
        }
    }
}
