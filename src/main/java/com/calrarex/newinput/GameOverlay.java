/*
 * A View that draws a GamePad and receives key, stick and active-state callbacks through
 * InputListener from a TouchInputHandler. init must run before the setters, because they use
 * gamePad and padController directly. Drawing happens on demand: each state change calls
 * postInvalidate, and onDraw asks gamePad to draw its background, buttons and analog stick. Size
 * changes are passed to gamePad.layout so the pad is laid out again for the new view size.
 */
package com.calrarex.newinput;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;

import com.calrarex.callback.Refreshable;
import com.calrarex.settings.PadSettings;

public class GameOverlay extends View implements InputListener {
  private float buttonsScale = 1f;
  /**
   * Counts stick events for throttling and is reset to 0 whenever the stick returns to center.
   */
  private int frameCounter;
  /**
   * Stays 0 until init sets it to 3; while it is 0, onStickMoved ignores every event.
   */
  private int frameDivider;
  /**
   * setAlpha keeps this within 11..255.
   */
  private int padAlpha = 255;
  private float screenScale = 1f;
  private float stickScale = 1f;
  private int style;
  private boolean hidden;
  private GamePad gamePad;

  private TouchInputHandler padController;

  private int lastValue;
  private Vibrator vibrator;
  private Context context;

  public GameOverlay(Context context, AttributeSet attrSet) {
    super(context, attrSet);

    this.frameDivider = 0;
    this.frameCounter = 0;
    this.screenScale = 1.00f;
    this.buttonsScale = 1.00f;
    this.stickScale = 1.00f;
    this.padAlpha = 0xff;

    this.style = 0;
    this.hidden = false;
    this.lastValue = 0;
    this.context = context;
    requestFocus();
  }

  public void redraw() {
    postInvalidate();
  }

  /**
   * Restores a button and stick scale of 1 and an alpha of 0x82 through the setters, so gamePad
   * receives each value before reset runs.
   */
  public void resetPad(int arg0) {
    this.buttonsScale = 1f;
    this.padAlpha = 0x82;
    setAlpha(this.padAlpha);
    setButtonsScale(this.buttonsScale);
    setStickScale(this.buttonsScale);

    gamePad.reset();
    postInvalidate();
  }

  public void setButton(int index, boolean down) {
    // Only indices 0..18 reach gamePad; anything else is ignored without a redraw.
    if (0 <= index && index < 19) {
      gamePad.setButtonState(index, down);
      postInvalidate();
    }
  }

  public void init(Display display, View view, int mode) {

    vibrator = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
    // Indexed by the stored pad style, which must be 0..3; styles 0 and 2 share one skin, and 1
    // and 3 share the other.
    String skin_name[] = { "skin_1", "skin_default", "skin_1", "skin_default" };
    gamePad = new GamePad(view.getContext(), skin_name[PadSettings.getPadStyle(view
        .getContext())], 0x82, mode);
    // Passing this makes the overlay the handler's InputListener, which routes touch results back
    // through onKeyChanged and onStickMoved.
    this.padController = new TouchInputHandler(this.gamePad, view, this, vibrator,
        0, true, null);

    // A divider of 3 means only every third stick event moves the stick in landscape.
    this.frameDivider = 3;
    this.screenScale = 1.0F;
    this.hidden = false;
    setAlpha(0x82);
  }

  @Override
  public void onActiveChanged(boolean active) {
    if (active) {
      invalidate();
    } else {
      this.hidden = true;
    }
  }

  @Override
  public void onKeyChanged(boolean down, int key) {
    // OverlayConfig keeps only keys 6..15; the view redraws only when gamePad reports that the key
    // state changed.
    if (gamePad != null) {
      OverlayConfig.setPadButton(key, down);
      if (gamePad.updateKey(down, key))
        postInvalidate();
    }
  }

