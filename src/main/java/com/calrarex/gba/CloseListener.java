/*
 * Callback receiving an image path when a close event fires.
 */
package com.calrarex.gba;

public interface CloseListener {
    void onClose(String imagePath);
}
