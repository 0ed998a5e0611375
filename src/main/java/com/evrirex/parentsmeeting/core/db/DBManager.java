/*
 * Owns the DbUtils handle for one named SQLite database and hands out one DAO of each kind, all
 * sharing that handle. createDataBase must run before any getter, because until then the handle
 * and every DAO field are null. Calling it again builds a new handle and new DAOs.
 */
package com.evrirex.parentsmeeting.core.db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.evrirex.parentsmeeting.config.AppConfig;

/**
 * 该类封装系统所有的Dao
 * 
 */
public class DBManager {

	private Context ctx;
	// 操作数据库应用的类
	private DbUtils dbUtils;
	// 收藏DAO
	private CollectionDao collectionDao;
	// 下载DAO
	private DownloadDao downloadDao;
	// 消息DAO
	private MessageDao messageDao;
	// 房间DAO
	private RoomDao roomDao;
	// 系统消息DAO
	private SystemMessageDao systemMessageDao;
	// 用户DAO
	private UserInfoDao userInfoDao;
	// 房间通知DAO
	private RoomNoticeDao roomNoticeDao;

	private DatumDao datumDao;

	/**
	 * The context is only stored; nothing is opened until createDataBase runs.
	 */
	public DBManager(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * 根据名称创建数据库
	 * 
	 * @param dataBaseName
	 */
	public void createDataBase(String dataBaseName) {

		/* 创建 DbUtils对象 **配置数据库的参数 **创建数据库 */

		// 创建DbUtils DaoConfig
		DbUtils.DaoConfig config = new DbUtils.DaoConfig(ctx);
		// 数据库版本号
		config.setDbVersion(AppConfig.DB_VERSION);
		// 数据库名字
		config.setDbName("pm" + dataBaseName + ".db");
		// 设置数据库版本号改变时的处理方法
		config.setDbUpgradeListener(new DbUtils.DbUpgradeListener() {

			// Runs on any version change, whatever oldVersion and newVersion are, and only adds
			// the room_spaceid column. If the column already exists, the ALTER fails and the
			// exception is just printed.
			@Override
			public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
				// 在房间表中添加字段
				try {
					db.execNonQuery("alter table " + "room_entity"
							+ " add column " + "room_spaceid"
							+ " varchar(20)");
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		});
		// The config must be complete before create, which opens the database named from the
		// argument; for dataBaseName "123" that is "pm123.db".
		dbUtils = DbUtils.create(config);
		// 是否允许事务
		dbUtils.configAllowTransaction(true);
		// 是否允许打印数据库日志信息
		dbUtils.configDebug(AppConfig.DEBUG_ENABLE);
		messageDao = new MessageDao(dbUtils);
		roomDao = new RoomDao(dbUtils);
		systemMessageDao = new SystemMessageDao(dbUtils);
		userInfoDao = new UserInfoDao(dbUtils);
		roomNoticeDao = new RoomNoticeDao(dbUtils);
		datumDao = new DatumDao(dbUtils);
		collectionDao = new CollectionDao(dbUtils);
		downloadDao = new DownloadDao(dbUtils);
	}

	public DbUtils getDbUtils() {
		return dbUtils;
	}

	public MessageDao getMessageDao() {
		return messageDao;
	}

	public RoomDao getRoomDao() {
		return roomDao;
	}

	public SystemMessageDao getSystemMessageDao() {
		return systemMessageDao;
	}

	public UserInfoDao getUserInfoDao() {
		return userInfoDao;
	}

	public RoomNoticeDao getRoomNoticeDao() {
		return roomNoticeDao;
	}

	public DatumDao getDatumDao() {
		return datumDao;
	}

	public CollectionDao getCollectionDao() {
		return collectionDao;
	}

	public DownloadDao getDownloadDao() {
		return downloadDao;
	}
}
