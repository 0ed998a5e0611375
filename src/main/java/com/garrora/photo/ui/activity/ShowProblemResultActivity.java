/*
 * Displays question-recognition results for one photo. It either fetches an earlier result by
 * record id or uploads a local image file, then reads the JSON reply, decrypts its question list
 * and shows each question in its own fragment in a pager. onCreate binds the views and then calls
 * initData, which starts one of the two requests and shows the photo under an animated scan line.
 * Both requests send a non-null reply to initPageData, which leads to showData or showEmptyData.
 * Numbered tabs and a dot indicator follow the pager, and currentPosition links the highlighted
 * tab to the page listener.
 */
package com.garrora.photo.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.photo.QZDataCollectionListener;
import com.garrora.photo.QZPhotoService;
import com.garrora.photo.R;
import com.garrora.photo.SourceLoadManager;
import com.garrora.photo.camera.widget.CircleIndicator;
import com.garrora.photo.logic.net.OkHttpUtils;
import com.garrora.photo.logic.net.ResultHandler;
import com.garrora.photo.logic.widget.MultiTouchViewPager;
import com.garrora.photo.ui.adapter.PhotoResultAdapter;
import com.garrora.photo.ui.bean.DescContentBean;
import com.garrora.photo.ui.bean.TakePhotoRecognitionResult;
import com.garrora.photo.ui.fragment.ResultFragment;
import com.garrora.photo.util.CommonUtil;
import com.garrora.photo.util.DrawableUtils;
import com.garrora.photo.util.OnClickListener2;
import com.garrora.photo.util.QZUrl;
import com.garrora.photo.util.Utils;
import com.garrora.photo.util.status.AppManager;
import com.garrora.photo.util.status.StatusBarCompat;
import com.garrora.tiku.lib.TalCrypt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Launch extras: RECORD_ID selects the saved-record path and RECORD_IMG gives a remote image URL;
 * initData also reads "param_file_path" and "rotate_angle".
 */
public class ShowProblemResultActivity extends AppCompatActivity {
    public static final String RECORD_ID = "record_id";
    public static final String RECORD_IMG = "record_img";
    private String filePath;
    private RelativeLayout btnBack;
    private CircleIndicator mCircleIndicator;
    private MultiTouchViewPager vp;
    private ImageView img_back;
    private LinearLayout indicatorNum;
    /**
     * One ResultFragment per question, appended in list order by initViewPager and handed to the
     * pager adapter.
     */
    private List<Fragment> fragList = new ArrayList<>();
    /**
     * Index of the tab currently drawn as selected; it starts at 0, matching the first tab, which
     * createNumTitle creates in the selected color.
     */
    private int currentPosition;
    /**
     * Page indices the user has reached, each stored once by onPageSelected.
     */
    private List<Integer> gaPosition = new ArrayList<>();
    private String recordId;//上传图片生成的id
    private TextView photoAgain;
    private String recordImgUrl;
    private RelativeLayout loading;
    private ImageView ivLoad;
    private View loadLine;
    private TranslateAnimation animation;
    TextView title;
    RelativeLayout emptyView;
    LinearLayout load_container;
    TextView tip;
    /**
     * Degrees read from the "rotate_angle" extra; 0, which is also the value when the extra is
     * absent, leaves the file untouched.
     */
    private int rotateAngle;
    /**
     * Questions decoded by initPageData from the decrypted reply.
     */
    private List<TakePhotoRecognitionResult.Question> questionList;

    @Override
    protected void onCreate(@Nullable Bundle arg) {
        super.onCreate(arg);
        setContentView(R.layout.psdk_result_activity);
        StatusBarCompat.transparent(this);
        StatusBarCompat.setIconMode(this, true);
        AppManager.addActivity(this);
        // Views must be bound before initData, which starts the request and uses img_back and
        // loadLine; addEvent then attaches the back and retake listeners.
        initView();
        initData();
        addEvent();
        // The page-show event is sent only when a data collection listener is registered with
        // QZPhotoService.
        if (QZPhotoService.getInstance().dataCollectionListener!=null){
            QZPhotoService.getInstance().dataCollectionListener.onPageShow(QZDataCollectionListener.QZModule.RESULT);
        }
    }

