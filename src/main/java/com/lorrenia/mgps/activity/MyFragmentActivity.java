package com.lorrenia.mgps.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the portal's fragment screens (e.g. ForumMyDynamicActivity): a support FragmentActivity.
 */
public class MyFragmentActivity extends FragmentActivity {
}
