package com.lorrenia.mgps.callbacks;

import android.os.Bundle;

/**
 * The all-zones screen, told by its group pages of a zone whose follow changed ("followChangedBean":
 * the zone as JSON).
 */
public interface ForumAllCallback {
    void followForum(Bundle arg);
}
