/*
 * Pressed flags for nineteen button codes, plus a position and a pointer id.
 */
package com.calrarex.newinput;

public class TouchState {
	public boolean[] pressed = new boolean[19];
	public float x = 0;
	public float y = 0;
	public int pointerId = -1;
	 protected TouchState(){}
}
