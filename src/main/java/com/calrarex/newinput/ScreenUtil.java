package com.calrarex.newinput;

import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Small geometry helpers of the touch pad.
 */
public final class ScreenUtil {
	public static <T extends Comparable<T>> T clamp(T value, T min, T max) {
		if (value.compareTo(min) < 0) {
			return min;
		}
		return value.compareTo(max) > 0 ? max : value;
	}

	/**
	 * The offset x,y cut back to radius, keeping its direction.
	 */
	public static Point clampPoint(int x, int y, int radius) {
		double length = Math.sqrt((double) x * x + (double) y * y);
		if (length <= radius) {
			return new Point(x, y);
		}
		return new Point((int) (x * radius / length), (int) (y * radius / length));
	}

	public static DisplayMetrics getScreenInfo(View view) {
		return view.getResources().getDisplayMetrics();
	}
}
