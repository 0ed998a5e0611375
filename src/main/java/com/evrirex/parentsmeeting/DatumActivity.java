/*
 * Shows the list of datum items for one space, cache first: rows come from the local database by
 * spaceId, and the network refreshes them. With no cached list a pull refresh is scheduled after
 * one second; with a cache the list is shown at once and an update request with time zero is sent.
 * Pull-down refresh replaces both the database rows and the in-memory list, while pull-up load
 * more sends the last item's time and appends the next page. Tapping an item reports the click,
 * then opens a web page (type 2) or DatumDownLoadActivity, and the returned position is used to
 * flip that item's collect state.
 */
package com.evrirex.parentsmeeting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.evrirex.parentsmeeting.core.http.PmRequestCallBack;
import com.evrirex.parentsmeeting.entity.DatumEntity;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.util.NetWorkHelper;
import com.evrirex.parentsmeeting.widget.PmActvity;
import com.evrirex.xesalib.view.pullablelistview.PullToRefreshView;
import com.evrirex.xesalib.view.pullablelistview.PullableListView;

import java.io.Serializable;
import java.util.List;

/**
 * 资料区界面
 */
public class DatumActivity extends PmActvity implements View.OnClickListener,PullToRefreshView.OnRefreshListener {
	
	/**
	 * Page size, sent as a string in every list request.
	 */
	private final static String PERPAGE = "30";
	/**
	 * Zero asks for the newest page; load more instead sends the last shown item's time.
	 */
	private final static long UPDATE_TIME = 0000;

	private Button bt_back;
	private TextView tv_title;
	private TextView tvTip;
	private LinearLayout ll_errorTip;
	private PullableListView datumLv;
	private PullToRefreshView pullToRefreshView;
	private List<DatumEntity> datumList;
	private DatumAdapter datumAdapter;
	private Intent net_intent;
	private String roomId, roomName,spaceId;
	
