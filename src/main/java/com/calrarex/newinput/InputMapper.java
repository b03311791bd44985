/*
 * Turns the pressed flags of a TouchState into a bitmask stored in
 * PadSettings.buttonMap[PadSettings.skinIndex]. Four TouchStates are created statically, and each
 * mapper uses the first one. keyBits maps button codes to bits; codes 0-3 and 19-22 swap bits when
 * OverlayConfig.modeFlags has bit 4 set. Codes 19-22 are unions of two direction bits: without the
 * flag, 19 gives 0x50, which is code 3's 0x40 plus code 0's 0x10. update rebuilds the mask on each
 * call and reports whether it changed.
 */
package com.calrarex.newinput;

import com.calrarex.settings.PadSettings;

import java.util.ArrayList;

public abstract class InputMapper {
  protected int pollRate = 1;
  protected TouchState state;
  /**
   * The eight codes whose bits depend on the modeFlags bit, with each single code followed by a
   * combined one.
   */
  public final static int[] buttonCodes = { 3, 19, 0, 20, 2, 21, 1, 22 };
  private static final ArrayList pads = new ArrayList();

  static {
    pads.add(new TouchState());
    pads.add(new TouchState());
    pads.add(new TouchState());
    pads.add(new TouchState());
  }

  protected InputMapper() {
    state = (TouchState) pads.get(0);
  }

  public static int keyBits(int code) {
    int bits = 0;

    switch (code) {
    case 0:
      bits = ((OverlayConfig.modeFlags & 4) != 0) ? 0x80: 0x10;
      break;
    case 1:
      bits = ((OverlayConfig.modeFlags & 4) != 0) ? 0x40: 0x20;
      break;
    case 2:
      bits = ((OverlayConfig.modeFlags & 4) != 0) ? 0x20: 0x80;

      break;
    case 3:
      bits = ((OverlayConfig.modeFlags & 4) != 0) ? 0x10: 0x40;
      break;

    case 4:
      bits = 0x08;
      break;
    case 5:
      bits = 0x04;
      break;
    case 6:
      bits = 0x02;
      break;
    case 7:
      bits = 0x01;
      break;
    case 8:
      bits = 0x20000;
      break;
    case 9:
      bits = 0x10000;
      break;
    case 10:
      bits = 0x0200;
      break;
    case 11:
      bits = 0x0100;
      break;
    case 12:
      bits = 0x10200;
      break;
    case 13:
      bits = 0x20200;
      break;
    case 14:
      bits = 0x10100;
      break;
    case 15:
      bits = 0x20100;
      break;
    case 18:
      bits = 0x80000;
      break;
    case 19:
      bits = ((OverlayConfig.modeFlags & 4) != 0) ? 0x90: 0x50;
      break;
    case 20:
      bits = ((OverlayConfig.modeFlags & 4) != 0) ? 0xA0: 0x90;
      break;
    case 21:
      bits = ((OverlayConfig.modeFlags & 4) != 0) ? 0x60: 0xA0;
      break;
    case 22:
      bits = ((OverlayConfig.modeFlags & 4) != 0) ? 0x50: 0x60;
      break;
    default:
      bits = 0;
      break;
    }
    // Codes with no case, such as 16, 17, -1 or anything above 22, yield 0 and also reset
    // VirtualGamepad.lastDirection.
    if (bits == 0)
      VirtualGamepad.lastDirection = 0;
    return bits;
  }

  protected boolean update() {
    boolean dirty = false;

    // The mask is cleared and rebuilt; pointerId also passes through keyBits, and its default of
    // -1 adds 0 and resets lastDirection.
    PadSettings.buttonMap[PadSettings.skinIndex] = 0;
    if (!PadSettings.hideMenu)
      PadSettings.buttonMap[PadSettings.skinIndex] |= keyBits(state.pointerId);
    for (int i = 0; i < state.pressed.length; i++) {
      if (state.pressed[i]) {
        int bits = keyBits(i);
        if (PadSettings.hideMenu) {
          // with the menu hidden only buttons 4 and 5 are reported
          if (i == 5 || i == 4) {
            PadSettings.buttonMap[PadSettings.skinIndex] |= bits;
          }
        } else {
          PadSettings.buttonMap[PadSettings.skinIndex] |= bits;
        }
      }
    }
    if (lastBits != (PadSettings.buttonMap[PadSettings.skinIndex])) {
      lastBits = PadSettings.buttonMap[PadSettings.skinIndex];
      dirty = true;
    }
    return dirty;

  }

  private int lastBits = 0;
}
