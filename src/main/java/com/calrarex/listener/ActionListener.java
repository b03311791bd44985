/*
 * Declares a two-callback listener that is told when something hides or shows.
 */
package com.calrarex.listener;

public interface ActionListener {
    void onHide();

    void onShow();
}
