/*
 * Tracks which cart courses are checked, keeping one independent selection for settlement mode and
 * one for edit mode (deleting or moving to favorites). A single shared instance holds a
 * CheckHandler per mode, and every public method picks the handler for its mode. Callers feed
 * fresh cart data through refreshListData, which prunes each selection to courses that are still
 * selectable. getTargetCheckList and getToggleCheckList compute a proposed selection without
 * storing it, and updateCheckedList commits one. In settlement mode, checking or unchecking a
 * course also adds or drops courses linked to it through parentCartId.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.business;

import android.text.TextUtils;
import android.util.SparseArray;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartItemUIEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartListParserResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des:购物车列表的选中状态管理，每种模式各自维护选中列表
 */

public class CartListChecker {
    /**
     * Created eagerly when the class loads, so the handlers and their selections live for the
     * whole process and are shared by every caller.
     */
    private static final CartListChecker ourInstance = new CartListChecker();

    public static CartListChecker getInstance() {
        return ourInstance;
    }

    /**
     * Keyed by mode constant; the constructor puts in exactly two entries.
     */
    private SparseArray<CheckHandler> mCheckHandlerMap = new SparseArray<>();

    private CartListChecker() {
        mCheckHandlerMap.append(MODE_NORMAL, new CheckHandler(MODE_NORMAL));
        mCheckHandlerMap.append(MODE_EDIT, new CheckHandler(MODE_EDIT));
    }

    public void refreshListData(CartListParserResult cartListParserResult) {
        // Both handlers get the same parse result. A null result is ignored by each handler,
        // leaving its previous data in place.
        for (int i = 0; i < mCheckHandlerMap.size(); i++) {
            mCheckHandlerMap.valueAt(i).setCartListParserResult(cartListParserResult);
        }
    }

    private CheckHandler getCheckHandler(int mode) {
        CheckHandler handler = mCheckHandlerMap.get(mode);
        // A mode other than MODE_NORMAL or MODE_EDIT silently uses the settlement handler. For
        // example, getCheckedList(7) returns the MODE_NORMAL selection.
        if (handler == null) {
            handler = mCheckHandlerMap.get(MODE_NORMAL);
        }
        return handler;
    }

    /**
     * 更新选中的课程
     *
     * @param cartCourseEntities
     */
    public CheckerResult updateCheckedList(int mode, List<CartCourseEntity> cartCourseEntities) {
        return getCheckHandler(mode).updateCheckedList(cartCourseEntities);
    }

    public CheckerResult getCurrentResult(int mode) {
        return getCheckHandler(mode).getCurrentResult();
    }

    /**
     * 选中的课程
     */
    public List<CartCourseEntity> getCheckedList(int mode) {
        // Returns a fresh list, so callers may change it without touching the stored selection.
        // Its order follows HashMap iteration, not cart order.
        return new ArrayList<>(getCheckHandler(mode).getCheckedMap().values());
    }

    /**
     * 选中的课程
     */
    public HashMap<String, CartCourseEntity> getCheckedMap(int mode) {
        // Unlike getCheckedList, this returns the handler's own map. Changing it changes the
        // selection directly, and the cached state is not recalculated until getCurrentResult
        // runs.
        return getCheckHandler(mode).getCheckedMap();
    }

    /**
     * 获取转变的选中列表
     *
     * @param check             true：选中  false：不选中
     * @param cartCourseEntitys 被操作的课程
     */
    public CheckerResult getTargetCheckList(int mode, boolean check, List<CartCourseEntity> cartCourseEntitys) {
        return getCheckHandler(mode).getTargetCheck(check, cartCourseEntitys);
    }

    /**
     * 反转选中状态，如果现在是全部选中，那么反转后就是全部不选中，否则反转后就是全选
     */
    public CheckerResult getToggleCheckList(int mode) {
        return getCheckHandler(mode).getToggleCheckList();
    }

    /**
     * 模式
     */
    public static final int MODE_EDIT = 1; // 编辑（删除）模式
    public static final int MODE_NORMAL = 0; // 结算模式


