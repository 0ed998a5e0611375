/*
 * Shows another user's profile, opened with a MessageEntity passed as the "guest" extra. onCreate
 * looks up a cached UserInfoEntity whose user_id equals the message's name. iniData then binds the
 * views and takes one of two paths. If a cached entry exists, it draws from the cache at once. If
 * not, it shows only the message's avatar and nickname. A server request follows in the cached
 * case, and in the other case when the name is non-empty. getUserInfoSuccess then inserts or
 * updates the cached row and replaces mUserEntity. It redraws through updateContentView, or leaves
 * the redraw to onResume when the activity is paused.
 */
package com.evrirex.parentsmeeting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.evrirex.parentsmeeting.core.db.UserInfoDao;
import com.evrirex.parentsmeeting.core.http.PmRequestCallBack;
import com.evrirex.parentsmeeting.entity.MessageEntity;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.entity.UserInfoEntity;
import com.evrirex.parentsmeeting.widget.GuestInfoFragment;
import com.evrirex.parentsmeeting.widget.MyScrollerView;
import com.evrirex.parentsmeeting.widget.PmActvity;
import com.evrirex.parentsmeeting.widget.TeacherInfoFragment;
import com.evrirex.xesalib.string.StringUtil;

public class GuestActivity extends PmActvity {

    private MyScrollerView scrollerView;
    private TextView usernameText, nickNameText,backgroud,sati,stu_num,teacher_grade;
    private ImageView back_bt_local_back,headImg;
    /**
     * The launching message: its name is the user id for the cache lookup and the server request,
     * and its nickname and avatar URL are the fallback shown while nothing is cached.
     */
    private MessageEntity entity;

