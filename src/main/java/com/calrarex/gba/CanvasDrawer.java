/*
 * Callback contract for code that paints onto a Canvas.
 */
package com.calrarex.gba;

import android.graphics.Canvas;

public interface CanvasDrawer {
    void draw(Canvas canvas);
}
