/*
 * Binds one adapter row of up to three picture-book covers and routes taps on them. updateViews
 * fills the left, center and right columns from the row entity, loads each cover asynchronously
 * and sets a corner badge from the lock flag, the completion flag and the saved reading progress.
 * A tap on an unlocked book first stores an already-unpacked book in the local database, then asks
 * EnglishBookBll for the book status. That request answers through getBookStatusSuccess or
 * getBookStatusFailure. On success the row logs the route, prefers the local database record, and
 * opens the detail activity.
 */
package com.evrirex.parentsmeeting.modules.englishbook.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrirex.common.MainEnter;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.ActivityJumpEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.activity.EnglishBookListDetailActivity;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.bussiness.EnglishBookBll;
import com.evrirex.parentsmeeting.modules.englishbook.config.EnglishBookConfig;
import com.evrirex.parentsmeeting.modules.englishbook.contract.EnglishBookContract;
import com.evrirex.parentsmeeting.modules.englishbook.database.EnglishBookDao;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookAdapterEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.SubscribeEventBean;
import com.evrirex.parentsmeeting.modules.englishbook.imp.PostLogControllerImp;
import com.evrirex.parentsmeeting.modules.englishbook.utils.BookParserUtil;
import com.evrirex.parentsmeeting.modules.englishbook.utils.EnglishBookBuryUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the adapter item, the contract view that receives the book-status callbacks, and the log
 * sink for those callbacks.
 */
public class EnglishBookListItem implements AdapterItemInterface<EnglishBookAdapterEntity>, EnglishBookContract.View, PostLogControllerImp {

