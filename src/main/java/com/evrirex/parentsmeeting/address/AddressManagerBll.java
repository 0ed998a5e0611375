/*
 * Runs the address screens: it lists, adds, edits, deletes and sets the default student address,
 * and loads the region data for the area picker. Listing the student's addresses and setting the
 * default go through AddressHttpManager with HttpCallBack, whose results AddressHttpResponseParser
 * turns into entities. Adding, editing, deleting and the plain address list go through the account
 * SDK's request API, after initTalAccSDK has made sure the SDK is initialised. Results reach the
 * caller through AbstractBusinessDataCallBack with the dataType_success or dataType_emptyData
 * codes, and page loading state is posted from the DataLoadEntity passed in. Region JSON is read
 * on a background task, from a downloaded cache file when one exists and from the bundled asset
 * otherwise.
 */
package com.evrirex.parentsmeeting.address;

import android.content.Context;
import android.text.TextUtils;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.sharebusiness.http.downloadAppfile.entity.DownLoadFileInfo;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.tasks.InitTallaccSdkTask;
import com.evrirex.common.util.LoadFileCallBack;
import com.evrirex.common.util.LoadFileUtils;
import com.evrirex.lib.frameutils.file.XesFilePathProvider;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.framework.utils.XSAsykTask;
import com.evrirex.parentsmeeting.address.entity.AddressEntity;
import com.evrirex.parentsmeeting.address.entity.CityEntity;
import com.evrirex.parentsmeeting.address.http.AddressHttpManager;
import com.evrirex.parentsmeeting.address.http.AddressHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

/**
 * Extends BaseBll, which supplies mContext, postDataLoadEvent and isEmpty, all used below for
 * context access and page-state updates.
 */
public class AddressManagerBll extends BaseBll {
    AddressHttpManager mAddressHttpManager;
    AddressHttpResponseParser mAddressHttpResponseParser;
    //默认数据类型
    public static int dataType_success = 0;
    //空数据类型
    public static int dataType_emptyData = 1;

    /**
     * Builds the HTTP manager from the given context and a parser with no state; both are reused
     * for every request this instance makes.
     */
    public AddressManagerBll(Context activity) {
        super(activity);

        mAddressHttpManager = new AddressHttpManager(activity);
        mAddressHttpResponseParser = new AddressHttpResponseParser();
    }

    /**
     * Posts the loading state first; on success the page is marked loaded before the callback
     * runs. A null or empty parsed list reports dataType_emptyData with no list, otherwise
     * dataType_success with the list. On failure or error only a toast is shown and the callback
     * is never called.
     */
    public void getStuAddress(final DataLoadEntity mDataLoadEntityMain, final String selectId, final AbstractBusinessDataCallBack callBack) {
        postDataLoadEvent(mDataLoadEntityMain.beginLoading());
        mAddressHttpManager.getStuAddress(new HttpCallBack(mDataLoadEntityMain) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // selectId is handed to the parser together with the response so it can be applied
                // while the entities are built.
                List<AddressEntity> list = mAddressHttpResponseParser.stuAddressParser(responseEntity, selectId);
                postDataLoadEvent(mDataLoadEntityMain.webDataSuccess());
                if (list == null || list.size() == 0) {
                    callBack.onDataSucess(dataType_emptyData);
                } else {
                    callBack.onDataSucess(dataType_success, list);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                XesToastUtils.showToast(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseBody) {
                XesToastUtils.showToast(responseBody.getErrorMsg());
            }
        });
    }

    /**
     * Picks the operation from the entity: an empty or null addressId means a new address, any
     * other value edits that address. The loading state is posted here, before the branch, and the
     * SDK callbacks in both branches later pass the page state to isEmpty.
     */
    public void saveStuAddress(final DataLoadEntity mDataLoadEntityMain, final AddressEntity addressEntity, final AbstractBusinessDataCallBack callBack) {
        postDataLoadEvent(mDataLoadEntityMain.beginLoading());
        if (TextUtils.isEmpty(addressEntity.getAddressId())) {
            //新建地址
            addNewAddress(mDataLoadEntityMain, addressEntity, callBack);
        } else {
            //编辑地址
            editAddress(mDataLoadEntityMain, addressEntity, callBack);
        }
    }

