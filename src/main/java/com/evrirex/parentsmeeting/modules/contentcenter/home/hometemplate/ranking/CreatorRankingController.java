/*
 * Shows a row of creator cards for a ranking list. onBindData empties the ll_maincontent container
 * and, for each entry of the RankItemList, asks getCard to inflate and fill one card, then adds
 * every non-null card with equal weight. getCard sizes and loads the avatar, sets the name, the
 * introduction and a rank badge chosen from the entry's sort value, and wires a click that opens
 * the entry's jump target and reports the click. When the row is attached to the window,
 * onViewAttachedToWindow reports an exposure for each non-null entry. Instances come from FACTORY,
 * which the template system calls with a context.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.ranking;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.DataLengthListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.RankItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;

@Deprecated
public class CreatorRankingController extends TemplateController<RankItemList> {

    /**
     * Builds a controller from the context alone; the LifecycleOwner argument is not used.
     */
    public static TemplateController.Factory<CreatorRankingController> FACTORY = new Factory<CreatorRankingController>() {
        @Override
        public CreatorRankingController get(final Context context, final LifecycleOwner lifecycle) {
            return new CreatorRankingController(context);
        }
    };


    public CreatorRankingController(final Context context) {
        super(context);
    }

    @Override
    public View onCreateView(final Context context, final ViewGroup parent) {

        // Inflated with attachToRoot false, so the parent supplies layout parameters but the
        // caller decides when the view is added to it.
        return LayoutInflater.from(context).inflate(R.layout.template_home_creator_column, parent, false);
    }

    /**
     * 创作者榜单
     */
    @Override
    public void onBindData(final View view, final RankItemList listBean, final int position) {
        final LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.ll_maincontent);
        // Clearing first matters because the same view is rebound with new data; without it, cards
        // from an earlier bind would stay. With a null or empty list the container is left empty.
        contentLayout.removeAllViews();
        if (listBean == null || XesEmptyUtils.isEmpty(listBean.getItemList())) {
            return;
        }
        for (int i = 0; i < listBean.getItemList().size(); i++) {
            final View card = getCard(listBean.getItemList().get(i), i);
            // Each card gets weight 1.0, so the cards share the container's free space equally
            // along its orientation.
            final LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            // getCard returns null for entries without author data, and those are skipped. The
            // index i is still passed on, so if entry 0 is skipped, entry 1 appears first yet
            // still gets the larger avatar.
            if (card != null) {
                contentLayout.addView(card, params);
            }

        }
    }

    /**
     * 创作榜单里面的子item
     */
    private View getCard(final NormalItemList normalItemList, final int position) {
        if (normalItemList == null || normalItemList.getItemMsg() == null
                || normalItemList.getItemMsg().getAuthorMsg() == null) {
            return null;
        }
        final NormalEntity.AuthorMsg authorMsg = normalItemList.getItemMsg().getAuthorMsg();
        // Inflated without a parent, so the root's own layout attributes are dropped; addView in
        // onBindData supplies the params instead.
        final View mView = LayoutInflater.from(mContext).inflate(R.layout.template_home_creator_column_item, null);
        final ImageView headView = (ImageView) mView.findViewById(R.id.iv_teacher_head);
        final TextView nameView = (TextView) mView.findViewById(R.id.tv_teacher_name);
        final TextView descView = (TextView) mView.findViewById(R.id.tv_teacher_description);
        final ImageView rankingView = (ImageView) mView.findViewById(R.id.iv_ranking);
        final View basePoint = mView.findViewById(R.id.base_point);

        //头像
        if (position == 1) {
            // Only list index 1 gets a 68dp avatar, and all others get 56dp. The corner radius
            // passed below is half of that side's dp value: 34 for 68 and 28 for 56.
            headView.getLayoutParams().height = XesDensityUtils.dp2px(68);
            headView.getLayoutParams().width = XesDensityUtils.dp2px(68);

            ImageLoader.with(mContext)
                    .load(authorMsg.getCreatorAvatar())
                    .rectRoundCorner(34)
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .placeHolder(R.drawable.shape_oval_e0e1ef)
                    .error(R.drawable.shape_oval_e0e1ef)
                    .setDataLengthListener(new DataLengthListener() {
                        @Override
                        public void onGetDataLength(int dataLength, DataSource dataSource) {
                            // Only images fetched from the network are checked. At a data length
                            // of 400 * 1000 = 400000 or more, a big-image warning is logged with
                            // the avatar URL and that length.
                            if (dataSource == DataSource.REMOTE) {
                                if (dataLength >= 400 * 1000) {
                                    UmsAgentManager.bigImgWarningLog("home_big_img", authorMsg.getCreatorAvatar(), dataLength, mContext);
                                }
                            }

                        }
                    })
                    .into(headView);

        } else {
            headView.getLayoutParams().height = XesDensityUtils.dp2px(56);
            headView.getLayoutParams().width = XesDensityUtils.dp2px(56);

            ImageLoader.with(mContext)
                    .load(authorMsg.getCreatorAvatar())
                    .rectRoundCorner(28)
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .placeHolder(R.drawable.shape_oval_e0e1ef)
                    .error(R.drawable.shape_oval_e0e1ef)
                    .setDataLengthListener(new DataLengthListener() {
                        @Override
                        public void onGetDataLength(int dataLength, DataSource dataSource) {
                            if (dataSource == DataSource.REMOTE) {
                                if (dataLength >= 400 * 1000) {
                                    UmsAgentManager.bigImgWarningLog("home_big_img", authorMsg.getCreatorAvatar(), dataLength, mContext);
                                }
                            }

                        }
                    })
                    .into(headView);
        }

        //作者名称
        nameView.setText(authorMsg.getCreatorName());
        //描述
        descView.setText(authorMsg.getCreatorIntroduction());

        //排名
        if (normalItemList.getSort() == 1) {
            // Sort values 1 and 2 get their own badges; any other value, including 0 or values
            // above 3, falls through to the third badge.
            rankingView.setImageResource(R.drawable.icon_home_template_creator_no1);
        } else if (normalItemList.getSort() == 2) {
            rankingView.setImageResource(R.drawable.icon_home_template_creator_no2);
        } else {
            rankingView.setImageResource(R.drawable.icon_home_template_creator_no3);
        }
        // The listener receives the app's click delay. A missing jump message makes the click do
        // nothing, so no click is reported either. The cast requires mContext to be an Activity.
        mView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (normalItemList.getJumpMsg() == null) {
                    return;
                }
                TemplateUtil.jumpScheme((Activity) mContext, normalItemList.getJumpMsg());
                HomeListBuryHelper.clickCard(normalItemList);

            }
        });

        return mView;
    }


    @Override
    public void onViewAttachedToWindow(final RankItemList itemList, final int position, final int pageStatus) {
        super.onViewAttachedToWindow(itemList, position, pageStatus);
        // Runs after the superclass handling. Every non-null entry is reported, including entries
        // that getCard skipped because they lack author data.
        if (itemList != null && XesEmptyUtils.isNotEmpty(itemList.getItemList())) {
            for (int i = 0; i < itemList.getItemList().size(); i++) {
                final NormalItemList itemList1 = itemList.getItemList().get(i);
                if (itemList1 != null) {
                    if (pageStatus != 3) {//页面状态为 3 时不上报曝光
                        HomeListBuryHelper.showCard(itemList1);
                    }
                }
            }
        }
    }
}
