/*
 * A touch drawing surface. Each finger stroke is kept as a smoothed Path in a list, and every path
 * is drawn in black over an optional bitmap. A listener is told when a stroke starts and ends. The
 * last Path in the list is always the stroke in progress, so the list is never empty, and a list
 * of one holds no finished stroke.
 */
package com.telsaria.china.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class SingCanvasView extends View implements View.OnTouchListener
{
   private static final float TOUCH_TOLERANCE = 10f;

   private Paint mPaint;

   private ArrayList<Path> paths = new ArrayList<Path>();

   private Path mPath;

   /**
    * The last point accepted into the current stroke.
    */
   private float mX, mY;

   /**
    * Set false once a curve is added. Only construction and clearPaths set it back to true.
    */
   private boolean mPathIsEmpty;

   private Bitmap bitmapToDraw;

   private onDrawSignListener onDrawSignListener = null;

   public SingCanvasView(Context context)
   {
      super(context);

      this.setFocusable(true);
      this.setFocusableInTouchMode(true);
      this.setOnTouchListener(this);

      mPaint = new Paint();
      mPaint.setAntiAlias(true);
      mPaint.setDither(true);
      mPaint.setColor(Color.BLACK);
      mPaint.setStyle(Paint.Style.STROKE);
      mPaint.setStrokeJoin(Paint.Join.ROUND);
      mPaint.setStrokeCap(Paint.Cap.ROUND);
      mPaint.setStrokeWidth(6);
      mPath = new Path();
      mPathIsEmpty = true;
      paths.add(mPath);
   }

   public SingCanvasView setOnDrawSignListener(onDrawSignListener onDrawSignListener)
   {
      this.onDrawSignListener = onDrawSignListener;
      return this;
   }

   public void clear()
   {
      clearPaths();
      clearBitmap();
   }

   public void clearPaths()
   {
      paths.clear();
      mPath = new Path();
      mPathIsEmpty = true;
      paths.add(mPath);
      invalidate();
   }

   public void drawBitmap(Bitmap bitmap)
   {
      bitmapToDraw = bitmap;
      invalidate();
   }

   public void clearBitmap()
   {

      if (bitmapToDraw != null)
      {
         bitmapToDraw = null;
         invalidate();
      }
   }

   public boolean isBlank()
   {
      // Blank means only the empty in-progress path and no bitmap. For example, after one finished
      // stroke the list holds two paths.
      return ((paths.size() == 1) && (bitmapToDraw == null));
   }

   @Override
   protected void onDraw(Canvas canvas)
   {
      if (bitmapToDraw != null)
      {
         canvas.drawBitmap(bitmapToDraw, 0, 0, null);
      }
      for (Path path : paths)
         canvas.drawPath(path, mPaint);
   }

   @Override
   public boolean onTouch(View v, MotionEvent event)
   {
      float x = event.getX();
      float y = event.getY();

      switch (event.getAction())
      {
         case MotionEvent.ACTION_DOWN:
         {
            if (onDrawSignListener != null)
               onDrawSignListener.onDrawSign(true);
            mPath.reset();
            mPath.moveTo(x, y);
            mX = x;
            mY = y;
            invalidate();
            break;
         }
         case MotionEvent.ACTION_MOVE:
         {
            // A move is skipped when it is under 10 pixels on both axes. For example, from (0,0) a
            // move to (4,12) is kept, because dy is 12.
            float dx = Math.abs(x - mX);
            float dy = Math.abs(y - mY);
            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE)
            {
               // Curves toward the midpoint, with the last point as the control point, to smooth
               // the line. For example, last (0,0) and new (20,10) end the curve at (10,5).
               mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
               mPathIsEmpty = false;
               mX = x;
               mY = y;
            }
            invalidate();
            break;
         }
         case MotionEvent.ACTION_UP:
         {
            // Ends the stroke at the last accepted point, then starts a new Path so the next
            // ACTION_DOWN resets that one, not this one.
            if (!mPathIsEmpty)
            {
               mPath.lineTo(mX, mY);
               mPath = new Path();
               paths.add(mPath);
               invalidate();
            }
            if (onDrawSignListener != null)
               onDrawSignListener.onDrawSign(false);
            break;
         }
      }
      return true;
   }

   public interface onDrawSignListener
   {
      public void onDrawSign(boolean developingSign);
   }
}
