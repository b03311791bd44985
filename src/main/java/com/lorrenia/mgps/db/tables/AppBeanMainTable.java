package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A game of a cached home recommendation: the recommendation it belongs to and the game
 * (game_info), which is read in full with the row.
 */
@DatabaseTable(tableName = "AppBeanMainTable")
public class AppBeanMainTable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(foreign = true)
    private RecomDatabeanTable recomDatabeanTable;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private AppBeanTable game_info;

    public AppBeanTable getGame_info() {
        return game_info;
    }
}
