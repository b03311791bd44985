/*
 * Thread whose body is the emulator's native run loop.
 */
package com.calrarex.gba;

class EmuThread extends Thread {
    final Emulator emulator;
    EmuThread(Emulator emulator) { this.emulator = emulator; }

    @Override
    public void run() {
        emulator.nativeRun();
    }
}
