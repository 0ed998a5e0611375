/*
 * Renders a deprecated teacher ranking card that shows at most the first three creators from the
 * item's content message. The first goes into a fixed header slot with a banner background and a
 * rounded avatar; the second and third become inflated rows added to a container. Views are looked
 * up once in onViewCreated and reused across binds, so onBindData first clears and hides what an
 * earlier bind left. Tapping the card follows the item's jump message and logs a click through
 * HomeListBuryHelper, and attaching to the window logs a show. Remote avatar loads of data length
 * 400000 or more are reported as big-image warnings.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.teacherrank;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.DataLengthListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.utils.NormalItemListUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.BaseCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;
import com.evrirex.ui.widget.CircleImageView;

import java.util.List;

/**
 * 名师排行Controller
 *
 */
@Deprecated
public class TeacherRankController extends BaseCardController<NormalItemList> {

    /**
     * Each get call builds a new controller from the context; the lifecycle owner is not used.
     */
    public static TemplateController.Factory<TeacherRankController> FACTORY = new TemplateController.Factory<TeacherRankController>() {
        @Override
        public TeacherRankController get(Context context, LifecycleOwner ownerActivity) {
            return new TeacherRankController(context);
        }
    };

    /**
     * The container holds the second and third rows. The other three fields are the header slot
     * for the first-ranked creator.
     */
    private LinearLayout llContent;
    private LinearLayout llRankFirst;
    private CircleImageView ivTeacherHeadFirst;
    private TextView tvTeachNameFirst;

    public TeacherRankController(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutID() {
        return R.layout.content_template_teacher_rank_card;
    }

    @Override
    public boolean isSupportUnlike(NormalItemList normalItemList) {
        return false;
    }

    @Override
    public void onViewCreated(View view) {
        llContent = view.findViewById(R.id.content_ll_rank_layout);
        llRankFirst = view.findViewById(R.id.ll_home_teacher_head_first);
        ivTeacherHeadFirst = view.findViewById(R.id.iv_home_teacher_head_first);
        tvTeachNameFirst = view.findViewById(R.id.tv_home_teacher_name_first);
        // The header slot starts hidden and is shown only when a bind finds at least one creator.
        llRankFirst.setVisibility(View.GONE);
    }

    @Override
    public void onBindData(View view, NormalItemList normalItemList, int position) {
        super.onBindData(view, normalItemList, position);
        // If onViewCreated has not found the container, the bind stops after the base class has
        // run.
        if (llContent == null) {
            return;
        }

        // Clearing and re-hiding on every bind stops a reused view from keeping rows or a header
        // from the data it showed before.
        llContent.removeAllViews();

        llRankFirst.setVisibility(View.GONE);
        if (normalItemList == null) {
            return;
        }
        NormalEntity itemMsg = normalItemList.getItemMsg();
        if (itemMsg == null) {
            return;
        }
        // The background depends on whether the item sits in columns and on the item message's
        // location.
        initBackground(NormalItemListUtils.isInColumns(normalItemList), itemMsg.getLocation(), 1);
        // A missing content message is treated like an empty creator list.
        List<NormalEntity.TeacherRankEntity> creatorList = itemMsg.getContentMsg() == null ? null : itemMsg.getContentMsg().creatorList;

        if (XesEmptyUtils.isEmpty(creatorList)) {
            // With no creators, the old click listener is removed, so a reused view cannot jump to
            // an earlier card's target.
            clContent.setOnClickListener(null);
            return;
        }

        for (int i = 0; i < creatorList.size(); i++) {
            // 最多展示前三名
            if (i >= 3) {
                break;
            }

            final NormalEntity.TeacherRankEntity item = creatorList.get(i);
            if (i == 0) {
                llRankFirst.setVisibility(View.VISIBLE);
                // The banner background is loaded into ivImg, which comes from the base
                // controller, with only its top corners rounded.
                ImageLoader.with(mContext)
                        .load(R.drawable.bg_contentcenter_home_card_teacher_rank)
                        .scaleType(ImageView.ScaleType.CENTER_CROP)
                        .rectRoundCorner(ivImg.getResources().getInteger(R.integer.home_corner_8), RoundedCornersTransformation.CornerType.TOP)
                        .placeHolder(R.drawable.shape_corners_top8dp_33878e9a)
                        .error(R.drawable.shape_corners_top8dp_33878e9a)
                        .into(ivImg);

                ImageLoader.with(mContext)
                        .load(item.getCreatorAvatar())
                        .scaleType(ImageView.ScaleType.CENTER_CROP)
                        .rectRoundCorner(6)
                        .placeHolder(R.color.avatar_placeholder)
                        .error(R.color.avatar_placeholder)
                        .setDataLengthListener(new DataLengthListener() {
                            @Override
                            public void onGetDataLength(int dataLength, DataSource dataSource) {
                                // Only loads that came from the network and reached 400000 in data
                                // length are reported; cached loads are not.
                                if (dataSource == DataSource.REMOTE && dataLength >= 400000) {
                                    //上报
                                    UmsAgentManager.bigImgWarningLog("home_big_img", item.getCreatorAvatar(), dataLength, mContext);
                                }
                            }
                        })
                        .into(ivTeacherHeadFirst);

                tvTeachNameFirst.setText(item.getCreatorName());

            } else {
                View itemView = createItemView(item, i);
                // A spacer goes between the second and third rows: 15 dp high on tablets, 11 dp
                // otherwise. For five creators the result is header, row for index 1, spacer, row
                // for index 2, and indices 3 and 4 are skipped.
                if (i == 2 && itemView != null) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, XesDensityUtils.dp2px(XesDeviceInfoUtils.isTablet(mContext) ? 15 : 11));
                    Space space = new Space(mContext);
                    space.setLayoutParams(params);
                    llContent.addView(space);
                }
                llContent.addView(itemView);
            }
        }

