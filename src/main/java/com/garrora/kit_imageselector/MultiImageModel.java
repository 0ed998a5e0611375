/*
 * Serves pages of images from a list cached in this view model. loadImageList fills the image and
 * folder caches through ImageLoadManager when either is empty. It then cuts the requested page
 * from the cached images and posts it to a new LiveData. Each successful page also posts the
 * cached folders to folderMutableLiveData. setCurrentImageList replaces the cached images that
 * later pages are cut from.
 */
package com.garrora.kit_imageselector;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garrora.http.exception.NetThrowable;
import com.garrora.http.jetpack.BaseViewModel;
import com.garrora.http.jetpack.DataWrapper;
import com.garrora.http.observer.NetDialogObserver;
import com.garrora.http.util.RxSchedulers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MultiImageModel extends BaseViewModel {

    private List<FolderBean> folderList = new ArrayList<>();
    private List<ImageBean> currentImageList = new ArrayList<>();

    private final MutableLiveData<DataWrapper<List<FolderBean>>> folderMutableLiveData = new MutableLiveData<>();

    /**
     * Linear search by path. Returns the first image whose path equals selectImage, or null for a
     * null or empty list or no match.
     */
    @Nullable public ImageBean getContainImage(List<ImageBean> imageList, String selectImage) {
        ImageBean tmp = null;
        if (imageList == null || imageList.size() == 0) {
            return tmp;
        }
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).getPath().equals(selectImage)) {
                tmp = imageList.get(i);
                break;
            }
        }
        return tmp;
    }

    public void setCurrentImageList(List<ImageBean> currentImageList) {
        this.currentImageList = currentImageList;
    }

    /**
     * Each call returns its own LiveData for the page asked for. onHandleError here only logs and
     * sets no value on that LiveData.
     */
    public LiveData<DataWrapper<Pair<Boolean, List<ImageBean>>>> loadImageList(int page, int pageSize, FragmentActivity context) {
        MutableLiveData<DataWrapper<Pair<Boolean, List<ImageBean>>>> mutableLiveData = new MutableLiveData<>();
        NetDialogObserver<Pair<Boolean, List<ImageBean>>> observer = new NetDialogObserver<Pair<Boolean, List<ImageBean>>>(context) {
            @Override
            protected void onHandleError(@NonNull NetThrowable e) {
                IsLogUtil.handleImageFail(e.getMessage(), page);
            }

            @Override
            protected void onHandleSuccess(Pair<Boolean, List<ImageBean>> booleanListPair) {
                mutableLiveData.setValue(DataWrapper.obtainDataWrapperSuccess(booleanListPair));
                folderMutableLiveData.setValue(DataWrapper.obtainDataWrapperSuccess(folderList));
            }
        };
        // An empty image cache or an empty folder cache starts a MediaStore load; otherwise the
        // page comes straight from the cache.
        if (currentImageList == null || currentImageList.isEmpty() || folderList == null || folderList.isEmpty()) {
            ImageLoadManager.loadImage(context, (data, folderBeans) -> {
                // A result that arrives after the cache has been filled by another call is not
                // stored, so the first result wins; the page is cut from the cached list.
                if (currentImageList != null && !currentImageList.isEmpty()) {
                    handleData(currentImageList, page, pageSize).subscribe(observer);
                    return;
                }
                IsLogUtil.loadImageSuccess(data.size(), folderBeans.size());
                currentImageList = data;
                folderList = folderBeans;
                Observable<Pair<Boolean, List<ImageBean>>> observable = handleData(data, page, pageSize);
                observable.subscribe(observer);
            });

        } else {
            Observable<Pair<Boolean, List<ImageBean>>> observable = handleData(currentImageList, page, pageSize);
            observable.subscribe(observer);
        }
        // The observer goes to the base class's addDisposable in both branches, even before the
        // async load has subscribed it.
        addDisposable(observer);
        return mutableLiveData;
    }

    private Observable<Pair<Boolean, List<ImageBean>>> handleData(List<ImageBean> data, int page, int pageSize) {
        // The data argument only seeds the stream. getCurrentList reads currentImageList, which
        // each caller has already set to that same list.
        return Observable.just(data).flatMap(list -> Observable.just(getCurrentList(page, pageSize))).compose(RxSchedulers.compose());
    }

    /**
     * Pages start at 1, and page p covers indexes (p-1)*size up to p*size. With 30 images and size
     * 20, page 1 gives 0 to 20 with hasMore true, and page 2 gives 20 to 30 with hasMore false.
     * Page 3 starts at 40, so subList throws, and the catch logs and returns an empty page.
     */
    private Pair<Boolean, List<ImageBean>> getCurrentList(int page, int size) {
        List<ImageBean> tmpData = null;
        try {
            if (currentImageList == null || currentImageList.isEmpty()) {
                return Pair.create(false, new ArrayList<>());
            } else {
                // A list shorter than one page is returned whole, with hasMore false, for any page
                // number.
                if (currentImageList.size() < size) {
                    return Pair.create(false, currentImageList);
                }
                int fromIndex = (page - 1) * size;
                int toIndex = page * size;
                boolean hasMore = true;
                // Reaching the end exactly also ends paging: with 40 images and size 20, page 2
                // gives toIndex 40 and hasMore false.
                if (toIndex >= currentImageList.size()) {
                    toIndex = currentImageList.size();
                    hasMore = false;
                }
                // subList is a view over currentImageList, not a copy.
                tmpData = currentImageList.subList(fromIndex, toIndex);
                return Pair.create(hasMore, tmpData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            IsLogUtil.handleImageFail(e.getMessage(), page);
        }
        return Pair.create(false, new ArrayList<>());
    }

    public MutableLiveData<DataWrapper<List<FolderBean>>> getFolderMutableLiveData() {
        return folderMutableLiveData;
    }
}
