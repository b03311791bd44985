/*
 * Singleton giving the inherited BaseManager operations over HeadPortraitTable rows; the first
 * getInstance call loads the dao from DBManager before the instance is built.
 */
package com.lorrenia.mgps.db.manager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.lorrenia.android.app.common.db.manager.BaseManager;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.HeadPortraitTable;

public class HeadPortraitTableManager extends BaseManager<HeadPortraitTable> {

	private static RuntimeExceptionDao<HeadPortraitTable, Integer> dao;
	private static HeadPortraitTableManager headPortraitTableManager;

	private HeadPortraitTableManager() {

		super(dao);
	}

	public static HeadPortraitTableManager getInstance() {

		if (headPortraitTableManager == null) {

			// The dao is set before construction because the constructor passes this static field
			// to BaseManager.
			dao = DBManager.getInstance(null).getHelper().getHeadPortraitTableDao();
			headPortraitTableManager = new HeadPortraitTableManager();
		}
		return headPortraitTableManager;
	}
}
