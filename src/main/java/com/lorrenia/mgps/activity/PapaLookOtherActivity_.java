package com.lorrenia.mgps.activity;

/**
 * Other games to look at (everdayOrLookOther 1): a plain screen that shows its extras
 * (PlainScreenActivity).
 */
public final class PapaLookOtherActivity_ extends PlainScreenActivity {
}
