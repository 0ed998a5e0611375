/*
 * Tracks which liked items are selected in a list, keeping one checker per LikeSelect key in a
 * static map until destoryLike removes it. Each checker holds a CheckHandler for MODE_NORMAL and
 * one for MODE_EDIT, and every public method picks a handler by mode and delegates to it.
 * refreshListData must be called with fresh parse results so that each handler rebuilds its
 * selectable list and drops selections that are no longer in it. getTargetCheckList and
 * getToggleCheckList only preview a selection, which takes effect once it is passed back through
 * updateCheckedList.
 */
package com.evrirex.parentsmeeting.modules.personals.business;

import android.util.SparseArray;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.personals.entity.MyLikeEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.MyLikeParserResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLikeListChecker {
	private static Logger logger = LoggerFactory.getLogger("MyLikeListChecker");

	static {
		logger.setLogMethod(false);
	}

	/**
	 * 正常模式
	 */
	public static final int MODE_NORMAL = 0;

	/**
	 * 编辑模式
	 */
	public static final int MODE_EDIT = 1;

	/**
	 * 没有选中项
	 */
	public static final int STATE_NO_CHECKED = 0;

	/**
	 * 有些被选中
	 */
	public static final int STATE_HAS_CHECKED = 2;

	/**
	 * 全部被选中
	 */
	public static final int STATE_ALL_CHECKED = 1;



	/**
	 * An entry and its selections persist until destoryLike is called with the same key, so a
	 * later getInstance with that key returns the earlier selections.
	 */
	private static final HashMap<LikeSelect, MyLikeListChecker> myLikeListCheckerHashMap = new HashMap<>();

	/**
	 * Creates the checker on the first request for a key; later calls with an equal key return the
	 * same instance.
	 */
	public static MyLikeListChecker getInstance(LikeSelect likeSelect) {
		MyLikeListChecker myLikeListChecker = myLikeListCheckerHashMap.get(likeSelect);
		if (myLikeListChecker == null) {
			myLikeListChecker = new MyLikeListChecker();
			myLikeListCheckerHashMap.put(likeSelect, myLikeListChecker);
		}
		return myLikeListChecker;
	}



    public static void destoryLike(LikeSelect likeSelect) {
        int oldSize = myLikeListCheckerHashMap.size();

        myLikeListCheckerHashMap.remove(likeSelect);
        int newSize = myLikeListCheckerHashMap.size();
        logger.d("destoryLike:oldSize=" + oldSize + ",new=" + newSize);
    }

	private SparseArray<CheckHandler> mCheckHandlerMap = new SparseArray<CheckHandler>();

	private MyLikeListChecker() {
		mCheckHandlerMap.append(MODE_NORMAL, new CheckHandler(MODE_NORMAL));
		mCheckHandlerMap.append(MODE_EDIT, new CheckHandler(MODE_EDIT));
	}

	public void refreshListData(MyLikeParserResult cartListParserResult) {
		for (int i = 0; i < mCheckHandlerMap.size(); i++) {
			mCheckHandlerMap.valueAt(i).setCartListParserResult(cartListParserResult);
		}
	}


	/**
	 * An unknown mode falls back to the normal-mode handler instead of returning null.
	 */
	private CheckHandler getCheckHandler(int mode) {
		CheckHandler mCheckHandler = mCheckHandlerMap.get(mode);
		if (mCheckHandler == null) {
			mCheckHandler = mCheckHandlerMap.get(MODE_NORMAL);
		}
		return mCheckHandler;
	}

	/**
	 * 更新选中表和状态
	 */
	public CheckerResult updateCheckedList(int mode, List<MyLikeEntity> checkCartList) {
		CheckHandler mCheckHandler = getCheckHandler(mode);
		return mCheckHandler.updateCheckedList(checkCartList);
	}

	public CheckerResult getCurrentResult(int mode) {
		CheckHandler mCheckHandler = getCheckHandler(mode);
		return mCheckHandler.getCurrentResult();
	}

	public List<MyLikeEntity> getCheckedList(int mode) {
		CheckHandler mCheckHandler = getCheckHandler(mode);
		// Returns a copy of the selected entities, in HashMap iteration order rather than list
		// order.
		return new ArrayList<MyLikeEntity>(mCheckHandler.getCheckedMap().values());
	}

	public HashMap<String, MyLikeEntity> getCheckedMap(int mode) {
		CheckHandler mCheckHandler = getCheckHandler(mode);
		// Returns the handler's live map, not a copy; refreshListData swaps in a new map, so a
		// reference held across a refresh no longer reflects the selection.
		return mCheckHandler.getCheckedMap();
	}

	public CheckerResult getTargetCheckList(int mode, boolean check, List<MyLikeEntity> mainCourseEntity) {
		CheckHandler mCheckHandler = getCheckHandler(mode);
		return mCheckHandler.getTargetCheck(check, mainCourseEntity);
	}

	public CheckerResult getToggleCheckList(int mode) {
		CheckHandler mCheckHandler = getCheckHandler(mode);
		return mCheckHandler.getToggleCheckList();
	}


	public class CheckerResult {
		public int state;
		public List<MyLikeEntity> checkList;
	}

	class CheckHandler {
		private int mode;

		private List<MyLikeEntity> mCartCourseList;

		private HashMap<String, MyLikeEntity> mCheckedList = new HashMap<String, MyLikeEntity>();

		private int mState;


		public CheckHandler(int mode) {

			this.mState = STATE_NO_CHECKED;
			this.mode = mode;
		}
		/**
		 * A null result is ignored and leaves the previous list and selection in place. Otherwise,
		 * selections are kept only for entities still present (matched by containsValue, hence
		 * equals) and are rekeyed by getOnlyId; an empty list clears them all.
		 */
		void setCartListParserResult(MyLikeParserResult cartListParserResult) {
			if (cartListParserResult == null) {
				return;
			}
			this.mCartListParserResult = cartListParserResult;
			mCartCourseList = getAllCourseList();
			if (XesEmptyUtils.isEmpty(mCartCourseList)) {
				mCheckedList.clear();
			} else {
				HashMap<String, MyLikeEntity> tempCheckedList = new HashMap<String, MyLikeEntity>();
				for (MyLikeEntity courseEntity: mCartCourseList) {
					if (mCheckedList.containsValue(courseEntity)) {
						tempCheckedList.put(courseEntity.getOnlyId(), courseEntity);
					}
				}
				mCheckedList = tempCheckedList;
			}
			mState = calculateState();

		}

		public int getState() {
			return mState;
		}

		public HashMap<String, MyLikeEntity> getCheckedMap() {
			return mCheckedList;
		}

		void resetCheck(List<MyLikeEntity> mainCourseEntities) {
			mCheckedList.clear();
			for (int i = 0; i < XesEmptyUtils.size(mainCourseEntities); i++) {
				mCheckedList.put(String.valueOf(mainCourseEntities.get(i).getOnlyId()), mainCourseEntities.get(i));
			}
			mState = calculateState();
		}

		/**
		 * If anything is unchecked, the preview selects the whole selectable list; otherwise it
		 * clears it. With 3 selectable items and 1 checked, the result holds 3 items with
		 * STATE_ALL_CHECKED.
		 */
		CheckerResult getToggleCheckList() {
			if (mState != STATE_ALL_CHECKED) {
				return getTargetCheck(true, mCartCourseList);
			} else {
				return getTargetCheck(false, mCartCourseList);
			}
		}

		CheckerResult getTargetCheck(boolean check, List<MyLikeEntity> mainCourseEntities) {
			// Works on a copy, so mCheckedList and mState stay unchanged until updateCheckedList
			// is called.
			HashMap<String, MyLikeEntity> tempCheckedList = new HashMap<String, MyLikeEntity>(mCheckedList);
			for (int i = 0; i < XesEmptyUtils.size(mainCourseEntities); i++) {
				if (check) {
					tempCheckedList.put(String.valueOf(mainCourseEntities.get(i).getOnlyId()), mainCourseEntities.get(i));
				} else {
					tempCheckedList.remove(String.valueOf(mainCourseEntities.get(i).getOnlyId()));
				}
			}

			CheckerResult result = new CheckerResult();
			result.checkList = new ArrayList<MyLikeEntity>(tempCheckedList.values());
			result.state=calculateState(tempCheckedList);
			return result;
		}


		/**
		 * Edit mode offers every parsed entity, while normal mode offers only entities whose
		 * status is 1, so the all-checked test in normal mode counts just those.
		 */
		private List<MyLikeEntity> getAllCourseList() {
			if (mCartListParserResult == null) {
				return null;
			}
			if (mode == MODE_EDIT) {
				return new ArrayList<MyLikeEntity>(mCartListParserResult.myLikeEntities);
			}
			List<MyLikeEntity> list = new ArrayList<MyLikeEntity>();
			for (MyLikeEntity courseEntity: mCartListParserResult.myLikeEntities) {
				if (courseEntity.getStatus() == 1) {
					list.add(courseEntity);
				}
			}

			return list;
		}
		private MyLikeParserResult mCartListParserResult;
		private CheckerResult updateCheckedList(List<MyLikeEntity> checkCartList) {
			// Replaces the whole selection; entities sharing an id collapse into one map entry,
			// while the returned checkList is the caller's own list object.
			resetCheck(checkCartList);
			CheckerResult result = new CheckerResult();
			result.state=mState;
			result.checkList=checkCartList;
			return result;
		}

		public CheckerResult getCurrentResult() {
			mState = calculateState();
			CheckerResult result = new CheckerResult();
			result.state = calculateState();
			result.checkList = new ArrayList<MyLikeEntity>(mCheckedList.values());
			return result;
		}
		private int calculateState() {
			return calculateState(mCheckedList);
		}

		private int calculateState(Map<String, MyLikeEntity> checkedMap) {
			if (checkedMap == null) {
				return mState;
			}
			int state;
			int checkSize = checkedMap.size();
			// Compares counts, not identities. With 4 selectable items, 4 checked gives
			// STATE_ALL_CHECKED (1), 2 gives STATE_HAS_CHECKED (2), and 0 gives STATE_NO_CHECKED
			// (0).
			if (checkSize > 0 && checkSize == XesEmptyUtils.size(mCartCourseList)) {
				state = STATE_ALL_CHECKED;
			} else {
				state = checkSize == 0 ? STATE_NO_CHECKED : STATE_HAS_CHECKED;
			}

			return state;
		}

	}
}
