/*
 * Moves the loading pager to the controller's currentPage whenever any message arrives, ignoring
 * what the message contains.
 */
package com.calrarex.gba.view;

import android.os.Handler;
import android.os.Message;

class PageSwitchHandler extends Handler {
    final GameLoadingController owner;

    PageSwitchHandler(GameLoadingController owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.pager.setCurrentItem(owner.currentPage);
    }
}
