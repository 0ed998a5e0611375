/*
 * Shows the user's collected items in a pull-to-refresh list, filled from the local database first
 * and then from the server. fillData reads the first PAGE rows from the database and, at most once
 * while the shared ChatData flag stays set, asks the server for newer or older items. onRefresh
 * and onLoadMore choose between paging the database and calling getDataFromWeb. Both feed setList,
 * which merges the rows into collectList sorted newest first and then saves the server rows back
 * to the database. The adapter is bound to collectList once, so later changes reach the screen
 * through notifyDataSetChanged. A long press cancels a collection on the server and then removes
 * it locally; a tap opens the item.
 */
package com.evrirex.parentsmeeting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.evrirex.parentsmeeting.core.http.PmRequestCallBack;
import com.evrirex.parentsmeeting.data.ChatData;
import com.evrirex.parentsmeeting.entity.CollectionEntity;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.util.NetWorkHelper;
import com.evrirex.parentsmeeting.widget.AlertDialogHelper;
import com.evrirex.parentsmeeting.widget.PmActvity;
import com.evrirex.xesalib.view.pullablelistview.PullToRefreshView;
import com.evrirex.xesalib.view.pullablelistview.PullableListView;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 我的收藏(Activity)
 */
public class DatumCollectionActivity extends PmActvity implements View.OnClickListener, PullToRefreshView.OnRefreshListener, AdapterView.OnItemLongClickListener {

	/**
	 * The page size for database queries. A result shorter than this marks the local or server
	 * source as possibly exhausted.
	 */
	private static final int PAGE = 30;
	private Button btBack;
	
	private AlertDialogHelper alertDialogHelper;
	private PullableListView collectLv;
	private DatumCollectionAdapter adapter;
	private List<CollectionEntity> collectList;

	private PullToRefreshView pullToRefreshView;
	private TextView tvTitle;
	private TextView tvTip;
	private Intent net_intent;

	// 表示从数据库获取数据时，获取到的数据一共多少条（来判断是否可能获取数据全部在本地）：小于30条(等于)、不等于30
	private boolean isLessThrityFromDB;

	// 从服务器端获取数据时，返回的数据一共多少条(来判断是否可能服务器端端数据全部已经获取)：小于30条（等于）、不等于30
	private boolean isLessThrityFromWEB;

	// 是不是从网络上获取资料成功
	private boolean isGetFromWebSuccess;
	// 判断数据库中是否无数据（用于第一次网络获取）:无数据、已含有数据
	private boolean dbIsNull;
	/**
	 * Cleared after the first successful server response. onRefresh then stops re-fetching when
	 * the list is still empty.
	 */
	private boolean isFirstUpdate = true;
	private boolean isFirstLoadMore=true;
	private boolean isNoMoreDataInDB=true;

