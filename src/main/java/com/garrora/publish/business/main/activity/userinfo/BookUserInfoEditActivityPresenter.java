/*
 * Carries out the profile edit screen's changes and lookups, each as one asynchronous call chain
 * that ends in a view callback on success. Avatar and nickname go only to the account provider.
 * Gender and city go to the MainAPI service first, and reach the account provider only after the
 * service succeeds. Grade and birthday go to MainAPI alone and then write the new value into the
 * cached current user. Lookups try the cache provider and fall back to the server provider. Each
 * view call is guarded by a null check on mView, and failed edits only show a toast.
 */
package com.garrora.publish.business.main.activity.userinfo;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.business.main.api.MainAPI;
import com.garrora.publish.business.main.contact.BookUserInfoEditContract;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.BookGradeInfoBean;
import com.garrora.publish.common.bean.UserExtendInfo;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.user.listener.EditUserInfoCallBack;
import com.garrora.publish.common.user.listener.OnGetUserCityConfigCallBack;
import com.garrora.publish.common.user.listener.OnGetUserGradeConfigCallBack;
import com.garrora.publish.common.user.listener.OnGetUserInfoCallBack;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.ToastUtils;

/**
 * 用户信息修改Presenter层
 */
public class BookUserInfoEditActivityPresenter extends BasePresenter<BookUserInfoEditContract.View> implements BookUserInfoEditContract.Presenter {

