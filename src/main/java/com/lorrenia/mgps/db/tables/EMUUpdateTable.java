package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An emulator update of a game, by the game's crc_sign_id.
 */
@DatabaseTable(tableName = "EMUUpdateTable")
public class EMUUpdateTable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String crc_sign_id;
}
