/*
 * Callback receiving text output, one string per call.
 */
package com.calrarex.gba;

public interface OutputListener {
    void onOutput(String text);
}
