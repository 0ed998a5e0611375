/*
 * A single creator card for the swipeable search header. Each constructor inflates the card layout
 * into this view and looks up its children. loadData fills in the name, description, background
 * and circular avatar from an entity. It also sets a click handler that opens the entity's jumpUrl
 * and then reports its creatorId to the listener, which must be set before a click is handled.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.header;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultChannelEntity;
import com.evrirex.ui.widget.AvatarImageView;

public class CreatorView extends FrameLayout {
    private AvatarImageView ivHeader;
    private TextView tvName;
    private TextView tvDesc;
    private ImageView ivBg;
    private TemplateHeaderLayout.CreatorClickListener mListener;
    /**
     * Kept so that JumpBll can be reached when the card is clicked.
     */
    private Context context;

    public CreatorView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_creator_item, this);
        initView();
    }

    public CreatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_creator_item, this);
        initView();
    }

    public CreatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_creator_item, this);
        initView();
    }

    public CreatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_creator_item, this);
        initView();
    }

    /**
     * Public, and TemplateHeaderLayout calls it again after construction; a repeated call just
     * looks up the same child views again.
     */
    public void initView() {
        ivHeader = findViewById(R.id.iv_creator_header);
        tvName = findViewById(R.id.tv_creator_name);
        tvDesc = findViewById(R.id.tv_creator_desc);
        ivBg = findViewById(R.id.iv_bg);
    }

    public void loadData(final SearchResultChannelEntity entity){
        tvName.setText(entity.name);
        tvDesc.setText(entity.description);
        // An empty background URL shows the bundled drawable directly, and a non-empty URL falls
        // back to the same drawable if loading fails.
        if(!TextUtils.isEmpty(entity.backgroundImg)){
            ImageLoader.with(ivBg.getContext()).load(entity.backgroundImg).error(R.drawable.bg_content_search_subject_creator).into(ivBg);
        }else {
            ivBg.setImageDrawable(getResources().getDrawable(R.drawable.bg_content_search_subject_creator));
        }

        ImageLoader.with(ivHeader.getContext()).load(entity.img).asCircle().into(ivHeader);
        // Navigation happens first, then the listener receives the creatorId.
        this.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                JumpBll.getInstance(context).startMoudle(Uri.parse(entity.jumpUrl));
                mListener.onCreatorClickBury(entity.creatorId);
            }
        });
    }

    public void setCreatorClickListener(TemplateHeaderLayout.CreatorClickListener listener) {
        mListener = listener;
    }
}
