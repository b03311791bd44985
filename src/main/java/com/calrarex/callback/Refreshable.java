/*
 * Declares a single no-argument callback for asking an implementer to refresh.
 */
package com.calrarex.callback;

public interface Refreshable {
    void refresh();
}
