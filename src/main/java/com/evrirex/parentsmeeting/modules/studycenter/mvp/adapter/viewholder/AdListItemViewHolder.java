/*
 * Renders one advert row in one of two layouts, chosen by the advert's type: "1" shows a single
 * image, and any other value (null included) shows an icon with subject, title, subtitle and an
 * action label. onBindData stores the advert, toggles which layout is visible, loads the image and
 * registers this holder as click listener on the visible tappable view. It then logs a show event
 * when the log data is a Map. onClick reads the stored advert, wraps web links in an in-app
 * browser deep link, logs click events and hands the Uri to JumpBll.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class AdListItemViewHolder extends StudyCenterBaseViewHolder<StudyCenterResponse.Advert>
        implements View.OnClickListener {

    private RelativeLayout rlAdTextLayout;
    private ImageView ivAdIcon;
    private TextView tvSubject;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private TextView tvAction;
    private ConstraintLayout clAdImgLayout;
    private ImageView ivAdvertisement;

    /**
     * Set by onBindData and read by onClick, so a click acts on whichever advert was bound last.
     */
    private StudyCenterResponse.Advert mAdvert;

    public AdListItemViewHolder(View itemView, Activity context) {
        super(itemView, context);
        // The base constructor has already stored this same Activity and run initViews by this
        // point.
        this.mContext = context;
    }

    @Override
    public void initViews(View view) {
        // Runs from the base constructor before this class's constructor body; the lookups go
        // through itemView, which the base ViewHolder has set by then.
        rlAdTextLayout = itemView.findViewById(R.id.rl_ad_text_layout);
        ivAdIcon = itemView.findViewById(R.id.iv_ad_icon);
        tvSubject = itemView.findViewById(R.id.tv_subject);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
        tvAction = itemView.findViewById(R.id.tv_action);
        clAdImgLayout = itemView.findViewById(R.id.cl_ad_img_layout);
        ivAdvertisement = itemView.findViewById(R.id.iv_advertisement);
    }

    @Override
    public void onBindData(int position, StudyCenterResponse.Advert advert) {
        this.mAdvert = advert;

        // type 1-图片广告，其他-文字广告
        if (TextUtils.equals("1", advert.getType())) {
            // 图片广告
            rlAdTextLayout.setVisibility(View.GONE);
            clAdImgLayout.setVisibility(View.VISIBLE);

            // Image adverts use CENTER_INSIDE so the whole picture fits the frame, while the text
            // variant below crops its icon with CENTER_CROP; both use a 12 corner radius and the
            // same gray drawable while loading and on error.
            ImageLoader.with(mContext)
                    .load(advert.getAdvUrl())
                    .scaleType(ImageView.ScaleType.CENTER_INSIDE)
                    .rectRoundCorner(12)
                    .placeHolder(R.drawable.bg_image_default_gray)
                    .error(R.drawable.bg_image_default_gray)
                    .into(ivAdvertisement);

            // Only the image gets the listener here; the action label may keep a listener from an
            // earlier text bind, but its layout is GONE and cannot be tapped.
            ivAdvertisement.setOnClickListener(this);
        } else {
            // 文字广告
            rlAdTextLayout.setVisibility(View.VISIBLE);
            clAdImgLayout.setVisibility(View.GONE);

            ImageLoader.with(mContext)
                    .load(advert.getAdvUrl())
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .rectRoundCorner(12)
                    .placeHolder(R.drawable.bg_image_default_gray)
                    .error(R.drawable.bg_image_default_gray)
                    .into(ivAdIcon);

            tvSubject.setText(advert.getSubjectName());
            tvTitle.setText(advert.getTitle());
            tvSubtitle.setText(advert.getSubtitle());
            tvAction.setText(advert.getActionText());
            // In the text layout only the action label is tappable, not the whole row.
            tvAction.setOnClickListener(this);
        }

        // A show event is logged on every bind, so a row scrolled away and back is logged again;
        // nothing is logged when the show info is not a Map.
        Object showInfo = advert.getLogMsg().getShowBusinessInfo();

        if (showInfo instanceof Map) {
            Map showMap = (Map) showInfo;
            //广告浏览
            XrsBury.showBury4id(advert.getLogMsg().getShowId(), showMap);
        }
    }

    @Override
    public void onClick(View v) {
        // Both tappable views route here, and the id check keeps any other view from starting a
        // jump.
        if (v.getId() == R.id.tv_action || v.getId() == R.id.iv_advertisement) {
            if (null != mAdvert) {
                String jumpUrl = mAdvert.getJumpUrl();

                // Links starting with "http" (which also matches "https") are opened through the
                // browser deep link: the whole URL is percent-encoded, so characters such as ':'
                // '/' '?' '=' become %3A %2F %3F %3D and cannot break the outer link or its JSON,
                // then it replaces the adJumpPath placeholder. Empty or other values skip the
                // wrapping and are used as they are.
                if (!TextUtils.isEmpty(jumpUrl) && jumpUrl.startsWith("http")) {
                    String defaultUrl = "xeswangxiao://xrsApp?m=browser&d={\"p\":{\"url\":\"adJumpPath\"}}";
                    try {
                        jumpUrl = URLEncoder.encode(jumpUrl, "UTF-8");

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    jumpUrl = defaultUrl.replace("adJumpPath", jumpUrl);
                }

                // A null URL gives a null Uri instead of a parse call; an empty string is still
                // parsed.
                Uri uri = jumpUrl == null ? null : Uri.parse(jumpUrl);
                // Click events are logged before the jump, and only when the click info is a Map;
                // in that case the second tracking call also sends the student id and the map's
                // "addid" value.
                Object clickInfo = mAdvert.getLogMsg().getClickBusinessInfo();
                if (clickInfo instanceof Map) {
                    Map clickMap = (Map) clickInfo;
                    XrsBury.clickBury4id(mAdvert.getLogMsg().getClickId(), clickMap);


                    //新版埋点
                    String addId = (String) clickMap.get("addid");
                    BuryUtil.click(R.string.click_HG1g7cMI, UserBll.getInstance().getMyUserInfoEntity().getStuId(), addId);
                }
                // The jump is attempted whether or not any click info was logged.
                JumpBll.getInstance(mContext).startMoudle(uri);
            }
        }
    }
}
