/*
 * Drives one-finger panning, tap detection and the touch mode for ZoomImageView. Each event goes
 * first to the view's scale detector. Then the matrix translation is read, the action is handled,
 * and the matrix is reapplied with a redraw. It returns true, so the view receives the whole
 * gesture.
 */
package com.drarevo.becool.function;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ZoomTouchListener implements View.OnTouchListener{
	final ZoomImageView zoomView;
	
	ZoomTouchListener(ZoomImageView zoomView)
	{	
		this.zoomView = zoomView;	
	}
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{	
		zoomView.scaleDetector.onTouchEvent(event);
		zoomView.matrix.getValues(zoomView.matrixValues);
		float x = zoomView.matrixValues[2];
		float y = zoomView.matrixValues[5];
		PointF curr = new PointF(event.getX(), event.getY());
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN: 
			zoomView.lastTouch.set(event.getX(),event.getY());
			zoomView.downPoint.set(zoomView.lastTouch);
			zoomView.touchMode = 1;
			break;
        case MotionEvent.ACTION_MOVE:
            if (zoomView.touchMode == 1) { //translate
                float deltaX = curr.x - zoomView.lastTouch.x;
                float deltaY = curr.y - zoomView.lastTouch.y;
                // The rounded, scaled content size decides which axes may move. An axis narrower
                // than the view is locked, and the other axis is clamped.
                float scaleWidth = Math.round(zoomView.contentWidth * zoomView.zoom);
                float scaleHeight = Math.round(zoomView.contentHeight * zoomView.zoom);
                if (scaleWidth < zoomView.viewWidth) {
                    deltaX = 0;
                    // Translation stays between −overflow and 0. For example, with overflowY 200
                    // and y at −150, a deltaY of −80 is cut to −50.
                    if (y + deltaY > 0)
                        deltaY = -y;
                    else if (y + deltaY < -zoomView.overflowY)
                        deltaY = -(y + zoomView.overflowY);
                } else if (scaleHeight < zoomView.viewHeight) {
                    deltaY = 0;
                    if (x + deltaX > 0)
                        deltaX = -x;
                    else if (x + deltaX < -zoomView.overflowX)
                        deltaX = -(x + zoomView.overflowX);
                } else {
                    if (x + deltaX > 0)
                        deltaX = -x;
                    else if (x + deltaX < -zoomView.overflowX)
                        deltaX = -(x + zoomView.overflowX);
                    if (y + deltaY > 0)
                        deltaY = -y;
                    else if (y + deltaY < -zoomView.overflowY)
                        deltaY = -(y + zoomView.overflowY);
                }
                zoomView.matrix.postTranslate(deltaX, deltaY);
                // Deltas are measured from the last move, not from the press, so each event adds
                // only the newest step.
                zoomView.lastTouch.set(curr.x, curr.y);
            }
            break;
		case MotionEvent.ACTION_UP:
			zoomView.touchMode = 0;
			// A release within 3 pixels of the press on both axes counts as a click.
			int xDiff = (int) Math.abs(curr.x - zoomView.downPoint.x);
            int yDiff = (int) Math.abs(curr.y - zoomView.downPoint.y);
            if (xDiff < 3 && yDiff < 3) {
                zoomView.performClick();
            }
			break;
			
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting one finger of a pinch ends pinch mode without resuming the drag, so panning
			// waits for a new press.
			zoomView.touchMode = 0;
			break;
		}		
		zoomView.setImageMatrix(zoomView.matrix);
		zoomView.invalidate();	
		return true;
	}
		
}
