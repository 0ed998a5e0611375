/*
 * Shows a blurred popup listing the coupons for a course and lets the user claim them. The
 * constructor creates CouponBll and DataLoadEntity, then initData binds CouponListAdapter to
 * lvCoupon and loads the list. The first successful load with entries opens the popup. A claim
 * button calls getCouponGet with getCouponCallBack, which shows the server message and reloads the
 * list without reopening the popup. Tracking goes through XrsBury: id-based events are sent when
 * bury ids and params are supplied, and the legacy showBury call is used otherwise.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.CouponBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponListEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取优惠券列表
 */
public class CouponListPager extends BasePager {
    /**
     * Both of these must be assigned before initData, because loadCouponList uses them
     * immediately.
     */
    private final CouponBll couponBll;
    private final DataLoadEntity dataLoadEntity;
    ListView lvCoupon;
    TextView tvCouponTitle;
    View rlClose;
    CouponListAdapter couponListAdapter;
    /**
     * Built once by show and never cleared here.
     */
    BlurPopupWindow mPopup;
    private String gradeId;
    private String subjectId;
    private String courseType;
    String courseId;
    /**
     * Click and show event ids plus shared params. The five-argument constructor leaves all three
     * null, which turns off the id-based tracking branches.
     */
    String mClickBuryId;
    String mShowBuryId;
    private Map<String, Object> mBuryParams;

    /**
     * Loading starts in the constructor, so the popup can appear as soon as the request succeeds.
     */
    public CouponListPager(Context context, String courseId, String gradeId, String subjectId, String courseType,
                           String clickBuryId, String showBuryId, Map<String, Object> buryParams) {
        super(context);
        this.courseId = courseId;
        this.gradeId = gradeId;
        this.subjectId = subjectId;
        this.courseType = courseType;
        dataLoadEntity = new DataLoadEntity(mContext);
        mClickBuryId = clickBuryId;
        mShowBuryId = showBuryId;
        mBuryParams = buryParams;
        couponBll = new CouponBll(mContext);
        initData();
    }

    /**
     * Without bury data, the close click is untracked and setCouponList falls back to the legacy
     * showBury per coupon.
     */
    public CouponListPager(Context context, String courseId, String gradeId, String subjectId, String courseType) {
        super(context);
        this.courseId = courseId;
        this.gradeId = gradeId;
        this.subjectId = subjectId;
        this.courseType = courseType;
        dataLoadEntity = new DataLoadEntity(mContext);
        couponBll = new CouponBll(mContext);
        initData();
    }