    public static final int STATE_NO_CHECKED = 0; // 未选择
    public static final int STATE_ALL_CHECKED = 1; // 全选
    public static final int STATE_HAS_CHECKED = 2; // 已选择，未全选

    /**
     * Holds one mode's selection together with the cart snapshot it was reconciled against; mode
     * decides which checking rules apply.
     */
    class CheckHandler {

        /**
         * Keyed by cart id as a String. setCartListParserResult swaps in a new map rather than
         * clearing this one, so a map obtained earlier from getCheckedMap stops tracking the
         * selection after a refresh.
         */
        private HashMap<String, CartCourseEntity> mCheckedList = new HashMap<>();//索引id=CartId
        private int mode = MODE_NORMAL;
        /**
         * Cached result of calculateState. It is recomputed after each refresh, reset and
         * getCurrentResult, but getTargetCheck leaves it unchanged.
         */
        private int mState = STATE_NO_CHECKED;

        private CartListParserResult mCartListParserResult;
        /**
         * Selectable courses for this mode as built by getAllCourseList. The list is rebuilt on
         * every state calculation, and the toggle works on it.
         */
        private List<CartCourseEntity> mCartCourseList;

        public CheckHandler(int mode) {
            this.mode = mode;
        }


        void setCartListParserResult(CartListParserResult cartListParserResult) {
            if (cartListParserResult == null) {
                return;
            }
            this.mCartListParserResult = cartListParserResult;

            // The new selectable list is built first so the old selection can be narrowed to it.
            List<CartCourseEntity> cartCourseEntities = getAllCourseList();
            mCartCourseList = cartCourseEntities;
            if (XesEmptyUtils.isEmpty(cartCourseEntities)) {
                mCheckedList.clear();
            } else {
                HashMap<String, CartCourseEntity> updateChecks = new HashMap<>();
                for (CartCourseEntity cartCourseEntity : cartCourseEntities) {
                    // 不是全新课程
                    if (mCheckedList.containsValue(cartCourseEntity)) {
                        updateChecks.put(cartCourseEntity.getCartId(), cartCourseEntity);
                    }
                }
                mCheckedList = updateChecks;
            }

            //计算选中状态
            mState = calculateState();
        }

        public int getState() {
            return mState;
        }

        public HashMap<String, CartCourseEntity> getCheckedMap() {
            return mCheckedList;
        }

        /**
         * 更新选中信息，直接同步！
         *
         * @param checkCartList
         */
        void resetCheck(List<CartCourseEntity> checkCartList) {
            // Replaces the selection outright instead of merging it, so anything not in
            // checkCartList ends up unchecked and an empty list clears everything.
            mCheckedList.clear();
            for (int i = 0; i < XesEmptyUtils.size(checkCartList); i++) {
                CartCourseEntity cartCourseEntity = checkCartList.get(i);
                if (cartCourseEntity == null) {
                    continue;
                }
                // Edit mode accepts every non-null course as given. Settlement mode filters by
                // item type and drops items whose type is neither 11 nor 12.
                if (mode == MODE_EDIT) {
                    // 删除和移入收藏
                    mCheckedList.put(String.valueOf(cartCourseEntity.getCartId()), cartCourseEntity);
                } else if (cartCourseEntity.getItemType() == 11) {
                    // 如果是主课程，则要是已经选中状态
                    if (cartCourseEntity.isAddCart3()) {
                        mCheckedList.put(String.valueOf(cartCourseEntity.getCartId()), cartCourseEntity);
                    }
                } else if (cartCourseEntity.getItemType() == 12) {//可能是赠品
                    // A type 12 item with promotion type 25 is kept only if the course it links to
                    // through parentCartId is isAddCart3. If no linked course is found, it is kept
                    // anyway. Other type 12 items are kept without a check.
                    if (cartCourseEntity.getProductPromotionType() == 25) {
                        CartCourseEntity checkCartCourseEntity = courseCheckedLinkage(cartCourseEntity.getParentCartId(), cartCourseEntity);
                        if (checkCartCourseEntity != null) {
                            if (checkCartCourseEntity.isAddCart3())
                                mCheckedList.put(String.valueOf(cartCourseEntity.getCartId()), cartCourseEntity);
                        } else {
                            mCheckedList.put(String.valueOf(cartCourseEntity.getCartId()), cartCourseEntity);
                        }
                    } else {
                        mCheckedList.put(String.valueOf(cartCourseEntity.getCartId()), cartCourseEntity);
                    }
                }
            }

            // 更新完状态，就是当前状态
            mState = calculateState();
        }

