/*
 * Records uid and game_id pairs through ORMLite with setters only; no unique constraint is
 * declared, so the same pair may be saved twice.
 */
package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A game that a user bought.
 */
@DatabaseTable(tableName = "UserPurchaseInfo")
public class UserPurchaseInfo {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String uid;
    @DatabaseField
    private String game_id;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }
}
