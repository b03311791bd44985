package com.lorrenia.mgps.activity;

/**
 * The signed-in user's forum messages: a plain screen that shows its extras (PlainScreenActivity).
 */
public class ForumProfileMessageActivity extends PlainScreenActivity {
}
