/*
 * Drives a home screen that shows a grade selector, an advert carousel, a grid of quick-entry
 * tools, an operation slot (web page or image) and a list of recommended lectures. Startup finds
 * the views, attaches listeners and the EventBus subscription, then asks WxHomeBll for the grade
 * list. That response picks the current child grade and starts a refresh for it. Later responses
 * arrive through bizDataCallback, tagged with a NetTag value in objects[0] and the payload in
 * objects[1]. Banner data arrives separately through bannerDataCallback. Grade changes are saved
 * to shared preferences and exchanged with the course-selection screen through EventBus events.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.wxhome;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.data.AppCacheData;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertUmsManager;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertUmsEntity;
import com.evrirex.parentsmeeting.modules.publiclive.business.PublicLiveCourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.PublicLectureCourseActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.CourseSearchIndexActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseSearchGradePager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.wxhome.item.RecommendLectureItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.wxhome.page.EnterToolsPager;
import com.evrirex.parentsmeeting.modules.xesmall.business.OnFilterSelect;
import com.evrirex.parentsmeeting.modules.xesmall.business.WxHomeBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.WxHomeEnterToolsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.WxHomeOperationPositionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.WxHomeRecommendLectureCoursesEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.CourseSelectEvent;
import com.evrirex.parentsmeeting.modules.xesmall.widget.bannerView.BannerViewPager;
import com.evrirex.parentsmeeting.modules.xesmall.widget.bannerView.OnPageClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.widget.bannerView.ViewPagerAdapter;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.pulltorefresh.ObservableScrollView;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新版首页
 */
public class WxHomeActivity extends XesActivity {
    private static final String TAG = "WxHomeActivity";
    /**
     * Static so that the static BannerTransformer can log page positions without an activity
     * reference.
     */
    private static final Logger logger = LoggerFactory.getLogger(TAG);
    /**
     * Pull-down asks for fresh data for the current child grade. The spinner is stopped by the
     * lecture-list response or by a failure with a high enough status.
     */
    private PullToRefreshScrollView prsPullRefresh;

    // 包含搜索链接
    private TextView tvGradeSelect;
    private TextView tvSearchBar;

    // banner容器
    private BannerViewPager bvpBanner;
    private ImageView ivBannerDef;
    private TextView tvBannerIndicator; // banner指示器

    // banner数据
    private ViewPagerAdapter bannerAdapter; // banner容器适配器
    /**
     * Starts empty so setBannerViewPager can show the default image before any data arrives. The
     * banner callback replaces the whole list, and the new value may be null, which
     * setBannerViewPager also handles.
     */
    private List<AdvertDetailEntity> advertDetailList = new ArrayList<>();
    /**
     * One shared exposure and click record for the carousel. Its ids and order are overwritten for
     * each item before each event is sent.
     */
    private AdvertUmsEntity advertUmsEntity;

    // 快捷入口
    private EnterToolsIndicatorView eiEnterToolsIndicator; // 快捷入口指示器
    // 快捷入口容器
    private ViewPager vpEnterTools;
    /**
     * The source for the quick-entry pagers. It is cleared and refilled in place, either with the
     * built-in defaults or with the server list.
     */
    private List<WxHomeEnterToolsEntity.EnterTool> globalEnterTools; // 快捷入口数据集合

    // 运营位
    private ImageView ivOpsPosImg;
    private FrameLayout flOpsPosWebContainer;
    /**
     * The latest operation-slot response. The image click handler and the image-load callback read
     * this field when they run, not when they were created.
     */
    private WxHomeOperationPositionEntity operationPositionEntity; // 运营位实体

    // 推荐讲座
    private ListView lvRecommendCourses;
    /**
     * Built over globalLectureCourses itself, so that list must be changed in place (clear and
     * addAll) for notifyDataSetChanged to show new rows.
     */
    private CommonAdapter lectureCoursesAdapter;
    private TextView tvLecturesMore;
    private View vLectureCoursesMain; // 推荐讲座主界面
    // 推荐讲座全局数据集合
    private List<WxHomeRecommendLectureCoursesEntity.RecommendLectureCourse> globalLectureCourses;
    /**
     * Kept in step with globalLectureCourses by index. Entry i carries the rank info logged for
     * course i.
     */
    private List<WxHomeRecommendLectureCoursesEntity.LectureLog> lectureLogs; // 运营统计日志


    /**
     * The selected child grade. Its id is used for every pull refresh and in statistics. It stays
     * null until the grade-list response supplies one.
     */
    private GradeEntity childGrade;
    private List<GradeEntity> gradeEntityList;
    private WxHomeBll wxHomeBll;
    /**
     * Becomes true once the web fragment has been added to its container, so later operation-slot
     * updates reload the URL instead of adding the fragment again.
     */
    private boolean isAdded = false;
    private X5WebViewFragment x5WebViewFragment; // 运营位html

    private PublicLiveCourseDetailBll publicLiveCourseBll;

    /**
     * The grade label's right-hand icon. The "on" icon is shown while the grade popup is open and
     * the "off" icon after it closes.
     */
    private Drawable arrowImgOn, arrowImgOff; // 年级选择图标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_home);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        prsPullRefresh = findViewById(R.id.prs_pull_wx_home); // 下拉刷新

