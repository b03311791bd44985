package com.lorrenia.mgps.pref;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * The settings of PrefDef in one preferences file named after the interface (its scope is
 * UNIQUE). Each key's default is the one PrefDef declares.
 */
public final class PrefDef_ extends SharedPreferencesHelper {

    public PrefDef_(Context context) {
        super(context.getSharedPreferences("PrefDef", 0));
    }

    public StringPrefField lastTopTip() {
        return stringField("lastTopTip", "");
    }

    public BooleanPrefField isNewFinishedGame() {
        return booleanField("isNewFinishedGame", false);
    }

    public BooleanPrefField isHideAdBlock() {
        return booleanField("isHideAdBlock", false);
    }

    public BooleanPrefField isShowLuckyEggBadge() {
        return booleanField("isShowLuckyEggBadge", true);
    }

    public StringPrefField accountDataV2() {
        return stringField("accountDataV2", "");
    }
}
