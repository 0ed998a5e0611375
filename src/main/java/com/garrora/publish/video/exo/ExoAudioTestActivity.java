/*
 * Test screen that plays a fixed playlist of audio tracks and lists them so a tapped row switches
 * the track. onViewCreate sets things up in order: views, then the entry list, then the audio
 * manager, then the control-view listener and the list adapter. The manager gets only the playable
 * entries as its playlist. The adapter shows every entry, including a trailing blank one. Tapping
 * a row highlights it and asks the manager to play that index. The control view's speed button
 * opens a reusable dialog whose choice goes to the manager, and both manager and dialog are
 * released in onDestroy.
 */
package com.garrora.publish.video.exo;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.video.exo.adapter.ExoAudioTestAdapter;
import com.garrora.publish.video.exo.audio.BkExoAuManager;
import com.garrora.publish.video.exo.bean.BkAudioTestBean;
import com.garrora.publish.video.exo.bean.BookAuSpeedBean;
import com.garrora.publish.video.exo.control.BookAuControlVerticalView;
import com.garrora.publish.video.exo.core.BKVpPlaybackException;
import com.garrora.publish.video.exo.dialog.BookAuSpeedSelectDialog;
import com.garrora.publish.video.exo.listener.BookAuControlExternalListener;

import java.util.ArrayList;
import java.util.List;

//exo增强的 音频播放测试
public class ExoAudioTestActivity extends BaseActivity implements View.OnClickListener {
    //音频播放管理器
    private BkExoAuManager exoAuManager;

    //播放相关的控制ui
    private BookAuControlVerticalView controlVerticalView;

    private RecyclerView mRecyclerView;
    //适配器
    private ExoAudioTestAdapter testAdapter;
    //测试数据
    private List<BkAudioTestBean> testBeanLis;

    /**
     * Built on the first speed tap and reused after that; released and set to null in onDestroy.
     */
    private BookAuSpeedSelectDialog auSpeedSelectDialog;

