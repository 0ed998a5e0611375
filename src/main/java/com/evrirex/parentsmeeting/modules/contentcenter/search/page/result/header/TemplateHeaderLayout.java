/*
 * A search-result header that switches among three layouts, for subject, knowledge and creator,
 * and fills the chosen one from a SearchResultChannelEntity. setViewType must be called before
 * setHeadData: it clears the children and inflates the layout. setHeadData then picks its binder
 * by the same mViewType and finds the views by id in that layout. The creator type builds one
 * CreatorView per list entry inside a ViewPager with a "current/total" counter and passes creator
 * clicks on to an outer CreatorClickListener. setHasCourseList only has an effect if it is called
 * before the creator data is bound.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.header;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultChannelEntity;

import java.util.ArrayList;

public class TemplateHeaderLayout extends ConstraintLayout {
    /**
     * These values select both the layout in initView and the binder in setHeadData; any other
     * value inflates nothing.
     */
    public static final int TYPE_SUBJECT = 1;
    public static final int TYPE_KNOWLEDGE = 2;
    public static final int TYPE_CREATOR = 3;

    /**
     * Read only when the creator data is bound; false makes viewBottom INVISIBLE, so it still
     * takes up space.
     */
    private boolean hasCourseList = true;
    private Context mContext;
    private int mViewType;
    private SearchResultChannelEntity mChannelEntity;
    private CreatorClickListener mListener;

    public TemplateHeaderLayout(Context context) {
        super(context);
        mContext = context;
    }

    public TemplateHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public TemplateHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Each call rebuilds the children, which throws away any bound data, so setHeadData has to be
     * called again afterwards.
     */
    public void setViewType(int type) {
        mViewType = type;
        initView(getContext());
    }

    private void initView(Context context) {
        // Clearing the old children keeps layouts from piling up when the type changes.
        this.removeAllViews();
        View contentView = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater == null) {
            Loger.w("inflater==null");
            return;
        }

        switch (mViewType) {
            case TYPE_SUBJECT:
                // With attachToRoot true, inflate returns this layout itself, so contentView stays
                // null only when no case matches.
                contentView = inflater.inflate(R.layout.layout_content_search_topic_subject, this, true);
                break;
            case TYPE_KNOWLEDGE:
                contentView = inflater.inflate(R.layout.layout_content_search_topic_knowledge, this, true);
                break;
            case TYPE_CREATOR:
                contentView = inflater.inflate(R.layout.layout_content_search_topic_creator, this, true);
                break;
        }

        if (contentView == null) {
            Loger.w("contentView==null");
        }

    }

    /**
     * A null entity returns without touching any views, so they keep whatever was bound before.
     */
    public void setHeadData(SearchResultChannelEntity entity) {
        mChannelEntity = entity;
        if (mChannelEntity == null) {
            return;
        }

        switch (mViewType) {
            case TYPE_SUBJECT:
                setSubjectData();
                break;
            case TYPE_KNOWLEDGE:
                setKnowledgeData();
                break;
            case TYPE_CREATOR:
                setCreatorData(entity);
                break;
        }


    }

    /**
     * Hides the tip when it is empty. entity.list must not be null, and each entry becomes one
     * page.
     */
    private void setCreatorData(SearchResultChannelEntity entity) {
        ViewPager mPage;
        TextView tvIndex = findViewById(R.id.viewpage_index);
        final View viewBottom = findViewById(R.id.viewBottom);
        TextView tvTip = findViewById(R.id.tv_header_tip);
        if (!TextUtils.isEmpty(entity.tip)) {
            tvTip.setText(entity.tip);
        } else {
            tvTip.setVisibility(GONE);
        }
        if (!hasCourseList) {
            viewBottom.setVisibility(INVISIBLE);
        }
        mPage = findViewById(R.id.item_page);
        final ArrayList<CreatorView> viewList = new ArrayList<>();
        for (int i = 0; i < entity.list.size(); i++) {
            CreatorView view = new CreatorView(getContext());
            // The constructor has already looked up the child views, so this repeats those lookups
            // before loadData binds them.
            view.initView();
            view.loadData(entity.list.get(i));
            // Each card's click goes through onCreatorClick, which checks mListener only when the
            // click happens, so the outer listener may be set after binding.
            view.setCreatorClickListener(new TemplateHeaderLayout.CreatorClickListener() {
                @Override
                public void onCreatorClickBury(String creatorId) {
                    onCreatorClick(creatorId);
                }
            });
            viewList.add(view);
        }
        final CreatorViewPageAdapter adapter = new CreatorViewPageAdapter(viewList);
        mPage.setAdapter(adapter);
        // With a single card the counter is hidden, but its text is still set.
        if(viewList.size() == 1){
            tvIndex.setVisibility(INVISIBLE);
        }
        tvIndex.setText("1/" + viewList.size());
        mPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // position starts at zero, so with three cards, swiping to position 1 shows "2/3".
                tvIndex.setText(String.valueOf(position + 1) + "/" + viewList.size());
            }
        });

    }

    private void onCreatorClick(String creatorId) {
        if (mListener != null) {
            mListener.onCreatorClickBury(creatorId);
        }
    }

    /**
     * The arrow and the background click are added only when jumpUrl is non-empty. Otherwise both
     * are cleared, which removes any left over from an earlier bind.
     */
    private void setSubjectData() {
        ImageView ivBg = findViewById(R.id.ivBg);
        TextView tvName = findViewById(R.id.tv_subject_name);
        TextView tvDesc = findViewById(R.id.tv_subject_des);
        tvName.setText(mChannelEntity.name);
        tvDesc.setText(mChannelEntity.description);
        ImageLoader.with(mContext).load(mChannelEntity.backgroundImg).into(ivBg);
        if (!TextUtils.isEmpty(mChannelEntity.jumpUrl)) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_content_search_arrow_right_white, 0);
            ivBg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpBll.getInstance(mContext).startMoudle(Uri.parse(mChannelEntity.jumpUrl));
                }
            });
        } else {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ivBg.setOnClickListener(null);
        }


    }

    /**
     * The image is hidden when img is empty. The title gets the arrow and becomes clickable only
     * when both jumpUrl and name are non-empty, and both are cleared otherwise.
     */
    private void setKnowledgeData() {
        ImageView ivBg = findViewById(R.id.ivBg);
        ImageView ivKnowledge = findViewById(R.id.iv_knowledge_img);
        TextView tvTitle = findViewById(R.id.iv_knowledge_title);
        TextView tvDesc = findViewById(R.id.iv_knowledge_des);
        tvTitle.setText(mChannelEntity.name);
        tvDesc.setText(mChannelEntity.description);
        if (TextUtils.isEmpty(mChannelEntity.img)) {
            ivKnowledge.setVisibility(GONE);
        } else {
            ivKnowledge.setVisibility(VISIBLE);
            ImageLoader.with(mContext).load(mChannelEntity.img).scaleType(ImageView.ScaleType.CENTER_CROP).rectRoundCorner(8).into(ivKnowledge);
        }
        ImageLoader.with(mContext).load(mChannelEntity.backgroundImg).into(ivBg);
        if (!TextUtils.isEmpty(mChannelEntity.jumpUrl) && !TextUtils.isEmpty(mChannelEntity.name)) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_content_search_arrow_right_white, 0);
            tvTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpBll.getInstance(mContext).startMoudle(Uri.parse(mChannelEntity.jumpUrl));
                }
            });
        } else {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvTitle.setOnClickListener(null);
        }


    }

    /**
     * Once attached, the width in the parent-supplied layout params is changed to MATCH_PARENT.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.getLayoutParams() != null) {
            this.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    public boolean isHasCourseList() {
        return hasCourseList;
    }

    public void setHasCourseList(boolean hasCourseList) {
        this.hasCourseList = hasCourseList;
    }

    public void setCreatorClickListener(CreatorClickListener listener) {
        mListener = listener;
    }

    public interface CreatorClickListener {
        void onCreatorClickBury(String creatorId);
    }
}
