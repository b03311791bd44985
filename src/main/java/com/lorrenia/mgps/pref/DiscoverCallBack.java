/*
 * Two callbacks, each handing a Bundle of arguments to the implementer.
 */
package com.lorrenia.mgps.pref;

import android.os.Bundle;

public interface DiscoverCallBack {
    void callBack(Bundle argument);

    void viewCallBack(Bundle argument);

}
