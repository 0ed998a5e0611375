/*
 * Shows the courses of one public live series as a list and keeps each course's status up to date.
 * onCreate registers with EventBus and creates the PublicLiveCourseDetailBll. It then calls
 * initView to wire the back button and find the list, and initData to read the liveId and
 * courseName extras that intentTo puts on the intent. initData requests the series through
 * seriesLectureDetail; on success it retitles the screen and binds the course groups to an
 * adapter. onActivityResult writes a status returned by a child screen into the matching cached
 * course, and onResume and onPause send a paired page-view tracking event.
 */
package com.evrirex.parentsmeeting.modules.publiclive.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.publiclive.activity.item.PublicLiveCourseListItem;
import com.evrirex.parentsmeeting.modules.publiclive.business.BuryUtil;
import com.evrirex.parentsmeeting.modules.publiclive.business.PublicLiveCourseDetailBll;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseTwoEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveSeriesCourse;
import com.evrirex.parentsmeeting.publiclive.R;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.image.GifDrawable;

/**
 * Description:课程系列课
 */
public class PublicLiveSeriesActivity extends XesBaseActivity {

    private String TAG = "PublicLiveSeriesActivity";
    ListView lv_public_live_series_all;
    PublicLiveCourseDetailBll publicLiveSeriesCourseBll;
    private CommonAdapter<PublicLiveCourseTwoEntity> mPublicLiveCourseAdapter;
    /**
     * Course groups from the last successful load; stays null until seriesLectureDetail returns,
     * which is why onActivityResult checks it before searching.
     */
    private List<PublicLiveCourseTwoEntity> mPublicLiveCourseTwoEntityLst;

    /**
     * Series id from the launching intent; it is sent with the series request and with both
     * tracking events.
     */
    private String liveId;

    private ImageView ivDetailIcon;


