/*
 * Loads and saves one reader address for a view that is held only weakly, so the presenter never
 * keeps a screen alive by itself. Call attachView first; until then both request methods return at
 * once and send nothing. Each request reads the view once, then the callback reports to that same
 * view, hiding the loading state only when the caller asked to show it. detachView drops the
 * reference, so later requests are skipped.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.reader;

import android.content.Context;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeHttpManager;

import java.lang.ref.WeakReference;

public class ReaderAddressAddPresenter {
    /**
     * Null before attachView and after detachView; the referent may also be collected at any time,
     * which getView reports as null.
     */
    private WeakReference<ReaderAddressAddView> viewReference;
    private HomeHttpManager homeHttpManager;

    public ReaderAddressAddPresenter(Context context) {
        homeHttpManager = new HomeHttpManager(context);
    }

    public void attachView(ReaderAddressAddView homeView) {
        viewReference = new WeakReference<>(homeView);
    }

    public void requestAddress(String id, final boolean showLoading) {
        // The view is looked up once and kept in a final local, so the callbacks hold it strongly
        // until the request ends, even if detachView runs meanwhile.
        final ReaderAddressAddView view = getView();
        if (view == null) {
            return;
        }
        if (showLoading) {
            view.showLoading();
        }
        homeHttpManager.getReaderAddressInfo(id, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (showLoading) {
                    view.hideLoading();
                }
                // A null response, or JSON that GSON turns into null, falls through to a failure
                // with an empty message rather than a success.
                if (responseEntity != null) {
                    ReaderAddressAddEntity readerAddressAddEntity = GSONUtil.GsonToBean(
                            responseEntity.getJsonObject().toString(), ReaderAddressAddEntity.class);
                    if (readerAddressAddEntity != null) {
                        view.onLoadDataSucceed(readerAddressAddEntity);
                        return;
                    }

                }
                view.onLoadDataFailure("");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                if (showLoading) {
                    view.hideLoading();
                }
                // The base callback's own failure handling runs before the view is told, with the
                // same message passed on.
                super.onPmFailure(error, msg);
                view.onLoadDataFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                if (showLoading) {
                    view.hideLoading();
                }
                super.onPmError(responseEntity);
                // The view gets the server's error message, which may be empty or null.
                view.onLoadDataFailure(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * Same flow as requestAddress, but for writing: the address fields are forwarded unchanged,
     * and only a success with a true status counts as saved.
     */
    public void saveAddress(String id, String name, String phone, String province, String city, String
            district, String address, String defaultStatus, String requestId, final boolean showLoading) {
        final ReaderAddressAddView view = getView();
        if (view == null) {
            return;
        }
        if (showLoading) {
            view.showLoading();
        }
        homeHttpManager.saveReaderAddress(id, name, phone, province, city, district, address, defaultStatus,
                requestId, new HttpCallBack(false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        if (showLoading) {
                            view.hideLoading();
                        }
                        // A response that arrives but carries a false status is still a failure,
                        // reported with a fixed retry prompt instead of a server message.
                        if (responseEntity != null && responseEntity.isStatus()) {
                            view.onSaveSucceed();
                        } else {
                            view.onSaveFail("保存失败，请重试");
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        if (showLoading) {
                            view.hideLoading();
                        }
                        super.onPmFailure(error, msg);
                        view.onSaveFail(msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        if (showLoading) {
                            view.hideLoading();
                        }
                        super.onPmError(responseEntity);
                        view.onSaveFail(responseEntity.getErrorMsg());
                    }
                });
    }

    /**
     * Returns null when no view was ever attached, after detachView, or once the view has been
     * garbage-collected.
     */
    private ReaderAddressAddView getView() {
        if (viewReference != null) {
            return viewReference.get();
        }
        return null;
    }

    /**
     * Clearing and nulling the reference makes getView return null, so any later request exits
     * before showing loading.
     */
    void detachView() {
        if (viewReference != null) {
            viewReference.clear();
            viewReference = null;
        }
    }
}
