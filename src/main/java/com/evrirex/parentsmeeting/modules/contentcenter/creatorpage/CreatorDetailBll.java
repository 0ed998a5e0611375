/*
 * Loads and posts the data for a creator's detail page through HomeHttpManager, then turns the
 * HTTP outcomes into AbstractBusinessDataCallBack calls. The page data covers base info, the mall
 * address, evaluations, a business card, dynamics, courses and emoji. Each method parses the
 * response body with GSONUtil and reports parse results or server errors to the caller. Transport
 * failures are reported with status -1. Several responses pass through compatSaleStatus before
 * parsing, so a saleStatus key never binds. The share-card view model is created on first use and
 * reused for later calls.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorDetailEvaluationEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorDetailInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorEmojiInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorListItemEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard.FollowContentCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeHttpManager;
import com.evrirex.parentsmeeting.modules.contentcenter.mvp.share.ShareBusinessCardContract;
import com.evrirex.parentsmeeting.modules.contentcenter.mvp.share.ShareBusinessCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.mvp.share.ShareCardViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 作者详情页Bll
 */
public class CreatorDetailBll extends BaseBll {

    /**
     * Built once in the constructor and shared by every request method, so all requests use the
     * context given here.
     */
    private HomeHttpManager mHttpManager;
    /**
     * Created lazily by getBusniessCard and kept for later card requests.
     */
    ShareCardViewModel shareCardViewModel;

    public CreatorDetailBll(Context context) {
        super(context);
        mHttpManager = new HomeHttpManager(context);
    }


    /**
     * 获取作者详情
     *
     * @param creatorId
     * @param teacherId
     */
    public void getCreatorBaseInfo(int creatorId, int teacherId,
                                   final AbstractBusinessDataCallBack dataCallBack) {
        mHttpManager.getCreatorBaseInfo(creatorId, teacherId, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // A null response produces no callback at all, so the caller keeps waiting.
                if (responseEntity != null) {
                    // The body is rewritten by compatSaleStatus before parsing, so any saleStatus
                    // field in CreatorDetailInfoEntity stays at its default.
                    CreatorDetailInfoEntity entity = GSONUtil.GsonToBean(compatSaleStatus(responseEntity.getJsonObject().toString()), CreatorDetailInfoEntity.class);
                    // A parsed entity without base counts as a failure and reports status 2002.
                    if (entity != null && entity.base != null) {
                        dataCallBack.onDataSucess(entity);
                    } else {
                        dataCallBack.onDataFail(2002, "暂无信息");
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // -1 marks a failure with no server status; the message comes from the HTTP layer.
                dataCallBack.onDataFail(-1,msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                dataCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }

        });
    }

    /**
     * 获取商城页面地址
     */
    public void getMallDesc(String subjectId, final AbstractBusinessDataCallBack dataCallBack) {
        // Only a successful response reaches dataCallBack, and it receives the raw body cast to
        // JSONObject. The failure and error paths go only to the HttpCallBack defaults.
        mHttpManager.getMallDesc(subjectId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                if (responseEntity != null) {
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    dataCallBack.onDataSucess(jsonObject);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }

        });
    }

    /**
     * 获取作者点评
     *
     * @param creatorId    作者id
     * @param dataCallBack 回调接口
     */
    public void getCreatorEvaluation(String creatorId, final AbstractBusinessDataCallBack dataCallBack) {
        mHttpManager.getCreatorEvaluate(creatorId, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (responseEntity != null) {
                    // The parsed entity is passed on as it is, even when parsing yields null, so
                    // the callback must handle a null argument.
                    CreatorDetailEvaluationEntity entity = GSONUtil.GsonToBean(responseEntity.getJsonObject().toString(), CreatorDetailEvaluationEntity.class);
                    dataCallBack.onDataSucess(entity);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                dataCallBack.onDataFail(responseEntity.getmStatus(),
                        responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                dataCallBack.onDataFail(-1,msg);

            }

        });
    }


    /**
     * 获取名片数据
     *
     * @param creatorId
     * @param shareBusinessCardView
     */
    public void getBusniessCard(String creatorId, final ShareBusinessCardContract.IActivityBusinessCardView shareBusinessCardView) {
        // The lazily built view model is reused, so repeated card requests share one instance.
        if (shareCardViewModel == null) {
            shareCardViewModel = new ShareCardViewModel();
        }
        // showLoading here is balanced by hideLoading on both the success path and commonHandle.
        if (shareBusinessCardView != null) {
            shareBusinessCardView.showLoading();
        }
        shareCardViewModel.getBusinessCard(mHttpManager, creatorId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The success data must carry a ShareBusinessCardEntity as its first argument; any
                // other type makes the cast throw.
                ShareBusinessCardEntity businessCard = (ShareBusinessCardEntity) objData[0];
                if (shareBusinessCardView != null) {
                    shareBusinessCardView.showView(businessCard);
                    shareBusinessCardView.hideLoading();
                }
            }

            // Both failure overloads end in commonHandle, so the view is treated the same whatever
            // form the failure takes.
            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                commonHandle();
            }

            @Override
            public void onDataFail(int errStatus, String failMsg, int code) {
                super.onDataFail(errStatus, failMsg, code);
                commonHandle();
            }