        /**
         * 切换全选
         */
        CheckerResult getToggleCheckList() {
            CheckerResult checkResult = null;
            // When none or only some courses are checked, toggling checks every selectable course;
            // only a full selection toggles to none. Both branches use mCartCourseList, which
            // stays null until cart data has been set.
            if (mState != STATE_ALL_CHECKED) {
                checkResult = getTargetCheck(true, mCartCourseList);
            } else {
                checkResult = getTargetCheck(false, mCartCourseList);
            }
            return checkResult;
        }

        /**
         * 获取转变的选中列表
         *
         * @param check             true：选中  false：不选中
         * @param cartCourseEntitys 被操作的课程
         */
        CheckerResult getTargetCheck(boolean check, List<CartCourseEntity> cartCourseEntitys) {
            // Works on a copy, so the stored selection is unchanged. The result is a proposal the
            // caller can later commit through updateCheckedList.
            HashMap<String, CartCourseEntity> updateChecks = new HashMap<>(mCheckedList);
            for (int i = 0; i < XesEmptyUtils.size(cartCourseEntitys); i++) {
                CartCourseEntity cartCourseEntity = null;
                if (check) {//选中
                    CartCourseEntity cartItem = cartCourseEntitys.get(i);
                    if (cartItem != null) {
                        // In settlement mode only isAddCart3 courses can be checked; in edit mode
                        // any course can.
                        if (cartItem.isAddCart3() || mode == MODE_EDIT) {
                            // 加入选中列表
                            updateChecks.put(String.valueOf(cartItem.getCartId()), cartItem);
                        }

                        if (mode == MODE_NORMAL) {
                            // 选中主课程，同时也要选中对应的联动课程
                            int itemType = cartItem.getItemType();
                            // Checking a type 11 course that is isAddCart3 looks for a promotion
                            // type 14 course whose parentCartId is this course's cart id. That
                            // course is checked too if it is isAddCart3.
                            if (itemType == 11 && cartItem.isAddCart3()) {
                                // 已经选中才联动
                                cartCourseEntity = courseCheckedLinkage(cartItem.getCartId(), cartItem);
                            } else if (itemType == 12) {// 选中的是子项
                                // Checking a type 12 course with promotion type 25 looks up the
                                // course its parentCartId points at. If that course is found but
                                // not isAddCart3, the child is removed again, so the child stays
                                // unchecked.
                                cartCourseEntity = courseCheckedLinkage(cartItem.getParentCartId(), cartItem);
                                if (cartCourseEntity != null) {
                                    if (!cartCourseEntity.isAddCart3() && mode == MODE_NORMAL) {// 主课程没有选中的时候也不可选中
                                        updateChecks.remove(String.valueOf(cartItem.getCartId()));
                                        cartCourseEntity = null;
                                    }
                                }
                            }

                            if (cartCourseEntity != null && (cartCourseEntity.isAddCart3() || mode == MODE_EDIT)) {
                                // 加入选中列表
                                updateChecks.put(String.valueOf(cartCourseEntity.getCartId()), cartCourseEntity);
                            }
                        }
                    }
                } else {
                    // 取消选中
                    CartCourseEntity cartItem = cartCourseEntitys.get(i);
                    // Unchecking removes the course by cart id whatever its type. In settlement
                    // mode, unchecking a type 11 course also drops the first promotion type 25
                    // course whose parentCartId matches its cart id.
                    updateChecks.remove(String.valueOf(cartItem.getCartId()));
                    if (mode == MODE_NORMAL) {
                        // 取消选中主课程，同时取消对应赠品
                        if (cartItem.getItemType() == 11) {
                            cartCourseEntity = courseRemoveLinkage(cartItem.getCartId());
                        }
                        if (cartCourseEntity != null) {
                            updateChecks.remove(String.valueOf(cartCourseEntity.getCartId()));
                        }
                    }
                }
            }
            CheckerResult checkerResult = new CheckerResult();
            checkerResult.checkList = new ArrayList<>(updateChecks.values());
            // The state is computed against the proposed map, and mState is not touched.
            checkerResult.state = calculateState(updateChecks);
            return checkerResult;
        }

