/*
 * Singleton giving the inherited BaseManager operations over JPushRecordTable rows; the first
 * getInstance call loads the dao from DBManager before the instance is built.
 */
package com.lorrenia.mgps.db.manager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.lorrenia.android.app.common.db.manager.BaseManager;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.JPushRecordTable;

public class JPushRecordTableManager extends BaseManager<JPushRecordTable> {

	private static RuntimeExceptionDao<JPushRecordTable, Integer> dao;
	private static JPushRecordTableManager jPushRecordTableManager;

	private JPushRecordTableManager() {

		super(dao);
	}

	public static JPushRecordTableManager getInstance() {

		if (jPushRecordTableManager == null) {

			// The dao is assigned before the constructor runs because the constructor reads this
			// static field.
			dao = DBManager.getInstance(null).getHelper().getJPushRecordTableDao();
			jPushRecordTableManager = new JPushRecordTableManager();
		}
		return jPushRecordTableManager;
	}
}
