package com.lorrenia.mgps.activity;

/**
 * A gift's detail (id): a plain screen that shows its extras (PlainScreenActivity).
 */
public class OemDetailActivity extends PlainScreenActivity {
}