    /**
     * 编辑地址
     *
     * @param mDataLoadEntityMain 页面状态
     * @param addressEntity       地址实体
     * @param callBack            请求回调
     */
    private void editAddress(final DataLoadEntity mDataLoadEntityMain, final AddressEntity addressEntity, final AbstractBusinessDataCallBack callBack) {
        // Makes sure the SDK is initialised before its request API is used.
        initTalAccSDK();

        TalAccReq.EditAddressReq addressReq = new TalAccReq.EditAddressReq();
        addressReq.province = addressEntity.getProvinceAreaCode();
        addressReq.city = addressEntity.getCityAreaCode();
        addressReq.county = addressEntity.getTownAreaCode();
        addressReq.detail = addressEntity.getAddressDetail();
        // The SDK request takes the default flag as an int, so true is sent as 1 and false as 0.
        addressReq.is_default = addressEntity.isDefault() ? 1 : 0;
        addressReq.name = addressEntity.getName();
        addressReq.phone = addressEntity.getPhone();
        addressReq.addressId = addressEntity.getAddressId();
        TalAccApiFactory.getTalAccRequestApi().editAddress(addressReq, new TalAccApiCallBack<TalAccResp.StringResp>() {
            @Override
            public void onSuccess(TalAccResp.StringResp response) {
                //回传编辑后的实体，号码脱密
                addressEntity.setPhone(replicePhone(addressEntity.getPhone()));
                callBack.onDataSucess(dataType_success, addressEntity);
                isEmpty(new Object(), mDataLoadEntityMain);
                // Shows the server's result text when the response has one, otherwise the fixed
                // success message.
                XesToastUtils.showToast(response != null && !TextUtils.isEmpty(response.result) ? response.result : "地址信息修改成功");
            }

            @Override
            public void onError(TalAccErrorMsg resp) {
                // Fails with code 0, using the SDK message when it is non-empty and the fixed
                // failure text otherwise.
                callBack.onDataFail(0, !TextUtils.isEmpty(resp.getMsg()) ? resp.getMsg() : "地址信息修改失败");
                isEmpty(new Object(), mDataLoadEntityMain);
            }
        });
    }

    /**
     * 新增地址
     *
     * @param mDataLoadEntityMain 页面状态
     * @param addressEntity       地址实体
     * @param callBack            请求回调
     */
    private void addNewAddress(final DataLoadEntity mDataLoadEntityMain,
                               final AddressEntity addressEntity,
                               final AbstractBusinessDataCallBack callBack) {
        // Uses the same request type as editAddress but leaves addressId unset, because the server
        // assigns it.
        initTalAccSDK();

        TalAccReq.EditAddressReq addressReq = new TalAccReq.EditAddressReq();
        addressReq.province = addressEntity.getProvinceAreaCode();
        addressReq.city = addressEntity.getCityAreaCode();
        addressReq.county = addressEntity.getTownAreaCode();
        addressReq.detail = addressEntity.getAddressDetail();
        addressReq.is_default = addressEntity.isDefault() ? 1 : 0;
        addressReq.name = addressEntity.getName();
        addressReq.phone = addressEntity.getPhone();
        TalAccApiFactory.getTalAccRequestApi().addAddress(addressReq, new TalAccApiCallBack<TalAccResp.AddAddressResp>() {
            @Override
            public void onSuccess(TalAccResp.AddAddressResp response) {
                isEmpty(new Object(), mDataLoadEntityMain);
                // A null response counts as failure even though onSuccess was called, since there
                // is no new id to attach.
                if (response != null) {
                    //回传带新addressId的实体
                    addressEntity.setAddressId(response.addr_id);
                    addressEntity.setPhone(replicePhone(addressEntity.getPhone()));
                    callBack.onDataSucess(dataType_success, addressEntity);
                    XesToastUtils.showToast("地址信息添加成功");

                } else {
                    callBack.onDataFail(0, "地址信息添加失败");
                }
            }

            @Override
            public void onError(TalAccErrorMsg resp) {
                isEmpty(new Object(), mDataLoadEntityMain);
                callBack.onDataFail(0, !TextUtils.isEmpty(resp.getMsg()) ? resp.getMsg() : "地址信息添加失败");
            }
        });
    }

    /**
     * 地址列表
     *
     * @param callBack 请求回调
     */
    public void getAddrList(final AbstractBusinessDataCallBack callBack) {
        // Unlike the other list method, this one posts no page state and takes no DataLoadEntity.
        initTalAccSDK();
        TalAccApiFactory.getTalAccRequestApi().getAddressList(new TalAccApiCallBack<TalAccResp.AddressListResp>() {
            @Override
            public void onSuccess(TalAccResp.AddressListResp response) {
                // A null response sends a null list to the parser, and the callback still reports
                // dataType_success with whatever the parser returns.
                List<AddressEntity> list = mAddressHttpResponseParser.parserAddressList(response != null ? response.list : null);
                callBack.onDataSucess(dataType_success, list);
            }

            @Override
            public void onError(TalAccErrorMsg resp) {
                super.onError(resp);
                // The SDK's error path reports dataType_emptyData as the failure code, along with
                // the SDK message.
                callBack.onDataFail(dataType_emptyData, resp.getMsg());
            }
        });
    }