    /**
     * The owner goes to BasePresenter, and the RxLife.as(this) calls below bind each network
     * subscription to this presenter so it can be disposed with it.
     */
    public BookUserInfoEditActivityPresenter(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 调用SDK上传头像
     *
     * @param path
     */
    @Override
    public void uploadAvatar(String path) {
        // Only the account provider is called here: there is no MainAPI request and no cache
        // write, and a failure is only toasted, never passed to the view.
        BookUserManager.getInstance().getAccountProvider().editUserAvatar(path, new EditUserInfoCallBack() {
            @Override
            public void onSuccess(String data) {
                if (mView != null) {
                    mView.uploadAvatarSuccess();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * 调用SDK上传用户昵称
     *
     * @param mName
     */
    @Override
    public void uploadNickname(String mName) {
        // Same path as uploadAvatar: one provider call, uploadNickNameSuccess on success, and a
        // toast of the provider's message on failure.
        BookUserManager.getInstance().getAccountProvider().editNickname(mName, new EditUserInfoCallBack() {
            @Override
            public void onSuccess(String data) {
                if (mView != null) {
                    mView.uploadNickNameSuccess();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * 调用SDK上传性别
     *
     * @param sex
     */
    @Override
    public void uploadUserInfoGender(final String sex) {
        // Any string containing 男 maps to 1 and every other string, an empty one included, maps to
        // 2. The server gets this numeric code, while the provider later gets the original string.
        final int mSex = sex.contains("男") ? 1 : 2;
        Api.service(MainAPI.class).setUserInfoGenderModify(mSex)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object value) {
                        // The provider edit runs only after the server accepted the change, so a
                        // server failure leaves the provider untouched. A provider failure after a
                        // server success is only toasted.
                        BookUserManager.getInstance().getAccountProvider().editGender(sex, new EditUserInfoCallBack() {
                            @Override
                            public void onSuccess(String data) {
                                if (mView != null) {
                                    // uploadSexSuccess fires only after both the server and the
                                    // provider succeeded.
                                    mView.uploadSexSuccess(mSex, sex);
                                }
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                ToastUtils.show(message);
                            }
                        });
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        // super handles the failure first, then the exception message is toasted;
                        // the view gets no failure callback.
                        super.onBookFailure(e);
                        ToastUtils.show(e.getMessage());
                    }
                });

    }

    /**
     * 调用SDK上传城市信息
     *
     * @param province_code
     * @param provinceName
     * @param city_code
     * @param cityName
     */
    @Override
    public void uploadUserInfoCity(final String province_code, final String provinceName, final String city_code, final String cityName) {
        // Only the two codes reach the server and the provider; the names are used just for the
        // local cache update once both succeed.
        Api.service(MainAPI.class).setUserInfoCityModify(province_code, city_code)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object value) {
                        BookUserManager.getInstance().getAccountProvider().editCity(province_code, city_code, new EditUserInfoCallBack() {
                            @Override
                            public void onSuccess(String data) {
                                // The cached current user is changed in place and passed to
                                // updateUserInfo, so its names and codes match what was just
                                // accepted.
                                UserExtendInfo userInfo = BookUserManager.getInstance().getCurrentUserInfo();
                                userInfo.setProvinceName(provinceName);
                                userInfo.setCityName(cityName);
                                userInfo.setCityCode(city_code);
                                userInfo.setProvinceCode(province_code);
                                BookUserManager.getInstance().updateUserInfo(userInfo, true);
                                if (mView != null) {
                                    mView.uploadAreaSuccess();
                                }
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                ToastUtils.show(message);
                            }
                        });
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        super.onBookFailure(e);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * 上传学段信息
     *
     * @param gradeName
     * @param grade_id
     */
    @Override
    public void uploadGrade(final String gradeName, final String grade_id) {
        // Unlike gender and city, grade goes only to the server. On success the cached current
        // user takes both the name and the id before the view is told.
        Api.service(MainAPI.class).setUserInfoGradeModify(grade_id)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object value) {
                        UserExtendInfo userInfo = BookUserManager.getInstance().getCurrentUserInfo();
                        userInfo.setGradeName(gradeName);
                        userInfo.setGradeId(grade_id);
                        BookUserManager.getInstance().updateUserInfo(userInfo, true);
                        if (mView != null) {
                            mView.uploadGradeSuccess(gradeName);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        super.onBookFailure(e);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * 调用SDK获取学段信息
     */
    @Override
    public void getGradeInfo() {
        // A non-null cached grade set is shown directly. If mView is null, the else branch still
        // runs and fetches from the server, and its callbacks then skip the view.
        BookGradeInfoBean userGradeInfo = BookUserManager.getInstance().getUserCacheDataProvider().getUserGradeInfo();
        if (userGradeInfo != null && mView != null) {
            mView.popGradeInfo(userGradeInfo);
        } else {
            BookUserManager.getInstance().getUserServerProvider().getUserGradeInfoSetting(new OnGetUserGradeConfigCallBack() {
                @Override
                public void onSuccess(BookGradeInfoBean data) {
                    if (mView != null) {
                        mView.popGradeInfo(data);
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    // A failure maps to loadGradeOrAreaFail, the same callback getChinaArea uses,
                    // and no toast is shown.
                    if (mView != null) {
                        mView.loadGradeOrAreaFail();
                    }
                }
            });
        }
    }

    /**
     * 调用SDK获取城市信息
     */
    @Override
    public void getChinaArea(final boolean isShown) {
        // A non-empty cached area string counts as loaded, but its content is not passed on:
        // popAreaInfo only signals the view. With isShown false the view is never touched, and the
        // server is asked only when the cache is empty.
        String userCityInfo = BookUserManager.getInstance().getUserCacheDataProvider().getUserCityInfo(0);
        if (!TextUtils.isEmpty(userCityInfo)) {
            if (isShown) {
                if (mView != null) {
                    mView.popAreaInfo();
                }
            }
        } else {
            BookUserManager.getInstance().getUserServerProvider().getUserCityInfoSetting(0, new OnGetUserCityConfigCallBack() {
                @Override
                public void onSuccess(String result) {
                    // The fetched result string is not used here either; the view only learns that
                    // area data is available.
                    if (isShown) {
                        if (mView != null) {
                            mView.popAreaInfo();
                        }
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    if (isShown) {
                        if (mView != null) {
                            mView.loadGradeOrAreaFail();
                        }
                    }
                }
            });
        }
    }

    /**
     * 调用SDK获取用户信息
     */
    @Override
    public void getUserInfo() {
        // Always asks the server provider, with no cache lookup, and hands the returned
        // UserExtendInfo to the view.
        BookUserManager.getInstance().getUserServerProvider().getUserInfo(new OnGetUserInfoCallBack() {
            @Override
            public void onSuccess(UserExtendInfo data) {
                if (mView != null) {
                    mView.initUserInfo(data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (mView != null) {
                    mView.getUserInfoFailure();
                }
            }
        });
    }

    /**
     * 修改生日
     *
     * @param time
     */
    @Override
    public void uploadBirthday(final long time) {
        // The time is sent as its decimal string, so 1500 becomes "1500", and the same string is
        // stored as birthdayTime in the cache on success.
        Api.service(MainAPI.class).modifyUserBirthday(time + "")
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object value) {
                        UserExtendInfo userInfo = BookUserManager.getInstance().getCurrentUserInfo();
                        userInfo.setBirthdayTime(time + "");
                        BookUserManager.getInstance().updateUserInfo(userInfo, true);
                        if (mView != null) {
                            mView.uploadBirthdaySuccess();
                        }
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        super.onBookFailure(e);
                        ToastUtils.show(e.getMessage());
                    }
                });

    }
}
