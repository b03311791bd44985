package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A cached home recommendation from one source (dataFrom): its module (main) and its games (sub).
 */
@DatabaseTable(tableName = "RecomDatabeanTable")
public class RecomDatabeanTable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int dataFrom;
    @DatabaseField(foreign = true)
    private ModleBeanTable main;
    @ForeignCollectionField
    private ForeignCollection<AppBeanMainTable> sub;

    public ModleBeanTable getMain() {
        return main;
    }

    public ForeignCollection<AppBeanMainTable> getSub() {
        return sub;
    }
}
