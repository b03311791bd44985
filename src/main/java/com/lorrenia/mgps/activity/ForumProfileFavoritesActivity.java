package com.lorrenia.mgps.activity;

/**
 * The signed-in user's favourite posts: a plain screen that shows its extras (PlainScreenActivity).
 */
public class ForumProfileFavoritesActivity extends PlainScreenActivity {
}