    private void initView() {
        btnBack = (RelativeLayout) findViewById(R.id.back);
        mCircleIndicator = findViewById(R.id.indicator);
        vp = findViewById(R.id.view_pager);
        indicatorNum = findViewById(R.id.indicator_num);
        img_back = findViewById(R.id.result_img);
        loading = findViewById(R.id.loading);
        ivLoad = findViewById(R.id.iv_laod);
        loadLine = findViewById(R.id.load_line);
        title = findViewById(R.id.title);
        emptyView = findViewById(R.id.empty_view);
        tip = findViewById(R.id.tip);
        load_container = findViewById(R.id.load_container);
        photoAgain = findViewById(R.id.take_photo_again);
        // Theme choice for the indicator and the retake button: the yellow theme passes the main
        // color and a separate second color to the selector, while the other theme passes the same
        // color twice; both use corner value 22.
        if (QZPhotoService.isYellow()){
            mCircleIndicator.setIndicatorSelectedBackground(ContextCompat.getColor(this,R.color.home_main_color));
            photoAgain.setBackground(DrawableUtils.getSelector(DrawableUtils.getDrawable(ContextCompat.getColor(this,R.color.home_main_color),22),
                    DrawableUtils.getDrawable(getResources().getColor(R.color.psdk_photo_again_checked),22)));
        }else {
            mCircleIndicator.setIndicatorSelectedBackground(ContextCompat.getColor(this,R.color.net_result_color));
            photoAgain.setBackground(DrawableUtils.getSelector(DrawableUtils.getDrawable(ContextCompat.getColor(this,R.color.net_result_color),22),
                    DrawableUtils.getDrawable(ContextCompat.getColor(this,R.color.net_result_color),22)));
        }
        // The loading image is filled by SourceLoadManager under the resource name given here
        // rather than from the layout.
        SourceLoadManager.getInstance().loadResource(this,"psdk_bg_result_loading",ivLoad);
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            recordId = extras.getString(RECORD_ID);
            recordImgUrl = extras.getString(RECORD_IMG);
            filePath = extras.getString("param_file_path");
            rotateAngle = extras.getInt("rotate_angle");
            // A non-null record id means the result already exists on the server and is fetched;
            // otherwise the local file is uploaded for recognition. Without extras neither request
            // starts.
            if (recordId != null) {
                loadRecordDetail();
            } else {
                recognition();
            }
        }
        // Re-saves the photo over the same path after turning it back; e.g. rotate_angle 90
        // rotates the bitmap by 360 - 90 = 270 degrees before writing it. This runs after the
        // request above has been started.
        if (rotateAngle != 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            Bitmap rotate = Utils.rotate(bitmap, 360 - rotateAngle);
            CommonUtil.saveBitmap(rotate, filePath);
        }
        // The preview uses the remote URL when one was passed, else the local file.
        Glide.with(this).load(TextUtils.isEmpty(recordImgUrl) ? new File(filePath) : recordImgUrl).into(img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The zoom screen gets the same image source as the preview, through the "PATH"
                // extra.
                Intent intent = new Intent(ShowProblemResultActivity.this, ZommActivity.class);
                //判断传递图片路径
                String imgUrl = TextUtils.isEmpty(recordImgUrl)?filePath:recordImgUrl;
                intent.putExtra("PATH", imgUrl);
                startActivity(intent);
                if (QZPhotoService.getInstance().dataCollectionListener!=null){
                    QZPhotoService.getInstance().dataCollectionListener.onTick(QZDataCollectionListener.QZModule.RESULT,
                            QZDataCollectionListener.QZAction.RESULT_CLOSE,QZDataCollectionListener.QZActionType.CLICK);
                }
                // The click is reported to the analytics helper after the screen has been started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The scan-line animation runs on loadLine while results load; onDestroy cancels it.
        animation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.result_translate);
        loadLine.startAnimation(animation);
    }

    private void addEvent() {
        btnBack.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                finish();
            }
        });
        photoAgain.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                if (QZPhotoService.getInstance().dataCollectionListener!=null){
                    QZPhotoService.getInstance().dataCollectionListener.onTick(QZDataCollectionListener.QZModule.RESULT,
                            QZDataCollectionListener.QZAction.RESULT_TAKE_PHOTO_AGAIN,QZDataCollectionListener.QZActionType.CLICK);
                }
                // Opens the camera screen and finishes this one, so going back from the camera
                // does not return to these results.
                Intent intent = new Intent(ShowProblemResultActivity.this, TakePhotoActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void loadRecordDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("image_id", recordId);
        // A GET request with image_id in the query string. A non-null body goes to initPageData, a
        // null body or a failure shows the empty state, and a non-empty error text is also
        // toasted.
        String url = QZUrl.host() + "/search/record/detail" + "?image_id=" + recordId;
        OkHttpUtils.getInstance().getDataAsyn(url, null, new ResultHandler<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (result != null) {
                    initPageData(result);
                }else {
                    showEmptyData();
                }
            }

            @Override
            public void onFail(String errorDes) {
                super.onFail(errorDes);
                showEmptyData();
                if (!TextUtils.isEmpty(errorDes)){
                    Toast.makeText(ShowProblemResultActivity.this,errorDes, Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    /**
     * Expects a JSON object mapped to DescContentBean. An image_id in the reply replaces recordId,
     * so the fragments built later carry the server id. questionArr is decrypted by TalCrypt with
     * this activity as context and must yield a JSON array of questions. An empty questionArr, an
     * empty or null list, or a parse exception shows the empty state.
     */
    private void initPageData(String result) {
        String string = result.toString();
        if (!TextUtils.isEmpty(string)) {
            DescContentBean descContentBean = new Gson().fromJson(string, DescContentBean.class);
            if (descContentBean != null) {
                if (!TextUtils.isEmpty(descContentBean.getImage_id())){
                    recordId = descContentBean.getImage_id();
                }
                String questionArr = descContentBean.getQuestionArr();
                if (!TextUtils.isEmpty(questionArr)) {
                    String decrypt = TalCrypt.decrypt(questionArr, this);
                    if (!TextUtils.isEmpty(decrypt)){
                      try {
                          questionList = new Gson().fromJson(decrypt, new TypeToken<List<TakePhotoRecognitionResult.Question>>() {
                          }.getType());
                          if (questionList!=null&&questionList.size()>0){
                              showData(questionList);
                          }else {
                              showEmptyData();
                          }
                      }catch (Exception ex){
                          ex.printStackTrace();
                          showEmptyData();
                      }
                    }
                }else {
                    showEmptyData();
                }
            }
        }
    }

    private void recognition() {
        // Without a local file path there is nothing to upload, so no request is made and the
        // loading view stays as it is.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        String url = QZUrl.host() + "/search/question/picture";
        // Uploads the file; a non-null result is turned into text with toString and parsed by the
        // same initPageData as the record path, while failures show the empty state and toast any
        // error text.
        OkHttpUtils.getInstance().upLoadFile(url, new File(filePath), new ResultHandler() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if (result != null) {
                    initPageData(result.toString());
                }else {
                    showEmptyData();
                }
            }

            @Override
            public void onFail(String errorDes) {
                super.onFail(errorDes);
                showEmptyData();
                if (!TextUtils.isEmpty(errorDes)){
                    Toast.makeText(ShowProblemResultActivity.this,errorDes, Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    private void showData(List<TakePhotoRecognitionResult.Question> questionList) {
        // Does nothing when the title or empty view is missing; otherwise hides both and builds
        // the pager from the question list.
        if (title == null || emptyView == null) {
            return;
        }
        title.setVisibility(View.GONE);
        initViewPager(questionList);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Hides the loading overlay, the full preview image and the load container; unlike the other
     * helpers it is public.
     */
    public void dissLoading() {
        loading.clearAnimation();
        img_back.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        load_container.setVisibility(View.GONE);
    }

    /**
     * Switches to the error state: shows the empty view and title, hides the pager, the dot
     * indicator and the loading overlay. The tip changes to a check-network prompt only when
     * Utils.isConnected reports no connection; otherwise it keeps its layout text.
     */
    private void showEmptyData() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        boolean connected = Utils.isConnected(this);
        if (!connected) {
            tip.setText("请检查网络重试");
        }
        if (title != null) {
            title.setVisibility(View.VISIBLE);
        }
        if (vp != null) {
            vp.setVisibility(View.GONE);
        }
        if (mCircleIndicator != null) {
            mCircleIndicator.setVisibility(View.GONE);
        }
        if (loading != null) {
            loading.setVisibility(View.GONE);
            loading.clearAnimation();
        }

    }


    /**
     * 初始化vp
     */
    private void initViewPager(List<TakePhotoRecognitionResult.Question> questionList) {
        ResultFragment f;
        for (int i = 0; i < questionList.size(); i++) {
            TakePhotoRecognitionResult.Question question = questionList.get(i);
            if (!TextUtils.isEmpty(recordId)) {
                question.setImageId(recordId);
            }
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(CommonUtil.dpToPx(28),CommonUtil.dpToPx(28));
            if (i!=0){
                linearParams.leftMargin = CommonUtil.dpToPx(5);
            }
            if (indicatorNum != null){
                indicatorNum.addView(createNumTitle(i+1), linearParams);
            }
            // The fragment gets the local file path when one is set, else the remote image URL.
            f = ResultFragment.newInstance(filePath == null ? recordImgUrl : filePath, question);
            fragList.add(f);
        }
        PhotoResultAdapter adapter = new PhotoResultAdapter(getSupportFragmentManager(), fragList);
        // The adapter and listeners are attached only when all three views exist; tabs and
        // fragments are built either way.
        if (vp != null && mCircleIndicator != null && indicatorNum != null) {
            vp.setAdapter(adapter);
            // Keeps up to five pages on each side of the current one alive, so question fragments
            // in that range are not recreated while swiping.
            vp.setOffscreenPageLimit(5);
            mCircleIndicator.setViewPager(vp);
            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Positions without a matching tab are ignored. Selection moves by recoloring:
                    // e.g. going from page 0 to page 2 gives tab 2 "#ffffffff" and tab 0
                    // "#303233", then stores 2 in currentPosition.
                    if (position>=0&&position<indicatorNum.getChildCount()){
                        if (!gaPosition.contains(position)){
                            gaPosition.add(position);
                        }
                        TextView currentTitle = (TextView) indicatorNum.getChildAt(position);
                        currentTitle.setTextColor(Color.parseColor("#ffffffff"));
                        TextView preTitle = (TextView) indicatorNum.getChildAt(currentPosition);
                        preTitle.setTextColor(Color.parseColor("#303233"));
                        currentPosition = position;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }


    /**
     * Builds a 1-based tab label; only tab 1 starts in the selected color, since the pager shows
     * page 0 first.
     */
    private TextView createNumTitle(int num){
        TextView textView = new TextView(this);
        textView.setText(String.valueOf(num));
        textView.setTextColor(Color.parseColor(num == 1 ? "#ffffffff":"#303233"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the scan-line animation so it does not keep running after the screen is
        // destroyed.
        if (animation != null) {
            animation.cancel();
        }

    }

}
