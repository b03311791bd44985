package com.calrarex.newinput;

import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;

import com.calrarex.settings.PadSettings;

import java.io.File;

/**
 * The game screen's touch pad: a VirtualGamepad whose images come from one skin folder of the
 * assets, laid out by pad_setting.ini. The stick base (ANALOG / ANALOGR) is drawn under the
 * buttons and its overlay over them: in ANALOG mode the overlay frame shows the pressed direction,
 * in ANALOGR mode the overlay is a knob that follows the finger.
 */
public class GamePad extends VirtualGamepad {

	public GamePad(Context context, String skinName, int alpha, int mode) {
		super(context);
		this.skinDir = skinName;
		setAlpha(alpha);
	}

	/**
	 * Back to the shipped layout: the saved pad_setting.ini is dropped, so the asset is copied
	 * again and laid out.
	 */
	public void reset() {
		new File(PadSettings.externalRootDir + PadSettings.settingFileNames[0]).delete();
		requestRelayout();
	}

	/**
	 * Shows button key pressed or released; the pad needs drawing again.
	 */
	public boolean updateKey(boolean down, int key) {
		setButtonState(key, down);
		return true;
	}

	/**
	 * direction is the stick's 8-way number (1 to 8, 0 centred), the overlay frame that shows it.
	 */
	public void pressAnalog(int direction) {
		if (this.analogOverlay != null) {
			this.analogOverlay.setFrame(direction);
		}
	}

	/**
	 * x and y (up positive) are the stick's offset as a share of its radius.
	 */
	public void moveStick(float x, float y) {
		if (this.analogSprite == null) {
			return;
		}
		ButtonImages base = this.analogSprite;
		ButtonImages knob = this.analogOverlay;
		float radius = base.halfWidth * base.scale;
		int centerX = base.x + (int) radius + (int) (x * radius);
		int centerY = base.y + (int) (base.halfHeight * base.scale) - (int) (y * radius);
		knob.setPosition(centerX - (int) (knob.halfWidth * knob.scale), centerY - (int) (knob.halfHeight * knob.scale));
	}

	public void drawBackground(Canvas canvas) {
		if (this.analogSprite != null && this.analogEnabled) {
			this.analogSprite.draw2(canvas);
		}
	}

	/**
	 * The dpad's four slots hold one image, drawn once.
	 */
	public void drawButtons(Canvas canvas) {
		ButtonImages last = null;
		for (ButtonImages button : this.buttons) {
			if (button != null && button != last) {
				button.draw2(canvas);
			}
			last = button;
		}
	}

	public void drawAnalog(Canvas canvas) {
		if (this.analogOverlay != null && this.analogEnabled) {
			this.analogOverlay.draw2(canvas);
		}
	}

	/**
	 * Lays the pad out on a view of w by h pixels, at the overlay's scale.
	 */
	public void layout(int w, int h, DisplayMetrics metrics, float scale) {
		this.scale = scale;
		setScreenSize(w, h);
		moveStick(0, 0);
	}
}