            // Hides loading and shows a null card, which is how the view is told no card is
            // available.
            void commonHandle() {
                if (shareBusinessCardView != null) {
                    shareBusinessCardView.hideLoading();
                    shareBusinessCardView.showView(null);
                }
            }

        });
    }


    /**
     * 获取作者动态
     *
     * @param creatorId    作者id
     * @param dataCallBack 回调接口
     */
    public void getCreatorDynamic(String creatorId, String category, int page, final AbstractBusinessDataCallBack dataCallBack) {
        mHttpManager.getCreatorDynamic(creatorId, category, page, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Each item in the response is wrapped in its own FollowContentCardEntity holding
                // a one-item list, with the page counters copied and template 303 set. For
                // example, three items produce three entities.
                List<FollowContentCardEntity> entityList = new ArrayList<>();
                FollowContentCardEntity pushbackEntity = GSONUtil.GsonToBean(responseEntity.getJsonObject().toString(), FollowContentCardEntity.class);
                if (pushbackEntity != null && pushbackEntity.getItemList() != null) {
                    for (int i = 0; i < pushbackEntity.getItemList().size(); i++) {
                        FollowContentCardEntity entity = new FollowContentCardEntity();
                        List<FollowContentCardEntity.ItemMsgBean> itemList = new ArrayList<>();
                        itemList.add(pushbackEntity.getItemList().get(i));
                        entity.setCurPageSize(pushbackEntity.getCurPageSize());
                        entity.setSize(pushbackEntity.getSize());
                        entity.setItemList(itemList);
                        entity.setTemplateId(303);
                        entityList.add(entity);
                    }
                    // The callback receives two arguments: the list of wrapped cards, then the
                    // categories from the parsed response.
                    dataCallBack.onDataSucess(entityList, pushbackEntity.getCategorys());
                } else {
                    // A body that does not parse, or has no item list, is reported as a failure
                    // using the status and message of the successful response.
                    dataCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                dataCallBack.onDataFail(responseEntity.getmStatus(),
                        responseEntity.getErrorMsg());

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                dataCallBack.onDataFail(-1,msg);

            }
        });
    }

    /**
     * 获取讲座
     *
     * @param teacherId    老师id（精品课）
     * @param creatorId    讲座作者id（精品课）
     * @param dataCallBack 回调接口
     */
    public void getCreatorCourse(String teacherId, String creatorId, int page, final AbstractBusinessDataCallBack dataCallBack) {
        mHttpManager.getCreatorCourse(teacherId, creatorId, page, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // An empty or missing course list is not an error: onDataSucess is called with no
                // arguments, so the callback must handle an empty objData.
                CreatorListItemEntity creatorEntity = GSONUtil.GsonToBean(compatSaleStatus(responseEntity.getJsonObject().toString()), CreatorListItemEntity.class);
                if (creatorEntity != null && creatorEntity.getCourseList() != null &&
                        !creatorEntity.getCourseList().isEmpty()) {
                    if (null != dataCallBack) {
                        dataCallBack.onDataSucess(creatorEntity);
                    }
                } else {
                    if (null != dataCallBack) {
                        dataCallBack.onDataSucess();
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (null != dataCallBack) {
                    dataCallBack.onDataFail(-1, msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (null != dataCallBack) {
                    // Server errors are reported with -1, not the response status, unlike the
                    // other methods here.
                    dataCallBack.onDataFail(-1, responseEntity.getErrorMsg());
                }
            }
        });
    }


    /**
     * Renames every quoted "saleStatus" token to the key wtf, so that field never binds to a
     * saleStatus member when parsed. A string value that is exactly "saleStatus" is rewritten too.
     * A null input is returned as null.
     */
    private String compatSaleStatus(String originalString) {
        if (originalString == null) {
            return originalString;
        } else {
            return originalString.replace("\"saleStatus\"", "wtf");
        }
    }

    // ---------------------表情相关---------------

    public void getCreatorEmojiInfo(int creatorId, final AbstractBusinessDataCallBack dataCallBack) {
        // Emoji info goes through compatSaleStatus like the base info; a null response produces no
        // callback, and a failed parse passes null to the callback.
        mHttpManager.getCreatorEmojiList(creatorId, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                if (responseEntity != null) {
                    CreatorEmojiInfoEntity entity = GSONUtil.GsonToBean(compatSaleStatus(responseEntity.getJsonObject().toString()), CreatorEmojiInfoEntity.class);
                    dataCallBack.onDataSucess(entity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                dataCallBack.onDataFail(-1,msg);

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                dataCallBack.onDataFail(responseEntity.getmStatus(),
                        responseEntity.getErrorMsg());
            }

        });
    }

    /**
     * 增加表情uc
     *
     * @param memeId
     * @param dataCallBack
     */
    public void addCreatorEmoji(int memeId, final AbstractBusinessDataCallBack dataCallBack) {
        mHttpManager.addCreatorEmoji(memeId, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                if (responseEntity != null) {
                    // Success reports only the business code from the response, not a parsed body.
                    dataCallBack.onDataSucess(responseEntity.getBusinessCode());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                dataCallBack.onDataFail(-1,msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // Uses the three-argument onDataFail, so the business code reaches the caller
                // along with the status and message.
                dataCallBack.onDataFail(responseEntity.getmStatus(),
                        responseEntity.getErrorMsg(), responseEntity.getBusinessCode());
            }

        });
    }

}