        /**
         * 选中-联动课程
         *
         * @param parentCartId
         * @param checkCartCourseEntity 必须有数据！
         */
        private CartCourseEntity courseCheckedLinkage(String parentCartId, CartCourseEntity checkCartCourseEntity) {
            // An empty parent id means there is nothing to link, so null is returned. Cart data
            // must already have been set through setCartListParserResult before this lookup.
            if (TextUtils.isEmpty(parentCartId)) {
                return null;
            }
            int itemType = checkCartCourseEntity.getItemType();
            List<CartItemUIEntity> cartItemUIEntityList = mCartListParserResult.cartItemUIEntityList;
            // Scans the flat UI list in order and returns the first match, so if several entries
            // qualify only the earliest is linked.
            for (int i = 0; i < cartItemUIEntityList.size(); i++) {
                // 遍历列表，根据关联id获取对应的课程
                CartItemUIEntity cartItemUIEntity = cartItemUIEntityList.get(i);
                if (cartItemUIEntity.getObject() instanceof CartCourseEntity) {
                    CartCourseEntity cartCourseEntity = (CartCourseEntity) cartItemUIEntity.getObject();
                    if (cartCourseEntity != null) {
                        // For a type 12 source, the match is the entry whose cartId equals
                        // parentCartId, and only when the source has promotion type 25. For a type
                        // 11 source, the match is a promotion type 14 entry whose own parentCartId
                        // equals the given id. Other item types never match.
                        if (itemType == 12) {
                            if ((checkCartCourseEntity.getProductPromotionType() == 25)
                                    && parentCartId.equals(cartCourseEntity.getCartId())) {
                                // 选中：如果点击的是赠品，就匹配其主课程
                                return cartCourseEntity;
                            }
                        } else if (itemType == 11) {
                            if ((cartCourseEntity.getProductPromotionType() == 14) && parentCartId.equals(cartCourseEntity.getParentCartId())) {
                                // 选中：如果点击的主课程，就匹配联动课程
                                return cartCourseEntity;
                            }
                        }
                    }
                }
            }
            return null;
        }

        /**
         * 取消选中-联动赠品
         *
         * @param parentCartId 必须有数据！
         */
        private CartCourseEntity courseRemoveLinkage(String parentCartId) {
            // Mirrors the type 11 lookup above but matches promotion type 25 entries instead of
            // type 14; it is used only when unchecking.
            if (TextUtils.isEmpty(parentCartId)) {
                return null;
            }
            List<CartItemUIEntity> cartItemUIEntityList = mCartListParserResult.cartItemUIEntityList;
            for (int i = 0; i < cartItemUIEntityList.size(); i++) {
                // 遍历列表，根据赠品关联id获取赠送的课程
                CartItemUIEntity cartItemUIEntity = cartItemUIEntityList.get(i);
                if (cartItemUIEntity.getObject() instanceof CartCourseEntity) {
                    CartCourseEntity cartCourseEntity = (CartCourseEntity) cartItemUIEntity.getObject();
                    if (cartCourseEntity != null
                            && (cartCourseEntity.getProductPromotionType() == 25)
                            && parentCartId.equals(cartCourseEntity.getParentCartId())) {
                        return cartCourseEntity;
                    }
                }
            }
            return null;
        }

