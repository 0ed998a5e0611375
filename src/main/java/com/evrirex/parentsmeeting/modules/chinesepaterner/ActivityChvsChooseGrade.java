/*
 * Shows a full-screen picker where the user chooses a grade and then one of that grade's levels.
 * On create it reads the passed BootResource and loads the game config through ParternerBusiness.
 * initGradeInfo then fills the grade grid and selects the default grade, and showGradSeed builds
 * the horizontal level list for the chosen grade and keeps that grade in selectGrade. Tapping a
 * level checks audio and storage permissions and opens ActivityChvsTopicDisplay, either directly
 * or from the permission result, using saveMagicId and levelIndex stored beforehand. On each
 * resume requestSeeds reloads the selected grade's levels, guarded by the refreshSeeds flag, and
 * the single retry view re-runs whichever request set its listener last.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.Bury;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.chinesepaterner.adapter.GradeChooseAdapter;
import com.evrirex.parentsmeeting.modules.chinesepaterner.adapter.ItemViewListener;
import com.evrirex.parentsmeeting.modules.chinesepaterner.adapter.TaxChooseAdapter;
import com.evrirex.parentsmeeting.modules.chinesepaterner.business.ParternerBusiness;
import com.evrirex.parentsmeeting.modules.chinesepaterner.business.ParternerParser;
import com.evrirex.parentsmeeting.modules.chinesepaterner.library.ErrorRetryEntity;
import com.evrirex.parentsmeeting.modules.chinesepaterner.library.ErrorRetryListener;
import com.evrirex.parentsmeeting.modules.chinesepaterner.library.SoundEffectPlayer;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.BootResource;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.GameConfig;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.GradeData;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.GradeSeed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/****
 * 中文同桌选择年级页面
 */
public class ActivityChvsChooseGrade extends XesActivity implements View.OnClickListener, View.OnTouchListener
{
    /**
     * Starts this screen with the resource as a Parcelable extra under the key "resource";
     * onCreate requires that key or finishes at once.
     */
    public static void open(Activity activity, BootResource resource)
    {
        Intent intent = new Intent(activity, ActivityChvsChooseGrade.class);
        intent.putExtra("resource", resource);
        activity.startActivity(intent);
    }

    // 网格列数
    static final int SPAN_COUNT = 3;





    // 通用资源
    private BootResource resource;

    // 网络请求数据
    private ParternerBusiness mBusiness;



    // 返回按钮
    private ImageView ivReturnBack;
    // 主布局
    private FrameLayout frGradParent;
    // 选择年级按钮
    private Button btGradeOption;
    // 年级列表RecyclerView
    private RecyclerView recyclerView;
    /**
     * Created in initGradeInfo once the config response arrives, and null before then.
     */
    private GradeChooseAdapter gradeAdapter;
    // 齿轮列表RecyclerView
    private RecyclerView taxsrecycler;
    /**
     * Rebuilt by every showGradSeed call for the grade being shown, and set to null when there is
     * no grade to show.
     */
    private TaxChooseAdapter taxAdapter;

    // 错误重试
    private ErrorRetryEntity retryEntity;




    // 当前选中的，口令
    private String saveMagicId;
    // 当前齿轮序号
    private int levelIndex;
    // 当前刷新标志
    private boolean refreshSeeds;

    // 音效
    private SoundEffectPlayer soundPlayer;



