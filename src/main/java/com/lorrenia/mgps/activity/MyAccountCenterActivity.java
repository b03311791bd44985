package com.lorrenia.mgps.activity;

/**
 * The user centre: a plain screen that shows its extras (PlainScreenActivity).
 */
public class MyAccountCenterActivity extends PlainScreenActivity {
}
