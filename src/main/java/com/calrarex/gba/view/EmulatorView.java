package com.calrarex.gba.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.calrarex.gba.Emulator;
import com.calrarex.settings.PadSettings;

/**
 * The game picture. The core hands each finished frame (RectSrc-sized, RGB 565 values) to
 * putFrame; while the surface exists an EmulatorRenderThread draws it into region. Screen mode 1
 * (PadSettings.turboMode) scales the frame to the whole view unless the scaling mode is original;
 * otherwise it is drawn unscaled in the middle.
 */
public class EmulatorView extends SurfaceView implements SurfaceHolder.Callback {
	static Rect RectSrc = new Rect(0, 0, 240, 160);
	static Rect region = new Rect(0, 0, 240, 160);

	volatile int[] renderTexture;
	private ScaleMode scalingMode = ScaleMode.stretch;
	private EmulatorRenderThread renderThread;

	public EmulatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public void setEmulator(Emulator emulator) {
		emulator.setView(this);
	}

	public void setActualSize(int width, int height) {
		RectSrc = new Rect(0, 0, width, height);
		updateRegion();
	}

	public void setScalingMode(ScaleMode mode) {
		scalingMode = mode;
		updateRegion();
	}

	public void putFrame(int[] frame) {
		updateRegion();
		renderTexture = frame;
	}

	private void updateRegion() {
		int w = RectSrc.width();
		int h = RectSrc.height();
		if (PadSettings.turboMode == 1 && scalingMode != ScaleMode.original && getWidth() > 0) {
			region = new Rect(0, 0, getWidth(), getHeight());
		} else {
			int left = Math.max(0, (getWidth() - w) / 2);
			int top = Math.max(0, (getHeight() - h) / 2);
			region = new Rect(left, top, left + w, top + h);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateRegion();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (renderThread == null || !renderThread.isAlive()) {
			renderThread = new EmulatorRenderThread(this);
			renderThread.setDaemon(true);
			renderThread.start();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		updateRegion();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
