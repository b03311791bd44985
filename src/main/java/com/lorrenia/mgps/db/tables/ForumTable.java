package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Cached forum data of one kind (type: a ForumBean.ForumEvent name), saved at time (seconds, as
 * text); arg1 holds the data as JSON.
 */
@DatabaseTable(tableName = "ForumTable")
public class ForumTable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String type;
    @DatabaseField
    private String time;
    @DatabaseField(columnName = "arg1")
    private String args1;
    @DatabaseField(columnName = "arg2")
    private String args2;

    public ForumTable() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getArgs1() {
        return args1;
    }

    public void setArgs1(String args1) {
        this.args1 = args1;
    }

    public String getArgs2() {
        return args2;
    }

    public void setArgs2(String args2) {
        this.args2 = args2;
    }
}
