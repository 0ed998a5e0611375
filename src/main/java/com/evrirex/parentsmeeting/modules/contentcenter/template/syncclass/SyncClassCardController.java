/*
 * Renders a card template as a vertical stack of course cards, each with images, texts, difficulty
 * stars and a click action. onCreateView inflates the container and keeps llContent, which
 * onBindData then clears and refills with one card per item. That makes onCreateView a required
 * first call. createItemView builds each card from its item message and wires the click to a
 * scheme jump and a click analytics event. onViewAttachedToWindow sends one exposure event per
 * item that has a show id. The inherited mContext is used for inflation, dp sizes and the Activity
 * cast on click.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.syncclass;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlatra.pushsdk.utils.GsonUtils;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.activity.CourseDifficultyListActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

import java.util.List;

/**
 * @name 创建View，初始化数据，绑定数据
 * 循环项<br>
 * 点击事件，数据埋点<br>
 */
public class SyncClassCardController extends TemplateController<SyncClassCardEntity> {

    //创建工厂
    public static TemplateController.Factory FACTORY = new TemplateController.Factory<SyncClassCardController>() {
        // Each get call builds a new controller bound to the given context.
        @Override
        public SyncClassCardController get(Context context) {
            return new SyncClassCardController(context);
        }
    };

    /**
     * Assigned in onCreateView and rebuilt on every onBindData call.
     */
    private LinearLayout llContent;

    public SyncClassCardController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller adds
        // the view.
        View root = LayoutInflater.from(context).inflate(R.layout.content_template_sync_class_card, parent, false);
        llContent = root.findViewById(R.id.ll_syncclass_content);
        return root;
    }

    @Override
    public void onBindData(View itemView, SyncClassCardEntity entity, int position) {
        // Previously added cards are cleared first, so a null entity or an empty item list leaves
        // the content empty.
        llContent.removeAllViews();
        if (entity == null) {
            return;
        }
        List<SyncClassCardEntity.ItemListBean> itemList = entity.getItemList();
        if (ListUtil.isEmpty(itemList)) {
            return;
        }
        /**
         * 每个子项创建一个item进行展示
         */
        for (int i = 0; i < itemList.size(); i++) {
            // Every card is full width and a fixed 126 dp tall.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.Dp2Px(mContext, 126));
            // 非首个卡片，或在课程难易列表页时，加上顶部间距
            if (i != 0 || (mContext != null && mContext instanceof CourseDifficultyListActivity)) {
                // With three cards on another screen, the top margins are 0, 8 and 8 dp. On the
                // course difficulty list screen, all three get 8 dp.
                layoutParams.topMargin = SizeUtils.Dp2Px(mContext, 8);
            }
            View cardView = createItemView(itemList.get(i));
            llContent.addView(cardView, layoutParams);
        }
    }

    private View createItemView(final SyncClassCardEntity.ItemListBean itemListBean) {
        // Inflated without a parent, so the size comes from the params given to addView in
        // onBindData.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.content_template_sync_class_card_item, null);
        LinearLayout difficultyImgsLayout = itemView.findViewById(R.id.ll_syncclass_difficulty_imgs);
        ImageView ivBg = itemView.findViewById(R.id.iv_syncclass_bg);
        ImageView ivIcon = itemView.findViewById(R.id.iv_syncclass_icon);
        TextView tvTitle = itemView.findViewById(R.id.tv_syncclass_title);
        TextView tvDifficulty = itemView.findViewById(R.id.tv_syncclass_difficulty);
        TextView tvSubTitle = itemView.findViewById(R.id.tv_syncclass_sub_title);
        TextView tvDescription = itemView.findViewById(R.id.tv_syncclass_description);
        TextView tvLeftMark = itemView.findViewById(R.id.tv_syncclass_left_mark);
        SyncClassCardEntity.ItemListBean.ItemMsg itemMsg = itemListBean.getItemMsg();
        // Without an item message, the card keeps its layout defaults and gets no click listener.
        if (itemMsg == null) {
            return itemView;
        }
        // The placeholder and the error image are the same rounded white shape, so a missing or
        // failed background looks like an empty card.
        ImageLoader.with(mContext)
                .load(itemMsg.getBgImage())
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(4)
                .placeHolder(R.drawable.shape_corners_4dp_ffffff)
                .error(R.drawable.shape_corners_4dp_ffffff)
                .into(ivBg);

        ImageLoader.with(mContext)
                .load(itemMsg.getIcon())
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(4)
                .placeHolder(R.drawable.shape_corners_4dp_dcdee2)
                .error(R.drawable.shape_corners_4dp_dcdee2)
                .into(ivIcon);
        //标题
        TemplateUtil.setTextInfo(tvTitle, itemMsg.getTitle());
        //副标题
        TemplateUtil.setTextInfo(tvSubTitle, itemMsg.getSubTitle());
        //描述
        TemplateUtil.setTextInfo(tvDescription, itemMsg.getLeftMark());
        tvLeftMark.setVisibility(View.GONE);
        SyncClassCardEntity.ItemListBean.ItemMsg.Difficulty difficulty = itemMsg.getDifficulty();
        if (difficulty != null) {
            //课程难易程度文字
            tvDifficulty.setText(difficulty.getText());
            //难易程度等级
            int count = difficulty.getCount();
            // Adds one 12 dp star per count with a 2 dp right gap. A count of 3 gives 3×12 + 3×2 =
            // 42 dp of stars, and zero or a negative count adds none. The item view is freshly
            // inflated, so stars never pile up across binds.
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.drawable.icon_contentcenter_difficulty_star);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(SizeUtils.Dp2Px(mContext, 12), SizeUtils.Dp2Px(mContext, 12));
                layoutParams.rightMargin = SizeUtils.Dp2Px(mContext, 2);
                difficultyImgsLayout.addView(imageView, layoutParams);
            }
        }
        // Captured as final so the click listener can read it later.
        final JumpMsgBean jumpMsg = itemListBean.getJumpMsg();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (jumpMsg != null) {
                    //页面跳转
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                }
                if (itemListBean.getClickId() != null) {
                    //item的相关数据埋点
                    XrsBury.clickBury4id(itemListBean.getClickId(), GsonUtils.GsonString(itemListBean.getClickParameter()));
                }
                // Reports the click to the Sensors analytics helper after the custom handling.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return itemView;
    }

    @Override
    public void onViewAttachedToWindow(SyncClassCardEntity entity, int position) {
        super.onViewAttachedToWindow(entity, position);
        //模板的曝光相关数据埋点
        if (ListUtil.isNotEmpty(entity.getItemList())) {
            for (int i = 0; i < entity.getItemList().size(); i++) {
                // Items are read through their BuryParameterBean type. Items without a show id
                // send no exposure.
                BuryParameterBean buryParameterBean = entity.getItemList().get(i);
                if (buryParameterBean.getShowId() != null) {
                    XrsBury.showBury4id(buryParameterBean.getShowId(), GsonUtils.GsonString(buryParameterBean.getShowParameter()));
                }
            }
        }

    }
}
