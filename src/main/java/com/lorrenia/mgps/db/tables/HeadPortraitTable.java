package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A head portrait that a user can choose: its picture's address.
 */
@DatabaseTable(tableName = "HeadPortraitTable")
public class HeadPortraitTable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String head_portrait_pic;

    public int getId() {
        return id;
    }

    public String getHead_portrait_pic() {
        return head_portrait_pic;
    }
}