	/**
	 * Static, so the value lasts beyond this instance; load more is refused until some list
	 * request has reached onPmSuccess.
	 */
	private static boolean isSuccess;
	private boolean isFirstAccess = true, isCanLoadMore = true, dbIsNull;
	private boolean isSettedTitle = false;//存疑：是否需要。
	/**
	 * Static, and set only when an item opens the download page.
	 */
	private static int lastClickedPosition = -1;
	private boolean isUpdatedTitle;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datum);
        // Extras must be read first because fillData uses roomName and spaceId.
        getIntentInfo();
        setUpView();
        setListener();
        fillData();
    }

	private void getIntentInfo() {
		Intent intent = getIntent();
		roomId = intent.getStringExtra("roomId");
		spaceId = intent.getStringExtra("spaceId");
		roomName = intent.getStringExtra("roomName");
	}

	private void setUpView() {
		bt_back = (Button) findViewById(R.id.back_bt);
		tv_title = (TextView) findViewById(R.id.datum_title_text);
		ll_errorTip = (LinearLayout) findViewById(R.id.datum_error_tip);
		datumLv = (PullableListView) findViewById(R.id.lv_datum);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.ptr_datum);
		tvTip = (TextView) findViewById(R.id.tv_content_null_tip);
        datumLv.setEmptyView(tvTip);
	}

	private void setListener() {
		bt_back.setOnClickListener(this);
		datumLv.setOnItemClickListener(new LvOnItemClickListener());
		pullToRefreshView.setOnRefreshListener(this);
	}

	private void fillData() {
		// Default title; it is replaced by the first item's space name once cached or downloaded
		// data has one.
		tv_title.setText(roomName+"空间");
		datumList = dbManager.getDatumDao().findAllBySpaceId(spaceId);
        // Only null counts as no cache; an empty list takes the else branch and is shown, then
        // updated.
        if (datumList == null) {
        	dbIsNull = true;
        	/*--------------------联网-----------------*/
			new Handler().postDelayed(new Runnable() {
				public void run() {
					pullToRefreshView.setRefresh();
				}
			}, 1000);
        } else {
        	dbIsNull = false;
        	//数据库中有，则需更新一下。
        	if(datumList!=null && datumList.size()>0 && !isSettedTitle){
        		isSettedTitle = true;
        		tv_title.setText(datumList.get(0).getDatumSpaceName());
        	}
        	// The cached list is shown before the network answers; the update then clears and
        	// refills this same list object.
        	setDataToLv(datumLv, datumList);
        	updatedatumLv(UPDATE_TIME,true,false);
        }
	}
	
	/**
	 * Children return "position"; the collect flag flips between 0 and 1, and the count rises only
	 * when "save" is true, e.g. "5" becomes "6".
	 */
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data !=null){
	        int position = data.getIntExtra("position", -1);
	        if(position != -1 && datumList != null){
	        	int isCollect = datumList.get(position).getDatumIsCollect();
	        	datumList.get(position).setDatumIsCollect(isCollect == 0 ? 1:0);
	        	String str_collectNum = datumList.get(position).getDatumCollectNum();
	        	if(!TextUtils.isEmpty(str_collectNum)){
	        		int collectNum = Integer.parseInt(str_collectNum);
	        		if(data.getBooleanExtra("save", false)){
	        			datumList.get(position).setDatumCollectNum(""+(collectNum + 1));
	        		}
	        	}
	        	datumList.set(position, datumList.get(position));
	        	if(datumAdapter != null){
		        	datumAdapter.notifyDataSetChanged();
	        	}
	        }
        }
    }

	/**
	 * 从网络更新
	 * 
	 * @param upodate_time
	 */
	private void updatedatumLv(long upodate_time, final boolean isUpate, final boolean isDatumListNull) {
		String userName = shareDataManager.getMyUserInfoEntity().getUserName();
		httpManager.getDatumList(roomId,spaceId, PERPAGE, upodate_time+"", userName,new PmRequestCallBack() {
					@Override
					public void onPmSuccess(ResponseEntity responseEntity) {
						List<DatumEntity> datumListFromWeb = httpResponseParser.getDatumListParser(responseEntity);
						// A null parse result is reported as a failed update or load, and the pull
						// view finishes with code 1.
						if (datumListFromWeb == null) {
							if (isUpate) {
								showToast("更新失败，请稍后再试");
								pullToRefreshView.refreshFinish(1);
							} else {
								showToast("加载失败，请稍后再试");
								pullToRefreshView.loadmoreFinish(1);
							}
						} else {
							if (isUpate) {
								// An empty refresh result deletes this space's cached rows and,
								// through setList, empties the list.
								if (datumListFromWeb.size() == 0) {
									dbManager.getDatumDao().deleteAllBySpaceId(spaceId);
						        	setDataToLv(datumLv, setList(datumListFromWeb,isUpate,isDatumListNull));
								} else {
									if (!isSettedTitle) {
										isSettedTitle = true;
										if(datumListFromWeb.size()>0){
											tv_title.setText(datumListFromWeb.get(0).getDatumSpaceName());
										}
									}
									pullToRefreshView.setVisibility(View.VISIBLE);
									tvTip.setVisibility(View.GONE);
									// Old rows for the space are deleted before the new page is
									// saved, and roomName is stamped on each entity first.
									dbManager.getDatumDao().deleteAllBySpaceId(spaceId);
				        			for(int i = 0; i < datumListFromWeb.size(); i++){
				        				DatumEntity datumEntity = datumListFromWeb.get(i);
				        				datumEntity.setDatumRoomName(roomName);
				        			}
				        			dbManager.getDatumDao().saveAll(datumListFromWeb);
									setDataToLv(datumLv, setList(datumListFromWeb,isUpate,isDatumListNull));
								}
								/*--------------刷新完成----------------------*/
								pullToRefreshView.refreshFinish(0);
							} else {
								// An empty load-more page only shows "no more" and leaves the list
								// unchanged.
								if (datumListFromWeb.size() == 0) {
									showToast("没有更多了");
								} else {
						        	setDataToLv(datumLv, setList(datumListFromWeb,isUpate,isDatumListNull));
								}
								pullToRefreshView.loadmoreFinish(0);
							}
					    }
						// Set even when the parse returned null, so load more stays allowed after
						// that case.
						isSuccess = true;
					}
					@Override
					public void onPmFailure(HttpException error, String msg) {
						isSuccess = false;
						if (isUpate) {
							pullToRefreshView.refreshFinish(1);
						} else {
							pullToRefreshView.loadmoreFinish(1);
						}
					}

					@Override
					public void onPmError(ResponseEntity responseEntity) {
						isSuccess = false;
						if (isUpate) {
							pullToRefreshView.refreshFinish(1);
						} else {
							pullToRefreshView.loadmoreFinish(1);
						}
					}
				});
	}

	//下拉刷新
	@Override
	public void onRefresh(PullToRefreshView pullToRefreshView) {
		// Offline refresh finishes at once with code 1 and sends no request.
		if (NetWorkHelper.isNetworkAvailable(this)) {
			updatedatumLv(UPDATE_TIME,true,datumList == null);
		} else {
			showToast("网络不可用");
			pullToRefreshView.refreshFinish(1);
		}
	}
	//上拉加载
	@Override
	public void onLoadMore(PullToRefreshView pullToRefreshLayout) {
		if (NetWorkHelper.isNetworkAvailable(this)) {
			if (isSuccess) {
				if (datumList != null && datumList.size() > 0) {
					try {
						// The last item's time string is the paging cursor; a non-numeric value
						// ends load more with code 1.
						updatedatumLv(Long.parseLong(datumList.get(datumList.size()-1).getDatumTime()),false,false);
					} catch (NumberFormatException e) {
						e.printStackTrace();
						pullToRefreshLayout.loadmoreFinish(1);
					}
					return;
				} else {
					// With false as the first argument, toastToUser shows the third argument, so
					// the empty second one is never shown.
					toastToUser(false, "".trim(),"没有更多了");
					pullToRefreshLayout.loadmoreFinish(0);
				}
			} else {
				toastToUser(false, "".trim(),"服务器好像出问题了，请稍后再试");
				pullToRefreshLayout.loadmoreFinish(1);
			}
		} else {
			showToast("网络不可用");
			pullToRefreshLayout.loadmoreFinish(1);
		}
	}
	
	/**
	 * Picks the refresh message or the load-more message by isUpate.
	 */
	private void toastToUser(boolean isUpate, String updateContent,
			String loadMoreContent) {
		if (isUpate) {
			showToast(updateContent);
		} else {
			showToast(loadMoreContent);
		}
	}
    //若是点击加载更多，则添加到原来的数据的后面，若是更新则清掉原数据，添加到最上面。
	private List<DatumEntity> setList(List<DatumEntity> datumListFromWeb,boolean isUpdate,boolean isDatumListNull) {
		// Adopting is needed because datumList is still null here; otherwise the list is changed
		// in place, cleared first on refresh.
		if (isDatumListNull) {
			datumList = datumListFromWeb;
		} else {
			if (isUpdate) {
				datumList.clear();
			}
			datumList.addAll(datumListFromWeb);
		}
		return datumList;
	}
	
	//第一次加载，新建adapter，非第一次加载，直接更新adapter
	private void setDataToLv(PullableListView datumLv,
			List<DatumEntity> datumList) {
		// The adapter is built once around the list it is given; later calls only notify it, so
		// new data must be put into that same list object, as setList does in place.
		if (datumAdapter != null) {
			datumAdapter.notifyDataSetChanged();
		} else {
			datumAdapter = new DatumAdapter(DatumActivity.this, datumList);
			datumLv.setAdapter(datumAdapter);
		}
	}

	@Override
	protected void onPause(){
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_bt:
			this.finish();
			break;
		default:
			break;
		}
	}

	// lv的点击事件
	private class LvOnItemClickListener implements android.widget.AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
			/*------------传入阅读过资料的id，呼唤接口---------*/
			httpManager.clickDatum(shareDataManager.getMyUserInfoEntity().getUserName(), datumList.get(arg2).getDatumId(), new PmRequestCallBack() {
				@Override
				public void onPmSuccess(ResponseEntity responseEntity) {
				}

				@Override
				public void onPmFailure(HttpException error, String msg) {
				}

				@Override
				public void onPmError(ResponseEntity responseEntity) {
				}
			});
			// Web items open through a custom intent action, with request code 1 and the entity,
			// room id and position as extras.
			if(datumList.get(arg2).getDatumType() == 2){//等于2，说明是网页
				Intent intent = new Intent();
				intent.putExtra("whichActivity", "datum");
				intent.putExtra("datumEntity", (Serializable) datumList.get(arg2));
				intent.putExtra("rid", roomId);
				intent.putExtra("position", arg2);
				intent.setAction("android.intent.action.VIEWXUEERSIJZH");
				Uri content_url;
				String mUrl = datumList.get(arg2).getDatumPath(); 
				// For paths containing "AxhSignup/detail", the user's enstuId and "/1" are
				// appended, e.g. ".../AxhSignup/detail/9" becomes
				// ".../AxhSignup/detail/9/<enstuId>/1".
				if(mUrl.contains("AxhSignup/detail")){
					content_url = Uri.parse(mUrl
							+ "/"
							+ shareDataManager.getMyUserInfoEntity()
									.getEnstuId() + "/1");
				} else {
					content_url = Uri
							.parse(mUrl);
				}
				intent.setData(content_url);
				startActivityForResult(intent, 1);
			} else {
				// Other types open the download page with request code 0; both pages get
				// "position" so onActivityResult can update that row.
				Intent intent = new Intent(DatumActivity.this, DatumDownLoadActivity.class);
				if(datumList!=null){
					intent.putExtra("DatumEntity", (Serializable) datumList.get(arg2));
					intent.putExtra("rid", roomId);
				}
				intent.putExtra("whichActvity", 1);
				intent.putExtra("position", arg2);
				lastClickedPosition= arg2;
				startActivityForResult(intent, 0);
			}
		}
	}
}
