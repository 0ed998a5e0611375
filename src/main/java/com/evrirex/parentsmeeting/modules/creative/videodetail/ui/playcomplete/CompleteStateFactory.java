/*
 * Turns an int state code into a PlayCompleteState. create builds a fresh instance each time,
 * while singleCreate caches one per code in a static SparseArray. Code 3 and code 4 give the two
 * horizontal states, and every other code, including 0, gives the default state. The cache is
 * shared by all callers in the process until destroyFactory empties it.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.playcomplete;

import android.util.SparseArray;

public class CompleteStateFactory {
    /**
     * Initial capacity 1; the array grows as more codes are cached.
     */
    private static SparseArray<PlayCompleteState> factoryArray = new SparseArray<>(1);


    public static PlayCompleteState singleCreate(int state) {
        // The cache key is the raw code, so an unknown code such as 7 and the code 0 each get
        // their own DefaultPlayCompleteState instance.
        PlayCompleteState playCompleteState = factoryArray.get(state);
        if(playCompleteState == null){
            playCompleteState = create(state);
            factoryArray.put(state, playCompleteState);
        }
        return playCompleteState;
    }

    public static PlayCompleteState create(int state) {
        PlayCompleteState completeState;
        // Unlisted codes fall through to the default state instead of failing.
        switch (state){
            //横屏无分集
            case 4:
                completeState = new HorizontalVideoNoDataState();
                break;
            //横屏有分集
            case 3:
                completeState = new HorizontalVideoHasDataState();
                break;
            //没有数据(默认)
            case 0:
            default:
                completeState = new DefaultPlayCompleteState();
                break;
        }

        return completeState;
    }

    /**
     * 销毁工厂
     */
    public static void destroyFactory(){
        // Removes every entry from index 0 up to the size, so the next singleCreate builds new
        // instances. States already handed out are not destroyed here.
        factoryArray.removeAtRange(0,factoryArray.size());
    }
}
