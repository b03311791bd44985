package com.lorrenia.mgps.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.R;

import java.util.TreeSet;

/**
 * Base of the screens that the portal opens but that are not built: the screen shows its title
 * (its label in the manifest) and the extras it was opened with, one "key: value" a line, and
 * nothing more.
 */
public class PlainScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_screen);
        ((TextView) findViewById(R.id.plain_screen_title)).setText(getTitle());
        StringBuilder text = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : new TreeSet<String>(extras.keySet())) {
                Object value = extras.get(key);
                text.append(key).append(": ")
                        .append(value instanceof String[] ? TextUtils.join(", ", (String[]) value) : String.valueOf(value))
                        .append('\n');
            }
        }
        ((TextView) findViewById(R.id.plain_screen_extras)).setText(text);
    }
}