    @Override
    public View initView() {
        View mView = View.inflate(mContext, R.layout.pager_course_detail_coupon, null);
        View rlContent = mView.findViewById(R.id.rl_course_details_coupon);
        // Minimum height is two fifths of the screen height; a 2000 px screen gives 800 px.
        rlContent.setMinimumHeight(XesScreenUtils.getScreenHeight() * 2 / 5);
        lvCoupon = (ListView) mView.findViewById(R.id.lv_coursedetail_coupon_description);
        tvCouponTitle = (TextView) mView.findViewById(R.id.tv_course_coupon_title);
        // Default title, replaced by the server title when one is returned.
        tvCouponTitle.setText("领取优惠券");
        rlClose = mView.findViewById(R.id.imgbtn_course_coupon_close);

        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopup != null) {
                    mPopup.dismiss();
                }
                // Both the id and the params must be non-empty. The params are copied into a new
                // map so that adding click_type does not alter mBuryParams.
                if (!TextUtils.isEmpty(mClickBuryId) && !XesEmptyUtils.isEmpty(mBuryParams)) {
                    Map<String, Object> buryMap = new HashMap<>();
                    buryMap.putAll(mBuryParams);
                    buryMap.put("click_type", "取消弹层");
                    XrsBury.clickBury4id(mClickBuryId, GSONUtil.GsonString(buryMap));
                }
            }
        });
        return mView;
    }

    @Override
    public void initData() {
        couponListAdapter = new CouponListAdapter(mContext, courseId,
                courseType, mBuryParams);
        lvCoupon.setAdapter(couponListAdapter);
        // true means the first non-empty result opens the popup.
        loadCouponList(true);
    }

    private void loadCouponList(final boolean isShowing) {
        couponBll.getCouponList(courseId, dataLoadEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The callback carries the list at index 0 and an optional title at index 1.
                List<CouponListEntity> couponListEntities = (List<CouponListEntity>) objData[0];
                String couponTitle = (String) objData[1];
                if (!TextUtils.isEmpty(couponTitle)) {
                    tvCouponTitle.setText(couponTitle);
                }
                // The adapter is updated even with a null or empty list, so the rows clear before
                // the error toast.
                couponListAdapter.setCouponList(couponListEntities);
                if (couponListEntities != null && couponListEntities.size() > 0) {
                    // A reload after a claim passes false. Since show also returns early once
                    // mPopup exists, a refresh never opens a second popup.
                    if (isShowing) {
                        show(mView);
                    }
                } else {
                    XesToastUtils.showToast("出了点问题，再试一次吧");
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                if (!TextUtils.isEmpty(failMsg)) {
                    XesToastUtils.showToast(failMsg);
                }
            }

        });
    }

    /**
     * Once mPopup exists, later calls do nothing, even after a dismiss, because nothing here
     * resets it to null.
     */
    public void show(View v) {
        if (mPopup == null) {
            mPopup = new BlurPopupWindow.Builder(((Activity) mContext))
                    .setShowAtLocationType(1)
                    .setContentView(mView)
                    .show(v);
        }
    }

    /**
     * Plain ListView adapter over CouponListEntity; it also fires a show event for each coupon it
     * receives.
     */
    class CouponListAdapter extends BaseAdapter {
        private List<CouponListEntity> couponListEntities;
        private Context context;
        private final String courseId;
        private final String courseType;
        private Map<String, Object> buryParams;
        public CouponListAdapter(Context context, String courseId, String courseType, Map<String, Object> buryParams) {
            this.context = context;
            this.courseId = courseId;
            this.courseType = courseType;
            this.buryParams = buryParams;
        }

        /**
         * One show event is sent for each non-null entry; null entries are skipped. In the
         * id-based branch, every event carries the same copied params without the coupon id. For
         * example, 3 coupons produce 3 identical showBury4id calls.
         */
        public void setCouponList(List<CouponListEntity> couponListEntities) {
            this.couponListEntities = couponListEntities;
            if (couponListEntities != null) {
                for (int i = 0; i < couponListEntities.size(); i++) {
                    CouponListEntity couponListEntity = couponListEntities.get(i);
                    if (couponListEntity == null) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(mShowBuryId) && !XesEmptyUtils.isEmpty(mBuryParams)) {
                        Map<String, Object> buryMap = new HashMap<>();
                        buryMap.putAll(mBuryParams);
                        XrsBury.showBury4id(mShowBuryId, GSONUtil.GsonString(buryMap));
                    } else {
                        XrsBury.showBury(context.getResources().getString(R.string.course_show_02_03_038),
                                courseId,
                                couponListEntity.getId(),
                                courseType,
                                couponListEntity.getStatus());
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView shows no rows before the first load.
            return couponListEntities == null ? 0 : couponListEntities.size();
        }

        @Override
        public CouponListEntity getItem(int position) {
            return couponListEntities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Standard holder reuse: the holder is kept in the view tag and fetched again for recycled
         * views.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CouponListViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_list_item, parent, false);
                holder = new CouponListViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CouponListViewHolder) convertView.getTag();
            }

            final CouponListEntity couponListEntity = couponListEntities.get(position);
            // A null entry returns the recycled view with whatever it showed before.
            if (couponListEntity != null) {
                String moneyIcon = couponListEntity.getMoneyIcon();
                String faceText = couponListEntity.getFaceText();
                if (!TextUtils.isEmpty(faceText)) {
                    if (TextUtils.isEmpty(moneyIcon)) {
                        // Without an icon, a trailing 折 is drawn smaller. For example, in "8.5折"
                        // the span covers index 3 to 4.
                        if (faceText.endsWith("折")) {
                            SpannableString ss = new SpannableString(faceText);
                            //末尾“折”字按折扣数值字号的0.43倍显示
                            ss.setSpan(new RelativeSizeSpan(0.43f), faceText.length() - 1, faceText.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.faceText.setText(ss);
                        } else {
                            holder.faceText.setText(faceText);
                        }
                    } else {
                        // The icon prefix is drawn at 0.6 size. For a one-character icon followed
                        // by "50", the span covers index 0 to 1.
                        SpannableString ss = new SpannableString(moneyIcon + faceText);
                        ss.setSpan(new RelativeSizeSpan(0.6f), 0, moneyIcon.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.faceText.setText(ss);
                    }
                } else {
                    holder.faceText.setText("");
                }


                holder.reduceText.setText(TextUtils.isEmpty(couponListEntity.getReduceText()) ? "" : couponListEntity.getReduceText());


                holder.nameText.setText(TextUtils.isEmpty(couponListEntity.getName()) ? "" : couponListEntity.getName());
                holder.validDate.setText(TextUtils.isEmpty(couponListEntity.getValidDate()) ? "" : couponListEntity.getValidDate());
                // Status 2 swaps the button and its hint text for the finished icon.
                if (couponListEntity.getStatus() == 2) {// status 2 不可领取
                    holder.btnText.setVisibility(View.GONE);
                    holder.getedText.setVisibility(View.GONE);
                    holder.statusIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.btnText.setVisibility(View.VISIBLE);
                    holder.getedText.setVisibility(View.VISIBLE);
                    holder.statusIcon.setVisibility(View.GONE);
                    holder.btnText.setText(TextUtils.isEmpty(couponListEntity.getButtonText()) ? "" : couponListEntity.getButtonText());
                    holder.getedText.setText(TextUtils.isEmpty(couponListEntity.getGetedText()) ? "" : couponListEntity.getGetedText());
                }
                // The listener is attached whatever the status, so the click checks status 2 again
                // before claiming.
                holder.btnText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (couponListEntity == null) {
                            return;
                        }
                        if (couponListEntity.getStatus() == 2) {
                            return;
                        }
                        // The claim result arrives in getCouponCallBack, which reloads the list.
                        couponBll.getCouponGet(String.valueOf(couponListEntity.getId()), dataLoadEntity, getCouponCallBack);
                        // Only the params are checked here. The copy gains the coupon id and click
                        // type without touching the shared map.
                        if (!XesEmptyUtils.isEmpty(mBuryParams)) {
                            Map<String, Object> params = new HashMap<>();
                            params.putAll(mBuryParams);
                            params.put("coupon_id", couponListEntity.getId());
                            params.put("click_type", "领取奖学金");
                            XrsBury.clickBury4id(mClickBuryId, GSONUtil.GsonString(params));
                        }
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Caches the seven item views so that getView avoids repeated findViewById calls.
     */
    static class CouponListViewHolder {
        TextView faceText, reduceText, nameText, validDate, btnText, getedText;
        ImageView statusIcon;

        public CouponListViewHolder(View convertView) {
            faceText = (TextView) convertView.findViewById(R.id.tv_coupon_item_facetext);
            reduceText = (TextView) convertView.findViewById(R.id.tv_coupon_item_reducetext);
            nameText = (TextView) convertView.findViewById(R.id.tv_coupon_item_name);
            validDate = (TextView) convertView.findViewById(R.id.tv_coupon_item_validdate);
            btnText = (TextView) convertView.findViewById(R.id.tv_coupon_item_btn);
            getedText = (TextView) convertView.findViewById(R.id.tv_coupon_getedtext);
            statusIcon = (ImageView) convertView.findViewById(R.id.iv_coupon_finish_icon);
        }
    }

    /**
     * Shared by every claim button. A success message at index 0 is shown as a toast, and the list
     * is refreshed with isShowing false so the popup is not shown again.
     */
    AbstractBusinessDataCallBack getCouponCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            String status_message = (String) objData[0];
            if (!TextUtils.isEmpty(status_message)) {
                XesToastUtils.showToast(status_message);
            }
            loadCouponList(false);
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            // The superclass handles the failure first; a non-empty message is then also shown as
            // a toast.
            super.onDataFail(errStatus, failMsg);
            if (!TextUtils.isEmpty(failMsg)) {
                XesToastUtils.showToast(failMsg);
            }
        }
    };
}
