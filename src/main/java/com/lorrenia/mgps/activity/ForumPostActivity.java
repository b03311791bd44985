package com.lorrenia.mgps.activity;

/**
 * A post's page (pid): a plain screen that shows its extras (PlainScreenActivity).
 */
public class ForumPostActivity extends PlainScreenActivity {
}
