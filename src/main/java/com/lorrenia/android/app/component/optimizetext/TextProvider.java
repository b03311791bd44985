/*
 * Supplies styled text content together with a key identifying it.
 */
package com.lorrenia.android.app.component.optimizetext;

import android.text.SpannableStringBuilder;

public interface TextProvider {
    String getUniqueKey();
    SpannableStringBuilder getContentValue();
}