    /*号码脱密处理*/
    private String replicePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        if (phone.length() != 11) {
            return phone;
        }
        StringBuffer phoneBuffer = new StringBuffer(phone);
        return phoneBuffer.replace(3, 7, "****").toString();

    }

    /**
     * 设置默认地址
     *
     * @param mDataLoadEntityMain 页面状态
     * @param addressEntity       地址实体
     * @param callBack            请求回调
     */
    public void setDefaultStuAddress(final DataLoadEntity mDataLoadEntityMain, final AddressEntity addressEntity, final AbstractBusinessDataCallBack callBack) {
        // Sends the current user's enstuId with the address id; myUserInfoEntity must be non-null
        // here, as it is dereferenced without a check.
        postDataLoadEvent(mDataLoadEntityMain.beginLoading());
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        AppBll.getInstance().getAppInfoEntity().getUserName();
        mAddressHttpManager.setDefaultStuAddress(myUserInfoEntity.getEnstuId(), addressEntity.getAddressId(), new HttpCallBack(mDataLoadEntityMain) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The callback fires only when isEmpty returns false for the entity and page
                // state; otherwise the caller gets no callback on success.
                if (!isEmpty(addressEntity, mDataLoadEntityMain)) {
                    callBack.onDataSucess(dataType_success);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                XesToastUtils.showToast(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseBody) {
                XesToastUtils.showToast(responseBody.getErrorMsg());
            }
        });
    }

    /**
     * Deletes by id through an AddressDetailReq; on success the callback is called with no
     * arguments, and on error only a toast is shown, so the caller is not told of the failure.
     */
    public void delStuAddress(final DataLoadEntity mDataLoadEntityMain, final String addressId, final AbstractBusinessDataCallBack delAddressCallBack) {
        initTalAccSDK();
        UserBll.getInstance().getMyUserInfoEntity();
        TalAccReq.AddressDetailReq detailReq = new TalAccReq.AddressDetailReq(addressId);
        TalAccApiFactory.getTalAccRequestApi().deleteAddress(detailReq, new TalAccApiCallBack<TalAccResp.StringResp>() {
            @Override
            public void onSuccess(TalAccResp.StringResp response) {
                XesToastUtils.showToast("删除地址成功");
                delAddressCallBack.onDataSucess();
                isEmpty(new Object(), mDataLoadEntityMain);
            }

            @Override
            public void onError(TalAccErrorMsg resp) {
                super.onError(resp);
                // Both outcomes pass the page state to isEmpty, so it is updated whether the
                // delete succeeds or fails.
                isEmpty(new Object(), mDataLoadEntityMain);
                XesToastUtils.showToast(!TextUtils.isEmpty(resp.getMsg()) ? resp.getMsg() : "删除地址失败");
            }
        });
    }

    /**
     * Runs the init task synchronously with run() on the calling thread, and only when getInstance
     * returns a non-null SDK that reports it is not yet initialised. A null instance skips the
     * init.
     */
    private void initTalAccSDK() {
        TalAccSdk talAccSdk = TalAccSdk.getInstance();
        if (talAccSdk != null && !talAccSdk.isInited()) {
            new InitTallaccSdkTask(true).run();
        }
    }

    /**
     * 获取默认区域选取数据
     *
     * @param mDataLoadEntityMain 页面状态
     * @param callBack            请求回调
     */
    public void getDefaultCityList(final DataLoadEntity mDataLoadEntityMain, final AbstractBusinessDataCallBack callBack) {
        // cityEntityList and success are written in doInBack and read in postTask, and the task's
        // ordering makes them the only hand-off between the two steps.
        new XSAsykTask() {
            List<CityEntity> cityEntityList;
            boolean success = false;

            @Override
            public void preTask() {
                postDataLoadEvent(mDataLoadEntityMain.beginLoading());
            }

            @Override
            public void postTask() {
                postDataLoadEvent(mDataLoadEntityMain.webDataSuccess());
                // The null check on callBack is only made here; the page state is still marked
                // loaded even with no callback.
                if (callBack != null) {
                    if (success) {
                        callBack.onDataSucess(cityEntityList, dataType_success);
                    } else {
                        callBack.onDataFail(0, "地区数据获取失败");
                    }
                }
            }

            @Override
            public void doInBack() {
                String resultStr = getAreaText();
                if (!TextUtils.isEmpty(resultStr)) {
                    //解析数据
                    cityEntityList = mAddressHttpResponseParser.getCityLst(resultStr);
                    // Success needs a non-null, non-empty parsed list; an empty file or an empty
                    // parse both end in the failure callback.
                    success = cityEntityList != null && cityEntityList.size() > 0;
                } else {
                    success = false;
                }
            }
        }.execute(true);
    }


    private String getAreaText() {
        // The cache file name matches the asset name and the name looked up for download, so a
        // downloaded file replaces the asset on later reads.
        String cacheFilePath = XesFilePathProvider.getModulePath("xuesersi/download") + "area_data.json";
        String resultStr;
        // A cache file counts only if it exists, is non-empty and is not a directory; a zero-byte
        // file falls back to the asset.
        if (isFileExists(cacheFilePath)) {//先去获取之前的文件
            resultStr = getStringFromFile(cacheFilePath);
        } else {
            //文件不存在时，去获取assets里的文件
            resultStr = getStringFromAssetsByByte("area_data.json");
            //从服务器下载最新的文件
            loadServerAreaFile();
        }
        return resultStr;
    }

    /**
     * 从服务器下载地区数据文件
     */
    private void loadServerAreaFile() {
        //获取服务器文件信息，有则下载到本地
        final DownLoadFileInfo downLoadFileInfo = AppBll.getInstance().getDownLoadFileByFileName("area_data.json");
        // With no download entry for this file name, nothing is downloaded and the asset stays the
        // only source.
        if (null == downLoadFileInfo) return;//需要下载的内容为空
        // Every callback method is empty, so download start, progress, success and failure have no
        // effect on this class.
        LoadFileCallBack downLoadFileCallBack = new LoadFileCallBack() {
            @Override
            public void start() {

            }

            @Override
            public void success() {

            }

            @Override
            public void fail(int errorType, String message) {

            }

            @Override
            public void progress(float progress, int type) {

            }
        };
        LoadFileUtils.loadFileFromServer(mContext, downLoadFileInfo, downLoadFileCallBack);
    }


    /**
     * 判断文件是否存在
     *
     * @param cacheFilePath 文件路径
     * @return 文件存在且非空
     */
    private boolean isFileExists(String cacheFilePath) {
        File file = new File(cacheFilePath);
        return file.exists() && file.length() > 0 && !file.isDirectory();
    }

    /**
     * *******************************************************************
     * 字节返回String流
     * *******************************************************************
     */
    private static int DEFAULT_BUFFER_SIZE = 1024 * 8;

    private String getStringFromFile(String filePath) {
        InputStream in = null;
        ByteArrayOutputStream out = null;

        try {
            in = new FileInputStream(filePath);
            // The buffer starts at the larger of 8192 bytes and the stream's available() estimate,
            // which for a local file usually spares the buffer from growing.
            out = new ByteArrayOutputStream(Math.max(DEFAULT_BUFFER_SIZE, in.available()));

            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            // Reads in chunks of up to 8192 bytes until read returns -1 at end of stream; both
            // read forms fill the same whole buffer.
            for (int count = in.read(buffer, 0, buffer.length); count != -1; count = in.read(buffer)) {
                out.write(buffer, 0, count);
            }

            // The bytes are decoded with the platform default charset, since toString is called
            // without one.
            return out.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any I/O error returns null, which getDefaultCityList treats the same as empty text,
            // and the finally block closes both streams either way.
            return null;
        } finally {
            CloseUtils.closeIO(in, out);
        }
    }

    /**
     * 默认从assets获取
     *
     * @param fileName assets文件名
     * @return 文件内容，失败时为null
     */

    private String getStringFromAssetsByByte(String fileName) {
        // Same read loop as getStringFromFile, but the source is the app's bundled assets, opened
        // through the context's AssetManager.
        InputStream in = null;
        ByteArrayOutputStream out = null;

        try {
            in = mContext.getResources().getAssets().open(fileName);
            out = new ByteArrayOutputStream(Math.max(DEFAULT_BUFFER_SIZE, in.available()));

            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            for (int count = in.read(buffer, 0, buffer.length); count != -1; count = in.read(buffer)) {
                out.write(buffer, 0, count);
            }

            return out.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            CloseUtils.closeIO(in, out);
        }
    }

}
