/*
 * Listener that, once the fade animation ends, hides the given view and removes it from its parent
 * view group; start and repeat events do nothing.
 */
package com.calrarex.gba.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

class RemoveViewOnAnimationEnd implements Animation.AnimationListener {
    final GameLoadingController owner;
    final View view;

    RemoveViewOnAnimationEnd(GameLoadingController owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