  @Override
  public boolean onStickMoved(float x, float y) {
    if ((this.frameDivider > 0) && (this.gamePad != null) && this.gamePad.visible) {
      this.frameCounter++;
      if ((x == 0.0F) && (y == 0.0F)) {
        this.frameCounter = 0;
      }
      if (this.gamePad.analogMode.equals("ANALOG")) {
        gamePad.pressAnalog(GamePad.lastDirection);
      } else if (!padController.landscape || (this.frameCounter % this.frameDivider) == 0) {
        this.gamePad.moveStick(x, y);
        return true;
      }
    }
    return false;
  }

  public void setAnalogMode(boolean boolVal) {
    gamePad.analogEnabled = boolVal;
  }

  public boolean isButtonPressed(int arg0) {
    if (0 <= arg0 && arg0 < 19) {
      return gamePad.isGroupPressed(arg0);
    }
    return false;
  }

  public float getButtonsScale() {
    return buttonsScale;
  }

  public int getPadAlpha() {
    return padAlpha;
  }

  public float getStickScale() {
    return stickScale;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (gamePad != null && canvas != null && gamePad.visible) {
      gamePad.drawBackground(canvas);
      gamePad.drawButtons(canvas);
      gamePad.drawAnalog(canvas);
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    // Skipped before init, since gamePad is still null.
    if (gamePad != null)
      gamePad.layout(w, h, ScreenUtil.getScreenInfo(this), screenScale);

    super.onSizeChanged(w, h, oldw, oldh);
  }

  public void setActive(boolean activeFlag) {
    gamePad.setVisible(activeFlag);
  }

  public void setAlpha(int arg0) {
    // Values outside 11..255 are ignored.
    if ((arg0 > 10) && (arg0 <= 255)) {
      this.padAlpha = arg0;

      gamePad.setAlpha(this.padAlpha);
      postInvalidate();
    }
  }

  public void setAnalogVisible(boolean visible) {
    gamePad.hideAnalog(!visible);
    postInvalidate();
  }

  public void setButtonsScale(float arg0) {
    // Accepts values from 0.2 up to, but not including, 2.2, and applies them only to button group
    // 1.
    if ((arg0 >= 0.2F) && (arg0 < 2.2F)) {
      this.buttonsScale = arg0;
      gamePad.setGroupScale(1, this.buttonsScale);
      postInvalidate();
    }
  }

  public void setEditMode(boolean flushOnRelease) {
    this.padController.setFlushOnRelease(flushOnRelease);
  }

  public void setGameKeyListener(Refreshable gameKeyListener) {
    this.padController.setCallback(gameKeyListener);
  }

  public void setStickScale(float arg0) {
    // Same accepted range as setButtonsScale, applied to the analog stick.
    if ((arg0 >= 0.2F) && (arg0 < 2.2F)) {
      this.stickScale = arg0;
      gamePad.setAnalogScale(this.stickScale);
      postInvalidate();
    }
  }

  /**
   * Reloads the pad from pad_setting.ini and the "ANALOG" preference, at the last size.
   */
  public void reload() {
    gamePad.requestRelayout();
    postInvalidate();
  }

  public void update(int arg0) {
    postInvalidate();
  }

  /**
   * Turbo A and B are pad buttons 9 and 8 (key bits 0x10000 and 0x20000); a turbo is on while its
   * button shows.
   */
  public boolean isTurbo(int key) {
    return gamePad.isGroupPressed(key);
  }

  public void setTurbo(int key, boolean on) {
    gamePad.setGroupVisible(key, on);
    postInvalidate();
  }

  /**
   * A modified pad is written to pad_setting.ini, so the change outlasts the next reload.
   */
  public void setModified(boolean modified) {
    // Passing false does nothing; it does not undo an earlier save.
    if (modified)
      gamePad.saveLayout(true);
  }

  public void setStyle(int arg0) {
    // Stores styles 0..3 and redraws; other values are ignored.
    if ((arg0 >= 0) && (arg0 < 4)) {
      this.style = arg0;
      postInvalidate();
    }
  }
}
