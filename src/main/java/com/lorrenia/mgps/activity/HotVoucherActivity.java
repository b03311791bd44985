package com.lorrenia.mgps.activity;

/**
 * The hot vouchers: a plain screen that shows its extras (PlainScreenActivity).
 */
public class HotVoucherActivity extends PlainScreenActivity {
}
