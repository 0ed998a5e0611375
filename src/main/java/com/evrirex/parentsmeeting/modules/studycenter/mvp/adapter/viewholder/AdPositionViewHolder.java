/*
 * Renders a single banner advert attached to a course item, with a title, subtitle, action text
 * and image. onBindData keeps the item, and only when the advert has all four fields does it fill
 * the banner, make it clickable and log a show event. onClick logs the click when its info is a
 * Map and passes the advert's jump URL, parsed as it is, to JumpBll.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfo;

import java.util.Map;

public class AdPositionViewHolder extends StudyCenterBaseViewHolder<CourseInfo> implements View.OnClickListener{
    public ImageView LeftImageView;
    public TextView tvPositionTop;
    public TextView tvPositionBottom;
    public TextView lotteryShare;
    public Uri uri;
    public RelativeLayout rlAdPosition;
    public CourseInfo mCourseInfo;

    /**
     * This private field hides the base class's mContext inside this class; it is assigned only
     * after the base constructor returns, so it is still null while initViews runs.
     */
    private Context mContext;

    public AdPositionViewHolder(View itemView, Activity context) {
        super(itemView, context);
        this.mContext = context;
    }

    @Override
    public void initViews(View view) {
        LeftImageView = itemView.findViewById(R.id.iv_ad_resources);
        tvPositionTop = itemView.findViewById(R.id.tv_ad_positon_message_one);
        tvPositionBottom = itemView.findViewById(R.id.tv_ad_positon_message_two);
        lotteryShare = itemView.findViewById(R.id.tv_lottery_share);
        rlAdPosition = itemView.findViewById(R.id.rl_parent_ad_position);
    }

    @Override
    public void onBindData(int position, CourseInfo courseInfo) {

        mCourseInfo=courseInfo;
        // Cleared before the checks, so a recycled holder whose new item lacks a complete advert
        // cannot fire a jump with the earlier item's listener.
        rlAdPosition.setOnClickListener(null);
        if (null != courseInfo.getAdvert()) {
            // All four fields are required. Otherwise the texts and image stay as the last bind
            // left them, and the banner has no click listener.
            if (!TextUtils.isEmpty(courseInfo.getAdvert().getTitle())
                    && !TextUtils.isEmpty(courseInfo.getAdvert().getSubtitle())
                    && !TextUtils.isEmpty(courseInfo.getAdvert().getActionText())
                    && !TextUtils.isEmpty(courseInfo.getAdvert().getAdvUrl())) {


                tvPositionTop.setText(courseInfo.getAdvert().getTitle());
                tvPositionBottom.setText(courseInfo.getAdvert().getSubtitle());
                lotteryShare.setText(courseInfo.getAdvert().getActionText());
                ImageLoader.with(mContext).load(courseInfo.getAdvert().getAdvUrl()).into(LeftImageView);

                rlAdPosition.setOnClickListener(this);


                // Show tracking happens only when the banner was filled, and only with Map info.
                Object showInfo = courseInfo.getAdvert().getLogMsg().getShowBusinessInfo();
                if (showInfo instanceof Map) {
                    Map  showMap = (Map) showInfo;
                    //广告浏览
                    XrsBury.showBury4id(courseInfo.getAdvert().getLogMsg().getShowId(),showMap);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {

        // Only the banner root has this listener, set in onBindData when the advert was complete,
        // so getAdvert() here refers to an advert that was present at bind time.
        if(view.getId()==R.id.rl_parent_ad_position){
            if(null != mCourseInfo){
                String jumpUrl = mCourseInfo.getAdvert().getJumpUrl();
                // The URL is parsed as it is, with no browser deep-link wrapping for http links,
                // and a null URL yields a null Uri; the result is also kept in the public uri
                // field.
                uri = jumpUrl == null ? null : Uri.parse(jumpUrl);
                Object clickInfo = mCourseInfo.getAdvert().getLogMsg().getClickBusinessInfo();
                if (clickInfo instanceof Map) {
                    Map clickMap = (Map) clickInfo;
                    //点击
                    XrsBury.clickBury4id(mCourseInfo.getAdvert().getLogMsg().getClickId(),clickMap);
                }

                // The jump is attempted whether or not any click info was logged.
                JumpBll.getInstance(mContext).startMoudle(uri);

            }

        }

    }

}
