package com.lorrenia.mgps.activity;

/**
 * The app's game search (IntentUtil.goSearchHintActivity): a plain screen that shows its extras
 * (PlainScreenActivity).
 */
public class SearchHintActivity extends PlainScreenActivity {
}
