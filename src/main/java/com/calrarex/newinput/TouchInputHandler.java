/*
 * Turns raw multi-touch events on a view into gamepad input for a VirtualGamepad. onTouch records
 * each pointer's down flag, position and timing in arrays indexed by pointer id, then
 * processPointers walks those ids. Each pointer inside the analog area drives the stick through
 * updateStick, and every other pointer goes through updateKey, which maps touches to buttons and
 * applies the mode rules for vibrate keys. Results land in the inherited state and are pushed to
 * the InputListener, OverlayConfig and the Refreshable callback, which is refreshed after every
 * handled event.
 */
package com.calrarex.newinput;

import android.graphics.Point;
import android.os.Vibrator;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import com.calrarex.callback.Refreshable;
import com.calrarex.settings.PadSettings;

import java.util.Set;

public class TouchInputHandler extends InputMapper
        implements View.OnTouchListener {
    private final InputListener listener;
    private final VirtualGamepad stick;
    private final boolean vibrateOnKey;
    /**
     * Keys whose release follows the mode rules; when this set is null, no key does.
     */
    private final Set vibrateKeys;
    private Vibrator vibrator = null;
    /**
     * Maps a pointer id to the key it last touched. A release looks up the key here instead of
     * hit-testing the position, so lifting a finger releases the right button.
     */
    private final SparseIntArray keyByPointer = new SparseIntArray();
    /**
     * Per-pointer arrays indexed directly by pointer id, so ids must stay below 256.
     */
    private final boolean[] pointerDown = new boolean[256];
    private final int[] pointerX = new int[256];
    private final int[] pointerY = new int[256];
    private final long[] downTime = new long[256];
    /**
     * Filled in when a pointer lifts (now minus downTime), and passed to updateKey as the hold
     * length.
     */
    private final long[] holdDuration = new long[256];
    /**
     * Pointer id that owns the analog stick, or -1 when no pointer does.
     */
    private int activePointer = -1;
    /**
     * 0 gives plain press and release for every key; 1 and 2 change how vibrate keys release (see
     * updateKey).
     */
    private int mode;
    private int lastPointer = 0;
    private boolean flushOnRelease = false;
    /**
     * Vibrator pattern: no delay, 50 ms on, 50 ms off, 50 ms on; each call passes -1 as the repeat
     * index, so it plays once.
     */
    private static final long[] vibratePattern = new long[]{0, 50, 50, 50};
    public boolean landscape;
    boolean stateChanged;
    /**
     * Reset to false on each down, pointer-down and pointer-up event.
     */
    public static boolean gestureHandled = false;
    public Refreshable callback;


    public void setCallback(Refreshable callback) {
        this.callback = callback;
    }


    public void setFlushOnRelease(boolean flushOnRelease) {
        // When true, down and move events skip pointer processing and only hit-test pointer 0 (see
        // onTouch).
        this.flushOnRelease = flushOnRelease;
    }


    /**
     * Radius that state.x and state.y are clamped to in updateStick.
     */
    private static double maxStickLength = 0.6;


    public TouchInputHandler(final VirtualGamepad stick, View view, InputListener listener, Vibrator vibrator, int mode, boolean keyVibrate, Set keys) {
        this.listener = listener;
        this.stick = stick;
        this.vibrator = vibrator;
        this.mode = mode;
        this.vibrateOnKey = keyVibrate;
        this.vibrateKeys = keys;
        flushOnRelease = false;
        landscape = PadSettings.isFeatureEnabled(view.getContext());
        // Building the handler registers it on the view, so no separate attach call is needed.
        view.setOnTouchListener(this);
    }

    // keys 19..22 press two of the buttons 0..3, higher keys pack up to four buttons in 4-bit groups
    private void setKeyState(int key, boolean down) {
        // Example of the packed form: key 0x321 (801) yields groups 1, 2 and 3, and its zero top
        // group is skipped. Only the single and packed forms call stick.setButtonState, so keys
        // 19..22 never set stateChanged.
        if (key < 19) {
            state.pressed[key] = down;
            if (stick.setButtonState(key, down)) {
                stateChanged = true;
            }
        } else if (key > 22) {
            for (int i = 0; i < 4; i++) {
                int k = (key >> (i * 4)) & 0xF;
                if (k > 0) {
                    state.pressed[k] = down;
                    if (stick.setButtonState(k, down)) {
                        stateChanged = true;
                    }
                }
            }
        } else {
            switch (key) {
                case 19:
                    state.pressed[0] = down;
                    state.pressed[3] = down;
                    break;
                case 20:
                    state.pressed[0] = down;
                    state.pressed[2] = down;
                    break;
                case 21:
                    state.pressed[1] = down;
                    state.pressed[2] = down;
                    break;
                case 22:
                    state.pressed[1] = down;
                    state.pressed[3] = down;
                    break;
            }
        }

    }


    /**
     * On a press the key comes from a hit test at (x, y); on a release it is the key remembered
     * for this pointer. Both are -1 when nothing is hit or remembered.
     */
    private void updateKey(boolean down, int x, int y, long duration, int pointer) { //press-up
        int key;
        if (down) {
            key = stick.findTouchedButton(x, y);
        } else {
            key = keyByPointer.get(pointer, -1);
        }
        if (!down) {
            keyByPointer.delete(pointer);
        } else {
            int oldKey = keyByPointer.get(pointer, -1);
            keyByPointer.put(pointer, key);
            // The pointer slid onto another button or off all buttons, so the timer restarts and
            // the old key is released, unless it is a vibrate key under a nonzero mode.
            if (oldKey != key) {
                downTime[pointer] = System.currentTimeMillis();
                if (oldKey != -1) {
                    if (isVibrateKey(oldKey) && (mode != 0)) {
                        switch (mode) {
                            case 1:
                                if (listener != null) {
                                    listener.onKeyChanged(false, oldKey);
                                }
                                setKeyState(oldKey, false);
                                break;
                            case 2:
                                // In mode 2 a vibrate key that a finger slides off onto empty
                                // space stays pressed, with a vibration, instead of releasing.
                                if (key == -1) {
                                    if (vibrator != null) {
                                        vibrator.cancel();
                                        vibrator.vibrate(vibratePattern, -1);
                                    }
                                    if (listener != null) {
                                        listener.onKeyChanged(true, oldKey);
                                    }
                                    setKeyState(oldKey, true);
                                }
                                break;
                        }
                    } else {
                        // Ordinary keys left by a sliding finger are released in both the
                        // inherited state and the overlay.
                        setKeyState(oldKey, false);
                        OverlayConfig.setPadButton(oldKey, false);
                    }
                }
            }
        }
        if (key != -1) {
            if (down && vibrateOnKey && vibrator != null) {
                if (key < 19) {
                    if (!state.pressed[key]) {
                    }
                } else {
                    switch (key) {
                        case 19:
                            if (state.pressed[0] && !state.pressed[3]) {
                            }
                            break;
                        case 20:
                            if (state.pressed[0] && !state.pressed[2]) {
                            }
                            break;
                        case 21:
                            if (state.pressed[1] && !state.pressed[2]) {
                            }
                            break;
                        case 22:
                            if (state.pressed[1] && !state.pressed[3]) {
                            }
                            break;
                    }
                }
            }
            // A press of a vibrate key falls to the else branch and works normally, so only the
            // release follows the mode.
            if (!down && isVibrateKey(key) && mode != 0) {
                switch (mode) {
                    case 1:
                        // Mode 1: a tap shorter than 1000 ms releases the key. Holding it for 1500
                        // ms instead vibrates and leaves the key pressed.
                        if (duration < 1000) {
                            if (listener != null) {
                                listener.onKeyChanged(false, key);
                            }
                            setKeyState(key, false);
                        } else {
                            if (vibrator != null) {
                                vibrator.cancel();
                                vibrator.vibrate(vibratePattern, -1);
                            }
                            if (listener != null) {
                                listener.onKeyChanged(true, key);
                            }
                            setKeyState(key, true);
                        }
                        break;
                    case 2:
                        if (listener != null) {
                            listener.onKeyChanged(false, key);
                        }
                        setKeyState(key, false);
                        break;
                }
            } else {
                // Ordinary keys, mode 0 and every press reach here; the overlay button is kept in
                // step with the state.
                setKeyState(key, down); //press
                OverlayConfig.setPadButton(key, down);
            }
        }
    }

    /**
     * The fourth argument receives holdDuration from onTouch, so updateKey gets hold lengths, not
     * start times. Every id from 0 to maxPointer is visited, including ids that are not down;
     * their remembered key is -1, so nothing happens.
     */
    private void processPointers(boolean[] pointerDown,
                                 int[] pointerX, int[] pointerY, long[] downTime, int maxPointer) {
        boolean stickChanged = false;
        stateChanged = false;
        for (int i = 0; i <= maxPointer; i++) {
            // When the stick's pointer lifts, the stick recentres and its direction id resets to
            // -1.
            if (i == activePointer && !pointerDown[i]) {
                stickChanged = true;
                activePointer = -1;
                state.x = 0;
                state.y = 0;
                state.pointerId = -1;
            }
            // This test runs before updateStick, so a pointer that first enters the analog area on
            // this event still goes through updateKey once.
            if (i != activePointer) {
                updateKey(pointerDown[i], pointerX[i], pointerY[i], downTime[i], i);
            }
            if (pointerDown[i]) {
                if (updateStick(i, pointerX[i], pointerY[i])) {
                    stickChanged = true;
                }
            }
        }
        // update() comes from the base class; a true result counts as a state change.
        if (update()) {
            stateChanged = true;
        }
        if (listener != null) {
            // When landscape is set, the stick is reported on every pass and the listener's answer
            // decides stickChanged; otherwise it is reported only on a direction change.
            if (landscape) {
                stickChanged = listener.onStickMoved(state.x, state.y);
            } else if (stickChanged) {
                listener.onStickMoved(state.x, state.y);
            }

        }
        if (stateChanged || stickChanged) {
            listener.onActiveChanged(true);
        }
    }

    /**
     * Returns true only when the stick's 8-way direction changes. A change in magnitude alone
     * updates state.x and state.y but returns false.
     */
    private boolean updateStick(int id, int xi, int yi) {
        boolean stickChanged = false;
        if (stick.analogEnabled) {
            Point ofs = stick.getAnalogOffset(xi, yi);
            int ix = ofs.x;
            int iy = ofs.y;
            float len = (float) Math.sqrt(ix * ix + iy * iy);
            // A pointer landing inside the analog area takes the stick over, even from a pointer
            // that already held it.
            if (stick.isInsideAnalog(len)) {
                activePointer = id;
            }
            if (id == activePointer) {
                // When analogActive is set, the raw offset is replaced by the stick's own position
                // mapping, and the length is recomputed from it.
                if (stick.analogActive) {
                    Point p = stick.getAnalogPosition(ix, iy);
                    ix = p.x;
                    iy = p.y;
                    len = (float) Math.sqrt(ix * ix + iy * iy);
                }
                float nlen = stick.normalizeAnalog(len);
                state.x = len == 0 ? 0 : ix * nlen / len;
                // The y sign is flipped because screen y grows downward, so pushing up gives
                // positive state.y.
                state.y = len == 0 ? 0 : -iy * nlen / len;
                // The vector is clamped while keeping its angle; for example, (0.8, 0) has length
                // 0.8 > 0.6 and becomes (0.6, 0).
                if (Math.sqrt(state.x * state.x + state.y * state.y) > maxStickLength) {
                    double angle = Math.atan2(state.y, state.x);
                    state.x = (float) (Math.cos(angle) * maxStickLength);
                    state.y = (float) (Math.sin(angle) * maxStickLength);
                }
                PadSettings.logMessage(Math.sqrt(state.x * state.x + state.y * state.y) + "----------------");
                float a = stick.computeAngle((float) ix, (float) iy);
                int newPointer = state.pointerId;
                // state.pointerId holds the direction index from angleToDirection, not a pointer
                // id.
                state.pointerId = stick.angleToDirection(a, 8);
                stickChanged = newPointer != state.pointerId;
            }
        }
        return stickChanged;
    }

    private boolean isVibrateKey(int key) {
        return vibrateKeys != null && vibrateKeys.contains(key);
    }

    @Override
    //return true 表示事件被完整处理，不再分发，反之则分发
    public boolean onTouch(View view, MotionEvent event) {
        // When the pad is hidden the method returns false, so the event goes on to other handlers.
        if (stick.visible) {
            boolean keyChanged;
            int action = event.getAction();
            int type = action & MotionEvent.ACTION_MASK;
            int pointer;
            switch (type) {
                case MotionEvent.ACTION_DOWN:
                    gestureHandled = false; //设置未收到多点事件
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        pointer = event.getPointerId(i);
                        downTime[pointer] = System.currentTimeMillis();
                        pointerDown[pointer] = true;
                    }
                    // keyChanged is true only for ACTION_DOWN and ACTION_MOVE; it selects the
                    // flushOnRelease path further down.
                    keyChanged = true;
                    break;
                case MotionEvent.ACTION_UP:
                    // The last direction is cleared on the final lift only, then the shared
                    // release code runs.
                    stick.lastDirection = 0;
                    // falls through
                case MotionEvent.ACTION_CANCEL:
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        pointer = event.getPointerId(i);
                        holdDuration[pointer] = System.currentTimeMillis() - downTime[pointer];
                        pointerDown[pointer] = false;
                    }
                    keyChanged = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    keyChanged = true;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    gestureHandled = false; //设置未收到多点事件
                    // Shifting the action right by 8 gives the index of the pointer that changed,
                    // which is then turned into its id.
                    pointer = event.getPointerId(action >> 8);
                    downTime[pointer] = System.currentTimeMillis();
                    pointerDown[pointer] = true;
                    keyChanged = false;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    pointer = event.getPointerId(action >> 8);
                    gestureHandled = false; //设置未收到多点事件
                    holdDuration[pointer] = System.currentTimeMillis() - downTime[pointer];
                    pointerDown[pointer] = false;
                    keyChanged = false;
                    break;
                default:
                    keyChanged = false;
                    break;
            }
            int maxPointer = -1;
            for (int i = 0; i < event.getPointerCount(); i++) { //获取第i个动作的ID
                int id = event.getPointerId(i);
                if (id > maxPointer) {
                    maxPointer = id;
                }
                // Only pointers that are down get new coordinates, so a lifted pointer keeps its
                // last position for the release hit test.
                if (pointerDown[id]) {
                    pointerX[id] = (int) event.getX(i);
                    pointerY[id] = (int) event.getY(i);
                }
            }
            if (maxPointer != -1) {
                if (flushOnRelease && keyChanged) {
                    // This path does not call processPointers, so keys and stick do not update
                    // until an event that sets keyChanged to false.
                    if (stick.hitTestButton(pointerX[0], pointerY[0])) {
                        listener.onActiveChanged(true);
                    }
                } else {
                    processPointers(pointerDown, pointerX, pointerY,
                            holdDuration, maxPointer);
                }
            }
            // The first buttonMap entry is cleared on a move event when it holds this exact value.
            if (PadSettings.buttonMap[0] == 524288) {
                if (MotionEvent.ACTION_MOVE == type) {
                    PadSettings.buttonMap[0] = 0;
                }
            }
            // The callback is refreshed after every event the pad handles, and returning true
            // consumes the event.
            callback.refresh();
            return true;
        }
        return false;
    }

}
