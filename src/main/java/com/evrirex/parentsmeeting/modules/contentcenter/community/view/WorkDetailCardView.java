/*
 * A card that binds one community work entity: author portrait and name, grade, recommend icon,
 * title, optional description, publish time, IP province, a validity marker, view count and a row
 * of topic tags. setData does all the binding and recreates the click listeners on each call.
 * updateContentInformation refreshes only the validity marker from the stored entity, and
 * setCallback supplies the handler used when the author taps that marker. The context is cast to
 * Activity for tags, tap handling and scheme jumps, so the view must be created with an Activity
 * context.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.DetailCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommunityWorkDetailEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.community.utils.CommentUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.community.widget.AutoWrapLayout;
import com.evrirex.parentsmeeting.modules.contentcenter.community.widget.CommunitySignView;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.DensityUtil;

import java.util.HashMap;
import java.util.Map;

public class WorkDetailCardView extends FrameLayout {
    private Context context;
    private ImageView ivContentPortrait;
    private TextView tvContentName;
    private TextView tvContentGrade;
    private ImageView ivContentIcon;
    private TextView tvContentTitle;
    private TextView tvContentDescribe;
    private AutoWrapLayout awlContentSign;
    private TextView tvContentInformation;
    private TextView tvIpProvince;
    private TextView tvValid;
    private TextView tvContentVisit;
    private ImageView ivVisitIcon;
    private CommunityWorkDetailEntity data;
    private DetailCallback callback;
    /**
     * Maps the full names of five autonomous regions to their short forms for display. Names that
     * are not in the map are shown unchanged.
     */
    private Map<String, String> ipProvince=new HashMap<>();


    public WorkDetailCardView(Context context) {
        this(context, null);
    }

    public WorkDetailCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ipProvince.put("内蒙古自治区","内蒙古");
        ipProvince.put("广西壮族自治区","广西");
        ipProvince.put("西藏自治区","西藏");
        ipProvince.put("宁夏回族自治区","宁夏");
        ipProvince.put("新疆维吾尔自治区","新疆");
        this.context = context;
        initView();
    }

    private void initView() {
        View view = inflate(context, R.layout.view_work_detail_card_community, this);
        ivContentPortrait = view.findViewById(R.id.iv_content_portrait);
        tvContentName = view.findViewById(R.id.tv_content_name);
        tvContentGrade = view.findViewById(R.id.tv_content_grade);
        ivContentIcon = view.findViewById(R.id.iv_content_icon);
        tvContentTitle = view.findViewById(R.id.tv_content_title);
        tvContentDescribe = view.findViewById(R.id.tv_content_describe);
        awlContentSign = view.findViewById(R.id.awl_content_sign);
        tvContentInformation = view.findViewById(R.id.tv_content_information);
        tvIpProvince = view.findViewById(R.id.tv_ip_province);
        tvValid = view.findViewById(R.id.tv_valid);
        tvContentVisit = view.findViewById(R.id.tv_content_visit);
        ivVisitIcon = view.findViewById(R.id.iv_visit_icon);
        // Tag spacing is 8dp horizontally and 6dp vertically, converted to pixels once at
        // creation.
        awlContentSign.setHorizontalPadding(DensityUtil.dp2px(context, 8f));
        awlContentSign.setVerticalPadding(DensityUtil.dp2px(context, 6.0f));
    }

    /**
     * awlContentSign is cleared before tags are added, so each call shows only the current tags.
     */
    public void setData(CommunityWorkDetailEntity data) {
        // The entity is stored for updateContentInformation. The listeners below capture this
        // call's data parameter, so they act on the entity passed here.
        this.data = data;
        ImageLoader.with(context)
                .load(data.getPortrait())
                .error(R.drawable.personal_default_head_img)
                .placeHolder(R.drawable.personal_default_head_img)
                .asCircle()
                .into(ivContentPortrait);
        tvContentName.setText(data.getAuthorName());
        tvContentGrade.setText(data.getGradeName());
        // The recommend icon appears only when isRecommend is exactly 1; any other value hides it.
        if (data.getIsRecommend() == 1) {
            ivContentIcon.setVisibility(VISIBLE);
        } else {
            ivContentIcon.setVisibility(GONE);
        }
        tvContentTitle.setText(data.getTitle());
        if (TextUtils.isEmpty(data.getDesc())) {
            tvContentDescribe.setVisibility(GONE);
        } else {
            tvContentDescribe.setVisibility(VISIBLE);
            tvContentDescribe.setText(data.getDesc());
        }
        tvContentInformation.setText(data.getPublishTime());
        // An empty province hides the label. Otherwise the value is shortened through ipProvince,
        // so "西藏自治区" becomes "西藏", while a value with no entry is shown as received.
        if (TextUtils.isEmpty(data.getIpProvince())) {
            tvIpProvince.setVisibility(GONE);
        } else {
            tvIpProvince.setVisibility(VISIBLE);
            String province = ipProvince.get(data.getIpProvince());
            tvIpProvince.setText(TextUtils.isEmpty(province)?data.getIpProvince():province);
        }
        // This must come after the assignment of data, because it reads the field.
        updateContentInformation();
        // Only when the entity marks the viewer as the author (isSelf is 1) does a tap call
        // showValidDialog. setCallback must have supplied a non-null callback before such a tap.
        tvValid.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                //是自己则弹框展示是否有效定义，可以更改
                if (data.getIsSelf() == 1) {
                    callback.showValidDialog();
                }
            }
        });

        tvContentVisit.setText(CommentUtil.setPraiseFormat(data.getViewCount()));
        awlContentSign.removeAllViews();
        // A null or empty topic list hides the tag row. Otherwise each topic becomes a sign view,
        // and topics for which getSign returns null are skipped.
        if (data.getTopicList() == null || data.getTopicList().size() == 0) {
            awlContentSign.setVisibility(GONE);
        } else {
            awlContentSign.setVisibility(VISIBLE);
            for (CommunityWorkDetailEntity.TopicEntity dataSign : data.getTopicList()) {
                View signView = CommunitySignView.getSign((Activity) context, dataSign, data.getId());
                if (signView != null) {
                    awlContentSign.addView(signView);
                }
            }
        }
        // With a non-empty home page URL, a tap jumps to that URL and sends a click event with the
        // work id as objectId. With an empty URL, the tap does nothing.
        ivContentPortrait.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (!TextUtils.isEmpty(data.getUserHomePageUrl())) {
                    TemplateUtil.jumpScheme((Activity) context, data.getUserHomePageUrl());
                    Map<String, String> map = new HashMap<>();
                    map.put("objectId", data.getId());
                    XrsBury.clickBury4id("click_w87a6qRe",map);
                }
            }
        });

        // The name tap repeats the portrait tap's handling, so both open the author page and send
        // the same event.
        tvContentName.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (!TextUtils.isEmpty(data.getUserHomePageUrl())) {
                    TemplateUtil.jumpScheme((Activity) context, data.getUserHomePageUrl());
                    Map<String, String> map = new HashMap<>();
                    map.put("objectId", data.getId());
                    XrsBury.clickBury4id("click_w87a6qRe",map);
                }
            }
        });
    }

    /**
     * data must already be set by setData. A valid value of 1 hides the marker and any other value
     * shows it. Calling this after the entity's validity changes refreshes the marker without
     * binding the whole card again.
     */
    public void updateContentInformation() {
        if (data.getValid() != 1) {
            tvValid.setVisibility(VISIBLE);
        } else {
            tvValid.setVisibility(GONE);
        }
    }

    public void setCallback(DetailCallback callback) {
        this.callback = callback;
    }
}
