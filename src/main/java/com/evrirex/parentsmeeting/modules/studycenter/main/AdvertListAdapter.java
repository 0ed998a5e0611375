/*
 * Shows a list of study center adverts in a RecyclerView, using one of two image-and-text holder
 * layouts for each row. getItemViewType reads each advert's type to pick the layout, and
 * onCreateViewHolder builds the matching holder. onBindViewHolder copies the advert's fields into
 * an AdvertEntity for the holder to render. The list is held by reference and can be replaced with
 * setAdvertList, which does not notify the view itself.
 */
package com.evrirex.parentsmeeting.modules.studycenter.main;

import android.app.Activity;
import android.view.ViewGroup;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.AdvertEntity;
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.StudyCenterV3Converter;
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.viewholder.BaseNewUserViewHolder;
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.viewholder.NewUserImgTxt2025ViewHolder;
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.viewholder.NewUserImgTxtOldViewHolder;
import com.evrirex.ui.adapter.XesBuryRecyclerViewAdapter;

import java.util.List;
import java.util.Objects;

public class AdvertListAdapter extends XesBuryRecyclerViewAdapter<BaseNewUserViewHolder> {

    /**
     * Held by reference, not copied; getItemCount treats null as an empty list.
     */
    private List<StudyCenterResponse.Advert> mAdvertList;
    private final Activity mContext;

    private static final int TYPE_2025 = 0;
    private static final int TYPE_OLD = 1;

    public AdvertListAdapter(Activity context, List<StudyCenterResponse.Advert> advertList) {
        mContext = context;
        mAdvertList = advertList;
    }

    public void setAdvertList(List<StudyCenterResponse.Advert> advertList) {
        mAdvertList = advertList;
    }

    @Override
    public int getItemViewType(int position) {
        StudyCenterResponse.Advert advert = mAdvertList.get(position);
        // Only an advert whose type is exactly "2" gets the old layout; a null advert or any other
        // type, including a null type, falls back to TYPE_2025.
        if (advert != null && Objects.equals(advert.getType(), "2")) {
            return TYPE_OLD;
        }
        return TYPE_2025;
    }

    @Override
    public BaseNewUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_OLD) {
            return new NewUserImgTxtOldViewHolder(parent);
        }
        return new NewUserImgTxt2025ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseNewUserViewHolder holder, int position) {
        StudyCenterResponse.Advert advert = mAdvertList.get(position);
        // For a null entry setData is skipped, so a recycled holder keeps whatever it showed last.
        if (advert == null) {
            return;
        }
        // The log message is first serialized to JSON with GSON and then converted, so the entity
        // gets the converter's result rather than the advert's own log message object.
        holder.setData(new AdvertEntity(
                advert.getActionText(),
                advert.getAdvUrl(),
                advert.getContents(),
                advert.getJumpUrl(),
                StudyCenterV3Converter.INSTANCE.convertToLogMsgEntity(GSONUtil.toJson(advert.getLogMsg())),
                advert.getSubtitle(),
                advert.getTitle(),
                advert.getDesc(),
                advert.getSubject(),
                advert.getBtnText(),
                advert.getType(),
                advert.getSubjectId(),
                advert.getSubjectName()
        ));
    }

    @Override
    public int getItemCount() {
        return mAdvertList == null
                ? 0
                : mAdvertList.size();
    }

    @Override
    public void itemBuryShow(int position) {
    }
}
