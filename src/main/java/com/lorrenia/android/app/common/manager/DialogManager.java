package com.lorrenia.android.app.common.manager;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages to the user.
 */
public class DialogManager {

    private static DialogManager instance;

    public static synchronized DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * A toast of the given length (Toast.LENGTH_SHORT or Toast.LENGTH_LONG).
     */
    public void makeText(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
