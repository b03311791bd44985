package com.calrarex.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * The game speed badge ("x2", "x4", "x8") beside the fast-forward button.
 */
public class SpeedFlagView extends TextView {
	public SpeedFlagView(Context context) {
		super(context);
		setTextColor(Color.WHITE);
	}
}
