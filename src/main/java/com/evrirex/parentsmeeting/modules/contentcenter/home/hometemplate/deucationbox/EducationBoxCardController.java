/*
 * Builds and fills one EducationBox card. onCreateView inflates the card layout and caches its
 * image and text views. onBindData later writes an item's titles, price, play-icon state and image
 * into those views and attaches a click handler. onCreateView must run before onBindData, since
 * binding uses the cached views. Each bind reports the item through SectionBuryHelper.show, and a
 * click that has a jump message opens its scheme and reports through SectionBuryHelper.click.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.deucationbox;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.PriceUtil;

public class EducationBoxCardController implements EducationBoxAdapter.EducationBoxController {

    private static final int TYPE_TIME_DEFAULT_TEXT = 1;
    private View rootView;
    private Context mContext;
    private int roundCorner;
    private int topicMarginStart;
    private int index;

    public EducationBoxCardController(Context mContext) {
        this.mContext = mContext;
    }

    private ImageView ivBoxIcon;
    private ImageView ivPlayImg;
    private TextView tvBoxBigTitle;
    private TextView tvBoxSmallTitle;
    private TextView tvBoxPrice;


    /**
     * The adapter calls this once per controller, so the views found here stay tied to this
     * controller instance.
     */
    public View onCreateView(Context context, ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(R.layout.content_template_box_card_item, parent, false);
        ivBoxIcon = rootView.findViewById(R.id.rv_edu_box_icon);
        tvBoxBigTitle = rootView.findViewById(R.id.tv_edu_box_big_desc);
        ivPlayImg = rootView.findViewById(R.id.iv_edu_box_play_icon);
        tvBoxSmallTitle = rootView.findViewById(R.id.tv_edu_box_small_desc);
        tvBoxPrice = rootView.findViewById(R.id.tv_edu_box_price);
        roundCorner = context.getResources().getInteger(R.integer.home_corner_8);
        topicMarginStart = context.getResources().getDimensionPixelOffset(R.dimen.xes_dp_value_4);
        return rootView;
    }


    @Override
    public void onBindData(View view, final EducationBoxSectionEntity.ItemListBean listBean, int position) {

        // getItemMsg must not be null, because contentItemMsg reads from it without a check.
        contentItemMsg(listBean.getItemMsg());
        final JumpMsgBean jumpMsg = listBean.getJumpMsg();

        // A new listener, built with AppConfig's click delay, replaces the previous one on each
        // bind, so a recycled card jumps for the bean it currently shows.
        rootView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsg != null) {
                    // The cast requires the controller to have been created with an Activity
                    // context.
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                    SectionBuryHelper.click(listBean);
                }
            }
        });

        SectionBuryHelper.show(listBean);
    }

    private void contentItemMsg(EducationBoxContentItemMsg contentItemMsg) {
        tvBoxBigTitle.setText(contentItemMsg.getBigDesc());
        tvBoxSmallTitle.setText(contentItemMsg.getSmallDesc());
        PriceUtil.setPrice(tvBoxPrice, contentItemMsg.getPriceChar(), contentItemMsg.getPrice());

        // Only the string "1" shows the play icon; any other value, including null, hides it with
        // GONE.
        if ("1".equals(contentItemMsg.getIsPlayIcon())) {
            ivPlayImg.setVisibility(View.VISIBLE);
        } else {
            ivPlayImg.setVisibility(View.GONE);
        }
        ImageLoader.with(mContext).scaleType(ImageView.ScaleType.CENTER_CROP).rectRoundCorner(8).load(contentItemMsg.getImgUrl()).into(ivBoxIcon);

    }
}
