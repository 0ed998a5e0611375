/*
 * Renders a card of up to two items and reports its tracking events. onCreateView inflates the
 * card container. Each onBindData clears that container and rebuilds an item view for each of the
 * first two items, with an 8dp spacer between them. Each item view shows an image, a title and a
 * subtitle, and its tap handler opens the item's jump target and sends a click report with the
 * item's click parameters. When the card is attached to the window, an exposure report with the
 * card's show parameters is sent unless pageStatus is 3.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.serve;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

import java.util.List;

/**
 * 名师定制模版
 */
public class SubjectServeController extends TemplateController<SubjectServeCardEntity> {

    /**
     * The factory ignores the lifecycle owner and builds a new controller on each call.
     */
    public static Factory FACTORY = new Factory<SubjectServeController>() {
        @Override
        public SubjectServeController get(Context context, LifecycleOwner lifecycle) {
            return new SubjectServeController(context);
        }
    };

    public SubjectServeController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller adds
        // the view itself.
        return LayoutInflater.from(context).inflate(R.layout.content_template_subject_serve, parent, false);
    }

    @Override
    public void onBindData(View itemView, SubjectServeCardEntity entity, int position) {
        // The cast requires the root of content_template_subject_serve to be a LinearLayout, or
        // binding throws ClassCastException.
        LinearLayout cardLayout = (LinearLayout) itemView;
        // 移除所有现有子视图
        cardLayout.removeAllViews();

        if (entity == null) {
            return;
        }

        List<SubjectServeCardEntity.ItemListBean> items = entity.getItemList();
        if (XesEmptyUtils.isEmpty(items)) {
            return;
        }

        // At most two items are rendered. With five items, only indexes 0 and 1 are built.
        for (int i = 0; i < items.size() && i < 2; i++) {
            SubjectServeCardEntity.ItemListBean itemBean = items.get(i);

            // 创建商品视图
            LinearLayout.LayoutParams layoutParams = getLayoutParams(i);
            View childView = createItemView(itemBean);

            cardLayout.addView(childView, layoutParams);
            // The count passed is the number actually rendered, min(2, size). With 3 items it is
            // 2, so a spacer follows index 0 only. With 1 item it is 1, so no spacer is added.
            addSpace(cardLayout, i, Math.min(2, items.size()));
        }
    }

    private View createItemView(final SubjectServeCardEntity.ItemListBean itemListBean) {
        // The item is inflated with a null parent, so its root layout attributes are dropped. The
        // LayoutParams from getLayoutParams take effect when the item is added to the card.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.content_template_subject_serve_card_item, null);
        AppCompatImageView ivImg = itemView.findViewById(R.id.iv_img);
        AppCompatTextView tvTitle = itemView.findViewById(R.id.tv_title);
        AppCompatTextView tvDesc = itemView.findViewById(R.id.tv_desc);

        // CENTER scaling with 16 rounded corners is used. The same card background drawable serves
        // as both placeholder and error image.
        ImageLoader.with(mContext).load(itemListBean.getItemMsg().mainImg)
                .scaleType(ImageView.ScaleType.CENTER)
                .rectRoundCorner(16)
                .placeHolder(R.drawable.bg_content_card)
                .error(R.drawable.bg_content_card)
                .into(ivImg);
        tvTitle.setText(itemListBean.getItemMsg().title);
        tvDesc.setText(itemListBean.getItemMsg().secTitle);

        // The jump target is read once when the view is built. The listener uses that captured
        // value at tap time.
        JumpMsgBean jumpMsg = itemListBean.getJumpMsg();
        itemView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsg != null) {
                    // The cast assumes the controller's context is an Activity.
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                }
                // 点击行为埋点上报
                if (itemListBean.getClickId() != null) {
                    // Click parameters are sent as a JSON string. After parsing with
                    // SubjectServeCardDataParser, they contain the card's public tracking values.
                    XrsBury.clickBury4id(itemListBean.getClickId(), GSONUtil.GsonString(itemListBean.getClickParameter()));
                }
            }
        });
        return itemView;
    }

    private LinearLayout.LayoutParams getLayoutParams(int position) {
        // Position is not read. Every item gets MATCH_PARENT width with weight 1, so all rendered
        // items get the same weight.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1f;
        return layoutParams;
    }

    private void addSpace(LinearLayout cardLayout, int position, int totalItems) {
        // A spacer is added only when another rendered item follows, so there is never a trailing
        // gap.
        if (position + 1 < totalItems) {
            // The spacer is 8dp wide and 0 high, so it separates items along the width without
            // adding height.
            LinearLayout.LayoutParams layoutParamsSpace = new LinearLayout.LayoutParams(
                    XesDensityUtils.dp2px(8), 0);
            Space space = new Space(mContext);
            space.setLayoutParams(layoutParamsSpace);
            cardLayout.addView(space);
        }
    }

    @Override
    public void onViewAttachedToWindow(SubjectServeCardEntity subjectServeCardEntity, int position, int pageStatus) {
        super.onViewAttachedToWindow(subjectServeCardEntity, position, pageStatus);
        // Exposure needs a non-empty item list and a show id. A card with no items sends no report
        // even if a show id is present.
        if (XesEmptyUtils.isNotEmpty(subjectServeCardEntity.getItemList()) && subjectServeCardEntity.getShowId() != null) {
            // 吸顶状态不上报曝光
            if (pageStatus != 3) {
                // The card-level show parameters are serialized to JSON and sent with the show id.
                XrsBury.showBury4id(subjectServeCardEntity.getShowId(), GSONUtil.GsonString(subjectServeCardEntity.getShowParameter()));
            }
        }
    }
}
