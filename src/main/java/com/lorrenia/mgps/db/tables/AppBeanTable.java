package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A game of a cached home recommendation, with its tags (tag_info) and download addresses
 * (tp_down_url).
 */
@DatabaseTable(tableName = "AppBeanTable")
public class AppBeanTable {

    @DatabaseField(generatedId = true)
    private int id;
    @ForeignCollectionField
    private ForeignCollection<TipBeanTable> tag_info;
    @ForeignCollectionField
    private ForeignCollection<DownloadUrlTable> tp_down_url;

    public ForeignCollection<TipBeanTable> getTag_info() {
        return tag_info;
    }

    public ForeignCollection<DownloadUrlTable> getTp_down_url() {
        return tp_down_url;
    }
}
