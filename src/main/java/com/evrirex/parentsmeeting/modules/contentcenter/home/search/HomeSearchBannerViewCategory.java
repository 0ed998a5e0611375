/*
 * Rotates the search words on a TextSwitcher with a main-looper Handler. A single Runnable shows
 * one word, records a show event through the presenter, and reposts itself after the interval.
 * setEntity supplies the word list and the interval in seconds. startBannerView, resumeBannerView
 * and endBannerView start, delay and stop the loop. The loop stops on its own when the list is
 * empty, when the page is not visible, or when an exception occurs, and a later start or resume
 * call restarts it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.search;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextSwitcher;

import com.evrirex.common.activitymanager.ActivityManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.CheckPageUtil;

import java.util.List;

/**
 * 搜索词种类
 */
public class HomeSearchBannerViewCategory implements HomeSearchWordContract.IHomeSearchViewCategory<HomeSearchWordViewModel> {
   protected TextSwitcher mTs;
   protected HomeSearchWordViewModel homeSearchWordViewModel;
   protected Handler mHandler;
    private HomeSearchWordContract.BasePresenter presenter;
    /**
     * Index of the word the next run will show, kept within 0 to size-1 by the modulo step.
     */
    protected int nextShowPos = 0;
    /**
     * Milliseconds between word changes; 5000 until setEntity replaces it.
     */
    protected int animInterval = 5000;
    protected List<HomeSearchWordViewModel.WordContent>  showLst;
    private CheckPageUtil checkPageUtil;
    /**
     * Every run removes pending copies before reposting, so at most one copy stays queued. An
     * exception anywhere ends the run without reposting.
     */
    private Runnable delayRun = new Runnable()
    {
        @Override
        public void run()
        {

            try{
                // An empty or missing list shows the default word and ends the loop here.
                if (showLst == null || showLst.size() == 0) {
                    mTs.setText(ContextManager.getApplication().getString(R.string.home_search_word_banner_deafult_word));
                    return;
                }
                //若所在的fragment 或者页面不在前台,
                //说明在后台,连翻页都不翻
                getCheckPageUtil();
                // A hidden page leaves the index unchanged and does not repost, so the rotation
                // stays stopped until resumeBannerView or startBannerView posts again.
                if (!checkPageUtil.isCurrentPageVisible()){
                    return;
                }
                // A null entry shows nothing and records no event, but the index still advances
                // past it.
                if (null == showLst.get(nextShowPos)) {
                }else {
                    mTs.setText(showLst.get(nextShowPos).getName());
                    //显示监控埋点
                    //显示的词和数据无关,只算显示了词汇,动态修改的展示监控埋点做一个
                    if (presenter != null){
                        boolean viewIsShow = checkPageUtil.isFragmentVisible();
                        String currentAct = "";
                        Activity activity = ActivityManager.getInstance().getTopActivity(true);
                        if (activity != null){
                            currentAct = activity.getClass().getSimpleName();
                        }
                        presenter.showHotWord(showLst.get(nextShowPos).getName(),currentAct, viewIsShow);
                    }
                }

                // With 3 words, the index moves 0, 1, 2 and then back to 0.
                nextShowPos = (nextShowPos + 1)%showLst.size();

                mHandler.removeCallbacks(delayRun);
                mHandler.postDelayed(delayRun,animInterval);
            }catch (Exception e){

            }

        }
    };





    /**
     * Instances come only from getInstance, which creates a new one each call.
     */
    private HomeSearchBannerViewCategory(TextSwitcher textSwitcher, HomeSearchWordContract.BasePresenter presenter ){
        this.mTs = textSwitcher;
        this.presenter = presenter;
    }

    public static HomeSearchBannerViewCategory getInstance(TextSwitcher textSwitcher, HomeSearchWordContract.BasePresenter presenter ){
        return new HomeSearchBannerViewCategory(textSwitcher, presenter);
    }

   @Override
   public void startBannerView() {
       // The index resets to 0 unless it already points at the last word. With 3 words, an index
       // of 2 is kept and an index of 1 becomes 0. This line requires showLst to be set.
       if (nextShowPos != showLst.size() - 1){
           nextShowPos = 0;
       }
      // The Handler is created on first use on the main looper, so runs touch the TextSwitcher on
      // the UI thread.
      if (mHandler == null){
        mHandler = new Handler(Looper.getMainLooper());
      }
       mHandler.removeCallbacks(delayRun);
       mHandler.post(delayRun);
   }

   @Override
   public void resumeBannerView(){
       if (mHandler == null){
           mHandler = new Handler(Looper.getMainLooper());
       }
       mHandler.removeCallbacks(delayRun);
       // Unlike startBannerView, the next change waits a full interval, so the word already shown
       // stays in place.
       mHandler.postDelayed(delayRun,animInterval);
   }
   @Override
   public void pause(){

   }

   @Override
   public void startFromPause(){

   }


   @Override
   public void endBannerView() {
        if (this.mHandler != null && delayRun != null){
            this.mHandler.removeCallbacks(delayRun);

        }

   }

    @Override
    public void setEntity(HomeSearchWordViewModel homeSearchWordViewModel) {
        this.homeSearchWordViewModel = homeSearchWordViewModel;
        if (homeSearchWordViewModel != null){
            nextShowPos = 0;
            showLst = homeSearchWordViewModel.getContents();
            // The model time is in seconds; a time of 3 gives 3000 ms.
            animInterval = homeSearchWordViewModel.getTime() * 1000;
        }
    }

    @Override
    public void destory(){
        cancenAnima();
        // With the presenter cleared, later runs no longer record show events.
        presenter = null;
    }

    void cancenAnima(){
        endBannerView();
        if (mTs.getAnimation() != null){
            mTs.getAnimation().cancel();
        }
    }

    @Override
    public HomeSearchWordViewModel.WordContent getNowViewModelContent() {
        if (showLst == null || showLst.size() == 0){
            return null;
        }
        //切换出去放在第一个,拿next前一个
        int pos =  ((nextShowPos - 1) + showLst.size()) % showLst.size();
        // With 3 words and nextShowPos 0, pos is (−1+3)%3 = 2, the last word shown before
        // wrapping.
        return showLst.get(pos);
    }

    @Override
    public HomeSearchWordViewModel getViewModel() {
        return homeSearchWordViewModel;
    }

    private CheckPageUtil getCheckPageUtil(){
        if (checkPageUtil  == null){
            // Built once and reused; it checks visibility of the named activity and fragment using
            // the TextSwitcher's context.
            checkPageUtil = new CheckPageUtil(mTs.getContext(),"HomeV2Activity","HomeFragment");
        }
        return checkPageUtil;
    }
}