	private ProgressDialog progressDialog;
	/**
	 * Request mode strings. UPDATE is always sent with the first item's collection time as the
	 * cursor, and LOADMOER with the last item's time, or with "0" on an empty first refresh.
	 */
	private static final String UPDATE = "2";
	private static final String LOADMOER = "1";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_datum_collection);
		setUpView();
		setListener();
		// fillData runs last because it uses the views and listeners set up by the two calls
		// before it.
		fillData();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	// 初始化控件
	private void setUpView() {
		btBack = (Button) findViewById(R.id.back_bt);
		tvTitle = (TextView) findViewById(R.id.datum_collection_title_text);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.ptr_datum_collection);
		collectLv = (PullableListView) findViewById(R.id.lv_datum_collection);
		tvTip = (TextView) findViewById(R.id.tv_content_null_tip);
		collectLv.setEmptyView(tvTip);

	}

	// 设置监听
	private void setListener() {
		btBack.setOnClickListener(this);
		collectLv.setOnItemClickListener(new LvOnItemClickListener());
		collectLv.setOnItemLongClickListener(this);
		pullToRefreshView.setOnRefreshListener(this);
	}

	// 向界面填充数据
	private void fillData() {
		// Created here, before any long press can reach onItemLongClick and use it.
		alertDialogHelper = new AlertDialogHelper(this, baseApplication);
		// 从数据库中获取数据
		collectList = dbManager.getCollectionDao().findCollectList(PAGE);
		if (collectList == null || (collectList != null && collectList.size() == 0)) {
			dbIsNull = true;
 
				
				if (!NetWorkHelper.isNetworkAvailable(DatumCollectionActivity.this)) {
					showToast("网络不可用");
					
				}else{
					// The shared flag is set before scheduling. The automatic refresh therefore
					// starts only if no earlier screen has already set it.
					if (!ChatData.isUpdatedCollectList) {
						ChatData.isUpdatedCollectList=true;
						// Starts the refresh through the pull-to-refresh view after 1000 ms
						// instead of calling getDataFromWeb directly.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								pullToRefreshView.setRefresh();
							}
						}, 1000);

					}
				}
				
			 
		} else if (collectList != null && collectList.size() != 0) {
			// 数据库有数据
			dbIsNull = false;
			// For example, 12 cached rows gives true, so the next load-more skips the database and
			// goes to the server.
			isLessThrityFromDB = collectList.size() < PAGE;
			setDataToLv(collectLv, collectList);
			
			
			
			if (NetWorkHelper.isNetworkAvailable(DatumCollectionActivity.this)) {
				if(!ChatData.isUpdatedCollectList){
					ChatData.isUpdatedCollectList=true;
					if(collectList.size()>0){
						getDataFromWeb(collectList.get(0).getCollectionTime()+"", UPDATE, false);//更新操作
					}
					
					// With 1 to 10 cached rows, older items are also requested once. The persisted
					// end flag is set first, so this extra fetch does not repeat.
					if (collectList.size() <= 10 && collectList.size() > 0) {
						if (!shareDataManager.getCollectionlistIsEnd()) {
							shareDataManager.setCollectionlistIsEnd(true);
							getDataFromWeb(collectList.get(collectList.size() - 1).getCollectionTime()+"", LOADMOER, false);//大于0则加载
						}
					}
				}
				
				
			}

		}
	}

	// curTimeMills 起始的收藏时间
	private void getDataFromWeb(String curTimeMills, final String UPDATE_OR_LOADMORE, final boolean isDataFromWebNull) {
		// 假如当前时间为0并且是加载更多，则为一次更新操作
		final boolean isTime0Update = "0".equals(curTimeMills) && LOADMOER.equals(UPDATE_OR_LOADMORE);

		httpManager.getCollectList(shareDataManager.getMyUserInfoEntity().getUserName(), curTimeMills, UPDATE_OR_LOADMORE, new PmRequestCallBack() {

			@Override
			public void onPmSuccess(ResponseEntity responseEntity) {
				List<CollectionEntity> collectListFromWeb = httpResponseParser.collectListParser(responseEntity);
				// A null parse result counts as a failure. Across all callbacks, 1 is passed to
				// the finish methods on failure paths and 0 on success.
				if (collectListFromWeb == null) {
					if (isTime0Update || UPDATE.equals(UPDATE_OR_LOADMORE)) {
						showToast("更新失败，请稍后再试");
						pullToRefreshView.refreshFinish(1);
					} else if (LOADMOER.equals(UPDATE_OR_LOADMORE)) {
						showToast("加载失败，请稍后再试");
						isLessThrityFromWEB = true;
						pullToRefreshView.loadmoreFinish(1);
					}
				} else {
					if (isTime0Update || UPDATE.equals(UPDATE_OR_LOADMORE)) {
						if (collectListFromWeb.size() == 0) {
							if (collectList != null && collectList != null && collectList.size() == 0) {
							}
						} else {
							// 在读数据库为0，以及界面显示提示时，获取到数据，刷新一遍界面
							pullToRefreshView.setVisibility(View.VISIBLE);
							tvTip.setVisibility(View.GONE);
							// The merged, sorted list goes to the adapter, but only the newly
							// received rows are passed to saveAll.
							setDataToLv(collectLv, setList(collectListFromWeb, isDataFromWebNull));
							dbManager.getCollectionDao().saveAll(collectListFromWeb);
						}
						pullToRefreshView.refreshFinish(0);
					} else if (LOADMOER.equals(UPDATE_OR_LOADMORE)) {
						if (collectListFromWeb.size() == 0) {
							if (isNoMoreDataInDB) {
							} 
							isNoMoreDataInDB=true;
						} else {
							setDataToLv(collectLv, setList(collectListFromWeb, isDataFromWebNull));
							dbManager.getCollectionDao().saveAll(collectListFromWeb);
						}
						// 传入的是更多时，肯定不是一开始从数据库获取的时候（全为0的状态），故而不用在做界面是否显示的处理
						isLessThrityFromWEB = collectListFromWeb.size() < PAGE;
						isFirstLoadMore=false;
						pullToRefreshView.loadmoreFinish(0);
					}
				}
				// 本次获取数据成功
				isGetFromWebSuccess = true;
				// Set after any successful response, even one whose body failed to parse.
				isFirstUpdate=false;
			}

			@Override
			public void onPmFailure(HttpException error, String msg) {
				// Failure only ends the spinner. collectList and the paging flags stay as they
				// were.
				if (isTime0Update || UPDATE.equals(UPDATE_OR_LOADMORE)) {
					pullToRefreshView.refreshFinish(1);
				} else if (LOADMOER.equals(UPDATE_OR_LOADMORE)) {
					pullToRefreshView.loadmoreFinish(1);
				}
				// 本次获取数据失败
				isGetFromWebSuccess = false;
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				if (isTime0Update || UPDATE.equals(UPDATE_OR_LOADMORE)) {
					pullToRefreshView.refreshFinish(1);
				} else if (LOADMOER.equals(UPDATE_OR_LOADMORE)) {
					pullToRefreshView.loadmoreFinish(1);
				}
				// 本次获取数据失败
				isGetFromWebSuccess = false;
			}
		});
	}

	/**
	 * The first call binds the adapter to the given list. Later calls only notify it, so the list
	 * the adapter holds must be changed in place to show new rows.
	 */
	private void setDataToLv(PullableListView collectLv, List<CollectionEntity> collectList) {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		} else {
			adapter = new DatumCollectionAdapter(DatumCollectionActivity.this, collectList, shareDataManager);
			collectLv.setAdapter(adapter);
		}
	}

	/**
	 * When isDataFromWebNull is true, collectList is replaced by the server list. Otherwise the
	 * rows are appended and re-sorted. For example, times [50, 30] plus [40] become [50, 40, 30].
	 * Rows already present are not removed, so an item returned twice appears twice.
	 */
	private List<CollectionEntity> setList(List<CollectionEntity> collectListFromWeb, boolean isDataFromWebNull) {
		if (isDataFromWebNull) {
			collectList = collectListFromWeb;
		} else {
			collectList.addAll(collectListFromWeb);

			// 依据收藏时间进行降序排列
			Collections.sort(collectList, new Comparator<CollectionEntity>() {
				@Override
				public int compare(CollectionEntity c1, CollectionEntity c2) {
					// Returns -1 when c1 is newer, which puts the larger collection time first.
					return c1.getCollectionTime() > c2.getCollectionTime() ? -1 : (c1.getCollectionTime() < c2.getCollectionTime() ? 1 : 0);
				}
			});

		}

		return collectList;

	}

	// 下拉刷新
	@Override
	public void onRefresh(PullToRefreshView pullToRefreshView) {

		// 若第一屏为0条时，要用第一屏的标志控制刷新
		if (!NetWorkHelper.isNetworkAvailable(DatumCollectionActivity.this)) {
			showToast("网络不可用");
			pullToRefreshView.refreshFinish(1);
		} else {

			// 已有数据时，从第一条的收藏时间开始获取更新
			if (collectList != null && collectList.size() > 0) {
				// The list's first item is the newest after setList sorts it, so its time is the
				// cursor for newer items.
				getDataFromWeb(collectList.get(0).getCollectionTime()+"", UPDATE, collectList == null);
				return;
			}

			// 列表为空且已刷新过一次时，不再重复获取
			if (collectList != null && !isFirstUpdate && collectList.size() == 0) {
				pullToRefreshView.refreshFinish(0);
				return;
			}
			// 流程会走到这里的情况便是，1.collectList==null 2.collectList为空且是第一次刷新

			getDataFromWeb("0", LOADMOER, collectList != null ? false : true);
		}

	}

	/** 加载 ****/
	@Override
	public void onLoadMore(PullToRefreshView pullToRefreshLayout) {
		
		
		
		if (!NetWorkHelper.isNetworkAvailable(DatumCollectionActivity.this)) {
			showToast("网络不可用");
			pullToRefreshLayout.loadmoreFinish(1);
		} else {

			List<CollectionEntity> loadMoreCollectList;

			if (collectList != null && collectList.size() > 0) {

				// The last database page was short, so the database has nothing older and the next
				// page comes straight from the server.
				if (isLessThrityFromDB) {

					loadMoreFromWeb();

				} else {
					// Fetches the next database page, using the last shown item's collection time
					// as the key.
					loadMoreCollectList = dbManager.getCollectionDao().loadMoreCollectList(collectList.get(collectList.size() - 1).getCollectionTime(), PAGE);

					// 数据库执行出现异常
					if (loadMoreCollectList == null) {
						// A null result is treated as a database error. The flag becomes false,
						// nothing is added, and the branch below finishes with 0.
						isLessThrityFromDB = false;
					} else {
						if(loadMoreCollectList.size()==0){
							isNoMoreDataInDB=true;
						}else{
							isNoMoreDataInDB=false;
						}
						// For example, 30 rows gives false, so the load-more ends here. 7 rows
						// gives true, so the 7 rows are shown and the server is asked for more.
						isLessThrityFromDB = loadMoreCollectList.size() < PAGE;
					}

					if (loadMoreCollectList != null) {
						setDataToLv(collectLv, setList(loadMoreCollectList, false));// 本身就基于collectList数据去做的处理，故不用再传入collectList
					}

					// 数据库中不够PAGE条时，由网络上获取
					if (isLessThrityFromDB) {
						loadMoreFromWeb();
					} else {
						pullToRefreshView.loadmoreFinish(0);
					}

				}

				// 列表为空时，重新从数据库中查询
			} else if (collectList != null && collectList.size() == 0) {

				// The list is empty, so the database is queried again from the start rather than
				// after a cursor.
				loadMoreCollectList = dbManager.getCollectionDao().findCollectList(PAGE);
				if (loadMoreCollectList == null || (loadMoreCollectList != null && loadMoreCollectList.size() == 0)) {
					// 刷新view被gone掉时，在这里不做刷新完成的操作
					if(pullToRefreshView.getVisibility()!=View.GONE){
						pullToRefreshView.loadmoreFinish(0);
					}
					return;
				}
				setDataToLv(collectLv, setList(loadMoreCollectList, false));

				// A short database page means the rest must come from the server, continuing after
				// the oldest row now shown.
				if (loadMoreCollectList.size() < PAGE) {
					getDataFromWeb(collectList.get(collectList.size() - 1).getCollectionTime()+"", "1", false);
				} else {
					pullToRefreshView.loadmoreFinish(0);
				}

				// 流程会走到这里的情况便是collectList==null
			} else {
				//GONE掉后不用return掉，点击更多刷新也会走这里释放掉刷新view
				if(pullToRefreshView.getVisibility()!=View.GONE){
					pullToRefreshView.loadmoreFinish(0);
				}
				
			}
			isFirstLoadMore=false;
		}
	}

	/**
	 * Continues after the oldest shown item. With nothing shown there is no cursor, so the
	 * load-more just finishes.
	 */
	private void loadMoreFromWeb() {
		if (collectList != null && collectList.size() > 0) {
			getDataFromWeb(collectList.get(collectList.size() - 1).getCollectionTime()+"", "1", false);
		} else {
			pullToRefreshView.loadmoreFinish(0);
		}

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		// The list position is captured when the item is pressed and used again in the server
		// callback to read and remove the item.
		alertDialogHelper.createDialog(4, "是否取消收藏？", false);
		alertDialogHelper.setOnVerifyClick(new AlertDialogHelper.OnVerifyClick() {
			@Override
			public void onClick() {
				// The dialog is created once and reused. It is shown only if it is not already
				// showing.
				if (progressDialog == null) {
					progressDialog = createPD();
				}
				if (progressDialog != null && !progressDialog.isShowing()) {
					progressDialog.show();
				}
				httpManager.cancelCollect(collectList.get(position).getCollectionStuName(), collectList.get(position).getCollectionId(),
						new PmRequestCallBack() {
							@Override
							public void onPmSuccess(ResponseEntity responseEntity) {
								String result = httpResponseParser.cancleCollectParser(responseEntity);
								// Only the exact result string "取消成功" removes the row. Any other
								// result just closes the dialog, with no message.
								if ("取消成功".equals(result)) {
									// The database row is deleted before the list removal because
									// the id is read from the list at this position.
									dbManager.getCollectionDao().deleteById(collectList.get(position).getCollectionId());
									collectList.remove(position);
									adapter.notifyDataSetChanged();
								}
								dialogCancel();
							}

							@Override
							public void onPmFailure(HttpException error, String msg) {
								showToast("取消收藏失败");
								dialogCancel();
							}

							@Override
							public void onPmError(ResponseEntity responseEntity) {
								showToast(responseEntity.getErrorMsg());
								dialogCancel();
							}
						});

			}
		});
		return true;
	}

	/**
	 * Also stores the dialog in the field. It cannot be dismissed with the back key, so
	 * dialogCancel must close it.
	 */
	public ProgressDialog createPD() {
		progressDialog = new ProgressDialog(this);
		// 给progressDialog指定风格 （圆形、长条）
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// 给progressDialog指定显示消息
		progressDialog.setMessage("请稍等");
		progressDialog.setCancelable(false);
		return progressDialog;
	}

	private void dialogCancel() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_bt:
				finish();
				break;
		}
	}

	private class LvOnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// 非文件夹类型的收藏，以自定义action跳转访问
			if (collectList.get(position).getCollectionType() != 1) {

				Intent intent = new Intent();
				intent.putExtra("whichActivity", "datumCollection");

				intent.putExtra("colletEntity", (Serializable) collectList.get(position));
				intent.setAction("android.intent.action.VIEWXUEERSIJZH");
				
				
				Uri content_url;

				// 类型为3、4的收藏需在URL后拼接学员id
				
				String mUrl = collectList.get(position).getCollectionUrl();
				int type = collectList.get(position).getCollectionType();
				// Types 3 and 4 get "/<enstuId>/1" appended to their URL. Other types use the
				// stored URL unchanged.
				if(3==type||4==type){

					// 将URL字符串转换为Uri(跳转至studentid/1下的webview)
					content_url = Uri.parse(mUrl + "/" + shareDataManager.getMyUserInfoEntity().getEnstuId() + "/" + "1");
				}else{
					content_url = Uri.parse(mUrl);
				}

				
				
				intent.setData(content_url);

				startActivity(intent);
			
			} else {
				Intent intent = new Intent(DatumCollectionActivity.this, DatumDownLoadActivity.class);
				// This branch passes int 2 under the key "whichActvity" and the entity under
				// "collectionEntity". These keys differ from the "whichActivity" and
				// "colletEntity" used in the branch above.
				intent.putExtra("whichActvity", 2);
				intent.putExtra("collectionEntity", (Serializable) collectList.get(position));
				startActivity(intent);
			}

		}

	}

}