        tvGradeSelect = findViewById(R.id.tv_wx_home_select_grade); // 年级选择
        tvSearchBar = findViewById(R.id.tv_wx_home_search_bar); // 搜索框

        bvpBanner = findViewById(R.id.bvp_wx_home_banner); // 图片循环容器
        ivBannerDef = findViewById(R.id.iv_wx_home_banner_default); // 图片循环-默认图片
        tvBannerIndicator = findViewById(R.id.tv_wx_home_banner_indicator); // 广告指示器

        vpEnterTools = findViewById(R.id.vp_wx_home_enter_tools); // 快捷入口容器
        eiEnterToolsIndicator = findViewById(R.id.vp_wx_home_enter_tools_indicator); // 快捷入口指示器

        ivOpsPosImg = findViewById(R.id.iv_wx_home_ops_img); // 运营位-图片
        flOpsPosWebContainer = findViewById(R.id.fl_wx_home_ops_web_container); // 运营位html容器

        lvRecommendCourses = findViewById(R.id.alv_wx_home_recommend_lecture_courses); // 推荐讲座课表列表
        tvLecturesMore = findViewById(R.id.tv_wx_home_recommend_lecture_courses_more); // 推荐讲座-更多按钮
        vLectureCoursesMain = findViewById(R.id.fl_wx_home_recommend_lecture_courses_main); // 推荐讲座课表主界面


