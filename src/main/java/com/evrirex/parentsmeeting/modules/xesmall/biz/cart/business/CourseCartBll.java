/*
 * Cart business layer that turns course entities from the UI into cart request data, sends it
 * through CourseCartHttpManager, parses replies with CourseCartHttpResponseParser, and reports
 * results to an AbstractBusinessDataCallBack. Most public methods follow the same shape: they
 * optionally post a beginLoading event, collect cart or product ids from the entities, start an
 * asynchronous request, and answer it in an anonymous HttpCallBack. In that callback the success,
 * failure (transport) and error (server) paths each notify the caller and post a matching
 * DataLoadEntity state through postDataLoadEvent. The only state is the manager and parser built
 * in the constructor and shared by every request. Failure codes sent to callers are 0 everywhere
 * except the server-error path of goPay.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.business;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.AddCartEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCheckEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartListParserResult;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartVerifyResultEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.http.CourseCartHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.http.CourseCartHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each request method returns at once; results arrive later through the callback passed in, and a
 * null callback is skipped by the null checks in most paths.
 */
public class CourseCartBll extends BaseBll {

    /**
     * Built once in the constructor and reused for every reply this class parses.
     */
    private CourseCartHttpResponseParser courseCartHttpResponseParser;
    /**
     * Built from the same Context as the base class and used by every public request method.
     */
    private CourseCartHttpManager courseCartHttpManager;

    public CourseCartBll(Context application) {
        super(application);
        this.courseCartHttpManager = new CourseCartHttpManager(application);
        courseCartHttpResponseParser = new CourseCartHttpResponseParser();
    }

