/*
 * Loads up to nine bitmap frames for one on-screen control and wraps each in a BitmapDrawable that
 * shares one bounds rectangle. The constructor decodes frame 0, scaled from a 320 dpi source to
 * the display density, and fixes width and height from it. loadImage fills the other slots.
 * setPosition places the image by its top-left corner, while moveTo, clampTo and clampToRegion
 * place it by its center. Each placement method recomputes x, y, center and bounds, then pushes
 * bounds to every non-null drawable. draw2 paints the current frame and falls back to frame 0.
 */
package com.calrarex.newinput;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.calrarex.settings.PadSettings;

import java.io.IOException;
import java.io.InputStream;

@SuppressLint("NewApi")
public final class ButtonImages { 
    /**
     * Nine frame slots: the constructor fills slot 0 and loadImage fills the others; every loop
     * skips null slots.
     */
    public final Bitmap[] bitmaps     = new Bitmap[9];
    public final BitmapDrawable[]  drawables  = new BitmapDrawable[9];
    /**
     * Size of frame 0 after density scaling, or 0 when decoding failed; the halves are truncated,
     * so a width of 45 gives a halfWidth of 22.
     */
    public final int      width, halfWidth;
    public final int      height, halfHeight;
    
    public int alpha = 0xff;
    
    /**
     * Multiplies width and height in every placement; a new value only moves bounds through
     * setScale or the next placement call.
     */
    public float scale = 1;  
        
  
    public int x = 0;
    public int y = 0;
    public int anchorX = 0;
    public int anchorY = 0;
    /**
     * Float center of the scaled image, kept consistent with x and y by each placement method.
     */
    public float centerX = 0f;
    public float centerY = 0f;

    public Rect bounds = null;
	public int frame = 0;
	/**
	 * draw2 checks this only for 4 or 5, which lets this image draw while PadSettings.hideMenu is
	 * set.
	 */
	public int mode = -1;
	public boolean visible = false;
	/**
	 * Static, so each constructor overwrites it for all instances; it holds display dpi / 320, so
	 * a 480 dpi screen gives 1.5.
	 */
	public static float density = 1f;  
	public int pressedIndex = -1;
    
    
   
 
    @SuppressLint("NewApi")
	public ButtonImages(Resources res, String name, boolean fromSD) {
      BitmapFactory.Options opts;
      opts = new BitmapFactory.Options();
      // With inDensity 320 and inTargetDensity at the display dpi, a 100-pixel image decodes to
      // 150 pixels on a 480 dpi screen.
      opts.inTargetDensity = res.getDisplayMetrics().densityDpi;
      opts.inDensity = 320;
      density = opts.inTargetDensity/(float)opts.inDensity;
    
      // When fromSD is true, name is read as an asset path through AssetManager; otherwise it is
      // read as a file system path.
      if (fromSD) {
    	  AssetManager assetManager = res.getAssets();
          InputStream open;
          try {
    		  open = assetManager.open(name);
    		  bitmaps[0] = BitmapFactory.decodeStream(open, null, opts);
    		  open.close();    		  
    	  } catch (Exception e) {
    		  e.printStackTrace();
    	  }
      }else {
    	  bitmaps[0]  = BitmapFactory.decodeFile(name, opts);
      }
      // The drawable is built even from a null bitmap; in that case the size stays 0 and the name
      // is logged.
      drawables[0] = new BitmapDrawable(res, bitmaps[0]);
      if (bitmaps[0] == null){
    	  width = 0;
    	  height = 0;
    	  PadSettings.logMessage("img:"+name);
      }else {
	      width  = bitmaps[0].getWidth();
	      height = bitmaps[0].getHeight();
	  }
      
      halfWidth = (int)(width / 2f);
      halfHeight = (int)(height / 2f);
    
      // Allocated here so that the null checks in the placement methods pass once construction is
      // done.
      bounds = new Rect();
      frame = 0;
      
    }

    /**
     * Reapplies placement with the new scale: setPosition keeps the top-left corner and derives a
     * new center, then moveTo re-centers on that truncated center and clamps the corner to zero or
     * more; with width 100, x 10 and scale 2, centerX becomes 110 and x stays 10.
     */
    public void setScale(float arg0){
    	scale  = arg0;
    	this.setPosition(x, y);
    	this.moveTo((int)centerX, (int)centerY);
	}
    public void setFrame(int arg0){
    	frame = arg0;
    }
    