        private List<CartCourseEntity> getAllCourseList() {
            if (mCartListParserResult == null) {
                return null;
            }
            // Edit mode lists every main course followed by the expired ones, with no status
            // filter.
            if (mode == MODE_EDIT) {
                List<CartCourseEntity> list1 = mCartListParserResult.mainCourseEntityList;
                List<CartCourseEntity> list2 = mCartListParserResult.expireCourseEntityList;
                List<CartCourseEntity> newList = new ArrayList<>(list1);
                newList.addAll(list2);
                return newList;

            } else if (XesEmptyUtils.isEmpty(mCartListParserResult.mainCourseEntityList)) {
                // An empty main list is returned unchanged.
                return mCartListParserResult.mainCourseEntityList;
            } else {
                List<CartCourseEntity> cartCourseEntityList = new ArrayList<>();
                for (CartCourseEntity cartCourseEntity : mCartListParserResult.mainCourseEntityList) {
                    // Settlement mode keeps only courses with status 1 or 5. A promotion type 25
                    // child is selectable only when its linked course is found and isAddCart3. For
                    // example, if the parent is not isAddCart3, the child leaves the list, so a
                    // full selection can be reached without it.
                    if (cartCourseEntity.getStatus() == 1
                            || cartCourseEntity.getStatus() == 5) { // 单条正常显示或者互斥显示
                        // 赠品：只有主课程选中后赠品才可选
                        if (cartCourseEntity.getItemType() == 12
                                && cartCourseEntity.getProductPromotionType() == 25) {
                            CartCourseEntity checkCartCourseEntity = courseCheckedLinkage(cartCourseEntity.getParentCartId(), cartCourseEntity);
                            if (checkCartCourseEntity != null && checkCartCourseEntity.isAddCart3()) {// 对应的主课程存在且已经选中，赠品才可选
                                cartCourseEntityList.add(cartCourseEntity);
                            }
                            continue;
                        }
                        cartCourseEntityList.add(cartCourseEntity);
                    }
                }
                return cartCourseEntityList;
            }
        }

        /**
         * 更新选中状态(会替换现在的选中状态)
         *
         * @param cartCourseEntities
         */
        private CheckerResult updateCheckedList(List<CartCourseEntity> cartCourseEntities) {
            // Commits the given list, then reports the resulting state and a copy of the
            // selection.
            resetCheck(cartCourseEntities);
            CheckerResult checkerResult = new CheckerResult();
            checkerResult.state = mState;
            checkerResult.checkList = new ArrayList<>(mCheckedList.values());
            return checkerResult;
        }


        public CheckerResult getCurrentResult() {
            CheckerResult checkerResult = new CheckerResult();
            // Refreshes the cached state before reporting it, so the result reflects any change
            // made through the map from getCheckedMap.
            mState = calculateState();
            checkerResult.state = calculateState();
            checkerResult.checkList = new ArrayList<>(mCheckedList.values());
            return checkerResult;
        }

        /**
         * 更新状态
         */
        private int calculateState() {
            return calculateState(mCheckedList);
        }

        /**
         * 更新状态
         */
        private int calculateState(Map map) {
            // A null map leaves the cached state as it is.
            if (map == null) {
                return mState;
            }
            int size = map.size();
            // Rebuilds the selectable list on each call, so mCartCourseList follows the latest
            // data even when only the selection changed.
            mCartCourseList = getAllCourseList();
            // All-checked is judged by count alone, not by which courses match. With 3 selectable
            // courses, any 3 checked entries give STATE_ALL_CHECKED, while 0 of 0 gives
            // STATE_NO_CHECKED.
            if (size > 0 && (size == XesEmptyUtils.size(mCartCourseList))) {
                return STATE_ALL_CHECKED;
            } else if (size == 0) {
                return STATE_NO_CHECKED;
            } else {
                return STATE_HAS_CHECKED;
            }
        }
    }

    public void onDestroy() {
    }

    /**
     * 更新之后的结果
     */
    public class CheckerResult {
        /**
         * One of the STATE_ constants, computed for checkList.
         */
        public int state;
        /**
         * A new list built from map values, in no fixed order.
         */
        public List<CartCourseEntity> checkList;
    }
}
