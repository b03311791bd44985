/*
 * Singleton giving the inherited BaseManager operations over ForumSearchRecordTable rows; the
 * first getInstance call loads the dao from DBManager and only then builds the instance.
 */
package com.lorrenia.mgps.db.manager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.lorrenia.android.app.common.db.manager.BaseManager;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.ForumSearchRecordTable;

/**
 * 帖子搜索记录数据库管理器
 */
public class ForumSearchRecordTableManager extends BaseManager<ForumSearchRecordTable> {

    private static RuntimeExceptionDao<ForumSearchRecordTable, Integer> dao;
    private static ForumSearchRecordTableManager forumSearchRecordTableManager;

    private ForumSearchRecordTableManager() {

        super(dao);
    }

    public static ForumSearchRecordTableManager getInstance() {

        if (forumSearchRecordTableManager == null) {

            // The dao must be set before the constructor runs, since the constructor passes this
            // static field to BaseManager.
            dao = DBManager.getInstance(null).getHelper().getForumSearchRecordTableDao();
            forumSearchRecordTableManager = new ForumSearchRecordTableManager();
        }
        return forumSearchRecordTableManager;
    }


}
