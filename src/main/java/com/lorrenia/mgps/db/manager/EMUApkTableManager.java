/*
 * Lazily created singleton over EMUApkTable rows: the first getInstance call fetches the dao
 * before building the instance, and getByTagId returns one row by tag_id.
 */
package com.lorrenia.mgps.db.manager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.lorrenia.android.app.common.db.manager.BaseManager;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.EMUApkTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMUApkTableManager extends BaseManager<EMUApkTable> {

	private static RuntimeExceptionDao<EMUApkTable, Integer> dao;
	private static EMUApkTableManager emuApkTableManager;

	private EMUApkTableManager() {

		super(dao);
	}

	public static EMUApkTableManager getInstance() {

		if (emuApkTableManager == null) {

			dao = DBManager.getInstance(null).getHelper().getEmuApkTables();
			emuApkTableManager = new EMUApkTableManager();
		}
		return emuApkTableManager;
	}

	public EMUApkTable getByTagId(String tag_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("tag_id", tag_id);
		// Uses the inherited findForParams with an equality match on the tag_id column. On
		// duplicates the first row returned wins, and no match gives null.
		List<EMUApkTable> emuUpdateTables = findForParams(map);
		if (emuUpdateTables != null && emuUpdateTables.size() > 0) {
			return emuUpdateTables.get(0);
		}
		return null;
	}

}
