package com.calrarex.gba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HelpAndFileChooserTest {

    @Test
    public void helpShowsItsTwoPagesAsTabs() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup tabs = (ViewGroup) root.getChildAt(0);
        ViewGroup pages = (ViewGroup) root.getChildAt(1);
        assertEquals("FAQ", ((Button) tabs.getChildAt(0)).getText().toString());
        assertEquals("License", ((Button) tabs.getChildAt(1)).getText().toString());
        WebView faq = (WebView) pages.getChildAt(0);
        WebView license = (WebView) pages.getChildAt(1);
        assertEquals("file:///android_asset/faq.html", shadowOf(faq).getLastLoadedUrl());
        assertEquals("file:///android_asset/gpl.html", shadowOf(license).getLastLoadedUrl());
        assertEquals(View.VISIBLE, faq.getVisibility());
        assertEquals(View.GONE, license.getVisibility());

        tabs.getChildAt(1).performClick();
        assertEquals(View.GONE, faq.getVisibility());
        assertEquals(View.VISIBLE, license.getVisibility());
    }

    @Test
    public void fileChooserListsFoldersAndMatchingFilesAndReturnsThePick() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pick");
        new File(dir, "sub").mkdirs();
        File rom = new File(dir, "game.gba");
        new FileOutputStream(rom).close();
        new FileOutputStream(new File(dir, "notes.txt")).close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileChooser.class)
                .setData(Uri.fromFile(dir)).putExtra("title", "ROM").putExtra("filters", new String[] { ".gba", ".zip" });
        Activity chooser = Robolectric.buildActivity(FileChooser.class, intent).setup().get();
        ListView list = (ListView) chooser.findViewById(android.R.id.list);

        assertEquals("ROM", chooser.getTitle().toString());
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("..", list.getAdapter().getItem(0));
        assertEquals("sub", list.getAdapter().getItem(1));
        assertEquals("game.gba", list.getAdapter().getItem(2));

        list.performItemClick(null, 1, 1);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 2, 2);
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(rom.getPath(), shadowOf(chooser).getResultIntent().getData().getPath());
    }
}