    /**
     * The context must be an Activity, because the locked-book dialog casts it to one to get the
     * Application and to finish it.
     */
    private Context mContext;
    private LinearLayout llLeft;
    private LinearLayout llCenter;
    private LinearLayout llRight;
    /**
     * The four per-book view fields below are reassigned for each column inside the updateViews
     * loop. updateCornerMark therefore always acts on the column that was bound last.
     */
    private ImageView ivEnglishVbook;
    private TextView ivEnglishBookVDownload;
    private ImageView ivCompleted;
    private View vShuleng;
    public EnglishBookListItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_english_girdview_list;
    }

    @Override
    public void initViews(View convertView) {
        llLeft = (LinearLayout) convertView.findViewById(R.id.ll_item_list_left_englishbook);
        llCenter = (LinearLayout) convertView.findViewById(R.id.ll_item_list_center_englishbook);
        llRight = (LinearLayout) convertView.findViewById(R.id.ll_item_list_right_englishbook);
    }

    /**
     * 处理点击事件
     * @param remotePbEntity
     * @param v
     */
    private void forwardPage(EnglishBookListEntity remotePbEntity, View v) {
        // A book counts as downloaded when its unpacked folder has files. Only then is a database
        // record created, so the detail screen can read the local paths.
        if(isDownBook(remotePbEntity)){
            generateSqlData(remotePbEntity);
        }
        // The tapped cover stays unclickable until one of the two status callbacks re-enables it,
        // which blocks repeated requests.
        enableView(v, false);
        EnglishBookBll bll = new EnglishBookBll(mContext,this);
        Map<String, Object> map = new HashMap<>();
        String courseId = remotePbEntity.getCourseId();
        if (!TextUtils.isEmpty(courseId)) {
            map.put("courseId",courseId);
        }
        String chapterId = remotePbEntity.getChapterId();
        if (!TextUtils.isEmpty(chapterId)) {
            // The chapter id is sent as planId. The student id goes into the request only when a
            // chapter id exists, while bookId is always sent, even if null.
            map.put("planId",chapterId);
            map.put("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        }
        map.put("bookId",remotePbEntity.getBookId());
        // The clicked view and the entity travel with the request so the callbacks can re-enable
        // that view and open the right book.
        bll.getBookStatus(map, false,remotePbEntity,v);
    }

    //isLock：0-可以阅读，其他-带锁，点击弹出购买提示
    @Override
    public void updateViews(final EnglishBookAdapterEntity obj, int position, Object objTag) {
        final ArrayList<EnglishBookListEntity> englishBookList = obj.getEnglishBookList();
        // Each row holds one to three books. With more than three, every index from 2 up binds
        // into the right column, so the last one wins. An empty list falls to the default case,
        // showing all three columns while the loop binds nothing.
        int size = englishBookList.size();

        // The params are read and set back without changes.
        LinearLayout.LayoutParams llLeftParams = (LinearLayout.LayoutParams) llLeft.getLayoutParams();
        LinearLayout.LayoutParams llCenterParams = (LinearLayout.LayoutParams) llCenter.getLayoutParams();
        LinearLayout.LayoutParams llRightParams = (LinearLayout.LayoutParams) llRight.getLayoutParams();
        llLeft.setLayoutParams(llLeftParams);
        llCenter.setLayoutParams(llCenterParams);
        llRight.setLayoutParams(llRightParams);

        // 根据本行绘本数量显示各列
        switch (size) {
            case 1:
                llLeft.setVisibility(View.VISIBLE);
                llCenter.setVisibility(View.INVISIBLE);
                llRight.setVisibility(View.INVISIBLE);
                break;
            case 2:
                llLeft.setVisibility(View.VISIBLE);
                llCenter.setVisibility(View.VISIBLE);
                llRight.setVisibility(View.INVISIBLE);
                break;
            default:
                llLeft.setVisibility(View.VISIBLE);
                llCenter.setVisibility(View.VISIBLE);
                llRight.setVisibility(View.VISIBLE);
                break;
        }


        for (int i = 0; i < size; i++) {
            final EnglishBookListEntity bookEntity = englishBookList.get(i);
            LinearLayout viewGroup;
            switch (i) {
                case 0:
                    viewGroup = llLeft;
                    break;
                case 1:
                    viewGroup = llCenter;
                    break;
                default:
                    viewGroup = llRight;
                    break;
            }

            // Recycled rows reuse the cover view already inside the column. Only the first bind
            // inflates it at a fixed 123 by 152 dp, centered horizontally.
            View viewInGroup = viewGroup.getChildAt(0);
            if (viewInGroup == null) {
                viewInGroup = View.inflate(mContext, R.layout.item_english_book_v_list, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(XesDensityUtils.dp2px(123), XesDensityUtils.dp2px(152));
                params.gravity = Gravity.CENTER_HORIZONTAL;
                viewGroup.addView(viewInGroup, params);
            }
            ivEnglishBookVDownload = (TextView) viewInGroup.findViewById(R.id.iv_item_v_list_download_englishbook);
            ivEnglishVbook = (ImageView) viewInGroup.findViewById(R.id.iv_item_v_list_englishbook);
            ivCompleted = (ImageView) viewInGroup.findViewById(R.id.iv_read_completed_englishbook);//标记是否学习完成
            vShuleng = viewInGroup.findViewById(R.id.v_shuleng_local_englishbook);
            // The cover URL tag lets the asynchronous image callback check that this recycled view
            // still shows the same book before it reveals the overlay.
            vShuleng.setTag(bookEntity.getPicUrl());

            // Only an isLock of 0 opens the book. Any other value shows the purchase prompt
            // instead.
            if (bookEntity.getIsLock() == 0) {
                ivEnglishVbook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        forwardPage(bookEntity, v);
                        EnglishBookBuryUtil.click_08_28_009(mContext, bookEntity);
                    }
                });
            } else {
                ivEnglishVbook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm button finishes the current activity. If the book has a
                        // course link, it also queues that link as a jump task and switches to the
                        // home course tab, and a null link skips the jump.
                        ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(mContext, ((Activity) mContext).getApplication(), false, 1);
                        confirmAlertDialog.initInfo("购买英语同步课的用户才能阅读该绘本哦，快去看看吧");
                        confirmAlertDialog.setVerifyShowText("去看看");
                        confirmAlertDialog.setCancelShowText("关闭");
                        confirmAlertDialog.showDialog(false, false);
                        confirmAlertDialog.setVerifyBtnListener(new OnUnDoubleClickListener() {
                            @Override
                            public void onUnDoubleClick(View v) {
                                ((Activity) mContext).finish();
                                if (bookEntity.getEnglishCourse() != null) {
                                    Uri uri = Uri.parse(bookEntity.getEnglishCourse());
                                    ActivityJumpEntity jumpEntity = new ActivityJumpEntity();
                                    jumpEntity.setUriData(uri);
                                    JumpBll.getInstance(mContext).addJumpTask(jumpEntity);
                                    MainEnter.gotoHomeSelectCourseTab(mContext);
                                }
                                EnglishBookBuryUtil.click_08_28_011(mContext, bookEntity);
                            }
                        });
                        confirmAlertDialog.setCancelBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EnglishBookBuryUtil.click_08_28_010(mContext, bookEntity);
                            }
                        });
                        // The same click event as an unlocked tap is logged when the prompt opens.
                        // Confirm and cancel then log their own events.
                        EnglishBookBuryUtil.click_08_28_009(mContext, bookEntity);

                    }
                });
            }
            // The overlay is hidden before loading, so a reused view never shows the previous
            // book's overlay while the new image loads.
            vShuleng.setVisibility(View.INVISIBLE);
            final View itemShuleng = vShuleng;
            ImageLoader.with(mContext).load(bookEntity.getPicUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivEnglishVbook, new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                            // If the view was rebound to another book before this load finished,
                            // the tag no longer matches and the overlay stays hidden. A failed
                            // load also leaves it hidden.
                            if (itemShuleng.getTag().equals(bookEntity.getPicUrl())) {
                                itemShuleng.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFail() {

                        }
                    });
            // This must run after the loop reassigns ivCompleted, so the badge lands on the
            // current column.
            updateCornerMark(bookEntity);
        }
    }

    /**
     * 设置左上角的标识图片，需要根据条件判断
     * @param bookEntity
     */
    private void updateCornerMark(EnglishBookListEntity bookEntity) {
        //先判断是否处于锁定
        if (bookEntity.getIsLock() == 1){
            // Only isLock equal to 1 shows the lock badge. A value such as 2 still opens the
            // purchase prompt but falls through to the completion checks.
            ivCompleted.setVisibility(View.VISIBLE);
            ivCompleted.setImageResource(R.drawable.englishbook_list_lock_img);
        }else{
            // 判断是否曾经学习完成
            if (bookEntity.isComplete == 1){
                ivCompleted.setVisibility(View.VISIBLE);
                ivCompleted.setImageResource(R.drawable.englishbook_list_finished_img);
            }else{
                //判断是否学习未完成
                EnglishBookListEntity bookBean = EnglishBookDao.getInstance().findEnglishBook(bookEntity.getBookId());

                // Progress counts as none when there is no local record or when all three continue
                // pages are -1. If any one page differs from -1, for example listenContinuePage =
                // 3, the unfinished badge is shown.
                if ((bookBean == null)
                        || (bookBean.answerContinuePage == -1 && bookBean.evaluteContinuePage == -1 && bookBean.listenContinuePage == -1)){
                    ivCompleted.setVisibility(View.GONE);
                }else
                {
                    //将标识设置为学习中
                    ivCompleted.setVisibility(View.VISIBLE);
                    ivCompleted.setImageResource(R.drawable.englishbook_list_unfinished_img);
                }
            }
        }
    }

    private boolean isDownBook(EnglishBookListEntity bookEntity) {
        // The folder is derived from the zip file name. The result is true only when the folder
        // exists and lists at least one entry.
        File zipUrl = EnglishBookApiAlls.getZipDir(bookEntity.getBookZipfile());
        if (zipUrl.exists() && XesFileUtils.listFilesInDir(zipUrl) != null && XesFileUtils.listFilesInDir(zipUrl, false).size() > 0) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void bindListener() {
    }



    @Override
    public void getBookStatusSuccess(boolean obj, EnglishBookListEntity remotePbEntity, View v) {
        // The view is re-enabled first, so the cover can be tapped again even if the code below
        // throws.
        enableView(v, true);
        postRouteLog(remotePbEntity, obj);
        // A local record replaces the remote entity, keeping saved paths and progress. An empty
        // saved zip name is filled from the remote value, both in memory and in the database.
        EnglishBookListEntity localBook = EnglishBookDao.getInstance().findEnglishBook(remotePbEntity.getBookId());
        if (localBook != null) {
            //本地数据中没有保存路径时，用远程的补上
            if (TextUtils.isEmpty(localBook.getBookZipfile())) {
                localBook.setBookZipfile(remotePbEntity.getBookZipfile());
                EnglishBookDao.getInstance().updateSingleProperty(remotePbEntity.getBookId(), "bookZipfile", remotePbEntity.getBookZipfile());
            }
            remotePbEntity = localBook;
        }
        //隐藏indicator
        EventBus.getDefault().post(new SubscribeEventBean(AzFragment.class.getSimpleName(), "hide_indicator",null));
        EnglishBookListDetailActivity.startActivity(mContext,remotePbEntity);
    }

    @Override
    public void getBookStatusFailure(View v) {
        // A failure only re-enables the tapped cover. Nothing is opened or logged.
        enableView(v, true);
    }

    private void enableView(View v,boolean enable)
    {
        v.setClickable(enable);
    }

    @Override
    public void postLogController(int way, Object object) {
        // Only way 1 with a Map payload is sent to the debug analytics channel. Any other call is
        // ignored.
        if (way == 1 && object instanceof Map) {
            UmsAgentManager.umsAgentDebug(mContext, "post_book_status", (Map) object);
        }
    }

    private void postRouteLog(EnglishBookListEntity remotePbEntity ,boolean hasTest) {
        Map<String, String> map = new HashMap<>();
        String mStuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        // Empty or null values are logged as empty strings, so every key except isAtResult is
        // always present.
        map.put("stuId", TextUtils.isEmpty(mStuId)?"":mStuId);
        map.put("bookId", TextUtils.isEmpty(remotePbEntity.getBookId())?"":remotePbEntity.getBookId());

        String courseId = remotePbEntity.getCourseId();
        map.put("courceId", TextUtils.isEmpty(courseId)?"":courseId);

        // This flag is the boolean passed back by the status request.
        map.put("hasTest",String.valueOf(hasTest));

        EnglishBookListEntity local = EnglishBookDao.getInstance().findEnglishBook(remotePbEntity.getBookId());
        // isAtResult is added only when a local record exists. Otherwise isDbExist is false and
        // that key is omitted.
        if (local != null) {
            map.put("isDbExist", "true");
            map.put("isAtResult", String.valueOf(local.isAtResultPage));
        } else {
            map.put("isDbExist", "false");
        }
        postLogController(1,map);
    }

    /**
     * 保存数据到数据库中
     * @param bookEntity
     */
    private void generateSqlData(EnglishBookListEntity bookEntity) {
        EnglishBookListEntity book = EnglishBookDao.getInstance().findEnglishBook(bookEntity.getBookId());
        // An existing record is left untouched, so reading progress stored there survives later
        // taps.
        if (book == null) {
            // The local folder path becomes the book's base URL. Each cover path is built by plain
            // concatenation of that folder, the configured subdirectory and a fixed file name.
            String localPath = EnglishBookApiAlls.getZipDir(bookEntity.getBookZipfile()).getAbsolutePath();
            bookEntity.setLocalBookUrl(localPath);
            File coverImgFile = new File(localPath + EnglishBookConfig.PIC_PATH_DIR + "cover.p");
            // The cover image and the cover voice are each set only if their file exists, so a
            // missing file leaves that field as it came from the remote entity.
            if (coverImgFile.exists()) {
                bookEntity.setCorverImage(localPath + EnglishBookConfig.PIC_PATH_DIR + "cover.p");
            }
            File coverVoiceFile = new File(localPath + EnglishBookConfig.MP3_PATH_DIR + "cover.m");
            if (coverVoiceFile.exists()) {
                bookEntity.setCoverVoiceUrl(localPath + EnglishBookConfig.MP3_PATH_DIR + "cover.m");
            }
            // Page data is parsed before saving, so the stored record already contains the pages.
            BookParserUtil.initEnglishBookPageData(bookEntity);
            EnglishBookDao.getInstance().saveEnglishBook(bookEntity);
        }
    }

}