    /**
     * Anchors the top-left corner without clamping; with width 80, scale 1.5 and xP 20, centerX is
     * 80 and the right edge of bounds is 140.
     */
    public void setPosition(int xP, int yP) {
        x = xP; y = yP;
        
        centerX = x + halfWidth * scale;
        centerY = y + halfHeight * scale;

        if (bounds != null){
        	bounds.set(x, y, x + (int)(width*scale), y +(int)(height*scale));
        }
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null)  drawables[i].setBounds(bounds);        
          }
    }

    /**
     * Centers on (xP, yP), then keeps the whole scaled image inside 0..xTo and 0..yTo; the right
     * and bottom checks run last, so they win when the image is larger than the area. With
     * halfWidth 50, scale 1, xTo 300 and xP 280, centerX becomes 250 and x becomes 200.
     */
    public void clampTo( int xP, int yP, int xTo, int yTo) {
        centerX = xP;
        centerY = yP;
        
        if (centerX < halfWidth * scale) {
        	centerX = halfWidth * scale;
          }
        
        if (centerY < halfHeight * scale) {
        	centerY = halfHeight * scale;
          }

        if (centerX + halfWidth * scale > xTo ) {
        	centerX = xTo - halfWidth * scale;
          }

        if (centerY + halfHeight * scale > yTo ) {
        	centerY = yTo - halfHeight * scale;
          }
        
        x = (int)(centerX - halfWidth * scale);
        y = (int)(centerY - halfHeight * scale);
        if (bounds != null) {
        	bounds.set(x, y, x + (int)( width * scale), y + (int)(height * scale) );
        	for (int i = 0; i < drawables.length; i++) {
                if (drawables[i] != null)  drawables[i].setBounds(bounds);        
              }
        }
    }

	/**
	 * Same clamping as clampTo, but inside the region starting at (xS, yS) with size w by h; with
	 * xS 100, halfWidth 30 and xP 90, centerX becomes 130 and x becomes 100.
	 */
	public void clampToRegion(int xP, int yP, int xS, int yS, int w, int h) {
        centerX = xP;
        centerY = yP;
        
        if (centerX < xS + halfWidth * scale) {
        	centerX = xS +  halfWidth * scale;
          }
        
        if (centerY < yS + halfHeight * scale) {
        	centerY = yS +  halfHeight * scale;
          }

        if (centerX + halfWidth * scale > xS + w ) {
        	centerX = xS + w - halfWidth * scale;
          }

        if (centerY + halfHeight * scale > yS + h ) {
        	centerY = yS + h - halfHeight * scale;
          }
        
        x = (int)(centerX - halfWidth * scale);
        y = (int)(centerY - halfHeight * scale);
        PadSettings.logMessage(x+"--x--y---"+y);
        if (bounds != null) {
        	bounds.set(x, y, x + (int)( width * scale), y + (int)(height * scale) );
        	for (int i = 0; i < drawables.length; i++) {
                if (drawables[i] != null)  drawables[i].setBounds(bounds);        
              }
        }
		
	}

    /**
     * Index must be below 9 (larger values are ignored) and not negative. This decode uses no
     * density options, so the frame is not rescaled like frame 0. The new drawable gets bounds and
     * alpha only on the next placement or setAlpha2 call.
     */
    public void loadImage(int index, Resources res, String name, boolean fromSD) {
    if ( index < drawables.length) {
    if (fromSD) {
  	  AssetManager assetManager = res.getAssets();
      InputStream open;
      try {
  		  open = assetManager.open(name);
  		  bitmaps[index] = BitmapFactory.decodeStream(open);
  		  open.close();    		  
  	  } catch (IOException e) {
  		PadSettings.logMessage("img:"+name);
  		  e.printStackTrace();
  	  }
    }else {
  	  bitmaps[index]  = BitmapFactory.decodeFile(name);
    }
    drawables[index] = new BitmapDrawable(res, bitmaps[index]);
    }
	}

    /**
     * Draws only while visible and, when the menu is hidden, only in mode 4 or 5; frame must be
     * 0..8.
     */
    public void draw2(Canvas canvas){
    	if (visible &&(!PadSettings.hideMenu || mode == 4 || mode == 5)){
		if (drawables[frame] != null) drawables[frame].draw(canvas);
		else if (drawables[0] != null) drawables[0].draw(canvas);
    	}
    }

	/**
	 * Reaches only drawables that already exist, so frames loaded later need another call.
	 */
	public void setAlpha2(int arg0) {
		alpha = arg0;
		for (int i = 0; i < drawables.length; i++) {
		      if (drawables[i] != null)  drawables[i].setAlpha(alpha);        
		    }
	}

	/**
	 * Centers on (xP, yP) but clamps only at the left and top edges; with halfHeight 40, scale 1
	 * and yP 10, centerY becomes 40 and y becomes 0.
	 */
	public void moveTo(int xP, int yP) {
        centerX = xP;
        centerY = yP;
        if (centerX < halfWidth * scale) {
        	centerX = halfWidth * scale;
          }
        
        if (centerY < halfHeight * scale) {
        	centerY = halfHeight * scale;
          }
        
        x = (int)(centerX - halfWidth * scale);
        y = (int)(centerY - halfHeight * scale);
        if (bounds != null) {
        	bounds.set(x, y, x + (int)( width * scale), y + (int)(height * scale) );
        	for (int i = 0; i < drawables.length; i++) {
                if (drawables[i] != null)  drawables[i].setBounds(bounds);        
              }
        }
        
    }
}