    // 所有数据
    private List<GradeData> gradeList;
    // 用户选择的列表
    private GradeData selectGrade;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_chvs_choosegrade);

        boolean success = false;

        // The do/while(false) block lets each missing-extra check break out to one failure path
        // that finishes the activity.
        do {
            Bundle bundle = getIntent().getExtras();
            if (bundle == null)
                break;
            if (!bundle.containsKey("resource"))
                break;

            resource = bundle.getParcelable("resource");
            success = true;
        }
        while (false);

        if (!success)
        {
            finish();
            return;
        }
        ivReturnBack = findViewById(R.id.iv_chvs_return_back);
        frGradParent = findViewById(R.id.fr_chvs_grade_parent);
        btGradeOption = findViewById(R.id.bt_chvs_grade_option);
        recyclerView = findViewById(R.id.rv_chvs_recyclerView);
        taxsrecycler = findViewById(R.id.rv_chvs_taxsrecycler);
        ivReturnBack.setOnClickListener(this);
        btGradeOption.setOnClickListener(this);
        // Touches on the main layout are routed to onTouch, which closes the grade panel.
        frGradParent.setOnTouchListener(this);
        View view = findViewById(R.id.retryRoot);
        // The retry view's listener is not set here; requestConfig and requestSeeds each install
        // their own before sending a request.
        retryEntity = new ErrorRetryEntity(view, -1);
        GridLayoutManager gridManager = new GridLayoutManager(this, SPAN_COUNT);
        recyclerView.addItemDecoration(new GradeItemDecoration());
        recyclerView.setLayoutManager(gridManager);
        LinearLayoutManager taxlLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        taxsrecycler.addItemDecoration(new TaxItemDecoration());
        taxsrecycler.setLayoutManager(taxlLayoutManager);

        mBusiness = new ParternerBusiness(this);
        // The config arrives later through a callback, so selectGrade and gradeList stay null
        // until initGradeInfo runs.
        requestConfig();

        HashMap<String, String> hasMap = new HashMap<>();
        hasMap.put("flag", "haveEnterSelector");
        UmsAgentManager.umsAgentDebug(ActivityChvsChooseGrade.this, "ResDebugChinesePaterner", hasMap);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // refreshSeeds is true while a seed request is outstanding, so repeated resumes do not
        // stack requests; before the config has loaded, requestSeeds returns at once because
        // selectGrade is null.
        if (!refreshSeeds)
            requestSeeds();
    }

    @Override
    protected void onPause()
    {
        // Stops the grade prompt sound when leaving the screen; switchOptions creates a new player
        // the next time the panel opens.
        if (soundPlayer != null) {
            soundPlayer.cancle();
            soundPlayer = null;
        }
        super.onPause();
    }

    @Override
    public void finish()
    {
        // The player is also released here, so the sound stops as soon as the screen is closed
        // from the back button or the config callback.
        if (soundPlayer != null)
        {
            soundPlayer.cancle();
            soundPlayer = null;
        }
        super.finish();
    }

    /**
     * 用户点击返回键和选择年级
     * */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        // Only the back button and the grade button are registered with this listener in onCreate,
        // and the tracking call runs for both.
        int id = v.getId();
        if (id == R.id.iv_chvs_return_back)
        {
            finish();
        }
        else if (id == R.id.bt_chvs_grade_option)
        {
            switchOptions();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 用户关闭选择年级
     * */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The grade grid sits inside a container, and that container's visibility is what
        // switchOptions and hiddenOptions toggle.
        View grad = (View) recyclerView.getParent();
        // Consuming ACTION_DOWN while the panel is open keeps the rest of the gesture coming to
        // this listener, so the ACTION_UP below arrives and closes the panel.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && grad.getVisibility() == View.VISIBLE)
            return true;

        if (event.getActionMasked() == MotionEvent.ACTION_UP)
            hiddenOptions();
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults)
    {
        switch (requestCode)
        {
        // Same request code as handleTaxClick; the magic id and level index stored by that click
        // choose the level to open.
        case PERMISSION_RECORD_AUDIO:
            boolean permissionGranted = grantResults.length > 0;
            // The level opens only if grantResults is not empty and no entry in it is a denial.
            for (int i = 0; i < grantResults.length; ++i) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = false;
                    break;
                }
            }
            // If any permission is denied, nothing opens and the user stays on the picker.
            if (permissionGranted)
                ActivityChvsTopicDisplay.open(ActivityChvsChooseGrade.this, resource, saveMagicId, selectGrade.gradeId, levelIndex);
            break;
        }
    }

    /**
     * 网络请求初始化年级信息
     * */
    public void requestConfig() {

        // One callback object serves both the first request and every retry.
        final HttpCallBack callBack = new HttpCallBack() {
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                retryEntity.showErrorRetry();
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                retryEntity.showErrorRetry();
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                String s = responseEntity.getJsonObject().toString();
                GameConfig config = ParternerParser.parseGameInfo(s);
                // A config that cannot be parsed closes the screen after a toast, because there
                // are no grades to show.
                if (config == null) {
                    XESToastUtils.showToast(getApplicationContext(), "初始化数据有误");
                    finish();
                }
                else {
                    initGradeInfo(config);
                }
            }
        };

        retryEntity.setRetryListener(new ErrorRetryListener() {
            @Override
            public void onRetry() {
                mBusiness.getGameConfig(callBack);
            }
        });

        mBusiness.getGameConfig(callBack);
    }

    /**
     * 请求数据回调方法，成功时
     * */
    public void initGradeInfo(GameConfig config) {
        gradeList = config.gradeList;
        // A tap ignores views with no adapter position (-1) and the grade already selected.
        // Otherwise it highlights the grade, saves it to the user profile, rebuilds the level
        // list, and closes the panel 200 ms later rather than at once.
        gradeAdapter = new GradeChooseAdapter(gradeList, new ItemViewListener() {
            @Override
            public void onItemClick(View view) {
                int position = recyclerView.getChildAdapterPosition(view);
                if (position < 0)
                    return;
                int oldSel = gradeAdapter.getSelected();
                if (position == oldSel)
                    return;
                GradeData grade = gradeList.get(position);
                gradeAdapter.setSelected(position);
                // 切换年级时，更改用户信息中录入的年级
                mBusiness.setGradeLevel(grade.gradeId, null);
                showGradSeed(grade.gradeId);
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        hiddenOptions();
                    }
                };
                recyclerView.postDelayed(runnable, 200);
            }
        });
        recyclerView.setAdapter(gradeAdapter);

        // 默认选中年级
        int size = gradeList.size();
        // Example: with grades [g1, g2, g3] and defaultId g2, index 1 is highlighted. If no grade
        // matches, no cell is highlighted, yet showGradSeed still falls back to the first grade.
        int selIndex = -1;
        for (int i = 0; i < size; ++i) {
            GradeData grade = gradeList.get(i);
            if (grade.gradeId.equals(config.defaultId)) {
                selIndex = i;
                break;
            }
        }
        if (selIndex >= 0)
            gradeAdapter.setSelected(selIndex);

        showGradSeed(config.defaultId);
    }

    /**
     * 显示当前年级的齿轮列表
     * */
    public void showGradSeed(String gradeId) {
        // 刷新齿轮列表
        int size = gradeList == null ? 0 : gradeList.size();
        // Falls back to the first grade when gradeId matches none, so an unknown default id still
        // shows levels.
        selectGrade = null;
        for (int i = 0; i < size; ++i) {
            GradeData grade = gradeList.get(i);
            if (grade.gradeId.equals(gradeId)) {
                selectGrade = grade;
                break;
            }
        }
        if (selectGrade == null && gradeList.size() > 0)
            selectGrade = gradeList.get(0);
        if (selectGrade == null) {
            taxAdapter = null;
            taxsrecycler.setAdapter(null);
            return;
        }

        btGradeOption.setText(selectGrade.gradeName);
        // Only positions below maxLevel respond to taps; for example, with maxLevel 3 and five
        // seeds, positions 3 and 4 do nothing.
        taxAdapter = new TaxChooseAdapter(selectGrade.maxLevel, selectGrade.seedList, new ItemViewListener() {
            @Override
            public void onItemClick(View view) {
                int position = taxsrecycler.getChildAdapterPosition(view);
                if (position < 0)
                    return;
                if (position < selectGrade.maxLevel)
                    handleTaxClick(position);
            }
        });
        taxsrecycler.setAdapter(taxAdapter);
    }

    /**
     * 关闭选择年级
     * */
    public void hiddenOptions() {
        // Same reset as the closing branch of switchOptions: the open-state icon, the non-dimmed
        // background and the panel container hidden.
        btGradeOption.setBackgroundResource(R.drawable.chvs_grade_open);
        frGradParent.setBackgroundColor(0x484FAD);
        ((View)recyclerView.getParent()).setVisibility(View.GONE);
    }

    /**
     * 设置选择年级
     * */
    public void switchOptions() {
        // Toggles on the container's visibility: GONE opens it with a 0x99000000 dim behind it,
        // and any other state closes it.
        View view = (View)recyclerView.getParent();
        if (view.getVisibility() == View.GONE) {
            btGradeOption.setBackgroundResource(R.drawable.chvs_grade_close);
            frGradParent.setBackgroundColor(0x99000000);
            view.setVisibility(View.VISIBLE);
            String gradeStr = UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
            // A grade code that is not a number leaves level at 0.
            int level = 0;
            try {
                level = Integer.parseInt(gradeStr);
            } catch (Exception exx) {
            }
            // Any earlier prompt is cancelled before the player is replaced, so two prompts never
            // overlap.
            if (soundPlayer != null) {
                soundPlayer.cancle();
            }
            // Example: grade code "3" plays nothing, while "1", "5" or a non-numeric code play the
            // prompt.
            if (level < 2 || 4 < level) {
                // 二至四年级以外播放选择年级音效
                String xznj = resource.getUnityAudio("XZNJ.mp3");
                soundPlayer = new SoundEffectPlayer(xznj);
                soundPlayer.start();
            }
        }
        else {
            btGradeOption.setBackgroundResource(R.drawable.chvs_grade_open);
            frGradParent.setBackgroundColor(0x484FAD);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Request code shared by handleTaxClick and onRequestPermissionsResult.
     */
    static final int PERMISSION_RECORD_AUDIO = 1;
    /**
     * 点击齿轮，启动答题
     * */
    public void handleTaxClick(int position)
    {
        Bury.click(getResources().getString(R.string.find_click_04_03_001));
        // The magic id and seed id are stored in fields so the permission callback can open the
        // same level after the dialog.
        GradeSeed seed = selectGrade.seedList.get(position);
        saveMagicId = seed.magicId;
        levelIndex = seed.id;
        // All three permissions must already be granted to open the level directly; otherwise all
        // three are requested together and onRequestPermissionsResult decides.
        boolean hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        boolean hasPermissionRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean hasPermissionWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (hasPermission && hasPermissionRead && hasPermissionWrite)
        {
            ActivityChvsTopicDisplay.open(ActivityChvsChooseGrade.this, resource, saveMagicId, selectGrade.gradeId, levelIndex);
        }
        else
        {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_RECORD_AUDIO);
        }
    }

    /**
     * 网络请求后台刷新所有齿轮的状态
     * */
    public void requestSeeds() {
        if (selectGrade == null)
            return;

        // Set before the request goes out, and only a successful response clears it. After an
        // error the flag stays set and resumes skip the request until a retry succeeds.
        refreshSeeds = true;

        final HttpCallBack callBack = new HttpCallBack() {
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                retryEntity.showErrorRetry();
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                retryEntity.showErrorRetry();
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                String s = responseEntity.getJsonObject().toString();
                // The flag is cleared first, so a later resume can request again even if parsing
                // throws.
                refreshSeeds = false;
                refreshSeeds(s);
            }
        };

        // This replaces the config retry listener, so from now on the retry view reloads seeds
        // instead.
        retryEntity.setRetryListener(new ErrorRetryListener() {
            @Override
            public void onRetry() {
                // Reads selectGrade when the retry happens, which may be a different grade from
                // the one first requested.
                mBusiness.getGradeSeed(selectGrade.gradeId, callBack);
            }
        });

        mBusiness.getGradeSeed(selectGrade.gradeId, callBack);
    }

    /**
     * 齿轮数据刷新后刷新界面
     * */
    public void refreshSeeds(String data) throws Exception {
        // Expects gradeId, maxLevel and a list of seeds, each with id, magicId, levelName and
        // status. A missing key throws JSONException up through onPmSuccess.
        JSONObject obj = new JSONObject(data);
        String gradeId = obj.getString("gradeId");
        int max = obj.getInt("maxLevel");
        JSONArray array = obj.getJSONArray("list");
        int count = array.length();
        List<GradeSeed> seedList = new ArrayList<>();

        for (int i = 0; i < count; ++i) {
            JSONObject seed = array.getJSONObject(i);
            int id = seed.getInt("id");
            String magicId = seed.getString("magicId");
            String levelName = seed.getString("levelName");
            int status = seed.getInt("status");
            seedList.add(new GradeSeed(id, magicId, levelName, status));
        }

        // The matching grade in gradeList is updated in place with the new max level and seed
        // list; a gradeId not in the list changes no grade.
        int size = gradeList.size();
        GradeData grade = null;
        for (int i = 0; i < size; ++i) {
            grade = gradeList.get(i);
            if (grade.gradeId.equals(gradeId)) {
                grade.maxLevel = max;
                grade.replaceList(seedList);
                break;
            }
        }

        // 如果是当前在显示的年级的数据
        if (selectGrade.gradeId.equals(gradeId)) {
            // The adapter is not rebuilt; it only gets the new max level and a full redraw, and
            // only when the response is for the grade on screen.
            taxAdapter.setMaxLevel(max);
            taxAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Vertical spacing for the grade grid: every cell gets top space, and only cells in a partly
     * filled last row also get bottom space.
     */
    private class GradeItemDecoration extends RecyclerView.ItemDecoration
    {
        private int divideHeight;

        GradeItemDecoration()
        {
            divideHeight = getResources().getDimensionPixelSize(R.dimen.chvs_choose_divide_height);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state)
        {
            super.getItemOffsets(outRect, view, parent, state);

            // Example: 7 grades give totalRow 2, so only position 6 (at or past 2 × 3) gets bottom
            // space; with 6 grades the threshold is 6 and no cell gets it.
            int totalRow = parent.getAdapter().getItemCount() / SPAN_COUNT;
            int currentRow = parent.getChildAdapterPosition(view);
            if (currentRow >= totalRow * SPAN_COUNT)
                outRect.bottom = divideHeight;
            else
                outRect.bottom = 0;
            outRect.top = divideHeight;
        }
    }

    /**
     * Horizontal spacing for the level list: every item after the first gets a left gap of
     * divideWidth, so gaps appear only between items.
     */
    private class TaxItemDecoration extends RecyclerView.ItemDecoration
    {
        private int divideWidth;

        TaxItemDecoration()
        {
            divideWidth = getResources().getDimensionPixelSize(R.dimen.chvs_choose_divide_width);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state)
        {
            super.getItemOffsets(outRect, view, parent, state);
            int currentRow = parent.getChildAdapterPosition(view);
            if (currentRow > 0)
                outRect.left = divideWidth;
            else
                outRect.left = 0;
        }
    }
}
