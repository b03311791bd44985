/*
 * Callbacks that report stick movement, key changes and activity.
 */
package com.calrarex.newinput;

public interface InputListener {
    boolean onStickMoved(float x, float y);

    void onKeyChanged(boolean isLeftMouse, int key);

    void onActiveChanged(boolean active);
}
