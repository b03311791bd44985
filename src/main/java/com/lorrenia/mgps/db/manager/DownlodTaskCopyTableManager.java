/*
 * Lazily created singleton that gives BaseManager operations over DownlodTaskCopyTable rows and
 * adds a lookup by gameId that queries the static dao directly.
 */
package com.lorrenia.mgps.db.manager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.lorrenia.android.app.common.db.manager.BaseManager;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.DownlodTaskCopyTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownlodTaskCopyTableManager extends BaseManager<DownlodTaskCopyTable> {

	private static RuntimeExceptionDao<DownlodTaskCopyTable, Integer> dao;
	private static DownlodTaskCopyTableManager downlodTaskCopyTableManager;

	private DownlodTaskCopyTableManager() {

		super(dao);
	}

	public static DownlodTaskCopyTableManager getInstance() {

		if (downlodTaskCopyTableManager == null) {

			// The dao must be assigned before the constructor runs, because the constructor passes
			// this static field to BaseManager; swapping these two lines would hand it null.
			dao = DBManager.getInstance(null).getHelper().getDownlodTaskCopyTable();
			downlodTaskCopyTableManager = new DownlodTaskCopyTableManager();
		}
		return downlodTaskCopyTableManager;
	}

	/**
	 * 按 gameId 查询本地表中的第一条记录，没有则返回 null
	 */
	public DownlodTaskCopyTable getDownlodTaskCopyByGameid(String gameId) {

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("gameId", gameId);
		// The gameId column is matched by equality, and on duplicates the first row of this
		// unordered query is returned.
		List<DownlodTaskCopyTable> downlodTaskCopyTables = dao.queryForFieldValues(map);
		if (downlodTaskCopyTables != null && downlodTaskCopyTables.size() > 0) {
			return downlodTaskCopyTables.get(0);
		}
		return null;
	}
}