        arrowImgOn = mContext.getResources().getDrawable(R.drawable.ic_course_select_index_grade_select);
        arrowImgOff = mContext.getResources().getDrawable(R.drawable.ic_course_select_index_grade);
    }

    private void initEvent() {
        // Paired with the unregister in onDestroy. Without it the activity would stay registered
        // after it is destroyed.
        EventBus.getDefault().register(this); // 注册事件总线

        prsPullRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ObservableScrollView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ObservableScrollView> refreshView) {
                // Until the grade list has produced a child grade there is no id to refresh with,
                // so a pull-down at that point does nothing. This call passes false where the
                // other refresh calls pass true.
                if (wxHomeBll != null && childGrade != null) {
                    wxHomeBll.pullRefresh(childGrade.getGradeId(), false);
                }
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ObservableScrollView> refreshView) {
            }
        });

        tvSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入搜索页
                CourseSearchIndexActivity.intentTo(mContext);
                UmsAgentManager.umsAgentCustomerBusiness(WxHomeActivity.this, getString(R.string.wxhome_1801004));
            }
        });

        tvGradeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens only after the grade list has loaded. The arrow is switched to
                // "on" here, and onFilterSelect's onDismiss switches it back.
                if (gradeEntityList != null && gradeEntityList.size() > 0) {
                    tvGradeSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowImgOn, null);
                    new CourseSearchGradePager((Activity) mContext, GradeEntity.toXesGradeList(gradeEntityList), onFilterSelect, 0, 350)
                            .show(tvGradeSelect, AppCacheData.getHomeActivity(), 3, 44);
                }
                // An empty grade id is sent with the click event when no grade has been chosen
                // yet.
                String gradeId = childGrade != null ? childGrade.getGradeId() : "";
                UmsAgentManager.umsAgentCustomerBusiness(WxHomeActivity.this, getString(R.string.wxhome_1801002), gradeId);
            }
        });

        // 监听快捷入口指示器状态切换
        vpEnterTools.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dot indicator on the page being shown. The indicator is only visible
                // when refreshEnterToolsAdapter has built two pages.
                if (eiEnterToolsIndicator != null) {
                    eiEnterToolsIndicator.setCurrentIndicator(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        ivOpsPosImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the operation-slot data arrives do nothing. Navigation needs a
                // non-empty action URL, while the click event needs only the ad detail, so either
                // can happen without the other.
                if (operationPositionEntity != null) {
                    String imageActionUrl = operationPositionEntity.getImageActionUrl();
                    if (!TextUtils.isEmpty(imageActionUrl)) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isToken", true);// 是否需要拼接token
                        bundle.putString("url", imageActionUrl);
                        EvriRexRouter.startModule(WxHomeActivity.this, "/module/Browser", bundle);
                    }

                    // 运营位-点击友盟
                    AdvertDetailEntity advertDetailEntity = operationPositionEntity.getAdvertDetailEntity();
                    if (advertDetailEntity != null) {
                        // Builds a fresh event record from the slot's own ad detail instead of
                        // reusing the carousel's shared advertUmsEntity.
                        AdvertUmsEntity entity = new AdvertUmsEntity();
                        entity.setAd_id(advertDetailEntity.getId() + "");
                        entity.setMaterial_id(advertDetailEntity.getImageId() + "");
                        entity.setOrder(advertDetailEntity.getPositionId());
                        AdvertUmsManager.umsAgent(mContext, "click", entity);
                    }
                }
            }
        });

        tvLecturesMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicLectureCourseActivity.start(WxHomeActivity.this);
            }
        });
    }

    private void initData() {
        // Both business objects must exist before the adapter factory runs, because every lecture
        // row is given references to them.
        wxHomeBll = new WxHomeBll(this);
        publicLiveCourseBll = new PublicLiveCourseDetailBll(this);

        // The callbacks are registered before getGradeList so the very first responses have a
        // receiver.
        wxHomeBll.setDataCallback(bannerDataCallback, bizDataCallback);

        getGradeList();
        // The built-in entries are drawn at once, so the tool area is filled before or without a
        // server response.
        createEnterToolsDefaultData();
        refreshEnterToolsAdapter();
    }

    /**
     * Each row view the adapter asks for is a new RecommendLectureItem wired to this activity's
     * WxHomeBll, PublicLiveCourseDetailBll, reserveCallback and onUmsClickListener. Row
     * reservations and clicks therefore report back into reserveCallback and onUmsClickListener.
     */
    private CommonAdapter createLectureCourseAdapter(
            List<WxHomeRecommendLectureCoursesEntity.RecommendLectureCourse> list) {
        return new CommonAdapter<WxHomeRecommendLectureCoursesEntity.RecommendLectureCourse>(list) {
            @Override
            public AdapterItemInterface<WxHomeRecommendLectureCoursesEntity.RecommendLectureCourse> getItemView(Object type) {
                RecommendLectureItem item = new RecommendLectureItem(WxHomeActivity.this, reserveCallback);
                item.setWxHomeBll(wxHomeBll);
                item.setPublicLiveCourseDetailBll(publicLiveCourseBll);
                item.setOnUmsClickListener(onUmsClickListener);
                return item;
            }
        };
    }

    /**
     * Resets globalEnterTools to five built-in entries, creating the list if needed and otherwise
     * clearing it in place. refreshEnterTools falls back to this when the server sends nothing and
     * nothing is shown.
     */
    private void createEnterToolsDefaultData() {
        if (globalEnterTools == null) {
            globalEnterTools = new ArrayList<>();
        } else if (!globalEnterTools.isEmpty()) {
            globalEnterTools.clear();
        }
        // Each row is {name, drawable resource, type}. The casts in the loop below rely on exactly
        // this order and these types, and the types run from 1 to 5.
        Object[][] data = {
                {"手写速算", R.drawable.wx_home_tools_shouxiesusuan_icon_normal, 1},
                {"英语阅读", R.drawable.wx_home_tools_yingyuyuedu_icon_normal, 2},
                {"经典背诵", R.drawable.wx_home_tools_jingdianbeisong_icon_normal, 3},
                {"免费微课", R.drawable.wx_home_tools_mianfeiweike_icon_normal, 4},
                {"答疑", R.drawable.wx_home_tools_jingdianbeisong_icon_normal, 5}
        };
        for (Object[] obj : data) {
            WxHomeEnterToolsEntity.EnterTool tool = new WxHomeEnterToolsEntity.EnterTool();
            tool.setName((String) obj[0]);
            tool.setSrcRes((Integer) obj[1]);
            tool.setType((Integer) obj[2]);
            globalEnterTools.add(tool);
        }
    }

    /**
     * 同步课表选择的年级选择
     */
    private OnFilterSelect onFilterSelect = new OnFilterSelect() {
        @Override
        public void onFilterSelect(int type, String id, String text, int position) {
            // Saves the chosen grade id on every selection, even an unchanged one. getGradeList
            // reads this key first when the screen starts.
            mShareDataManager.put("course_select_grade_sift_select_name_new_630", id, ShareDataManager.SHAREDATA_USER);
            // The check compares label text. Choosing the grade already shown skips the refresh
            // and the sync post, but the selection event below is still logged.
            if (!TextUtils.equals(text, tvGradeSelect.getText())) {
                setGradeSelect(id); // 设置选中的年级
                tvGradeSelect.setText(text);
                if (wxHomeBll != null) {
                    wxHomeBll.pullRefresh(id, true);
                }
                // 同步课表同一年级
                EventBus.getDefault().post(
                        CourseSelectEvent.SyncToWxHomeCourseSelect.obtain(type, id, text, position)
                );
            }
            UmsAgentManager.umsAgentCustomerBusiness(WxHomeActivity.this, getString(R.string.wxhome_1801003), id);
        }

        @Override
        public void onDismiss(int position) {
            tvGradeSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowImgOff, null);
        }
    };

    private void getGradeList() {
        // A saved selection wins. If nothing was saved (empty string), the grade code from the
        // user's profile is sent instead.
        String gradeId = mShareDataManager.getString("course_select_grade_sift_select_name_new_630", "", ShareDataManager.SHAREDATA_USER);
        String gradeCode = TextUtils.isEmpty(gradeId) ? UserBll.getInstance().getMyUserInfoEntity().getGradeCode() : gradeId;
        wxHomeBll.getGradeList(gradeCode);
    }

    /**
     * 设置选中的年级
     */
    private void setGradeSelect(String gradeId) {
        // Walks every parent grade and its child grades. It marks the child whose id equals
        // gradeId as selected and unmarks every other child, and the last match found decides z
        // (parent index) and y (child index).
        if (gradeEntityList != null && gradeEntityList.size() > 0) {
            int z = 0;
            int y = 0;
            for (int i = 0; i < gradeEntityList.size(); i++) {
                if (gradeEntityList.get(i).getChildGradeList() != null && gradeEntityList.size() > 0) {
                    for (int j = 0; j < gradeEntityList.get(i).getChildGradeList().size(); j++) {
                        if (gradeEntityList.get(i).getChildGradeList().get(j) != null) {
                            if (TextUtils.equals(gradeEntityList.get(i).getChildGradeList().get(j).getGadeId(), gradeId)) {
                                gradeEntityList.get(i).getChildGradeList().get(j).setSelected(true);
                                childGrade = gradeEntityList.get(i).getChildGradeList().get(j);
                                z = i;
                                y = j;
                            } else {
                                // A parent is unmarked whenever one of its children does not
                                // match, which can include the matching child's own parent. The
                                // line after the loop marks parent z again for that reason.
                                gradeEntityList.get(i).setSelected(false);
                                gradeEntityList.get(i).getChildGradeList().get(j).setSelected(false);
                            }
                        }
                    }
                }
            }
            // If no child matched, z and y stay 0, so the first parent and its first child become
            // the selection. For example, with parents [A{a1,a2}, B{b1}] and gradeId equal to b1's
            // id, z=1 and y=0, giving parent B and child b1.
            gradeEntityList.get(z).setSelected(true);
            childGrade = gradeEntityList.get(z).getChildGradeList().get(y);
        }
    }

    /**
     * 图片循环容器
     */
    private void setBannerViewPager() {
        // No adverts: the carousel and its counter are hidden and the default image is shown. The
        // default image's listener is left as it was.
        if (advertDetailList == null || advertDetailList.size() == 0) {
            tvBannerIndicator.setVisibility(View.GONE);
            bvpBanner.setVisibility(View.GONE);
            ivBannerDef.setVisibility(View.VISIBLE);
        } else if (advertDetailList.size() > 1) {
            tvBannerIndicator.setVisibility(View.VISIBLE);
            bvpBanner.setVisibility(View.VISIBLE);
            ivBannerDef.setVisibility(View.GONE);
            final int size = advertDetailList.size();
            bvpBanner.setTotalCount(size);
            // The adapter and the pager styling are set up on the first multi-item response only.
            // Later responses take the else branch, which swaps the data and resets the position.
            if (bannerAdapter == null) {
                bannerAdapter = new ViewPagerAdapter(advertDetailList, new OnPageClickListener() {
                    @Override
                    public void onPageClick(View view, int position) {
                        onAdvertAction(position);
                    }
                }, mContext, advertUmsEntity);
                bannerAdapter.setRoundRadius(true, 4);
                bvpBanner.setIndicatorShow(false); // 不使用指示器
                bvpBanner.setAdapter(bannerAdapter);
                // Starts at a multiple of the advert count, far from position 0, and pages are
                // mapped back with position % size. For example, with size 3 the start is 300, and
                // 300 % 3 = 0, which is the first advert.
                bvpBanner.setCurrentPosition(advertDetailList.size() * 100);

                // 自定义banner - start

                ViewPager viewPager = bvpBanner.getViewPager();
                // The page margin, the 20dp side margins and clipChildren turned off let the
                // neighbouring pages show at the edges. BannerTransformer then shrinks those side
                // pages vertically.
                viewPager.setPageMargin(SizeUtils.Dp2Px(this, 12));
                viewPager.setOffscreenPageLimit(3);
                // 主界面左右边距
                FrameLayout.LayoutParams lpVp = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
                lpVp.leftMargin = SizeUtils.Dp2Px(this, 20);
                lpVp.rightMargin = SizeUtils.Dp2Px(this, 20);
                bvpBanner.setClipChildren(false);
                viewPager.setClipChildren(false);
                viewPager.setPageTransformer(false, new BannerTransformer());

                // 自定义banner - end

                // 默认展示第一项视图，试触发广告曝光
                bannerUms(0);

                // 设置指示数字
                tvBannerIndicator.setText("1" + "/" + size);
                bvpBanner.setDelegatePageListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Turns the pager position back into an advert index. For example, with 3
                        // adverts, position 301 gives 1, so the counter reads "2/3" and item 1's
                        // exposure is logged.
                        int pos = position % advertDetailList.size();

                        tvBannerIndicator.setText((pos + 1) + "/" + advertDetailList.size());
                        bannerUms(pos);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            } else {
                // On a later response the existing adapter gets the new list, and the counter and
                // position go back to the first item. Note that the page listener's modulo reads
                // advertDetailList, the field, not this snapshot.
                bannerAdapter.updateData(advertDetailList);
                bannerAdapter.notifyDataSetChanged();
                tvBannerIndicator.setText("1" + "/" + size);
                bvpBanner.setCurrentPosition(advertDetailList.size() * 100);
            }
            // With the carousel showing, the default image is hidden, so the single-advert click
            // handler is removed from it.
            ivBannerDef.setOnClickListener(null);
        } else if (advertDetailList.size() == 1) {
            tvBannerIndicator.setVisibility(View.GONE);
            bvpBanner.setVisibility(View.GONE);
            ivBannerDef.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext).load(advertDetailList.get(0).getImageUrl()).placeHolder(R.drawable.bg_default_image)
                    .error(R.drawable.bg_default_image).into(ivBannerDef);
            // Reuses the shared record for the exposure event. Unlike bannerUms, it does not set
            // the order here.
            advertUmsEntity.setAd_id(advertDetailList.get(0).getId() + "");
            advertUmsEntity.setMaterial_id(advertDetailList.get(0).getImageId() + "");
            AdvertUmsManager.umsAgent(mContext, "exposure", advertUmsEntity);
            ivBannerDef.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdvertAction(0);
                }
            });
        }
    }

    /**
     * 自定义banner-滑动动画适配器
     */
    public static class BannerTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float INIT_SCALE = 1.0f;

        /**
         * Scales only the page height, leaving the width unchanged. Within [-1, 1] the scale falls
         * linearly from 1.0 at the centre (position 0) to 0.85 at ±1. For example, positions -0.4
         * and 0.4 both give 0.94. Beyond ±1 the scale stays at 0.85.
         */
        @Override
        public void transformPage(@NonNull View view, float position) {
            float scale = INIT_SCALE;
            if (position < -1 || position > 1) {
                scale = MIN_SCALE;
            } else {
                logger.d("position: " + position);
                if (position > 0) {
                    float v = 0.15f * position;
                    scale = INIT_SCALE - v;
                } else {
                    float v = 0.15f * position;
                    scale = INIT_SCALE + v;
                }
            }
            ViewHelper.setScaleY(view, scale);
        }
    }

    /**
     * 图片循环项-曝光友盟
     *
     * @param position 图片循环项
     */
    private void bannerUms(int position) {
        // Callers pass either 0 or the modulo-reduced index, and this bounds check also covers a
        // list that has shrunk since.
        if (position < advertDetailList.size()) {
            advertUmsEntity.setAd_id(advertDetailList.get(position).getId() + "");
            advertUmsEntity.setMaterial_id(advertDetailList.get(position).getImageId() + "");
            advertUmsEntity.setOrder(advertDetailList.get(position).getPositionId());
            AdvertUmsManager.umsAgent(mContext, "exposure", advertUmsEntity);
        }
    }

    /**
     * Acts only for items that have an action URL. It logs a click on the shared record when that
     * record exists, then opens the browser module with the URL. Unlike the operation-slot click,
     * it sets no isToken flag.
     */
    private void onAdvertAction(int position) {
        if (position < advertDetailList.size()) {
            if (!TextUtils.isEmpty(advertDetailList.get(position).getActionUrl())) {
                AdvertDetailEntity entity = advertDetailList.get(position);
                if (advertUmsEntity != null) {
                    advertUmsEntity.setAd_id(entity.getId());
                    advertUmsEntity.setMaterial_id(entity.getImageId() + "");
                    advertUmsEntity.setOrder(entity.getPositionId());
                    AdvertUmsManager.umsAgent(mContext, "click", advertUmsEntity);
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", entity.getActionUrl());
                EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
            }
        }
    }

    /**
     * 获得数组索引1的值
     */
    private <T> T convertObjIndex1(Object objects[]) {
        return convertObjIndex(objects, 1);
    }

    /**
     * Returns null when the array is null or too short for the index, so callers can test the
     * result instead of checking the length themselves.
     */
    private <T> T convertObjIndex(Object objects[], int index) {
        T t = null;
        if (objects != null && objects.length > index) {
            try {
                t = (T) objects[index];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return t;
    }

    /**
     * The grade-list response carries [tag, grade list, selected child grade]. When a child grade
     * is supplied, its name is shown and a refresh for its id starts at once.
     */
    private void setGradeBeforePull(Object[] objects) {
        gradeEntityList = convertObjIndex1(objects);
        childGrade = convertObjIndex(objects, 2);
        if (childGrade != null) {
            tvGradeSelect.setText(childGrade.getName()); // 选中年级赋值
            wxHomeBll.pullRefresh(childGrade.getGradeId(), true);
        }
    }

    /**
     * The slot's payload is objects[1]. A null payload leaves the slot as it was. Otherwise
     * contents is treated as a page URL when isWebStyle() is true and as an image URL when it is
     * false.
     */
    private void refreshOperationPosition(Object[] objects) {
        operationPositionEntity = convertObjIndex1(objects);
        if (operationPositionEntity != null) {
            String contents = operationPositionEntity.getContents();
            // Both views are hidden first, so switching between the web style and the image style
            // never leaves the old one showing. Empty contents keeps both hidden.
            ivOpsPosImg.setVisibility(View.GONE);
            flOpsPosWebContainer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(contents)) {
                if (operationPositionEntity.isWebStyle()) {
                    // The fragment is created once, carrying the first URL as an argument. Later
                    // URLs are pushed with loadUrl after it has been added.
                    if (x5WebViewFragment == null) {
                        x5WebViewFragment = new X5WebViewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", contents);
                        x5WebViewFragment.setArguments(bundle);
                    }
                    if (!isAdded) {
                        isAdded = true;
                        addFragment(R.id.fl_wx_home_ops_web_container, x5WebViewFragment);
                    } else {
                        x5WebViewFragment.loadUrl(contents);
                    }
                    flOpsPosWebContainer.setVisibility(View.VISIBLE);
                    // 运营位-曝光
                    WxHomeOperationPositionEntity.LogInfo logInfo = operationPositionEntity.getLogInfo();
                    if (logInfo != null) {
                        UmsAgentManager.umsAgentCustomerBusiness(WxHomeActivity.this, getString(R.string.wxhome_1801010),
                                JsonUtil.toJson(logInfo));
                    }
                } else {
                    // The image loads asynchronously. The view is shown, and the exposure event
                    // sent, only when a non-null drawable arrives. A null drawable or a failure
                    // keeps it hidden.
                    ImageLoader.with(this).load(contents).asBitmap(new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                            if (drawable != null) {
                                ivOpsPosImg.setImageDrawable(drawable);
                                ivOpsPosImg.setVisibility(View.VISIBLE);
                                AdvertDetailEntity advertDetailEntity = operationPositionEntity.getAdvertDetailEntity();
                                if (advertDetailEntity != null) {
                                    AdvertUmsEntity entity = new AdvertUmsEntity();
                                    entity.setAd_id(advertDetailEntity.getId() + "");
                                    entity.setMaterial_id(advertDetailEntity.getImageId() + "");
                                    entity.setOrder(advertDetailEntity.getPositionId());
                                    AdvertUmsManager.umsAgent(mContext, "exposure", entity);
                                }
                            } else {
                                ivOpsPosImg.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFail() {
                            ivOpsPosImg.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }
    }

    /**
     * The lecture payload is objects[1]. A missing or empty course list hides the whole lecture
     * section.
     */
    private void refreshRecommendLectureCourses(Object[] objects) {
        WxHomeRecommendLectureCoursesEntity entity = convertObjIndex1(objects);

        if (entity != null &&
                entity.getLectureCourses() != null &&
                !entity.getLectureCourses().isEmpty()) {
            List<WxHomeRecommendLectureCoursesEntity.RecommendLectureCourse> courses =
                    entity.getLectureCourses();
            if (globalLectureCourses == null) {
                globalLectureCourses = new ArrayList<>();
            } else if (!globalEnterTools.isEmpty()) {
                globalLectureCourses.clear();
            }
            // The list is refilled in place so the adapter, which holds this same list, sees the
            // new courses.
            globalLectureCourses.addAll(courses);

            // The adapter is created and attached on the first non-empty response. After that, a
            // data-changed notice is enough.
            if (lectureCoursesAdapter == null) {
                lectureCoursesAdapter = createLectureCourseAdapter(globalLectureCourses);
                lvRecommendCourses.setAdapter(lectureCoursesAdapter);
            } else {
                lectureCoursesAdapter.notifyDataSetChanged();
            }
            vLectureCoursesMain.setVisibility(View.VISIBLE);
            // The current number of quick entries is sent with the lecture exposure event.
            int entranceSize = globalEnterTools.size();
            JSONArray coursesArray = new JSONArray();
            lectureLogs = entity.getLectureLogs();
            // Builds one JSON object per course, paired by index with its log entry. rankinfo
            // falls back to a JSON-encoded empty string when the log or its rank info is missing,
            // and curgradeid is left out when no grade is selected.
            for (int i = 0; i < globalLectureCourses.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                WxHomeRecommendLectureCoursesEntity.RecommendLectureCourse course = globalLectureCourses.get(i);
                WxHomeRecommendLectureCoursesEntity.LectureLog lectureLog = null;
                if (lectureLogs != null && lectureLogs.size() > i) {
                    lectureLog = lectureLogs.get(i);
                }
                try {
                    jsonObject.put("lectureid", course.getCourseId());
                    jsonObject.put("seriesid", course.getSeriesId());
                    jsonObject.put("reservecmt", course.getReservationNum());
                    jsonObject.put("status", course.getStatus());
                    jsonObject.put("lecturepos", i);
                    jsonObject.put("rankinfo", JsonUtil.toJson((lectureLog != null && lectureLog.getRankInfo() != null) ?
                            lectureLog.getRankInfo() : ""));
                    if (childGrade != null) {
                        jsonObject.put("curgradeid", childGrade.getGradeId());
                    }
                    jsonObject.put("setgradeid", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
                    coursesArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            UmsAgentManager.umsAgentCustomerBusiness(WxHomeActivity.this, getString(R.string.wxhome_1801012),
                    entranceSize, coursesArray.toString());
        } else {
            vLectureCoursesMain.setVisibility(View.GONE);
        }

        // This response is the one that ends the pull-down spinner. The scroll to the top is
        // posted so it runs on a later main-thread pass, after the new content has been laid out.
        prsPullRefresh.onRefreshComplete();
        if (prsPullRefresh != null)
            prsPullRefresh.post(new Runnable() {
                @Override
                public void run() {
                    if (prsPullRefresh != null && prsPullRefresh.getRefreshableView() != null)
                        prsPullRefresh.getRefreshableView().scrollTo(0, 0);
                }
            });

        // Logs the refresh exposure with the selected grade id, or empty, and the profile grade
        // code. This runs whether or not the response had courses.
        String gradeId = childGrade != null ? childGrade.getGradeId() : "";
        String gradeCode = UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
        // 友盟事件下拉刷新-曝光（更换年级后的数据全部返回）
        UmsAgentManager.umsAgentCustomerBusiness(WxHomeActivity.this, getString(R.string.wxhome_1801001),
                gradeId, gradeCode);
    }

    /**
     * A non-empty server list replaces the entries. An empty or missing one keeps the entries
     * already shown, and the defaults are rebuilt only when none are shown. The pagers are rebuilt
     * in every case.
     */
    private void refreshEnterTools(Object[] objects) {
        WxHomeEnterToolsEntity entity = convertObjIndex1(objects);
        if (entity != null &&
                entity.getEnterTools() != null &&
                !entity.getEnterTools().isEmpty()) {
            List<WxHomeEnterToolsEntity.EnterTool> enterList =
                    entity.getEnterTools();
            if (globalEnterTools == null) {
                globalEnterTools = new ArrayList<>();
            } else if (!globalEnterTools.isEmpty()) {
                globalEnterTools.clear();
            }
            globalEnterTools.addAll(enterList);
        } else if (globalEnterTools == null || globalEnterTools.isEmpty()) {
            createEnterToolsDefaultData();
        }

        refreshEnterToolsAdapter();
    }

    /**
     * 刷新快捷入口
     */
    private void refreshEnterToolsAdapter() {
        // Rebuilds the quick-entry pager from globalEnterTools and sizes its container. Each item
        // is 65dp high, and the container is one item high with no bottom margin unless a branch
        // below changes that.
        int globalEnterToolSize = globalEnterTools.size();
        int pageActionSize = 5; // 单个pager对应的项目数量
        int enterToolItemHeight = SizeUtils.Dp2Px(this, 65);
        int containerHeight = enterToolItemHeight;
        int containerBottomMargin = 0;
        // Six to nine entries: two pages, the first with entries 0–4 and the second with the rest.
        // For example, 7 entries give pages of 5 and 2 and a two-dot indicator.
        if (globalEnterToolSize > 5 && globalEnterToolSize < 10) {
            EnterToolsPager enterToolsPager1 = new EnterToolsPager(this,
                    globalEnterTools.subList(0, 5), pageActionSize);
            EnterToolsPager enterToolsPager2 = new EnterToolsPager(this,
                    globalEnterTools.subList(5, globalEnterToolSize), pageActionSize);
            List<BasePager> pagerList = new ArrayList<>();
            pagerList.add(enterToolsPager1);
            pagerList.add(enterToolsPager2);
            vpEnterTools.setAdapter(new EnterToolAdapter(pagerList));
            eiEnterToolsIndicator.setIndicatorCount(2);
            eiEnterToolsIndicator.setCurrentIndicator(0);
            eiEnterToolsIndicator.setVisibility(View.VISIBLE);
        } else {
            // Fewer than five entries: the per-page count is the entry count, e.g. 3 entries give
            // 3 per page. Five or more entries keep 5 per page.
            if (globalEnterToolSize < 5) {
                pageActionSize = globalEnterToolSize;
            }
            containerBottomMargin = SizeUtils.Dp2Px(this, 12);
            // Ten or more entries go on one page with 5 per page, and the container height becomes
            // two item heights plus the 12dp gap. For example, 12 entries give 65dp·2 + 12dp.
            if (globalEnterToolSize >= 10) {
                // 两行高度加行间距
                containerHeight = enterToolItemHeight * 2 + containerBottomMargin;
            }
            EnterToolsPager pager1 = new EnterToolsPager(this,
                    globalEnterTools, pageActionSize);
            List<BasePager> pagerList1 = new ArrayList<>();
            pagerList1.add(pager1);
            vpEnterTools.setAdapter(new EnterToolAdapter(pagerList1));
            eiEnterToolsIndicator.setVisibility(View.GONE);
        }

        // The cast assumes the ViewPager sits in a LinearLayout.
        LinearLayout.LayoutParams lpVp = (LinearLayout.LayoutParams) vpEnterTools.getLayoutParams();
        lpVp.height = containerHeight;
        lpVp.bottomMargin = containerBottomMargin;
        vpEnterTools.setLayoutParams(lpVp);
    }

    private void addFragment(int resId, Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(resId, fragment);
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, at the cost of this transaction not being kept if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * A public way to refresh for the current grade. It does nothing before a grade is known, and
     * it is also used when the chapter-info refresh event arrives.
     */
    public void pullRefreshOut() {
        if (wxHomeBll != null && childGrade != null) {
            wxHomeBll.pullRefresh(childGrade.getGradeId(), true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subSyncCourseSelectEvent(CourseSelectEvent.SyncToXesMallCourseSelect event) {
        // A grade chosen on the course-selection screen is passed through the same path as a local
        // pick, so it is saved, refreshed and logged the same way.
        if (onFilterSelect != null && event != null) {
            onFilterSelect.onFilterSelect(
                    event.getType(),
                    event.getId(),
                    event.getText(),
                    event.getPosition());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subCourseChapterInfoRefreshEvent(AppEvent.OnCourseChapterInfoRefreshEvent event) {
        pullRefreshOut();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request 200 returning result 101 with data. It then requires status 2 and a
        // live id before marking a lecture.
        if (requestCode == 200 && resultCode == 101 && data != null) {
            if (lectureCoursesAdapter == null || globalLectureCourses == null) return;
            int state = data.getIntExtra("status", 0);
            String id = data.getStringExtra("liveId");
            if (state != 2 || id == null) return;
            for (WxHomeRecommendLectureCoursesEntity.RecommendLectureCourse course : globalLectureCourses) {
                if (course == null) continue;
                String courseId = course.getCourseId();
                String seriesId = course.getSeriesId();
                int status = course.getStatus();
                // A course matches by its course id or its series id. Courses already at status 2
                // are skipped so the reservation count is not raised twice, and the loop stops at
                // the first match.
                if (((courseId != null && courseId.equals(id)) ||
                        (seriesId != null && seriesId.equals(id))) && status != 2) {
                    course.setReservationNum(course.getReservationNum() + 1);
                    course.setStatus(2);
                    lectureCoursesAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); // 解注册事件总线
    }

    /**
     * banner数据回调
     */
    private AbstractBusinessDataCallBack bannerDataCallback = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            // The banner response carries the AdvertEntity in objects[0]. If it is null, the
            // previous list and record are kept and the carousel is redrawn from them.
            AdvertEntity advertEntity = convertObjIndex(objects, 0);
            if (advertEntity != null) {
                advertUmsEntity = advertEntity.getAdvertUmsEntity();
                advertDetailList = advertEntity.getDetailList();
            }
            setBannerViewPager(); // 图片循环容器
        }
    };

    private AbstractBusinessDataCallBack reserveCallback = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            // The reservation result carries [row position, status]. The row's count goes up by
            // one and its status becomes 2 only when WxHomeBll reports success and the position is
            // within the list.
            int pos = convertObjIndex(objects, 0);
            int status = convertObjIndex1(objects);
            if (wxHomeBll != null && WxHomeBll.isReserveSucc(status)) {
                if (globalLectureCourses != null &&
                        globalLectureCourses.size() > pos) {
                    WxHomeRecommendLectureCoursesEntity.RecommendLectureCourse course = globalLectureCourses.get(pos);
                    course.setReservationNum(course.getReservationNum() + 1);
                    course.setStatus(2);
                    if (lectureCoursesAdapter != null) {
                        lectureCoursesAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    /**
     * 内嵌讲座项的回调
     */
    private RecommendLectureItem.OnUmsClickListener onUmsClickListener =
            new RecommendLectureItem.OnUmsClickListener() {
        @Override
        public void onUmsClick(int i, boolean active) {
            // Ignores positions outside the course list. Rank info is empty when no log exists for
            // that index.
            if (globalLectureCourses == null ||
                    globalLectureCourses.size() <= i) return;
            String rankInfo = "";
            if (lectureLogs != null && lectureLogs.size() > i) {
                WxHomeRecommendLectureCoursesEntity.LectureLog log = lectureLogs.get(i);
                rankInfo = log != null ? JsonUtil.toJson(log.getRankInfo()) : "";
            }
            WxHomeRecommendLectureCoursesEntity.RecommendLectureCourse course =
                    globalLectureCourses.get(i);
            String eventName;
            // The active flag chooses which of the two lecture event names is logged.
            if (active) {
                eventName = getString(R.string.wxhome_1801014);
            } else {
                eventName = getString(R.string.wxhome_1801013);
            }
            UmsAgentManager.umsAgentCustomerBusiness(WxHomeActivity.this, eventName,
                    course.getCourseId(), course.getIsSeries(),
                    course.getReservationNum(), course.getReserveStatus(), i,
                    rankInfo, childGrade.getGradeId(), UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
        }
    };

    /**
     * 主界面网络状态回调
     */
    private AbstractBusinessDataCallBack bizDataCallback = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            // Sends each tagged response to its handler by the NetTag value in objects[0]. Tags
            // not listed here are ignored.
            int tag = convertObjIndex(objects, 0);
            switch (tag) {
                case NetTag.NET_TAG_GRADE_LIST:
                    setGradeBeforePull(objects);
                    break;
                case NetTag.NET_TAG_ENTER_TOOLS: // 快捷入口回调
                    refreshEnterTools(objects);
                    break;
                case NetTag.NET_TAG_OPERATION_POSITION:
                    refreshOperationPosition(objects);
                    break;
                case NetTag.NET_TAG_RECOMMEND_LECTURE_COURSES:
                    refreshRecommendLectureCourses(objects);
                    break;
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // Only failures whose status is at or above the lecture-list tag (700) stop the
            // refresh spinner. For example, a 400 grade-list failure leaves it running.
            if (errStatus >= NetTag.NET_TAG_RECOMMEND_LECTURE_COURSES) {
                prsPullRefresh.onRefreshComplete();
            }
        }
    };

    /**
     * 主界面网络状态返回码
     */
    public interface NetTag {
        /**
         * 年级列表
         */
        int NET_TAG_GRADE_LIST = 400;

        /**
         * 快捷入口
         */
        int NET_TAG_ENTER_TOOLS = 500;

        /**
         * 运营位
         */
        int NET_TAG_OPERATION_POSITION = 600;

        /**
         * 推荐讲座
         */
        int NET_TAG_RECOMMEND_LECTURE_COURSES = 700;
    }
}