    private String courseName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_live_series);
        EventBus.getDefault().register(this);
        // Created before initView and initData because initData sends its request through this
        // object.
        publicLiveSeriesCourseBll = new PublicLiveCourseDetailBll(PublicLiveSeriesActivity.this);
        initView();
        initData();
    }

    public void initView() {
        // This placeholder title is replaced by courseName in initData, and later by the series
        // name once the data arrives.
        mTitleBar = new AppTitleBar(this, "标题栏");
        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
            @Override
            public void onBack() {
                finish();
            }
        });

        RelativeLayout rl = new RelativeLayout(PublicLiveSeriesActivity.this);

        ivDetailIcon = new ImageView(PublicLiveSeriesActivity.this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rl.addView(ivDetailIcon, layoutParams);


        // The list stays empty until the series request succeeds and an adapter is set on it.
        lv_public_live_series_all = findViewById(R.id.lv_public_live_series_all);

    }

    private void initData() {
        Intent intent = getIntent();
        liveId = intent.getStringExtra("liveId");
        courseName = intent.getStringExtra("courseName");
        // Shows the caller's name while the request is pending; getStringExtra gives null if the
        // extra was never supplied.
        mTitleBar.setTitle(courseName);

        publicLiveSeriesCourseBll.seriesLectureDetail(liveId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // Expects the first callback value to be a PublicLiveSeriesCourse; the cast throws
                // for any other type.
                PublicLiveSeriesCourse entity = (PublicLiveSeriesCourse) objData[0];
                mTitleBar.setTitle(entity.getName());
                mPublicLiveCourseTwoEntityLst = entity.getPublicLiveCourseLst();
                // The adapter wraps the entity's own list, so a status that onActivityResult
                // writes into these objects appears after notifyDataSetChanged.
                mPublicLiveCourseAdapter = new CommonAdapter<PublicLiveCourseTwoEntity>(mPublicLiveCourseTwoEntityLst, 1) {

                    @Override
                    public AdapterItemInterface<PublicLiveCourseTwoEntity> getItemView(Object type) {
                        // Every row, whatever its type, is built as a PublicLiveCourseListItem
                        // with the fixed arguments 4 and "publicseries".
                        return new PublicLiveCourseListItem(PublicLiveSeriesActivity.this.mContext,4,"publicseries");
                    }
                };
                lv_public_live_series_all.setAdapter(mPublicLiveCourseAdapter);
            }
        });


    }

    private void loadImg(String url) {
        ImageLoader.with(mContext).load(url).error(R.drawable.bg_default_image)
                .placeHolder(R.drawable.bg_default_image).into(ivDetailIcon,
                new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable resource) {
                        if (resource instanceof BitmapDrawable) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                            Bitmap bitmap = bitmapDrawable.getBitmap();
                            int screenWidth = XesScreenUtils.getScreenWidth();
                            int bitmapWidth = bitmap.getWidth();
                            int bitmapHeight = bitmap.getHeight();
                            ViewGroup.LayoutParams layoutParams = ivDetailIcon.getLayoutParams();
                            layoutParams.width = screenWidth;
                            layoutParams.height = screenWidth * bitmapHeight / bitmapWidth;
                            ivDetailIcon.setLayoutParams(layoutParams);
                        } else if (resource instanceof GifDrawable) {
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            int screenWidth = XesScreenUtils.getScreenWidth();
                            int bitmapWidth = gifDrawable.getIntrinsicWidth();
                            int bitmapHeight = gifDrawable.getIntrinsicHeight();
                            ViewGroup.LayoutParams layoutParams = ivDetailIcon.getLayoutParams();
                            layoutParams.width = screenWidth;
                            layoutParams.height = screenWidth * bitmapHeight / bitmapWidth;
                            ivDetailIcon.setLayoutParams(layoutParams);

                        }
                    }

                    @Override
                    public void onFail() {

                    }
                });
    }


    /**
     * Entry point for this screen; the two extras set here are the ones initData reads back.
     */
    public static void intentTo(Context context, String liveId, String courseName) {
        Intent intent = new Intent(context, PublicLiveSeriesActivity.class);
        intent.putExtra("liveId", liveId);
        intent.putExtra("courseName", courseName);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0 (Activity.RESULT_CANCELED) makes the result be ignored.
        boolean ok = true;
        if (resultCode == 0) {
            ok = false;
        }
        // Acts only on request code 200 with a non-cancelled result, a loaded list and non-null
        // data; the returned liveId is matched against each course's courseId.
        if (requestCode == 200 && ok && mPublicLiveCourseTwoEntityLst != null && data != null) {
            String liveid = data.getStringExtra("liveId");
            // If the status extra is missing it defaults to 0, and that value is still compared
            // and written.
            int status = data.getIntExtra("status", 0);
            // Searches group by group, then course by course, and returns at the first match, so a
            // courseId listed in several groups is updated only in the first. Example: group 0
            // lacks the id and group 1's second course has it with status 1; a returned 3 sets it
            // to 3 and refreshes the list.
            for (int i = 0; i < mPublicLiveCourseTwoEntityLst.size(); i++) {
                ArrayList<PublicLiveCourseEntity> publicLiveCourseEntities = mPublicLiveCourseTwoEntityLst.get(i).getPublicLiveCourseEntities();
                for (int j = 0; j < publicLiveCourseEntities.size(); j++) {
                    PublicLiveCourseEntity publicLiveCourseEntity = publicLiveCourseEntities.get(j);
                    String courseId = publicLiveCourseEntity.getCourseId();
                    if (liveid.equals(courseId)) {
                        // The list is redrawn and logged only when the status really changes; an
                        // equal status returns without a redraw.
                        if (publicLiveCourseEntity.getStatus() != status) {
                            publicLiveCourseEntity.setStatus(status);
                            mPublicLiveCourseAdapter.notifyDataSetChanged();
                            logger.i("onActivityResult:courseName=" + publicLiveCourseEntity.getCourseName());
                        }
                        return;
                    }

                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume opens a tracking interval and each pause closes it, so the two calls stay
        // paired with the page's visibility.
        buryPageStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        buryPageEnd();
    }


    /**
     * Reads the saved grade selection, falling back to an empty string when no share manager is
     * available.
     */
    private String getUserGradeId() {
        if(mShareDataManager != null){
            return mShareDataManager.getString("course_select_grade_sift_select_name", "", 1);
        } else {
            return "";
        }
    }


    void buryPageStart() {
        // Sends the same arguments as buryPageEnd so the start and end events match: the page
        // resource, the grade, liveId and the fixed "5", with every other field empty.
        BuryUtil.pageStartBury(R.string.publiclive_pv_020, getUserGradeId(), liveId,"", "", "", "", "5","", "", "", "", "", "");
    }


    void buryPageEnd() {
        BuryUtil.pageEndBury(R.string.publiclive_pv_020, getUserGradeId(), liveId,"", "", "", "", "5","", "", "", "", "", "");
    }
}
