/*
 * Hides the loading overlay through its controller when a message with what equal to 0 arrives;
 * other codes are ignored.
 */
package com.calrarex.gba.view;

import android.os.Handler;
import android.os.Message;

class LoadingHideHandler extends Handler {
    final GameLoadingController owner;

    LoadingHideHandler(GameLoadingController owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                owner.setLoadingVisible(false);
                break;
        }
    }
}
