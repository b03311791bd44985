package com.lorrenia.mgps.activity;

/**
 * A gift package's detail (giftPackageDataInfoBean, Uid): a plain screen that shows its extras
 * (PlainScreenActivity).
 */
public class GiftsDetailActivity extends PlainScreenActivity {
}
