/*
 * Opens the ROM file chooser from the controller's context when the loading screen's back image is
 * tapped.
 */
package com.calrarex.gba.view;

import android.view.View;

class RomChooserClickListener implements View.OnClickListener {
    final GameLoadingController owner;

    RomChooserClickListener(GameLoadingController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.launchRomChooser(owner.context);
    }
}
