/*
 * Lazily created singleton over EMUUpdateTable rows: the first getInstance call fetches the dao
 * before construction, and getBYGameID finds one row by the crc_sign_id column.
 */
package com.lorrenia.mgps.db.manager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.lorrenia.android.app.common.db.manager.BaseManager;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.EMUUpdateTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMUUpdateTableManager extends BaseManager<EMUUpdateTable> {

	private static RuntimeExceptionDao<EMUUpdateTable, Integer> dao;
	private static EMUUpdateTableManager emuApkTableManager;

	private EMUUpdateTableManager() {

		super(dao);
	}

	public static EMUUpdateTableManager getInstance() {

		if (emuApkTableManager == null) {

			dao = DBManager.getInstance(null).getHelper().getEMUUpdateTable();
			emuApkTableManager = new EMUUpdateTableManager();
		}
		return emuApkTableManager;
	}

	public EMUUpdateTable getBYGameID(String gameId) {
		Map<String, Object> map = new HashMap<String, Object>();
		// The gameId argument is compared with the crc_sign_id column. The first match is
		// returned, or null when nothing matches.
		map.put("crc_sign_id", gameId);
		List<EMUUpdateTable> emuUpdateTables = findForParams(map);
		if (emuUpdateTables != null && emuUpdateTables.size() > 0) {
			return emuUpdateTables.get(0);
		}
		return null;
	}

}
