/*
 * Shows a room's notice history. On creation it fills the list from the local database, using the
 * room id passed in the intent. On every resume it fetches the notices from the server and
 * reconciles the two sources. The server list is treated as newest first: its first item is
 * compared with the newest stored notice to decide whether to rewrite the stored copy and which of
 * two adapters to show. One shared list backs the database-driven adapter and is refilled in
 * place; the other holds the latest server reply.
 */
package com.evrirex.parentsmeeting;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.evrirex.parentsmeeting.core.http.PmRequestCallBack;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.entity.RoomNoticeEntity;
import com.evrirex.parentsmeeting.widget.PmActvity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 群公告
 */
public class GroupAnnounceActivty extends PmActvity {

	private ListView lvContent;
	private TextView tvContentNull;
	private FrameLayout flContent;
	private String roomId;
	private List<RoomNoticeEntity> roomNoticeEntityList;
	/**
	 * Backs groupAnnounceAdapter; it is cleared and refilled in place during sync, so
	 * notifyDataSetChanged shows the new rows without building a new adapter.
	 */
	private List<RoomNoticeEntity> roomNoticeEntityListDB;
	private GroupAnnounceAdapter groupAnnounceAdapter;
	/**
	 * Used only when the newest notice is unchanged but the server returns more notices than are
	 * stored; it wraps the server list directly.
	 */
	private GroupAnnounceAdapter groupAnnounceUnnormalAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_announce);
		setUpView();
		setListener();
		fillData();
	}

	private void setUpView() {
		lvContent = (ListView) findViewById(R.id.group_announce_listview);
		tvContentNull = (TextView) findViewById(R.id.group_announce_content_null);
		flContent = (FrameLayout) findViewById(R.id.group_announce_fl);
	}

	private void setListener() {
		findViewById(R.id.back_bt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void fillData() {
		// roomId must be set here because onResume, which always runs after onCreate, sends it in
		// the fetch.
		roomId = getIntent().getStringExtra("roomId");

		getRoomNoticeFromDB();

	}

	@Override
	protected void onResume() {
		super.onResume();
		getRoomNoticeHttp();
	}

	// 从数据库获取群公告
	private void getRoomNoticeFromDB() {
		roomNoticeEntityListDB = dbManager.getRoomNoticeDao().findRoomNoticeByRoomId(roomId);
		// With no stored notices the empty message replaces the list; a later non-empty server
		// reply swaps them back.
		if (roomNoticeEntityListDB != null && roomNoticeEntityListDB.size() > 0) {
			groupAnnounceAdapter = new GroupAnnounceAdapter(GroupAnnounceActivty.this, roomNoticeEntityListDB,
					shareDataManager);
			lvContent.setAdapter(groupAnnounceAdapter);
		} else {
			tvContentNull.setVisibility(View.VISIBLE);
			flContent.setVisibility(View.GONE);
		}
	}

	// 从网络获取群公告
	private void getRoomNoticeHttp() {
		httpManager.getRoomNotice(roomId, new PmRequestCallBack() {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) {
				// The reply can arrive after the screen is closing; skipping then avoids touching
				// its views.
				if (!isFinishing()) {
					roomNoticeEntityList = httpResponseParser.roomNoticeParser(responseEntity);
					if (roomNoticeEntityList != null && roomNoticeEntityList.size() > 0) {
						tvContentNull.setVisibility(View.GONE);
						flContent.setVisibility(View.VISIBLE);

						RoomNoticeEntity lastRoomNoticeFromDB = dbManager.getRoomNoticeDao().findLastRoomNoticeByRoomId(roomId);
						RoomNoticeEntity lastRoomNoticeFromHttp = roomNoticeEntityList.get(0);

						// Example: stored newest is A and the server returns [B, A]; B differs, so
						// the stored set is rebuilt with B first and shown through
						// groupAnnounceAdapter.
						if (lastRoomNoticeFromDB == null) { //数据库为空
							initRoomNotcieEntity(true, lastRoomNoticeFromHttp);
						} else if (!lastRoomNoticeFromHttp.getNotice().equals(lastRoomNoticeFromDB.getNotice())) { //与最新一条是否相同
							initRoomNotcieEntity(true, lastRoomNoticeFromHttp);
						} else if (roomNoticeEntityList.size() > dbManager.getRoomNoticeDao().findRoomNoticeByRoomId(roomId).size()) { //有消息
							initRoomNotcieEntity(false, lastRoomNoticeFromDB);
							// The sync reversed the list to oldest first for saving; reversing
							// again restores newest first, so position 0 gets the first-item
							// layout.
							Collections.reverse(roomNoticeEntityList);
							groupAnnounceUnnormalAdapter = new GroupAnnounceAdapter(GroupAnnounceActivty.this, roomNoticeEntityList, shareDataManager);
							lvContent.setAdapter(groupAnnounceUnnormalAdapter);
							return;
						}
						// Undoes the reversal made while saving. When no sync ran (same newest, no
						// extra rows), nothing is rewritten and the stored list stays on screen.
						Collections.reverse(roomNoticeEntityList);
						if (groupAnnounceAdapter != null) {
							groupAnnounceAdapter.notifyDataSetChanged();
							// The server-list adapter may still be attached from an earlier
							// resume, so the stored-list adapter is put back.
							if (lvContent.getAdapter() != groupAnnounceAdapter) {
								lvContent.setAdapter(groupAnnounceAdapter);
							}
						} else {
							// Reached when the database was empty at creation, so no adapter
							// exists yet; the sync has just filled this list.
							groupAnnounceAdapter = new GroupAnnounceAdapter(GroupAnnounceActivty.this, roomNoticeEntityListDB, shareDataManager);
							lvContent.setAdapter(groupAnnounceAdapter);
						}

					}

				}
			}

			// Failures and error replies leave the database view as it is.
			@Override
			public void onPmFailure(HttpException error, String msg) {

			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {

			}

			/**
			 * 将第一条消息存入数据库，并将其他未存入数据库的数据也补入数据库
			 *
			 * @param isNormal              该消息是否正常，既存入数据库的最新消息是否与网络获取到的最新消息是否相等。
			 * @param lastRoomNoticeFromDB 与最新消息相同的那条消息的数据库对象（和网络对象内容没有区别，id等变量可以不用获取），存入集合和adapter中。
			 *                              若不相同，则应该直接用最新消息来初始化对象
			 */
			private void initRoomNotcieEntity(boolean isNormal, RoomNoticeEntity lastRoomNoticeFromDB) {
				// Allocated here when the database query returned null.
				if (roomNoticeEntityListDB == null) {
					roomNoticeEntityListDB = new ArrayList<RoomNoticeEntity>();
				}
				// With isNormal false this list stays empty afterwards, which is why the caller
				// moves the display to the other adapter.
				roomNoticeEntityListDB.clear();
				for (int i = 0; i < roomNoticeEntityList.size(); i++) {
					RoomNoticeEntity roomNotice = new RoomNoticeEntity();

					if (i == 0) {
						// The first slot reuses the given object itself, so that exact stored or
						// server entity is saved and shown.
						roomNotice = lastRoomNoticeFromDB;
						roomNotice.setRoomId(roomId);
					} else {
						// Other rows get a fresh random local id and copy only text and time, and
						// are marked new and read.
						roomNotice.setLid(UUID.randomUUID().toString());
						roomNotice.setRoomId(roomId);
						roomNotice.setNotice(roomNoticeEntityList.get(i).getNotice());
						roomNotice.setTime(roomNoticeEntityList.get(i).getTime());
						roomNotice.setNew(true);
						roomNotice.setRead(true);
					}

					if (isNormal) {
						roomNoticeEntityListDB.add(roomNotice);
						roomNoticeEntityList.set(i, roomNotice);
					} else {
						roomNoticeEntityList.set(i, roomNotice);
					}
				}
				Collections.reverse(roomNoticeEntityList);
				// The room's stored rows are deleted before the whole list is saved oldest first,
				// replacing them rather than appending.
				dbManager.getRoomNoticeDao().deleteByRoomId(roomId);
				dbManager.getRoomNoticeDao().saveAll(roomNoticeEntityList);
			}
		});
	}
}
