/*
 * Tracks which cart courses are selected, separately for a normal mode and an edit mode, through
 * one shared singleton. Each mode has its own CheckHandler holding the parsed cart list, a
 * flattened list of the courses that mode may select, the selected courses keyed by cart id, and
 * an all/some/none state. refreshListData must run first, since the linkage lookups read the
 * parsed list; it also prunes selections that are no longer listed. getTargetCheck and
 * getToggleCheckList only compute a proposed selection, while updateCheckedList stores one through
 * resetCheck, which applies the normal-mode parent/child rules again.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.business;

import android.text.TextUtils;
import android.util.SparseArray;

import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartItemUIEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartListParserResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartListChecker {

    /**
     * Mode values double as keys into mCheckHandlerMap; any other value falls back to the normal
     * handler.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_EDIT = 1;
    /**
     * Selection states produced by calculateState from the count of selected courses.
     */
    public static final int STATE_NO_CHECKED = 0;
    public static final int STATE_ALL_CHECKED = 1;
    public static final int STATE_HAS_CHECKED = 2;

    /**
     * Result of a selection query: the selected courses, in no fixed order, and the state computed
     * for them.
     */
    public class CheckerResult {
        public int state;
        public List<CartCourseEntity> checkList;
    }

    /**
     * Created eagerly, so both handlers exist before any call and live as long as the class.
     */
    private static final CartListChecker ourInstance = new CartListChecker();

    public static CartListChecker getInstance() {
        return ourInstance;
    }

    private SparseArray<CheckHandler> mCheckHandlerMap = new SparseArray<>();

    /**
     * Holds one mode's selection; the mode decides which courses are selectable and whether the
     * linkage rules between item types 11 and 12 apply.
     */
    class CheckHandler {

        public CheckHandler(int mode) {
            this.mode = mode;
        }

        private int mode;

        /**
         * 购物车列表数据
         */
        private CartListParserResult mCartListParserResult;

        /**
         * flatten 消耗性能，inner consult it，in order to avoid duplicate calculations
         */
        private List<CartCourseEntity> mCartCourseList;

        /**
         * 选中产品
         */
        private HashMap<String, CartCourseEntity> mCheckedList = new HashMap<>();

        /**
         * 选中的状态
         */
        private int mState = STATE_NO_CHECKED;

        /**
         * 刷新列表数据
         */
        void setCartListParserResult(CartListParserResult parserResult) {
            // A null result is ignored, leaving the previous list and selection in place.
            if (parserResult == null) return;
            // 更新列表数据
            mCartListParserResult = parserResult;
            // 刷新扁平的产品数组
            mCartCourseList = getAllCourseList();
            // 同步选中产品数组，如果产品的状态发生变化，应该删除
            if (ListUtil.isEmpty(mCartCourseList)) {
                mCheckedList.clear();
            } else {
                // Only courses still present in the new flattened list survive; matching uses
                // containsValue, that is the entity's equals, and survivors are re-keyed by their
                // current cart id.
                HashMap<String, CartCourseEntity> cartIdCheckList = new HashMap<>();
                for (CartCourseEntity entity : mCartCourseList) {
                    if (mCheckedList.containsValue(entity)) {
                        cartIdCheckList.put(entity.getCartId(), entity);
                    }
                }
                mCheckedList = cartIdCheckList;
            }
            // The list may have grown or shrunk, so the state is recomputed even if no selection
            // was dropped.
            mState = calculateState();
        }

        public int getState() {
            return mState;
        }

        public HashMap<String, CartCourseEntity> getCheckedMap() {
            return mCheckedList;
        }

        /**
         * 重新设置选中产品
         */
        void resetCheck(List<CartCourseEntity> checkList) {
            // The old selection is discarded entirely; the new one is built from checkList alone,
            // with null entries skipped.
            mCheckedList.clear();
            int checkListSize = ListUtil.size(checkList);
            for (int i = 0; i < checkListSize; i++) {
                CartCourseEntity cartCourseEntity = checkList.get(i);
                if (cartCourseEntity == null) continue;
                // Edit mode keeps every course as given. In normal mode a type 11 item is kept
                // only when isAddCart3 is true, a type 12 item with promotion type 25 is kept if
                // its parent is not found or has isAddCart3 set, other type 12 items are always
                // kept, and every other item type is dropped.
                if (mode == MODE_EDIT) {
                    mCheckedList.put(String.valueOf(cartCourseEntity.getCartId()), cartCourseEntity);
                } else {
                    //聚合直播和微课如果父级不选中，子级不能选中
                    if (cartCourseEntity.getItemType() == 11 && cartCourseEntity.isAddCart3()) {
                        mCheckedList.put(String.valueOf(cartCourseEntity.getCartId()), cartCourseEntity);
                    } else if (cartCourseEntity.getItemType() == 12) {
                        if (cartCourseEntity.getProductPromotionType() == 25) {
                            CartCourseEntity targetParentCourseEntity = courseCheckedLinkage(cartCourseEntity.getParentCartId(), cartCourseEntity);
                            if (targetParentCourseEntity != null) {
                                if (targetParentCourseEntity.isAddCart3()) {
                                    mCheckedList.put(String.valueOf(cartCourseEntity.getCartId()), cartCourseEntity);
                                }
                            } else {//缓存的被选则子课程
                                mCheckedList.put(String.valueOf(cartCourseEntity.getCartId()), cartCourseEntity);
                            }
                        } else {//主升辅.轻直播课程
                            mCheckedList.put(String.valueOf(cartCourseEntity.getCartId()), cartCourseEntity);
                        }
                    }
                }
            }
            mState = calculateState();
        }

        /**
         * 获取需要修改的产品
         */
        CheckerResult getToggleCheckList() {
            // Anything short of all selected toggles to selecting the whole flattened list; only
            // the all-selected state clears it. For example, with 2 of 3 selected the result
            // selects all 3.
            if (mState != STATE_ALL_CHECKED) {
                return getTargetCheck(true, mCartCourseList);
            } else {
                return getTargetCheck(false, mCartCourseList);
            }
        }

        /**
         * 获取最终列表
         *
         * @param target  选中,or,非选中
         * @param checked 数组
         */
        CheckerResult getTargetCheck(boolean target, List<CartCourseEntity> checked) {
            // Works on a copy, so the stored selection is not changed here.
            HashMap<String, CartCourseEntity> targetList = new HashMap<>(mCheckedList);
            int checkedSize = ListUtil.size(checked);
            for (int i = 0; i < checkedSize; i++) {
                if (target) {
                    CartCourseEntity checkCourseEntity = checked.get(i);
                    if (checkCourseEntity != null) {
                        // Selecting adds a course only if isAddCart3 is true, except in edit mode,
                        // which adds any course.
                        if (checkCourseEntity.isAddCart3() || mode == MODE_EDIT) {
                            targetList.put(String.valueOf(checkCourseEntity.getCartId()), checkCourseEntity);
                        }
                        if (mode == MODE_NORMAL) {
                            CartCourseEntity linkageCourseEntity = null;
                            int parentItemType = checkCourseEntity.getItemType();
                            // In normal mode a selected type 11 course pulls in its linked child
                            // with promotion type 3, while a type 12 course whose linked parent
                            // lacks isAddCart3 is removed again and pulls in nothing.
                            if (parentItemType == 11 && checkCourseEntity.isAddCart3()) {
                                linkageCourseEntity = courseCheckedLinkage(checkCourseEntity.getCartId(), checkCourseEntity);
                            } else if (parentItemType == 12) {
                                linkageCourseEntity = courseCheckedLinkage(checkCourseEntity.getParentCartId(), checkCourseEntity);
                                if (linkageCourseEntity != null && !linkageCourseEntity.isAddCart3()) {
                                    if (mode == MODE_NORMAL) {
                                        targetList.remove(String.valueOf(checkCourseEntity.getCartId()));
                                        linkageCourseEntity = null;
                                    }
                                }
                            }
                            if (linkageCourseEntity != null) {
                                if (linkageCourseEntity.isAddCart3() || mode == MODE_EDIT) {
                                    targetList.put(String.valueOf(linkageCourseEntity.getCartId()), linkageCourseEntity);
                                }
                            }
                        }
                    }
                } else {
                    CartCourseEntity unCheckCourseEntity = checked.get(i);
                    // Unselecting removes the course and, for a type 11 course in normal mode,
                    // also its linked child with promotion type 25.
                    targetList.remove(String.valueOf(unCheckCourseEntity.getCartId()));
                    if (mode == MODE_NORMAL) {
                        CartCourseEntity forcedCourseEntity = null;
                        if (unCheckCourseEntity.getItemType() == 11) {
                            forcedCourseEntity = courseRemoveLinkage(unCheckCourseEntity.getCartId());
                        }
                        if (forcedCourseEntity != null) {
                            targetList.remove(String.valueOf(forcedCourseEntity.getCartId()));
                        }
                    }

                }
            }
            CheckerResult result = new CheckerResult();
            result.checkList = new ArrayList<>(targetList.values());
            // The state is computed for the proposed map against this mode's flattened list, not
            // for the stored selection.
            result.state = calculateState(targetList);
            return result;
        }

        /**
         * 根据传递参数寻找联动选中关课程
         *
         * @param linkageCartId 联动选中品的id
         * @return 联动选中的产品
         */
        private CartCourseEntity courseCheckedLinkage(String linkageCartId, CartCourseEntity currentCourse) {
            // Needs setCartListParserResult to have run, as it reads mCartListParserResult
            // directly. For a type 12 course with promotion type 25 it finds the entry whose cart
            // id equals linkageCartId, its parent; for a type 11 course it finds the promotion
            // type 3 entry whose parent id equals linkageCartId, its child. Any other item type
            // gives null, and the first match wins.
            if (TextUtils.isEmpty(linkageCartId)) return null;
            int currentItemType = currentCourse.getItemType();
            CartCourseEntity targetParentCourseEntity = null;
            List<CartItemUIEntity> cartItemUIEntityList = mCartListParserResult.cartItemUIEntityList;
            for (int i = 0; i < cartItemUIEntityList.size(); i++) {
                CartItemUIEntity cartItemUIEntity = cartItemUIEntityList.get(i);
                if (cartItemUIEntity.getObject() instanceof CartCourseEntity) {
                    CartCourseEntity cartCourseEntity = (CartCourseEntity) cartItemUIEntity.getObject();
                    if (cartCourseEntity != null) {
                        if (currentItemType == 12) {
                            if (currentCourse.getProductPromotionType() == 25 && linkageCartId.equals(cartCourseEntity.getCartId())) {
                                targetParentCourseEntity = cartCourseEntity;
                                break;
                            }
                        } else if (currentItemType == 11) {
                            if (cartCourseEntity.getProductPromotionType() == 3 && linkageCartId.equals(cartCourseEntity.getParentCartId())) {
                                targetParentCourseEntity = cartCourseEntity;
                                break;
                            }
                        }
                    }
                }
            }
            return targetParentCourseEntity;
        }

        /**
         * 取消选中，根据传递参数寻找联动的微课
         */
        private CartCourseEntity courseRemoveLinkage(String childCartId) {
            // Returns the first promotion type 25 entry whose parent id is childCartId, or null if
            // there is none; like the lookup above it needs the parsed list to be set.
            if (TextUtils.isEmpty(childCartId)) return null;
            CartCourseEntity targetChildCourseEntity = null;
            List<CartItemUIEntity> cartItemUIEntityList = mCartListParserResult.cartItemUIEntityList;
            for (int i = 0; i < cartItemUIEntityList.size(); i++) {
                CartItemUIEntity cartItemUIEntity = cartItemUIEntityList.get(i);
                if (cartItemUIEntity.getObject() instanceof CartCourseEntity) {
                    CartCourseEntity cartCourseEntity = (CartCourseEntity) cartItemUIEntity.getObject();
                    if (cartCourseEntity == null) continue;
                    if (cartCourseEntity.getProductPromotionType() == 25
                            && childCartId.equals(cartCourseEntity.getParentCartId())) {
                        targetChildCourseEntity = cartCourseEntity;
                        break;
                    }
                }
            }
            return targetChildCourseEntity;
        }


        /**
         * 计算课程列表扁平的应有的课程
         *
         * @return 不同模式展现给用户的课程
         */
        private List<CartCourseEntity> getAllCourseList() {
            if (mCartListParserResult == null) return null;
            /* 在编辑模式下，展示 */
            if (mode == MODE_EDIT) {
                List<CartCourseEntity> mainCourseList = mCartListParserResult.mainCourseEntityList;
                List<CartCourseEntity> expireCourseList = mCartListParserResult.expireCourseEntityList;
                List<CartCourseEntity> targetList = new ArrayList<>(mainCourseList);
                targetList.addAll(expireCourseList);
                return targetList;
            } else {
                /* 过滤无效课程 */
                List<CartCourseEntity> validCourseList;
                if (!ListUtil.isEmpty(mCartListParserResult.mainCourseEntityList)) {
                    validCourseList = new ArrayList<>();
                    for (CartCourseEntity entity : mCartListParserResult.mainCourseEntityList) {
                        // Normal mode keeps only main courses with status 1 or 5. It drops a type
                        // 12 course with promotion type 25 unless its parent is found and has
                        // isAddCart3 set.
                        if (entity.getStatus() == 1 || entity.getStatus() == 5) {
                            // 过滤失效的课程组合
                            if (entity.getItemType() == 12 && entity.getProductPromotionType() == 25) {
                                CartCourseEntity mainCourseEntity = courseCheckedLinkage(entity.getParentCartId(), entity);
                                if (mainCourseEntity != null && mainCourseEntity.isAddCart3()) {
                                    validCourseList.add(entity);
                                }
                            } else {
                                validCourseList.add(entity);
                            }
                        }
                    }
                } else {
                    // An empty or null main list is returned as it is.
                    validCourseList = mCartListParserResult.mainCourseEntityList;
                }
                return validCourseList;
            }
        }

        /**
         * 更新选中课程
         */
        private CheckerResult updateCheckedList(List<CartCourseEntity> checkedList) {
            // Stores checkList through resetCheck, so in normal mode the stored selection can hold
            // fewer courses than checkList; the returned state reflects what was kept.
            resetCheck(checkedList);
            CheckerResult result = new CheckerResult();
            result.state = mState;
            result.checkList = checkedList;
            return result;
        }

        /**
         * 获取当前
         */
        public CheckerResult getCurrentResult() {
            // The stored state is refreshed first, so changes a caller made through the live map
            // from getCheckedMap are reflected.
            mState = calculateState();
            CheckerResult checkerResult = new CheckerResult();
            checkerResult.state = calculateState();
            checkerResult.checkList = new ArrayList<>(mCheckedList.values());
            return checkerResult;
        }

        /**
         * 计算选中状态
         */
        private int calculateState() {
            return calculateState(mCheckedList);
        }

        private int calculateState(Map<String, CartCourseEntity> map) {
            // A null map leaves the stored state as it is.
            if (map == null) return mState;
            int checkedSize = map.size();
            // Only counts are compared with the flattened list: with 3 listed courses, 3 selected
            // gives all, 1 gives some, and 0 gives none.
            if (checkedSize > 0 && checkedSize == ListUtil.size(mCartCourseList)) {
                return STATE_ALL_CHECKED;
            } else {
                return checkedSize == 0 ? STATE_NO_CHECKED : STATE_HAS_CHECKED;
            }
        }
    }

    private CartListChecker() {
        // Keys 0 and then 1 arrive in ascending order, which is what SparseArray.append expects.
        mCheckHandlerMap.append(MODE_NORMAL, new CheckHandler(MODE_NORMAL));
        mCheckHandlerMap.append(MODE_EDIT, new CheckHandler(MODE_EDIT));
    }

    public void onDestroy() {

    }

    /**
     * Both handlers receive the same parsed result, and each flattens it for its own mode.
     */
    public void refreshListData(CartListParserResult cartListParserResult) {
        for (int i = 0; i < mCheckHandlerMap.size(); i++) {
            mCheckHandlerMap.valueAt(i).setCartListParserResult(cartListParserResult);
        }
    }

    private CheckHandler getCheckHandler(int mode) {
        CheckHandler handler = mCheckHandlerMap.get(mode);
        if (handler == null) {
            handler = mCheckHandlerMap.get(MODE_NORMAL);
        }
        return handler;
    }

    /**
     * 重新设置选中
     */
    public CheckerResult updateCheckedList(int mode, List<CartCourseEntity> checkList) {
        return getCheckHandler(mode).updateCheckedList(checkList);
    }

    /**
     * 获取当前选中状态
     */
    public CheckerResult getCurrentResult(int mode) {
        return getCheckHandler(mode).getCurrentResult();
    }

    /**
     * 获取选中的产品
     *
     * @return 无序列表
     */
    public List<CartCourseEntity> getCheckedList(int mode) {
        // Returns a copy of the values, in no fixed order.
        return new ArrayList<>(getCheckHandler(mode).getCheckedMap().values());
    }


    /**
     * 获取选中的产品
     *
     * @return 无序Map
     */
    public HashMap<String, CartCourseEntity> getCheckedMap(int mode) {
        // Returns the handler's own map, not a copy; the handler replaces it on the next refresh,
        // so a held reference stops tracking the selection after that.
        return getCheckHandler(mode).getCheckedMap();
    }

    /**
     * 设置目标产品的选中
     */
    public CheckerResult getTargetCheckList(int mode, boolean target, List<CartCourseEntity> checkList) {
        // Only proposes a selection; see getTargetCheck.
        return getCheckHandler(mode).getTargetCheck(target, checkList);
    }

    /**
     * 获取需要修改的产品
     */
    public CheckerResult getToggleCheckList(int mode) {
        return getCheckHandler(mode).getToggleCheckList();
    }

}
