/*
 * Checks UtilsMy's view helpers on plain views under Robolectric: button states driven by a
 * game-down status, file-size texts, and the tag row built from TipBeans. Each helper writes
 * straight into the views it is given. The tests reuse one view across calls to show that a later
 * call overrides everything an earlier call set, as a recycled list row needs.
 */
package com.lorrenia.mgps.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrenia.mgps.dto.TipBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The download button, tag row and size texts that the game lists and detail pages show.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsMyTest {

    /**
     * The Robolectric application, shared by every view made here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void downloadButtonsFollowTheGameDownStatus() {
        TextView row = new TextView(context);
        RelativeLayout rowLayout = new RelativeLayout(context);
        // Status 1 gives "敬请期待" and disables both the text and its row layout. Status 0 must
        // enable both again and change the text colour, because a recycled row keeps whatever the
        // last bind set.
        UtilsMy.setButnStatus(row, rowLayout, 1);
        assertEquals("敬请期待", row.getText().toString());
        assertFalse(row.isEnabled() || rowLayout.isEnabled());
        int comingColor = row.getCurrentTextColor();
        // the same recycled row bound to a game that can be downloaded
        UtilsMy.setButnStatus(row, rowLayout, 0);
        assertEquals("下载", row.getText().toString());
        assertTrue(row.isEnabled() && rowLayout.isEnabled());
        assertNotEquals(comingColor, row.getCurrentTextColor());

        Button detail = new Button(context);
        // The detail button takes a second argument, "8.5" here, which the status-1 case does not
        // show; only the text and the disabled state are checked.
        UtilsMy.setDetialButn(detail, 1, "8.5");
        assertEquals("敬请期待", detail.getText().toString());
        assertFalse(detail.isEnabled());

        Button gift = new Button(context);
        gift.setText("下载游戏");
        // Status 0 leaves the button's existing text alone and only enables it, while status 1
        // overwrites the text.
        UtilsMy.setGiftButn(gift, 0);
        assertEquals("下载游戏", gift.getText().toString());
        assertTrue(gift.isEnabled());
        UtilsMy.setGiftButn(gift, 1);
        assertEquals("敬请期待", gift.getText().toString());
        assertFalse(gift.isEnabled());
    }

    @Test
    public void sizesAreRoundedForTagsAndExactForProgress() {
        // Below 1024 plain bytes are printed. At gigabyte scale there are two decimals: 1288490189
        // / 1073741824 ≈ 1.2000 gives "1.20G".
        assertEquals("512B", UtilsMy.FormatFileSize(512));
        assertEquals("1.20G", UtilsMy.FormatFileSize(1288490189L));

        // A zero fraction is dropped and one decimal is kept otherwise: 1572864 / 1048576 = 1.5
        // gives "1.5M", and 8 MiB plus 1000 bytes ≈ 8.001 gives "8M". The gigabyte case needs a
        // long argument.
        assertEquals("512K", UtilsMy.roundFileSize(512 * 1024));
        assertEquals("1.5M", UtilsMy.roundFileSize(1572864));
        assertEquals("8M", UtilsMy.roundFileSize(8 * 1024 * 1024 + 1000));
        assertEquals("2G", UtilsMy.roundFileSize(2L * 1024 * 1024 * 1024));
    }

    private static TipBean tip(String id, String name) {
        TipBean tip = new TipBean();
        tip.setId(id);
        tip.setName(name);
        return tip;
    }

    /**
     * Reads the children's texts in order; a child that is not a TextView throws
     * ClassCastException.
     */
    private static List<String> texts(LinearLayout layout) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            texts.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void tagRowShowsNamedTagsAndSize() {
        // The third tip has no name and is expected to be left out; the size string becomes the
        // last child.
        List<TipBean> tips = Arrays.asList(tip("31", "GBA"), tip("7", "动作"), tip("46", null));
        LinearLayout layout = new LinearLayout(context);
        UtilsMy.addTipsInView(tips, "8.5M", layout, context);
        assertEquals(Arrays.asList("GBA", "动作", "8.5M"), texts(layout));
        // rebinding replaces the row
        UtilsMy.addTipsInView(tips, layout, context);
        assertEquals(Arrays.asList("GBA", "动作"), texts(layout));

        // Null input gives false rather than an exception.
        assertFalse(UtilsMy.checkIsAndroidGame(null));
    }
}
