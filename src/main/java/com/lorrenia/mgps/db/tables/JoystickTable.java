package com.lorrenia.mgps.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A joystick configuration, by the joystick's MAC address and the time it was saved.
 */
@DatabaseTable(tableName = "JoystickTable")
public class JoystickTable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String mac;
    @DatabaseField
    private long time;
}
