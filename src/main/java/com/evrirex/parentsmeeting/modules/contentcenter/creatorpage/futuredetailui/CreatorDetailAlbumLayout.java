/*
 * Shows a creator's albums as one inflated text chip per album inside the container from
 * layout_future_detail_album. setAlbumInfo stores the list and rebuilds the chips. Each chip
 * carries its AlbumInfo as its view tag, so the shared onClick can recover which album was tapped,
 * log the click and open the album's jumpUrl through JumpBll. Both building and clicking fetch
 * CreatorLogViewModel from getContext() cast to FragmentActivity, so this view must be hosted in a
 * FragmentActivity context. A selection callback can be stored through setAlbumCallback.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.futuredetailui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorDetailInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorLogViewModel;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard.FollowContentCardEntity;

import java.util.List;

public class CreatorDetailAlbumLayout extends LinearLayout implements View.OnClickListener {
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    private Context mContext;
    private LinearLayout llAlbum;
    private List<CreatorDetailInfoEntity.AlbumInfo> mAlbumInfo;
    private CreatorAlbumCallback mCallback;

    public CreatorDetailAlbumLayout(Context context) {
        super(context);
        init(context);
    }

    public CreatorDetailAlbumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CreatorDetailAlbumLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // attachToRoot is true, so the inflated layout becomes this view's own children and
        // llAlbum can be found on this view directly.
        LayoutInflater.from(context).inflate(R.layout.layout_future_detail_album, this, true);
        llAlbum = findViewById(R.id.ll_content_creator_album);
        // The orientation set here applies to this outer layout. The chips themselves go into
        // llAlbum.
        setOrientation(VERTICAL);
    }

    public void setAlbumInfo(List<CreatorDetailInfoEntity.AlbumInfo> albumInfo) {
       this.mAlbumInfo = albumInfo;
        addAlbumViews();
    }

    private void addAlbumViews() {
        // A null list leaves any chips from an earlier call in place. An empty list still reaches
        // removeAllViews and clears them.
        if (mAlbumInfo == null) return;
        // Clearing first means repeated setAlbumInfo calls replace the chips instead of adding
        // duplicates.
        llAlbum.removeAllViews();
        int size = mAlbumInfo.size();
        CreatorLogViewModel creatorLogViewModel = CreatorLogViewModel.getInstance((FragmentActivity) getContext());
        for (int i = 0; i < size; i++) {
            CreatorDetailInfoEntity.AlbumInfo albumInfo = mAlbumInfo.get(i);
            // The chip is inflated without a parent, so it has no layout params yet. The params
            // built below supply its size.
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_creator_detail_album, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, XesDensityUtils.dp2px(38f));
            // Only the first chip gets a 12dp left margin, and every chip gets a 12dp right
            // margin. With three albums this gives 12dp before the first chip and 12dp after each
            // chip, so no gap is doubled.
            if (i == 0) {
                layoutParams.leftMargin = XesDensityUtils.dp2px(12f);
            }
            layoutParams.rightMargin = XesDensityUtils.dp2px(12f);
            textView.setText(albumInfo.title + " · " + albumInfo.totalNum);
            textView.setLayoutParams(layoutParams);
            textView.setTag(albumInfo);
            textView.setOnClickListener(this);
            llAlbum.addView(textView);
            // One show event is logged per chip, so a list of n albums logs n show events on every
            // rebuild.
            creatorLogViewModel.show_04_09_020();
        }
    }

    public void setAlbumCallback(CreatorAlbumCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // Clicks on views without a tag are ignored. That same tag is cast straight to AlbumInfo
        // below.
        if (v.getTag() == null) return;
        CreatorDetailInfoEntity.AlbumInfo albumInfo = (CreatorDetailInfoEntity.AlbumInfo) v.getTag();
        CreatorLogViewModel creatorLogViewModel = CreatorLogViewModel.getInstance((FragmentActivity) getContext());
        creatorLogViewModel.click_04_09_020();
        // The click is logged even when jumpUrl is empty, but navigation happens only when the URL
        // is non-empty.
        if (!TextUtils.isEmpty(albumInfo.jumpUrl)) {
            JumpBll.getInstance(mContext).startMoudle(Uri.parse(albumInfo.jumpUrl));
        }
    }

    public interface CreatorAlbumCallback {
        void onSelected(FollowContentCardEntity.CategoryBean categoryBean, int position);
    }
}
