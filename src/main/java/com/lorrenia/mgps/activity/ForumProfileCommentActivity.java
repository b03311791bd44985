package com.lorrenia.mgps.activity;

/**
 * The signed-in user's comments: a plain screen that shows its extras (PlainScreenActivity).
 */
public class ForumProfileCommentActivity extends PlainScreenActivity {
}
