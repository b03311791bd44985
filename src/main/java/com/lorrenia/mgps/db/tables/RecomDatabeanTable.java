/*
 * Maps a home recommendation row through ORMLite, linking one module row, many game rows and a
 * serialized list of more links.
 */
package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.lorrenia.mgps.dto.AppMoreBean;

import java.util.ArrayList;

/**
 * A cached home recommendation from one source (dataFrom): its module (main), its games (sub)
 * and its "more" links.
 */
@DatabaseTable(tableName = "RecomDatabeanTable")
public class RecomDatabeanTable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int dataFrom;
    /**
     * Only the module's id is stored; foreignAutoRefresh reloads the module's columns whenever
     * this row is read.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private ModleBeanTable main;
    /**
     * Filled from the AppBeanMainTable rows whose foreign field points here; it is not eager, so
     * it reads the database as it is iterated.
     */
    @ForeignCollectionField
    private ForeignCollection<AppBeanMainTable> sub;
    /**
     * Saved as one Java-serialized blob, so AppMoreBean must stay Serializable, and changing that
     * class can make old rows unreadable.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<AppMoreBean> more;

    public void setDataFrom(int dataFrom) {
        this.dataFrom = dataFrom;
    }

    public void setMain(ModleBeanTable main) {
        this.main = main;
    }

    public ArrayList<AppMoreBean> getMore() {
        return more;
    }

    public void setMore(ArrayList<AppMoreBean> more) {
        this.more = more;
    }

    public ModleBeanTable getMain() {
        return main;
    }

    public ForeignCollection<AppBeanMainTable> getSub() {
        return sub;
    }
}
