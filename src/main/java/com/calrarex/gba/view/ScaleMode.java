/*
 * Enumerates five named scaling modes: original, proportional, stretch, x2 and custom.
 */
package com.calrarex.gba.view;

public enum ScaleMode {
	original,
	proportional,
	stretch,
	x2,
	custom
};
