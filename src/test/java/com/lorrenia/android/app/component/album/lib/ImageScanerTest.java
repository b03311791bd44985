/*
 * Checks ImageScaner against pictures inserted into Robolectric's media store; picture() reads
 * back each row's DATA path and creates that file on disk. A listener records each folder passed
 * to onScaning and the result passed to onScanEnd, and awaitEnd polls for that result while idling
 * the main looper. A full scan must report one ImageFolder per folder that holds pictures, in the
 * same order as its end list. A folder scan and scanDir then list picture names in one directory.
 */
package com.lorrenia.android.app.component.album.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageScanerTest {

    /**
     * Filled by onScaning and compared whole with the end list, so the order matters too.
     */
    private final List<Object> scanned = new ArrayList<Object>();
    /**
     * Stays null until onScanEnd; awaitEnd uses null to mean not finished.
     */
    private Object end;

    @Test
    public void scanFindsTheFoldersOfTheMediaStorePicturesAndListsAFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the media store names each picture's file; the files themselves are made here
        File a = picture(app, "DCIM/camera/", "a.jpg", "image/jpeg", 100);
        File b = picture(app, "DCIM/camera/", "b.png", "image/png", 200);
        File d = picture(app, "Pictures/shots/", "d.jpeg", "image/jpeg", 300);
        File camera = a.getParentFile();
        File shots = d.getParentFile();
        // Neither of these files is inserted into the media store. The count of 2 and the name
        // listing below expect both to be left out of the camera folder.
        new File(camera, "c.PNG").createNewFile();
        new File(camera, "notes.txt").createNewFile();
        // Set before scanning so that external storage reports as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        ImageScaner scaner = ImageScaner.getInstance(app);
        scaner.setOnImageScanListener(new ImageScaner.OnImageScanListener() {
            @Override
            public void onScanStart() {
            }

            @Override
            public void onScaning(Object parentPath) {
                scanned.add(parentPath);
            }

            @Override
            public void onScanEnd(Object msg) {
                end = msg;
            }
        });
        scaner.scan();
        awaitEnd();
        List<?> folders = (List<?>) end;
        // Two folders are expected: camera, with a and b, first, then shots with d alone. The
        // dates modified are 100, 200 and 300, and a is expected as camera's first image.
        assertEquals(2, folders.size());
        assertEquals(folders, scanned);
        ImageFolder first = (ImageFolder) folders.get(0);
        assertEquals(camera.getAbsolutePath(), first.getDir());
        assertEquals(a.getAbsolutePath(), first.getFirstImagePath());
        assertEquals(2, first.getCount());
        assertEquals(1, ((ImageFolder) folders.get(1)).getCount());

        // Reset so that awaitEnd waits for the second scan's result instead of returning the first
        // at once.
        end = null;
        // The result is compared as a set, so the order of names is not checked. scanDir returns
        // its list directly, here only d's name.
        scaner.scan(camera.getAbsolutePath());
        awaitEnd();
        assertEquals(new HashSet<String>(Arrays.asList(a.getName(), b.getName())), new HashSet<Object>((List<?>) end));
        assertEquals(Arrays.asList(d.getName()), scaner.scanDir(shots.getAbsolutePath()));
    }

    /**
     * Inserts a row with relative path, display name, mime type and date modified, then asks the
     * store for the DATA path it assigned. It creates the parent folders and an empty file at that
     * path and returns the file.
     */
    private static File picture(Application app, String dir, String name, String mimeType, long modified) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.RELATIVE_PATH, dir);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, modified);
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor cursor = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // The result of moveToFirst is not checked; the cursor is expected to hold the inserted
        // row.
        cursor.moveToFirst();
        File file = new File(cursor.getString(0));
        cursor.close();
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    /**
     * Gives up silently after 5 seconds with end still null, so a scan that never ends fails at
     * the cast and size check that follow, not here.
     */
    private void awaitEnd() throws InterruptedException {
        for (long stop = System.currentTimeMillis() + 5000; end == null && System.currentTimeMillis() < stop; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