        // The jump message is read once per bind and captured by the listener. When it is null,
        // tapping does nothing and no click is logged.
        JumpMsgBean jumpMsg = normalItemList.getJumpMsg();
        clContent.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsg != null) {
                    // mContext is cast to Activity here, so a tap with a context that is not an
                    // Activity throws ClassCastException.
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                    HomeListBuryHelper.clickCard(normalItemList);
                }
            }
        });

    }

    /**
     * Builds one row for ranks two and three. Index 1 gets the number-two icon, and every other
     * index gets the number-three icon. The row is inflated without a parent because the caller
     * adds it to the container. Unlike the header avatar, this avatar has no rounded-corner
     * setting.
     */
    private View createItemView(final NormalEntity.TeacherRankEntity item, int index) {
        View rankView = LayoutInflater.from(mContext).inflate(R.layout.content_template_teacher_rank_card_item, null);
        ImageView ivTeacherRank = rankView.findViewById(R.id.iv_home_teacher_rank);
        CircleImageView ivTeacherHead = rankView.findViewById(R.id.iv_home_teacher_head);
        TextView tvTeacherName = rankView.findViewById(R.id.tv_home_teacher_name);

        if (index == 1) {
            ivTeacherRank.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_ranking_creator_item_no2));
        } else {
            ivTeacherRank.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_ranking_creator_item_no3));
        }

        tvTeacherName.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_333333));
        tvTeacherName.setText(item.getCreatorName());

        ImageLoader.with(mContext)
                .load(item.getCreatorAvatar())
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .placeHolder(R.color.avatar_placeholder)
                .setDataLengthListener(new DataLengthListener() {
                    @Override
                    public void onGetDataLength(int dataLength, DataSource dataSource) {
                        if (dataSource == DataSource.REMOTE && dataLength >= 400000) {
                            //上报
                            UmsAgentManager.bigImgWarningLog("home_big_img", item.getCreatorAvatar(), dataLength, mContext);
                        }
                    }
                })
                .error(R.color.avatar_placeholder)
                .into(ivTeacherHead);
        return rankView;
    }

    @Override
    public void onViewAttachedToWindow(NormalItemList data, int position, int releaseTime) {
        super.onViewAttachedToWindow(data, position, releaseTime);
        // A null item logs nothing. A show event is logged on every attach except when releaseTime
        // is 3.
        if (data == null) {
            return;
        }
        if (releaseTime != 3) {
            HomeListBuryHelper.showCard(data);
        }
    }
}