    @Override
    protected int getLayout() {
        return R.layout.exo_activity_test_audio2;
    }



    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        // The order matters: initAudioManager needs controlVerticalView from initView and
        // testBeanLis from initRData, and initRecyclerView gives that same list to the adapter, so
        // calling initRData later would make initData iterate a null list.
        initView();
        initRData();
        initAudioManager();
        initControlVerticalView();
        initRecyclerView();
    }

    private void initView() {
        controlVerticalView = (BookAuControlVerticalView) findViewById(R.id.exi_test_vertical_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.exo_test_vertical_recycler);
    }

    private void initAudioManager() {
        //实例化初始化管理器
        exoAuManager = new BkExoAuManager(this);
        // controlVerticalView comes from initView, which must already have run for a real view to
        // be passed here.
        exoAuManager.setControlView(controlVerticalView);
        //展示debug信息
        exoAuManager.setDebugTvShowData(true);
        //初始化资源
        exoAuManager.prepare(initData(), true);

    }

    private void initControlVerticalView() {
        if (controlVerticalView != null) {
            controlVerticalView.setBookAuControlClickListener(new BookAuControlExternalListener() {
                @Override
                public void viewSpeedClick() {
                    // The chosen speed is applied in the dialog listener built in
                    // showAuSpeedSelectDialog, not here.
                    showAuSpeedSelectDialog();
                }

                @Override
                public void updateMediaItemTransition(int currentPosition, boolean isFirstItem, boolean isLastItem) {

                }

                @Override
                public void updateMediaItemPositionDiscontinuity(int oldMediaItemIndex, long oldMediaPosition, int newMediaItemIndex, long newMediaPosition) {

                }

                @Override
                public void onPlayError(BKVpPlaybackException exoPlaybackException) {

                }

                @Override
                public void onClickViewNeedAgree4G() {

                }

                @Override
                public void onProgressUpdate(long position, long bufferedPosition, long duration) {

                }
            });
        }
    }

    private void initRecyclerView() {
        if (mRecyclerView != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            // The adapter shares testBeanLis, so a row position is also an index into that list.
            testAdapter = new ExoAudioTestAdapter(testBeanLis);
            mRecyclerView.setAdapter(testAdapter);
            testAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only type 0 rows have a media item, so the trailing blank row (type -1) is
                    // ignored. Row positions match playlist indexes because initData keeps list
                    // order and the only skipped entry is the last one: tapping row 3 plays the
                    // fourth URL, and tapping row 11 does nothing.
                    if (testAdapter != null && adapter.getItemViewType(position) == 0) {
                        // The highlight and the track switch use the same position, so list and
                        // player stay in step.
                        testAdapter.setSelectItemPosition(position);
                        if (exoAuManager != null) {
                            exoAuManager.selectMediaItem(position);
                        }
                    }
                }
            });

        }
    }

    /**
     * Builds eleven playable entries (type 0) and one blank entry (type -1). The blank entry must
     * stay last, because a type -1 entry placed earlier would shift row positions away from
     * playlist indexes.
     */
    private void initRData() {
        testBeanLis = new ArrayList<>();
        BkAudioTestBean bean = new BkAudioTestBean();

        bean.audioUrl = "https://audio.example/sample/course-audio-1.mp3";
        bean.name = "我是第一个";
        bean.type = 0;


        BkAudioTestBean bean1 = new BkAudioTestBean();
        bean1.audioUrl = "https://ting6.yymp3.net:82/new27/zhangkeer4/3.mp3";
        bean1.name = "我是第2个";
        bean1.type = 0;

        BkAudioTestBean bean2 = new BkAudioTestBean();
        bean2.audioUrl = "https://ting6.yymp3.net:82/new18/murongxx2/5.mp3";
        bean2.name = "我是第3个";
        bean2.type = 0;


        BkAudioTestBean bean3 = new BkAudioTestBean();
        bean3.audioUrl = "https://ting6.yymp3.net:82/new17/siqingaoli4/10.mp3";
        bean3.name = "我是第4个";
        bean3.type = 0;


        BkAudioTestBean bean4 = new BkAudioTestBean();
        bean4.audioUrl = "https://ting6.yymp3.net:82/yymp3/02old/10541a/adu/005.mp3";
        bean4.name = "我是第5个";
        bean4.type = 0;


        BkAudioTestBean bean5 = new BkAudioTestBean();
        bean5.audioUrl = "https://ting6.yymp3.net:82/new26/kuaizixd2/4.mp3";
        bean5.name = "我是第6个";
        bean5.type = 0;


        BkAudioTestBean bean6 = new BkAudioTestBean();
        bean6.audioUrl = "https://ting6.yymp3.net:82/new16/huangxiaohu4/2.mp3";
        bean6.name = "我是第7个";
        bean6.type = 0;


        BkAudioTestBean bean7 = new BkAudioTestBean();
        bean7.audioUrl = "https://ting6.yymp3.net:82/new21/wangzhengliang5/12.mp3";
        bean7.name = "我是第8个";
        bean7.type = 0;


        BkAudioTestBean bean8 = new BkAudioTestBean();
        bean8.audioUrl = "https://ting6.yymp3.net:82/new27/nzbz/2.mp3";
        bean8.name = "我是第9个";
        bean8.type = 0;

        BkAudioTestBean bean9 = new BkAudioTestBean();
        bean9.audioUrl = "https://ting6.yymp3.net:82/yymp3/02old/10541a/adu1/09.mp3";
        bean9.name = "我是第10个";
        bean9.type = 0;


        BkAudioTestBean bean10 = new BkAudioTestBean();
        bean10.audioUrl = "https://ting6.yymp3.net:82/yymp3/02old/10541a/adu1/01.mp3";
        bean10.name = "我是第11个";
        bean10.type = 0;

        //最后添加一个空白项
        BkAudioTestBean bean11 = new BkAudioTestBean();
        bean11.type = -1;


        // The add order sets both the row order and, through initData, the playlist order.
        testBeanLis.add(bean);
        testBeanLis.add(bean1);
        testBeanLis.add(bean2);
        testBeanLis.add(bean3);
        testBeanLis.add(bean4);
        testBeanLis.add(bean5);
        testBeanLis.add(bean6);
        testBeanLis.add(bean7);
        testBeanLis.add(bean8);
        testBeanLis.add(bean9);
        testBeanLis.add(bean10);
        testBeanLis.add(bean11);

    }

    /**
     * Collects audioUrl from type 0 entries in list order, skipping nulls and other types. With
     * the data above, 12 entries give 11 URLs, with indexes 0 to 10.
     */
    private List<String> initData() {
        List<String> data = new ArrayList<>();
        for (BkAudioTestBean bean : testBeanLis) {
            if (bean != null) {
                if (bean.type == 0) {
                    data.add(bean.audioUrl);
                }
            }
        }
        return data;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected BasePresenter getPresenter() {
        // This screen uses no presenter.
        return null;
    }


    private void showAuSpeedSelectDialog() {
        // Only the first call builds the dialog and its listener; later calls just show the same
        // instance.
        if (auSpeedSelectDialog == null) {
            auSpeedSelectDialog = new BookAuSpeedSelectDialog(this);
            auSpeedSelectDialog.setCanceledOnTouchOutsideAndKeyBack(true, true);
            auSpeedSelectDialog.setBookAuSpeedSelectDialogListener(new BookAuSpeedSelectDialog.BookAuSpeedSelectDialogListener() {
                @Override
                public void onItemClick(BookAuSpeedBean bookAuSpeedBean, Dialog undisposed) {
                    //选中某个倍速
                    if (bookAuSpeedBean != null) {
                        if (exoAuManager != null) {
                            // exoAuManager is null once onDestroy has run, so this check skips the
                            // call in that case.
                            exoAuManager.setPlaybackParameters(bookAuSpeedBean);
                        }
                    }
                    // The dialog is dismissed whether or not a speed bean was delivered.
                    if (undisposed != null) {
                        undisposed.dismiss();
                    }
                }

                @Override
                public void onCancelClick(Dialog undisposed) {
                    if (undisposed != null) {
                        undisposed.dismiss();
                    }
                }
            });
        }
        auSpeedSelectDialog.show();
    }

    @Override
    protected void onDestroy() {

        // Released before super.onDestroy and set to null, so the listeners above, which test for
        // null, skip the manager afterwards.
        if (exoAuManager != null) {
            exoAuManager.release();
            exoAuManager = null;
        }

        if (auSpeedSelectDialog != null) {
            // Set to null after release so a later showAuSpeedSelectDialog would build a new
            // dialog rather than reuse a released one.
            auSpeedSelectDialog.release();
            auSpeedSelectDialog = null;
        }
        super.onDestroy();
    }
}
