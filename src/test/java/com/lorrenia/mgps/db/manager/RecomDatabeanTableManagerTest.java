/*
 * Builds two complete sets of recommendation rows with raw SQL and deletes the set with dataFrom 1
 * through RecomDatabeanTableManager. It then checks that each of the six tables keeps just the row
 * numbered 2.
 */
package com.lorrenia.mgps.db.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.lorrenia.android.app.common.db.manager.DBHelper;
import com.lorrenia.android.app.common.db.manager.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecomDatabeanTableManagerTest {

    private final DBHelper helper = DBManager.getInstance(null).getHelper();

    /**
     * Two cached recommendations (sources 1 and 2), each with a module and one game that has a tag
     * and a download address; all rows of a recommendation share its number as id.
     */
    @Test
    public void deletingOneSourceRemovesItsRowsAndAllTheirChildren() {
        // Each set uses a single number for every id and foreign key, so each table's surviving
        // row can be checked by id.
        for (String n : new String[]{"1", "2"}) {
            helper.getModleBeanTable().updateRaw("INSERT INTO ModleBeanTable (id) VALUES (?)", n);
            // dataFrom and main_id equal the id, so source 1 points at the rows numbered 1 in
            // every table.
            helper.getRecomDatabeanTable().updateRaw("INSERT INTO RecomDatabeanTable (id, dataFrom, main_id) VALUES (?, ?, ?)", n, n, n);
            helper.getAppBeanTableDao().updateRaw("INSERT INTO AppBeanTable (id) VALUES (?)", n);
            helper.getAppBeanMainTableDao().updateRaw("INSERT INTO AppBeanMainTable (id, recomDatabeanTable_id, game_info_id) VALUES (?, ?, ?)", n, n, n);
            helper.getTipBeanTableDao().updateRaw("INSERT INTO TipBeanTable (id, appBeanTable_id) VALUES (?, ?)", n, n);
            helper.getDownloadUrlTableDao().updateRaw("INSERT INTO DownloadUrlTable (id, appBeanTable_id) VALUES (?, ?)", n, n);
        }

        // Deleting source 1 must reach the module, game, game-main, tag and download-address rows,
        // not only the recommendation row.
        RecomDatabeanTableManager.getInstance().deletByDataFrom(1);

        // The wildcard lets one loop check DAOs of different row types, all keyed by Integer.
        for (RuntimeExceptionDao<?, Integer> dao : Arrays.asList(helper.getRecomDatabeanTable(),
                helper.getModleBeanTable(), helper.getAppBeanMainTableDao(), helper.getAppBeanTableDao(),
                helper.getTipBeanTableDao(), helper.getDownloadUrlTableDao())) {
            assertEquals(1, dao.countOf());
            assertTrue(dao.idExists(2));
        }
    }
}
