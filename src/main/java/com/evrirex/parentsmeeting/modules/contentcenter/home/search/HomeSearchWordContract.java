package com.evrirex.parentsmeeting.modules.contentcenter.home.search;

import android.content.Context;
import android.view.View;

/**
 * Contract of the home search box: the view that shows the hot words, its presenter, the bridge
 * back to the home page, the word switcher, and the callback of the hot word request.
 */
public interface HomeSearchWordContract {

    interface BaseView<T> {
        void setPresenter(BasePresenter presenter);

        void showView();

        void updateGradeText(String text);

        void setVoiceShow(boolean isShow);

        void setEntity(T entity);

        void setDefaultSearchWord(String word);

        void showSecondFloorSearchStyle(boolean isBgTransparent);

        void showNormalSearchStyle();

        void showPosView(int pos);

        void showNextView();

        void onDestroy();
    }

    interface BasePresenter {
        void setView(BaseView baseView);

        void clickVoice(View view);

        void clickWord(Context context, HomeSearchWordViewModel.WordContent wordContent, HomeSearchWordViewModel homeSearchWordViewModel);

        void setDefaultSearchWord();

        void setSecondFloorSearchStyle(boolean viewAlphaChange);

        void setNormalSearchStyle();

        void refreshData();

        void onDestory();

        void clickGrade();

        void showHotWord(String name, String currentAct, boolean viewIsShow);
    }

    /**
     * What the search box asks of the home page.
     */
    interface IHomeSearchPVBridge {
        void showGrade();

        void showVoiceView(View view);
    }

    /**
     * Switches the shown hot word in turn.
     */
    interface IHomeSearchViewCategory<T> {
        void startBannerView();

        void resumeBannerView();

        void pause();

        void startFromPause();

        void endBannerView();

        void setEntity(T entity);

        void destory();

        HomeSearchWordViewModel.WordContent getNowViewModelContent();

        T getViewModel();
    }

    interface HomeSearchWordBannerCallBack<T> {
        void dataSuccess(T entity);

        void dataError();

        void dataFail();
    }
}
