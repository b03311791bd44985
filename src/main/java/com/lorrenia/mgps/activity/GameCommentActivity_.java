/*
 * Builds intents for the game comment screen: intent(context) returns a builder whose setters
 * store a game value, an edit flag and a comment bean as extras under fixed keys, and
 * startForResult launches the intent with the builder's last options.
 */
package com.lorrenia.mgps.activity;

import android.app.Activity;
import android.content.Context;

import com.lorrenia.mgps.dto.InformationCommentBean;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * A game's comments (CrcLinkTypeVal: the game), opened to write one (isEdit), to answer one
 * (informationCommentBean) or to read them all: a plain screen that shows its extras
 * (PlainScreenActivity).
 */
public final class GameCommentActivity_ extends PlainScreenActivity {

    /**
     * Keys under which the setters store their extras; code reading the intent must use the same
     * strings.
     */
    public final static String CRC_LINK_TYPE_VAL_EXTRA = "CrcLinkTypeVal";
    public final static String IS_EDIT_EXTRA = "isEdit";
    public final static String INFORMATION_COMMENT_BEAN_EXTRA = "informationCommentBean";

    public static GameCommentActivity_.IntentBuilder_ intent(Context context) {
        return new GameCommentActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<GameCommentActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, GameCommentActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // From an Activity the result returns to it under requestCode; any other context uses
            // startActivity, so no result comes back.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        public GameCommentActivity_.IntentBuilder_ CrcLinkTypeVal(String CrcLinkTypeVal) {
            return super.extra(CRC_LINK_TYPE_VAL_EXTRA, CrcLinkTypeVal);
        }

        public GameCommentActivity_.IntentBuilder_ isEdit(boolean isEdit) {
            return super.extra(IS_EDIT_EXTRA, isEdit);
        }

        public GameCommentActivity_.IntentBuilder_ informationCommentBean(InformationCommentBean informationCommentBean) {
            return super.extra(INFORMATION_COMMENT_BEAN_EXTRA, informationCommentBean);
        }
    }
}
