/*
 * Binds one task-entry card from a CardEntity: title, icon, subtitle, an idol image and an
 * optional speech bubble, with the whole card acting as a link. setData may be called again to
 * rebind the card; each call replaces the click listener and reports the card's exposure again.
 * The server card's show and click bury ids are reported as given.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.CardEntity;

import java.util.HashMap;

public class MineTaskEntryView extends RelativeLayout {
    private Context context;
    private TextView tvTitle;
    private ImageView ivIcon;
    private TextView tvSubTitle;
    private ImageView ivIdolImage;
    private ImageView ivBubbleArrow;
    private TextView tvIdolText;

    public MineTaskEntryView(Context context) {
        this(context, null);
    }

    public MineTaskEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        View taskEntryView = inflate(context, R.layout.view_encourage_task_entry_card, this);
        tvTitle = taskEntryView.findViewById(R.id.tv_title);
        ivIcon = taskEntryView.findViewById(R.id.iv_icon);
        tvSubTitle = taskEntryView.findViewById(R.id.tv_subtitle);
        ivIdolImage = taskEntryView.findViewById(R.id.iv_idol_image);
        ivBubbleArrow = taskEntryView.findViewById(R.id.iv_bubble_arrow);
        tvIdolText = taskEntryView.findViewById(R.id.tv_idol_text);
    }

    /**
     * The card must be non-null, since its show bury id is read at once. Exposure is reported on
     * every bind, not once per view.
     */
    public void setData(final CardEntity cardEntity) {
        XrsBury.showBury4id(cardEntity.getShowBury(),new HashMap<>());
        setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Taps with an empty jump URL do nothing and send no click bury. The context is
                // cast to Activity, so the view must be inflated with an Activity.
                if (!TextUtils.isEmpty(cardEntity.getJumpUrl())){
                    StartPath.start((Activity) context, cardEntity.getJumpUrl());
                    XrsBury.clickBury4id(cardEntity.getClickBury(),new HashMap<>());
                }
            }
        });
        // An empty title leaves the text already in the view, which on a rebind may be the
        // previous card's title.
        if (!TextUtils.isEmpty(cardEntity.getTitle())) {
            tvTitle.setText(cardEntity.getTitle());
        }
        ImageLoader.with(context).load(cardEntity.getIcon()).into(ivIcon);
        tvSubTitle.setText(cardEntity.getSubTitle());
        ImageLoader.with(context).load(cardEntity.getIdolImg())
                .error(R.drawable.ic_personal_mine_task_idol).into(ivIdolImage);
        // The bubble arrow and its text are shown or hidden together, depending only on whether
        // the idol text is empty.
        if (!TextUtils.isEmpty(cardEntity.getIdolText())) {
            ivBubbleArrow.setVisibility(View.VISIBLE);
            tvIdolText.setVisibility(View.VISIBLE);
            tvIdolText.setText(cardEntity.getIdolText());
        } else {
            ivBubbleArrow.setVisibility(View.GONE);
            tvIdolText.setVisibility(View.GONE);
        }
    }
}
