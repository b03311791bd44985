package com.lorrenia.mgps.activity;

/**
 * Writing a post in a zone (fid; help 1 for a help request; from: the screen class): a plain screen that shows its extras (PlainScreenActivity).
 */
public class SharePostsActivity extends PlainScreenActivity {
}
