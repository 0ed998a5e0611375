/*
 * Inflates and fills one read-room card, which holds two alternative sub-layouts: a big card and a
 * small one. onCreateView inflates the layout and caches its child views in fields, so it must run
 * before onBindData, which reads those fields. onBindData shows the big or small variant according
 * to the item's card type and sets a click that follows the item's jump message. It also reports
 * an exposure through SectionBuryHelper on every bind, so a recycled card is reported again each
 * time it is rebound.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.readingroomtogether;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.PriceUtil;

public class ReadRoomTogetherCardController implements ReadRoomTogetherAdapter.ReadRoomController {
    private Context mContext;
    private View rootView;
    private ConstraintLayout smallCardLayout;
    private ConstraintLayout bigCardLayout;
    private ImageView ivSmallCard;
    private ImageView ivBigCard;
    private ImageView ivPlayImg;
    private ImageView ivPriceImg;
    private TextView tvCardPrice;
    private TextView tvBigCardTitle;
    private TextView tvCardDesc;
    private TextView tvSmallCardTitle;
    private ImageView ivSmallPlayImg;


    public View onCreateView(final Context context, final ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(R.layout.content_template_read_room_card_item, parent, false);
        bigCardLayout = rootView.findViewById(R.id.cl_big_card);
        smallCardLayout = rootView.findViewById(R.id.cl_small_card);
        ivBigCard = rootView.findViewById(R.id.iv_big_card_img);
        ivSmallCard = rootView.findViewById(R.id.iv_small_card_img);
        ivPriceImg = rootView.findViewById(R.id.iv_big_card_price);
        tvBigCardTitle = rootView.findViewById(R.id.tv_big_card_title);
        tvSmallCardTitle = rootView.findViewById(R.id.tv_small_card_title);
        ivPlayImg = rootView.findViewById(R.id.iv_play_icon);
        ivSmallPlayImg = rootView.findViewById(R.id.iv_small_play_icon);
        tvCardPrice = rootView.findViewById(R.id.tv_big_card_price);
        tvCardDesc = rootView.findViewById(R.id.tv_big_card_desc);
        // Forces the big card's description onto a single line; this is set once at inflation, not
        // on each bind.
        tvCardDesc.setSingleLine();
        return rootView;
    }

    @Override
    public void onBindData(View view, ReadRoomSectionEntity.ItemListBean entity, final int position) {
        contentItemMsg(entity.getItemMsg());
        final JumpMsgBean jumpMsg = entity.getJumpMsg();
        // A new listener replaces the old one on each bind, so a recycled view opens the jump
        // target of the item it now shows. Without a jump message the tap does nothing and no
        // click is reported. The cast requires mContext to be an Activity.
        rootView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsg != null) {
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                    SectionBuryHelper.click(entity);
                }
            }
        });
        SectionBuryHelper.show(entity);
    }

    private void contentItemMsg(ReadRoomTogetherContentItemMsg contentItemMsg) {
        // Card type "1" selects the big layout; any other value, null included, selects the small
        // one. The unused variant is set to GONE so it takes no space.
        if ("1".equals(contentItemMsg.getCardType())) {
            smallCardLayout.setVisibility(View.GONE);
            bigCardLayout.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext).scaleType(ImageView.ScaleType.CENTER_CROP).rectRoundCorner(8).load(contentItemMsg.getBigImgUrl()).into(ivBigCard);
            tvBigCardTitle.setText(contentItemMsg.getTitle());
            // Hidden with INVISIBLE rather than GONE, so the icon keeps its space and the views
            // around it do not shift.
            if ("1".equals(contentItemMsg.getPlayIcon())) {
                ivPlayImg.setVisibility(View.VISIBLE);
            } else {
                ivPlayImg.setVisibility(View.INVISIBLE);
            }
            // The big card's price image is loaded from the small image URL, while the small card
            // below shows the big image URL.
            ImageLoader.with(mContext).scaleType(ImageView.ScaleType.CENTER_CROP).rectRoundCorner(8).load(contentItemMsg.getSmallImgUrl()).into(ivPriceImg);
            PriceUtil.setPrice(tvCardPrice, contentItemMsg.getPricePrefix(), contentItemMsg.getPrice());
            tvCardDesc.setText(contentItemMsg.getDesc());
        } else {
            smallCardLayout.setVisibility(View.VISIBLE);
            bigCardLayout.setVisibility(View.GONE);
            ImageLoader.with(mContext).scaleType(ImageView.ScaleType.CENTER_CROP).rectRoundCorner(8).load(contentItemMsg.getBigImgUrl()).into(ivSmallCard);
            if ("1".equals(contentItemMsg.getPlayIcon())) {
                ivSmallPlayImg.setVisibility(View.VISIBLE);
            } else {
                ivSmallPlayImg.setVisibility(View.INVISIBLE);
            }
            tvSmallCardTitle.setText(contentItemMsg.getTitle());
        }
    }

    /**
     * Only stores the context, which is used for image loading and for the Activity cast on click.
     * The view fields stay null until onCreateView runs.
     */
    public ReadRoomTogetherCardController(Context context) {
        this.mContext = context;
    }
}
