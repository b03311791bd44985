/*
 * Background loop that, about every 33 ms, draws the latest frame pixels stored on the view onto
 * its surface and then clears them, so each frame is drawn at most once.
 */
package com.calrarex.gba.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.calrarex.settings.PadSettings;

class EmulatorRenderThread extends Thread {
    final EmulatorView view;
    EmulatorRenderThread(EmulatorView view){
        super();
        this.view=view;
    }
    @Override
    public void run() {
        while(true){
            try {
                Thread.sleep(33);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if(view.renderTexture ==null) continue;
            SurfaceHolder sh = view.getHolder();
            Canvas canvas = sh.lockCanvas();
            // A null canvas means the surface is unavailable; the thread then ends instead of
            // retrying.
            if(canvas == null) return;

            if(PadSettings.turboMode==1){ /*copy the source area into a bitmap and scale it into the target region*/
                Bitmap partBitmap=Bitmap.createBitmap(view.renderTexture, EmulatorView.RectSrc.width(),EmulatorView.RectSrc.height(), Bitmap.Config.RGB_565);
                canvas.drawBitmap(partBitmap, EmulatorView.RectSrc, EmulatorView.region, null);
            }else{
                // Draws the pixel array unscaled at the region's top-left corner, using the region
                // width as the row stride.
                canvas.drawBitmap(view.renderTexture, 0,EmulatorView.region.width(), EmulatorView.region.left, EmulatorView.region.top, EmulatorView.region.width(), EmulatorView.region.height(), false, null);
            }
            view.renderTexture = null;
            sh.unlockCanvasAndPost(canvas);
        }
    }
}
