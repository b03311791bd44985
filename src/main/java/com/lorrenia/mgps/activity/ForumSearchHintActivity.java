package com.lorrenia.mgps.activity;

/**
 * The forum's search: a plain screen that shows its extras (PlainScreenActivity).
 */
public class ForumSearchHintActivity extends PlainScreenActivity {
}
