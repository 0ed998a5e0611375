/*
 * Shows a popup that pages through course cards taken from the first detail of an AdvertEntity
 * passed in the arguments under "DATA". initView wires the close button and finds the pager and
 * indicator, and initData then builds a TTPageAdapter from the item list, so initView must run
 * first. A show event is logged for page 0 and for each page the user selects. Each card has a top
 * area that opens the course link and a bottom area that opens the logistics link; both remove the
 * fragment after a jump and log a click. When the view is destroyed, a message with what 501 is
 * posted on the default EventBus.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.popup;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.common.base.BaseFragment;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.widget.textView.TagTextView;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertNineCourserEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.ui.widget.circleindicator.CircleIndicator;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TTPGuideFragment extends BaseFragment {

    private static final String TAG = TTPGuideFragment.class.getSimpleName();
    /**
     * Set in initView; the close handler reads its current item to know which card was on screen.
     */
    private ViewPager viewPager = null;
    private CircleIndicator indicator = null;
    /**
     * Items from the first advert detail, null until initData finds them; the adapter receives
     * this same list.
     */
    private List<AdvertNineCourserEntity> entityList = null;
    /**
     * Stored from the arguments in initData even when it is null or has no details.
     */
    AdvertEntity mAdvertEntity = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        mView = inflater.inflate(R.layout.fragment_popup_dialog_tt, container, false);
        return mView;
    }

    @Override
    public void initView() {
        // Removes this fragment through the activity's framework FragmentManager, allowing state
        // loss so the removal still goes through after state is saved, then logs a close click for
        // the visible card.
        mView.findViewById(R.id.iv_close).setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                getActivity().getFragmentManager().beginTransaction().remove(TTPGuideFragment.this).commitAllowingStateLoss();
                int index = viewPager.getCurrentItem();
                // The bounds check skips logging when the list is missing or shorter than the
                // index; for example, with 3 items an index of 3 logs nothing.
                if (entityList != null && entityList.size() > index && index >= 0) {
                    AdvertNineCourserEntity entity = entityList.get(index);
                    BuryUtil.click(R.string.click_08_46_003, entity.getCourse_id(), getGradeCode());
                }
            }
        });
        // An empty listener makes the root clickable, so taps on the popup background are consumed
        // instead of reaching the views behind it.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        viewPager = mView.findViewById(R.id.view_pager);
        indicator = mView.findViewById(R.id.indicator);
    }

    /**
     * Chooses the grade code in order: the selected grade, then the grade in the user info, then
     * "8" when both are empty. It is called again for every show and click event.
     */
    private String getGradeCode() {
        String gradeCode = XesGradeUtils.getSelectGradeId();
        if (TextUtils.isEmpty(gradeCode)) {
            gradeCode = UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
            if (TextUtils.isEmpty(gradeCode)) {
                gradeCode = "8";
            }
        }
        return gradeCode + "";
    }

    @Override
    public void initData(Bundle saveInstanceState) {
        // Requires arguments to be set; the advert is read as a Serializable under the key "DATA".
        AdvertEntity advertEntity = (AdvertEntity) getArguments().getSerializable("DATA");
        this.mAdvertEntity = advertEntity;
        // With no advert, no details or a null first detail, the indicator is hidden and the pager
        // gets no adapter.
        if (advertEntity == null || advertEntity.getDetailList() == null || advertEntity.getDetailList().isEmpty()
                || advertEntity.getDetailList().get(0) == null) {
            indicator.setVisibility(View.GONE);
            return;
        }
        AdvertDetailEntity advertDetail = advertEntity.getDetailList().get(0);
        entityList = advertDetail.getItemEntities();
        // An empty item list also leaves the pager without an adapter, but the indicator's
        // visibility is not changed.
        if (entityList == null || entityList.isEmpty()) {
            return;
        }
        TTPageAdapter pageAdapter = new TTPageAdapter(getActivity(), entityList);
        viewPager.setAdapter(pageAdapter);
        pageAdapter.notifyDataSetChanged();
        // Keeps up to 3 pages on each side of the current one alive; with 2 items the limit
        // becomes min(3, 2) = 2.
        viewPager.setOffscreenPageLimit(Math.min(3, entityList.size()));
        viewPager.setPageMargin(XesDensityUtils.dp2px(8));
        // Only onPageSelected does work, logging a show event for each page the user moves to; the
        // scroll callbacks are empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                selectPage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A single card needs no dots, so the indicator is attached to the pager only when there
        // are two or more items.
        if (entityList.size() == 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setViewPager(viewPager);
            indicator.setVisibility(View.VISIBLE);
        }
        // ViewPager does not call onPageSelected for the first page shown, so page 0's show event
        // is sent here directly.
        selectPage(0);
    }

    /**
     * Logs the show event for the card at index i; entityList must be non-null and hold that
     * index.
     */
    private void selectPage(int i) {
        Loger.d(TAG, "selectPage Inner" + i);
        AdvertNineCourserEntity entity = entityList.get(i);
        BuryUtil.show(R.string.show_08_09_006, entity.getCourse_id(), getGradeCode());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Notify listeners that this popup has been closed
        Message msg = Message.obtain();
        // Subscribers can tell this popup's close message apart by what = 501.
        msg.what = 501;
        EventBus.getDefault().post(msg);
    }

    /**
     * Builds one card view per item. The Activity is held weakly, so card clicks do nothing once
     * it has been collected or destroyed.
     */
    class TTPageAdapter extends PagerAdapter {

        private WeakReference<Activity> mActivityRef;
        private List<AdvertNineCourserEntity> entityList = null;

        public TTPageAdapter(Activity activity, List<AdvertNineCourserEntity> entityList) {
            // The adapter keeps the same list reference the fragment stores.
            this.entityList = entityList;
            mActivityRef = new WeakReference<>(activity);
        }

        @Override
        public int getCount() {
            if (entityList != null) {
                return entityList.size();
            } else {
                return 0;
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull final ViewGroup container, int position) {
            final AdvertNineCourserEntity entity = entityList.get(position);
            final View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_popup_tt_card, null);
            View topLl = view.findViewById(R.id.top_ll);
            View bottomLl = view.findViewById(R.id.bottom_ll);
            TagTextView tagTextView = view.findViewById(R.id.tagTextView);
            TextView tvTeacher = view.findViewById(R.id.tv_teacher);
            TextView tvTime = view.findViewById(R.id.tv_time);
            ImageView ivLogistics = view.findViewById(R.id.iv_logistics);
            TextView tvLogisticsStatus = view.findViewById(R.id.tv_logisticsStatus);
            TextView tvLogisticsDetail = view.findViewById(R.id.tv_logisticsDetail);
            // The tag text size comes from the home_content_12 dimension in pixels; the int cast
            // drops any fraction.
            tagTextView.setTagTextSizePX((int) container.getResources().getDimension(R.dimen.home_content_12));
            tagTextView.setTagTextColor(Color.WHITE);
            tagTextView.setTagsBackgroundStyle(R.drawable.shape_corners_1dp_c2dp_stock_dcaf80);
            tagTextView.setSingleTagAndContent(entity.getSubject_name(), entity.getCourse_name());
            tvTeacher.setText(entity.getTeacher_name());
            tvTime.setText(entity.getSchooltime_name());
            // Status "6" picks the shipping icon; any other value, including null, picks the
            // unshipped icon.
            if (TextUtils.equals(entity.getStatus(), "6")) {
                ivLogistics.setImageResource(R.drawable.icon_popup_fragment_logisticis_shipping);
            } else {
                ivLogistics.setImageResource(R.drawable.icon_popup_fragment_logisticis_unship);
            }
            tvLogisticsStatus.setText(entity.getStatus_text());
            tvLogisticsDetail.setText(entity.getInfo());
            // instantiateItem has to add the view to the container itself and return it;
            // isViewFromObject then matches pages by identity.
            container.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            topLl.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    Activity activity = mActivityRef.get();
                    if (activity == null || activity.isDestroyed()) {
                        return;
                    }
                    // With no course URL there is no jump and the popup stays open, but the click
                    // is still logged; the bottom area follows the same rule for the logistics
                    // URL.
                    if (!TextUtils.isEmpty(entity.getCourseUrl())) {
                        TemplateUtil.jumpScheme(activity, entity.getCourseUrl());
                        hideFragment();
                    }
                    BuryUtil.click(R.string.click_08_09_006, entity.getCourse_id(), getGradeCode());
                }
            });
            bottomLl.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    Activity activity = mActivityRef.get();
                    if (activity == null || activity.isDestroyed()) {
                        return;
                    }
                    if (!TextUtils.isEmpty(entity.getLogisticisUrl())) {
                        TemplateUtil.jumpScheme(activity, entity.getLogisticisUrl());
                        hideFragment();
                    }
                    BuryUtil.click(R.string.click_08_46_002, entity.getCourse_id(), getGradeCode());
                }
            });
            return view;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes the full pager width.
            return 1 / 1f;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup view, int position, @NonNull Object o) {
            // The key object returned by instantiateItem is the view itself, so it can be removed
            // directly.
            view.removeView((View) o);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }

    /**
     * Same removal as the close button but without its click log; it does nothing once the
     * activity is gone or destroyed.
     */
    private void hideFragment() {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        getActivity().getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
