package com.lorrenia.mgps.activity;

/**
 * A post's pictures (urls), opened at one of them (index): a plain screen that shows its extras (PlainScreenActivity).
 */
public class ImagePagerActivity extends PlainScreenActivity {
}
