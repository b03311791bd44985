/*
 * Stores forum records in ForumTable under a type string, taken from the ForumEvent enum's name()
 * or from a table's own type, with args1 as an optional second key. Every query sorts by time in
 * descending order, so element 0 is the newest row for a key. The update methods copy time, args1,
 * args2 and type onto that newest row and createOrUpdate it, or store the given table when no row
 * matches. Every method catches all exceptions and falls back to a default: false, an empty
 * ForumTable, an empty list, or no effect.
 */
package com.lorrenia.mgps.db.manager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.lorrenia.android.app.common.db.manager.BaseManager;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.ForumTable;
import com.lorrenia.mgps.dto.ForumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛记录数据库管理器
 */
public class ForumTableManager extends BaseManager<ForumTable> {

    private static RuntimeExceptionDao<ForumTable, Integer> dao;
    private static ForumTableManager forumTableManager;

    /**
     * The constructor is public and hands BaseManager the static dao, which stays null until
     * getInstance has run once.
     */
    public ForumTableManager() {

        super(dao);
    }

    public static ForumTableManager getInstance() {

        if (forumTableManager == null) {

            dao = DBManager.getInstance(null).getHelper().getForumTableDao();
            forumTableManager = new ForumTableManager();
        }
        return forumTableManager;
    }

    /***
     * 查看类型是否存在
     */
    public boolean isExists(ForumBean.ForumEvent event) {
        boolean b = false;
        try {

            // Returns true as soon as at least one row has the event's name as its type; any
            // exception leaves the result false.
            List<ForumTable> list = dao.queryBuilder().orderBy("time", false).where().eq("type", event.name()).query();

            if (list != null && list.size() > 0)
                b = true;

        } catch (Exception e) {

        }
        return b;
    }

    /**
     * 根据类型 查询唯一数据
     *
     * @param event type值
     */
    public ForumTable getByType(ForumBean.ForumEvent event) {
        // The result is never null: when nothing matches or the query fails, a new unsaved
        // ForumTable is returned, so callers must tell that empty object apart from a stored row.
        ForumTable table = new ForumTable();
        try {

            List<ForumTable> list = getTableListByType(event);
            if (list != null && list.size() > 0) {
                table = list.get(0);
            }
        } catch (Exception e) {

        }
        return table;
    }


    /**
     * 根据类型 获取完整Table列表
     */
    public List<ForumTable> getTableListByType(ForumBean.ForumEvent event) {
        List<ForumTable> list = new ArrayList<>();
        ForumTable table = new ForumTable();
        try {

            // If the query throws, the empty ArrayList created above is returned instead.
            list = dao.queryBuilder().orderBy("time", false).where().eq("type", event.name()).query();

        } catch (Exception e) {

        }
        return list;
    }


    /**
     * 根据 table的 type 查询 并更新数据
     */
    public void updateByTable(ForumTable table) {
        try {

            // Matches on type alone. Given rows of one type with times 5 and 9, the row with time
            // 9 is overwritten in place and keeps its id, so createOrUpdate updates it, while the
            // row with time 5 is left untouched.
            List<ForumTable> list = dao.queryBuilder().orderBy("time", false).where().eq("type", table.getType()).query();

            ForumTable updateTable = new ForumTable();
            if (list != null && list.size() > 0) {
                updateTable = list.get(0);
                updateTable.setTime(table.getTime());
                updateTable.setArgs1(table.getArgs1());
                updateTable.setArgs2(table.getArgs2());
                updateTable.setType(table.getType());
            } else {
                // When no row matches, the caller's own table object is stored as it is.
                updateTable = table;
            }
            dao.createOrUpdate(updateTable);

        } catch (Exception e) {

        }
    }

    /**
     * 同比 type 和 arg1 更新数据
     */
    public void updateByArg1(ForumTable table) {
        try {

            // Same newest-row update as updateByTable, except the match also requires the arg1
            // column to equal the table's args1.
            List<ForumTable> list = dao.queryBuilder().orderBy("time", false).where().eq("type", table.getType()).and().eq("arg1", table.getArgs1()).query();

            ForumTable updateTable = new ForumTable();
            if (list != null && list.size() > 0) {
                updateTable = list.get(0);
                updateTable.setTime(table.getTime());
                updateTable.setArgs1(table.getArgs1());
                updateTable.setArgs2(table.getArgs2());
                updateTable.setType(table.getType());
            } else {
                updateTable = table;
            }
            dao.createOrUpdate(updateTable);

        } catch (Exception e) {

        }
    }

    /**
     * 同比 type 和 arg1 查找 并删除数据
     */
    public void deleteByArg1(ForumTable table) {
        try {

            // Only the newest row matching both type and arg1 is deleted. Copying values onto it
            // first does not change which row goes, because the dao deletes by id. With no match,
            // the given table is passed to delete instead.
            List<ForumTable> list = dao.queryBuilder().orderBy("time", false).where().eq("type", table.getType()).and().eq("arg1", table.getArgs1()).query();

            ForumTable updateTable = new ForumTable();
            if (list != null && list.size() > 0) {
                updateTable = list.get(0);
                updateTable.setTime(table.getTime());
                updateTable.setArgs1(table.getArgs1());
                updateTable.setArgs2(table.getArgs2());
                updateTable.setType(table.getType());
            } else {
                updateTable = table;
            }
            dao.delete(updateTable);

        } catch (Exception e) {

        }
    }
}