    private BitmapUtils headImgBitmapUtils;
    private UserInfoDao userInfoDao;
    /**
     * Null until the cache lookup or a server reply fills it, so the avatar click handler and
     * onResume check it before use.
     */
    private UserInfoEntity mUserEntity = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_info);
        // The DAO must be set before the lookup below.
        userInfoDao = dbManager.getUserInfoDao();
        entity = (MessageEntity) getIntent().getSerializableExtra("guest");
        // initView binds only the teacher stat fields. The other views are bound in iniData, so
        // updateContentView must not run before iniData.
        initView();
        // Must come before iniData, which may call headImgBitmapUtils.display right away.
        initConfig();
        // A null result sends iniData down the server-first path, where the reply inserts a new
        // row instead of updating one.
        mUserEntity = userInfoDao.findFirst("user_id", entity.getName());
        iniData();
    }

    private void initView() {
        sati=(TextView) findViewById(R.id.teach_sati);
        stu_num=(TextView) findViewById(R.id.student_num);
        teacher_grade=(TextView) findViewById(R.id.teacher_grade);
        // Hidden here and made visible only by guestUI, so teacher profiles never show it.
        findViewById(R.id.myInfo).setVisibility(View.INVISIBLE);
    }

    /**
     * type is UserInfoEntity.getType parsed as an int: 1 draws the guest layout, 2 and 3 the
     * teacher layout. Any other value draws neither, but the avatar and progress steps below still
     * run.
     */
    private void updateContentView(int type) {
        // The same Bundle becomes the fragment arguments and, for guests, the extras of the level
        // screen intent. enstuId is the signed-in user's own value, not the guest's.
        final Bundle bundle = new Bundle();
        bundle.putSerializable("entity", mUserEntity);
        bundle.putSerializable("enstuId", shareDataManager.getMyUserInfoEntity().getEnstuId());
        switch (type) {
            case 1:
                guestUI(bundle);
                break;
            case 2:
                teacherUI(bundle);
                break;
            case 3:
                teacherUI(bundle);
                break;
        }
        // With an empty head image URL, headImg keeps whatever it already shows, such as the
        // avatar from the message URL.
        if (!StringUtil.isEmpty(mUserEntity.getHeadImg()))
            headImgBitmapUtils.display(headImg, mUserEntity.getHeadImg());
        findViewById(R.id.userinfo_pb).setVisibility(View.GONE);
    }


    private void guestUI(Bundle bundle) {
        findViewById(R.id.myInfo).setVisibility(View.VISIBLE);
        // For example, stulevel 3 with levelname "L" gives "3级  L".
        usernameText.setText(mUserEntity.getStulevel() + "级" + "  " + mUserEntity.getLevelname());

        backgroud.setText("");
        backgroud.setVisibility(View.VISIBLE);
        // The cast applies to the text size only, so a 40.5px size and an 8-character label give
        // 40 * 8 = 320 as the minimum width of the background label.
        int width = (int) usernameText.getTextSize() * usernameText.getText().length();
        backgroud.setMinWidth(width);

        findViewById(R.id.level_layout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                // MineLevelActivity receives the profile entity, enstuId and type 1 through these
                // extras.
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                intent.setClass(GuestActivity.this, MineLevelActivity.class);
                startActivity(intent);
            }
        });
        GuestInfoFragment currentFragment = new GuestInfoFragment();
        currentFragment.setArguments(bundle);
        replaceFragment(currentFragment);
    }

    private void teacherUI(Bundle bundle) {
        // Teacher layout: level_layout loses its padding, the guest-only background label and
        // myInfo are hidden, and the teacher background drawable is applied.
        findViewById(R.id.level_layout).setPadding(0, 0, 0, 0);
        backgroud.setVisibility(View.GONE);

        findViewById(R.id.myInfo).setVisibility(View.GONE);
        findViewById(R.id.mine_info_layout).setBackgroundResource(R.drawable.guest_teacher_bj);
        // bindstatus 1 shows the bigvb badge and the satisfaction, student count and grade block;
        // any other value hides both stat blocks.
        if (mUserEntity.getBindstatus() == 1) {
            findViewById(R.id.mine_info_icon).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.mine_info_icon)).setImageResource(R.drawable.bigvb);
            findViewById(R.id.teach_display).setVisibility(View.VISIBLE);
            findViewById(R.id.teach_undisplay).setVisibility(View.GONE);
            String t1;
            String t2;
            String t3;
            t1 = mUserEntity.getSatisfied();
            t2 = mUserEntity.getFansnum();
            t3 = mUserEntity.getGradesubject();
            // Each stat shows the text after the first colon. For example, "x:98" splits into
            // ["x","98"] and shows "98"; a value with no colon leaves the field unchanged.
            if(t1!=null&&t1.split(":").length>1)
            sati.setText(t1.split(":")[1]);
            if(t2!=null&&t2.split(":").length>1){
                stu_num.setText(t2.split(":")[1]);
            }
            if(t3!=null){
                teacher_grade.setText(t3);
            }

        } else {
            // Without binding, the grade field shows the level name instead of the grade subject.
            String levename=mUserEntity.getLevelname();
            if(levename!=null)
                teacher_grade.setText(levename);
            ((ImageView) findViewById(R.id.mine_info_icon)).setVisibility(View.GONE);
            findViewById(R.id.teach_display).setVisibility(View.GONE);
            findViewById(R.id.teach_undisplay).setVisibility(View.GONE);
        }

        // A fragment is swapped in only when at least one abstract is non-empty. Otherwise the
        // container keeps whatever fragment an earlier call put there.
        if (!TextUtils.isEmpty(mUserEntity.getAbstracts()) || !TextUtils.isEmpty(mUserEntity.getBaseabstract())) {
            TeacherInfoFragment teacherInfo = new TeacherInfoFragment();
            teacherInfo.setArguments(bundle);
            replaceFragment(teacherInfo);
        }
    }

    /**
     * The second half of view binding, plus listeners, plus the choice between drawing from the
     * cache and waiting for the server.
     */
    private void iniData() {
        nickNameText = (TextView) findViewById(R.id.mine_nickname_text);
        usernameText = (TextView) findViewById(R.id.mine_username_text);
        backgroud = (TextView) findViewById(R.id.backgroud);

        backgroud.setVisibility(View.GONE);

        findViewById(R.id.back_bt).setVisibility(View.INVISIBLE);

        scrollerView = (MyScrollerView) findViewById(R.id.scrollerView);
        back_bt_local_back = (ImageView) findViewById(R.id.back_bt_local_back);
        headImg = (ImageView) findViewById(R.id.mine_head_img);


        // The floating back button appears past 200px of scroll and hides below it. Exactly 200
        // leaves it as it was.
        scrollerView.setOnScrollListener(new MyScrollerView.OnScrollListener() {
            public void onScroll(int scrollY) {
                if (scrollY > 200) {
                    if (back_bt_local_back.getVisibility() == View.GONE)
                        back_bt_local_back.setVisibility(View.VISIBLE);
                } else if (scrollY < 200) {
                    if (back_bt_local_back.getVisibility() == View.VISIBLE)
                        back_bt_local_back.setVisibility(View.GONE);
                }
            }
        });

        back_bt_local_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        findViewById(R.id.back_bt_local).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // No cached profile: show what the message carries.
        if (mUserEntity == null) {
            if (!StringUtil.isEmpty(entity.getHeadImgUrl())) {
                headImgBitmapUtils.display(headImg, entity.getHeadImgUrl());
            }
            if (!StringUtil.isEmpty(entity.getName())) {
                // true makes the success handler insert a new row. With an empty name no request
                // is sent, and the screen stays on the message data.
                getUserInfoEntity(true);
            }
            // Keeps the text before the first "<:>", so "abc<:>123" shows "abc".
            nickNameText.setText(entity.getNickanme().split("<:>")[0]);
        } else {
            nickNameText.setText(mUserEntity.getNickName());
            // Draws the cached profile immediately, then refreshes with false so the reply updates
            // the existing row.
            updateContentView(Integer.parseInt(mUserEntity.getType()));
            getUserInfoEntity(false);
        }

        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent();
                i.putExtra("isNetImg", true);
                if (mUserEntity != null) {
                    i.putExtra("smallPath", mUserEntity.getHeadImg());
                    if (StringUtil.isEmpty(mUserEntity.getHeadImg())) {
                        i.putExtra("bigPath", "");
                    } else {
                        // Takes the text before the first underscore and appends "_big.jpg", so
                        // "img/42_s.jpg" becomes "img/42_big.jpg".
                        i.putExtra("bigPath", mUserEntity.getHeadImg().split("_")[0] + "_big.jpg");
                    }
                } else {
                    i.putExtra("smallPath", entity.getHeadImgUrl());
                    if (StringUtil.isEmpty(entity.getHeadImgUrl())) {
                        i.putExtra("bigPath", "");
                    } else {
                        i.putExtra("bigPath", entity.getHeadImgUrl().split("_")[0] + "_big.jpg");
                    }
                }
                i.putExtra("isAnimation", true);
                i.setClass(GuestActivity.this, PhotoHeadActivity.class);
                startActivity(i);
                // Plays head_in for the opening activity and no exit animation for this one.
                overridePendingTransition(R.anim.head_in, 0);
            }
        });
    }

    private void getUserInfoEntity(final boolean isSave) {
        // The message name goes through StringUtil.nameToAt before the request. Each callback runs
        // getUserInfoSuccess or hides the progress bar itself.
        httpManager.getUserInfoByName(StringUtil.nameToAt(entity.getName()), new PmRequestCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                getUserInfoSuccess(isSave, responseEntity);
            }

            @Override
            public void onPmFailure(HttpException error, String msg) {
                // The toast is skipped once the activity is finishing.
                findViewById(R.id.userinfo_pb).setVisibility(View.GONE);
                if (!isFinishing())
                    showToastLong(getResources().getString(R.string.net_conncet_wrong_tip));
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                findViewById(R.id.userinfo_pb).setVisibility(View.GONE);
                if (responseEntity == null) {
                    if (!isFinishing())
                        showToast(getResources().getString(R.string.net_data_wrong_tip));
                } else if (!responseEntity.isStatus()) {
                    if (!isFinishing()) {
                        if (responseEntity.getErrorMsg() == null) {
                            // Fills in a default text so the toast never receives a null message.
                            responseEntity.setErrorMsg("未知错误!");
                        }
                        showToast(responseEntity.getErrorMsg());
                    }
                }
            }
        });
    }


    /**
     * Builds a fresh instance on each call, without the default images and RGB_565 setting given
     * to headImgBitmapUtils.
     */
    public BitmapUtils getBitmapUtil() {
        return new BitmapUtils(this);
    }

    private void initConfig() {
        // Loading and failure both show the default head image. RGB_565 stores 2 bytes per pixel
        // with no alpha.
        headImgBitmapUtils = new BitmapUtils(this);
        headImgBitmapUtils.configDefaultLoadingImage(R.drawable.defult_head_img);
        headImgBitmapUtils.configDefaultLoadFailedImage(R.drawable.defult_head_img);
        headImgBitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
    }

    /**
     * This replaces whatever fragment is in the container, so each updateContentView call, from
     * cache and again after the server reply, leaves only the latest fragment.
     */
    private void replaceFragment(Fragment replaceFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.guster_container, replaceFragment);
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * True only between onResume and onPause. A server reply arriving while paused is still
     * stored, and the views are redrawn on the next resume.
     */
    private boolean isStart = true;
    /**
     * Set when a reply arrives while paused or finishing, and cleared by the next onResume after
     * it redraws. isStart begins as true, so a reply that lands before the first onResume draws at
     * once.
     */
    private boolean isRedrawPending = false;

    @Override
    protected void onPause() {
        super.onPause();

        isStart = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStart = true;
        // Redraws from the entity the deferred reply already stored. The database write happened
        // when the reply arrived.
        if (isRedrawPending && mUserEntity != null) {
            isRedrawPending = false;
            updateContentView(Integer.parseInt(mUserEntity.getType()));
            nickNameText.setText(mUserEntity.getNickName());
        }
    }

    private void getUserInfoSuccess(boolean isSave, ResponseEntity responseEntity) {
        // The parsed entity replaces mUserEntity below whichever path stored it.
        UserInfoEntity userEntity = httpResponseParser.userInfoEntityParser(responseEntity);
        // Example of the type "1" rule: an old nickname "A的B<:>x" and a server nickname "C" give
        // "C的B". If the old nickname has no "的", the index is out of range. That exception is
        // caught and logged, and the server nickname stays unchanged.
        try {
            // 类型为1时，把原昵称中“的”之后的后缀接到新昵称后面
            if ("1".equals(userEntity.getType()))
                userEntity.setNickName(userEntity.getNickName() + "的" + entity.getNickanme().split("<:>")[0].split("的")[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stores the message name as user_id so the next findFirst("user_id", ...) in onCreate
        // finds this row.
        userEntity.setUserId(entity.getName());
        if (isSave) {
            userInfoDao.save(userEntity);
        } else {
            // isSave false means a cached row existed. Copying its id makes update overwrite that
            // row instead of adding a second one.
            userEntity.setId(mUserEntity.getId());
            userInfoDao.update(userEntity);
        }
        mUserEntity = userEntity;
        // Views are touched only while active. Otherwise the redraw waits for onResume.
        if (!isFinishing() && isStart) {
            updateContentView(Integer.parseInt(userEntity.getType()));
            nickNameText.setText(userEntity.getNickName());
        } else {
            isRedrawPending = true;
        }
    }
}