    /*
     * 加购(含自选主课程加购)
     */
    public void addCourseToCart(final List<CartCourseEntity> courseEntities, final CartCourseEntity
            mainCourseEntity, Integer promotionId, Integer promotionType, final DataLoadEntity dataLoadEntity, final
                                boolean showLoading, String addCartSource, final AbstractBusinessDataCallBack
                                        callBack) {
        // The loading spinner starts only when showLoading is set, but the later success and error
        // events below are posted whenever dataLoadEntity is non-null, regardless of showLoading.
        if (dataLoadEntity != null && showLoading) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        // A null or empty list fails at once with a parameter-error message and sends no request,
        // so callers always get exactly one result call.
        if (XesEmptyUtils.isEmpty(courseEntities)) {
            if (callBack != null) {
                callBack.onDataFail(0, "参数有误");
            }
            if (dataLoadEntity != null && showLoading) {
                postDataLoadEvent(dataLoadEntity.webDataError());
            }
            return;
        }
        // One AddCartBody per selected course; for example product 101 in class 7 gives productId
        // "101-7".
        List<AddCartBody> courseIdList = new ArrayList<>(courseEntities.size());
        AddCartBody addCartBody;
        for (CartCourseEntity entity : courseEntities) {
            addCartBody = new AddCartBody();
            addCartBody.productId = entity.getProductId() + "-" + entity.getClassId();
            // With a main course, every body carries that main course's product id as
            // parentProductId, marking a bundled add; without one the field stays null.
            if (mainCourseEntity != null) {
                addCartBody.parentProductId = String.valueOf(mainCourseEntity.getProductId());
            }
            // The same promotion id and type, possibly null, are copied into every body.
            addCartBody.promotionId = promotionId;
            addCartBody.promotionType = promotionType;
            // An empty source leaves the field null; the raw source string is also passed to
            // addToCart on its own.
            if (!TextUtils.isEmpty(addCartSource)) {
                addCartBody.source = addCartSource;
            }
            courseIdList.add(addCartBody);
        }
        courseCartHttpManager.addToCart(courseIdList, addCartSource, new HttpCallBack() {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The parsed entity is handed to the caller even if the parser returns null.
                AddCartEntity addCartEntity = courseCartHttpResponseParser.parseAddCartResult(responseEntity);
                if (callBack != null) {
                    callBack.onDataSucess(addCartEntity);
                }
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (callBack != null) {
                    // Transport failures report an empty message, while the server-error path
                    // below passes the server's message on.
                    callBack.onDataFail(0, "");
                }
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (callBack != null) {
                    callBack.onDataFail(0, responseEntity.getErrorMsg());
                }
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
            }
        });
    }

    /*
     * 获取用户的购物车列表
     */
    public void getCartList(List<CartCourseEntity> mainCourseList, final DataLoadEntity dataLoadEntity, final boolean
            showLoading, final AbstractBusinessDataCallBack
                                    callBack) {
        if (dataLoadEntity != null && showLoading) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        // The cart ids of the given main courses are sent so the server can mark them selected; a
        // null list sends an empty id list.
        List<String> selectCartIds = new ArrayList<>();
        if (mainCourseList != null) {
            for (CartCourseEntity entity : mainCourseList) {
                selectCartIds.add(entity.getCartId());
            }
        }

        courseCartHttpManager.getCartList(selectCartIds, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // A null parse result counts as failure and shows the empty-data state rather than
                // the error state.
                CartListParserResult result = courseCartHttpResponseParser.cartListParser(responseEntity);
                if (result != null) {
                    if (callBack != null) {
                        callBack.onDataSucess(result);
                    }
                    // Unlike addCourseToCart, every result event here is also gated on
                    // showLoading, so a silent refresh never changes the loading view.
                    if (showLoading && dataLoadEntity != null) {
                        postDataLoadEvent(dataLoadEntity.webDataSuccess());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onDataFail(0, "");
                    }
                    if (showLoading && dataLoadEntity != null) {
                        postDataLoadEvent(dataLoadEntity.dataIsEmpty());
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (callBack != null) {
                    callBack.onDataFail(0, msg);
                }
                if (showLoading && dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (callBack != null) {
                    callBack.onDataFail(0, "");
                }
                if (showLoading && dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
            }
        });
    }

    /**
     * 删除购物车
     */
    public void removeCartCourses(final List<CartCourseEntity> cartCourseEntities, final
    DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        // A null or empty list returns without a request, a callback call or any loading event.
        if (XesEmptyUtils.size(cartCourseEntities) <= 0) {
            return;
        }
        // Both lists are created only when needed, so a group with no entries reaches editCart as
        // null.
        List<String> childCartIds = null;
        List<String> cartIds = null;

        for (CartCourseEntity cartCourseEntity : cartCourseEntities) {
            // An entry with children is a parent; its cart id goes into childCartIds, which
            // editCart forwards as parentCartIds. For example, A with two children and B with none
            // give childCartIds [A] and cartIds [B].
            if (XesEmptyUtils.size(cartCourseEntity.getChildrenCourseList()) > 0) {
                if (childCartIds == null) {
                    childCartIds = new ArrayList<>();
                }
                // String.valueOf turns a null cart id into the text "null" instead of throwing.
                childCartIds.add(String.valueOf(cartCourseEntity.getCartId()));
            } else {
                if (cartIds == null) {
                    cartIds = new ArrayList<>();
                }
                cartIds.add(String.valueOf(cartCourseEntity.getCartId()));
            }
        }

        editCart(cartIds, childCartIds, dataLoadEntity, callBack);
    }

    /**
     * Shared delete request for removeCartCourses; the success path hands the raw ResponseEntity
     * to the caller without parsing it.
     */
    private void editCart(List<String> cartIds, List<String>
            parentCartIds, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        // beginLoading is posted whenever an entity is given, with no showLoading switch here.
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        courseCartHttpManager.editCart(cartIds, parentCartIds, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The success state is posted before the caller's callback runs, so the caller may
                // replace it.
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                if (callBack != null) {
                    callBack.onDataSucess(responseEntity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (callBack != null) {
                    callBack.onDataFail(0, "");
                }
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (callBack != null) {
                    callBack.onDataFail(0, "");
                }
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
            }
        });
    }

    /**
     * Asks the server for the cart count; the reply is not parsed, and success calls the
     * no-argument onDataSucess.
     */
    public void getCartCount(final AbstractBusinessDataCallBack callBack) {
        courseCartHttpManager.getCartCount(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {


                callBack.onDataSucess();
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Failures only run the base HttpCallBack handling; the caller gets no failure
                // call.
                super.onPmFailure(error, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }
        });
    }

    public void checkCart(List<CartCourseEntity> allCourseList, final DataLoadEntity dataLoadEntity, final
    AbstractBusinessDataCallBack callBack) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }

        // Each inner list is one group: a parent's cart id followed by the cart ids of its
        // children.
        ArrayList<ArrayList<String>> parentChildrenCartIds = new ArrayList<>();
        for (CartCourseEntity cartCourseEntity : allCourseList) {
            // Null entries and entries with item type 12 are skipped; every other entry starts its
            // own group, whether or not it has children.
            if (cartCourseEntity == null || cartCourseEntity.getItemType() == 12) {
                continue;
            }
            List<CartCourseEntity> childrenCourseList = cartCourseEntity.getChildrenCourseList();
            ArrayList<String> parentChildCartIds = new ArrayList<>();
            parentChildCartIds.add(cartCourseEntity.getCartId());
            if (childrenCourseList != null) {
                for (CartCourseEntity childrenCartCourseEntity : childrenCourseList) {
                    // contains relies on CartCourseEntity equality; a child not also present in
                    // allCourseList is left out. For example, parent P with children C1 and C2,
                    // where only P and C1 are listed, gives the group [P, C1].
                    if (allCourseList.contains(childrenCartCourseEntity)) {
                        parentChildCartIds.add(childrenCartCourseEntity.getCartId());
                    }
                }
            }
            parentChildrenCartIds.add(parentChildCartIds);
        }

        courseCartHttpManager.checkCart(parentChildrenCartIds, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The success state is posted before parsing, so a null parse still clears loading
                // while the caller receives onDataFail.
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }

                CartCheckEntity cartCheckEntity = courseCartHttpResponseParser.parseCheckEntity(responseEntity);
                if (cartCheckEntity != null) {
                    if (callBack != null) {
                        callBack.onDataSucess(cartCheckEntity);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onDataFail(0, "");
                    }
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
                if (callBack != null) {
                    callBack.onDataFail(0, "");
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
                if (callBack != null) {
                    callBack.onDataFail(0, "");
                }
            }
        });
    }

    public void cleanExpireCourse(List<CartCourseEntity> courseList, final DataLoadEntity dataLoadEntity, final
    AbstractBusinessDataCallBack callBack) {
        // A null or empty list returns silently, and no beginLoading is posted even for a
        // non-empty list; only the result events are.
        if (XesEmptyUtils.size(courseList) <= 0) {
            return;
        }
        List<String> cartIdList = new ArrayList<>();
        // A flat id list with no parent and child split, unlike removeCartCourses.
        for (CartCourseEntity cartCourseEntity : courseList) {
            cartIdList.add(cartCourseEntity.getCartId());
        }

        courseCartHttpManager.cleanExpireCarts(cartIdList, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }

                if (callBack != null) {
                    callBack.onDataSucess();
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }

                if (callBack != null) {
                    callBack.onDataFail(0, "");
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }

                if (callBack != null) {
                    callBack.onDataFail(0, "");
                }
            }
        });
    }

    /**
     * Sends the promotion type together with the cart ids of the given entities and returns the
     * parsed verify result.
     */
    public void goPay(String promotionType, List<CartCourseEntity> promotionIds, final DataLoadEntity dataLoadEntity,
                      final AbstractBusinessDataCallBack callBack) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }

        // Cart ids are joined with commas and the trailing comma is then dropped: ids "a", "b",
        // "c" build "a,b,c," and end as "a,b,c". An empty list leaves lastIndexOf at -1, so an
        // empty string is sent.
        StringBuilder sb = new StringBuilder();
        int size = XesEmptyUtils.size(promotionIds);
        for (int i = 0; i < size; i++) {
            sb.append(promotionIds.get(i).getCartId()).append(",");
        }
        if (sb.lastIndexOf(",") > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        courseCartHttpManager.goPay(promotionType, sb.toString(), new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                // The verify result goes to the caller even if the parser returns null.
                CartVerifyResultEntity verifyResultEntity = courseCartHttpResponseParser.parseVerifyResult
                        (responseEntity);

                if (callBack != null) {
                    callBack.onDataSucess(verifyResultEntity);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }

                if (callBack != null) {
                    // Only this path passes a real status code, here the response status, so
                    // callers can branch on it; the transport-failure path below sends 0 and the
                    // failure message.
                    callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (dataLoadEntity != null) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                if (callBack != null) {
                    callBack.onDataFail(0, msg);
                }
            }
        });
    }

    /**
     * One item of the add-to-cart request, filled only by addCourseToCart, with one item per
     * selected course.
     */
    public static final class AddCartBody {
        /*
         * 拼套加购需要主课的productId,如果是普通加购为null
         */
        public String parentProductId;
        /*
         * 总课productId-班级id
         */
        public String productId;

        /**
         * Copied unchanged from the boxed parameter, so null when no promotion id was given.
         */
        public Integer promotionId;

        /**
         * Copied unchanged from the boxed parameter, so null when no promotion type was given.
         */
        public Integer promotionType;


        /**
         * Left null when the add source is empty.
         */
        public String source;
    }

}
