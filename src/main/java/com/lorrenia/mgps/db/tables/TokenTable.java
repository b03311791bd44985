/*
 * Maps token rows through ORMLite; uid and token are filled only from the columns, and getToken is
 * the sole accessor.
 */
package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A user's token, by uid.
 */
@DatabaseTable(tableName = "TokenTable")
public class TokenTable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private long uid;
    @DatabaseField
    private String token;

    public String getToken() {
        return token;
    }
}
