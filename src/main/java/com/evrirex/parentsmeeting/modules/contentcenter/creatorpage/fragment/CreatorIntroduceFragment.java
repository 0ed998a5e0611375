/*
 * Fills the creator introduction tab with one titled text block per content entry from the
 * creator's detail info, or an empty-state view with a tip and picture when there are none. The
 * detail info arrives through newInstance or setTeacherDatailInfo, and fillUi renders it when the
 * view is first created and again on every later update while the view exists. When the tab is
 * selected or left, it starts or ends a page-view record, attaching follow state, creator id and
 * entrance taken from the shared creator log view model. A one-shot pre-draw helper can stretch
 * the loading view to fill and centre in its parent.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorDetailInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorDetailTabEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorLogViewModel;
import com.evrirex.ui.dataload.DataLoadView;

import org.json.JSONObject;

public class CreatorIntroduceFragment extends CreatorDetailBaseFragment  {

    private Logger logger = LoggerFactory.getLogger("CreatorDetailActivity");
    private LinearLayout mContentLayout;
    /**
     * Set directly by newInstance instead of being stored in the arguments, so a fragment rebuilt
     * by the system starts with it null and shows the empty state until setTeacherDatailInfo is
     * called.
     */
    public CreatorDetailInfoEntity mTeacherDatailInfo;

    public static CreatorIntroduceFragment newInstance(CreatorDetailTabEntity tabDate,
                                                       CreatorDetailInfoEntity detailInfo) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("tabinfo", tabDate);
        CreatorIntroduceFragment fragment = new CreatorIntroduceFragment();
        fragment.setArguments(mBundle);
        fragment.mTeacherDatailInfo = detailInfo;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // fillUi uses the content layout, scroll view and load view found here, so it has to run
        // after these lookups.
        rootView = inflater.inflate(R.layout.fragment_future_introduce, container, false);
        mContentLayout = rootView.findViewById(R.id.mall_future_detail_introduce_ll);
        nestedScrollView = rootView.findViewById(R.id.nsv_course);
        mLoadView = rootView.findViewById(R.id.mall_future_detail_introduce_loadingView);
        fillUi();
        return rootView;
    }

    /**
     * Before the view exists mContentLayout is null, so this only stores the info and onCreateView
     * renders it later; once the view exists it re-renders at once.
     */
    public void setTeacherDatailInfo(CreatorDetailInfoEntity mTeacherDatailInfo) {
        this.mTeacherDatailInfo = mTeacherDatailInfo;
        if (mContentLayout != null) {
            fillUi();
        }
    }

    private void fillUi() {
        // Null info, null contents and an empty list all take the same empty-state path.
        if (mTeacherDatailInfo == null || mTeacherDatailInfo.contents == null
                || mTeacherDatailInfo.contents.isEmpty()) {
            //讲师未留下信息,展示空页面
            nestedScrollView.setVisibility(View.VISIBLE);
            mLoadView.setDataIsEmptyTipResource("老师还未留下信息");
            mLoadView.showErrorView(4, 2);
            //设置空数据提示框的图片
            ImageView ivErrorCenterRefresh = mLoadView.findViewById(R.id.iv_error_center_refresh);
            if (ivErrorCenterRefresh != null) {
                // A failure while swapping the picture or adapting the load view is logged and
                // does not stop the empty state from showing.
                try {
                    ivErrorCenterRefresh.setBackground(null);
                    Drawable drawable = mContext.getResources().getDrawable( R.drawable.bg_follow_request_empty );
                    ivErrorCenterRefresh.setImageDrawable(drawable);
                    adaptDataLoadView();
                } catch (Exception e) {
                    logger.e(Log.getStackTraceString(e));
                    e.printStackTrace();
                }
            }
            return;
        }
        // The scroll view made visible for the empty case is hidden again once there are entries
        // to show.
        mLoadView.hideLoadingView();
        nestedScrollView.setVisibility(View.GONE);

        // Clearing old rows keeps repeated calls from setTeacherDatailInfo from stacking duplicate
        // entries.
        if (mContentLayout.getChildCount() > 0) {
            //先清空之前的内容
            mContentLayout.removeAllViews();
        }
        StringBuilder idStr = new StringBuilder();
        for (CreatorDetailInfoEntity.ContentInfo info : mTeacherDatailInfo.contents) {
            // Each entry gets its own row, inflated without a parent and then added to the content
            // layout in list order.
            RelativeLayout layout = (RelativeLayout) View.inflate(mContext, R.layout.layout_future_detail_introduce, null);
            TextView title = layout.findViewById(R.id.mall_teacher_detail_introduce_title);
            View view = layout.findViewById(R.id.view_circle);
            TextView content = layout.findViewById(R.id.mall_teacher_detail_introduce_content);
            // The circle marker shows only on the entry whose title is exactly the
            // teaching-experience heading; every other entry hides it.
            if ("教学经历".equals(info.title)) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            title.setText(info.title);
            content.setText(info.content);
            idStr.append(info.id).append("_");
            mContentLayout.addView(layout);
        }
    }

    /**
     * fragment切换时回调
     *
     * @param isSelected true选中，开始页面统计，false未选中，上报页面统计
     */
    @Override
    public void onTabSelect(boolean isSelected) {
        super.onTabSelect(isSelected);
        // Nothing is reported while no detail info is set, so a tab left before its data arrives
        // sends no end record.
        if (mTeacherDatailInfo != null) {
            if (isSelected) {
                XrsBury.onFragmentPvStart(getClass());
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    // If the base info is null, reading creatorId throws inside this try; the
                    // exception is caught and the end record is still sent with the keys already
                    // put, in that case only isfollow.
                    CreatorLogViewModel csvm = CreatorLogViewModel.getInstance(getActivity());
                    String profile_entrance = csvm.getProfile_entrance();
                    CreatorDetailInfoEntity.BaseInfo bi = mTeacherDatailInfo.base;
                    jsonObject.put("isfollow", csvm.isFollowed());
                    // Concatenating with an empty string sends these values as strings; a null
                    // entrance is sent as the text null.
                    jsonObject.put("tal_account_id", bi.creatorId + "");
                    jsonObject.put("profile_entrance", profile_entrance + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                XrsBury.onFragmentPvEnd(getClass(), jsonObject.toString());
            }
        }
    }

    /** 让加载视图铺满并居中 */
    private void adaptLoadDataLoadView() {
        if (mLoadView != null) {
            // The listener runs before the next draw, applies the new layout params once and then
            // removes itself, so it never fires again.
            mLoadView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The scroll view's size is only logged and the params do not depend on it;
                    // when the scroll view is null, no params are applied.
                    if (nestedScrollView != null) {
                        int height = nestedScrollView.getHeight();
                        int width = nestedScrollView.getWidth();
                        // -1 is MATCH_PARENT for both width and height, and the centre rule keeps
                        // the view centred in its parent.
                        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(-1, -1);
                        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
                        logger.i("CreatorIntroduceFragment height="
                                + height
                                + " width="
                                + width
                                + " mLoadingView width="
                                + mLoadView.getWidth()
                                + " mLoadingView height="
                                + mLoadView.getHeight());
                        mLoadView.setLayoutParams(rlp);
                    }
                    mLoadView.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Returning false cancels this draw pass, so the next frame is drawn with the
                    // new params instead of the old ones.
                    return false;
                }
            });
        }
    }
}
