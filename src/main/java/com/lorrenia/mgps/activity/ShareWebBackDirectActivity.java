package com.lorrenia.mgps.activity;

/**
 * A web page in the app (url): a plain screen that shows its extras (PlainScreenActivity).
 */
public class ShareWebBackDirectActivity extends PlainScreenActivity {
}
