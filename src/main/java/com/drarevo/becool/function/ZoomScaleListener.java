/*
 * Handles pinch gestures for ZoomImageView by writing straight into its zoom, overflow bounds and
 * matrix. onScaleBegin sets pinch mode, so the touch listener stops panning. onScale limits each
 * step and the total zoom, then scales the matrix. When the image shrinks, it pulls the
 * translation back so the image edges stay within the overflow bounds.
 */
package com.drarevo.becool.function;

import android.view.ScaleGestureDetector;

class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final ZoomImageView zoomView;
	ZoomScaleListener(ZoomImageView zoomView) {
		super();
		this.zoomView = zoomView;
	}

	@Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        zoomView.touchMode = 2;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Each event's factor is held to 0.95–1.05, so a fast pinch changes the zoom by at most 5%
        // per event.
        float mScaleFactor = (float) Math.min(Math.max(.95f, detector.getScaleFactor()), 1.05);
        float origScale = zoomView.zoom;
        zoomView.zoom *= mScaleFactor;
        // Past a limit, the factor is recomputed to land exactly on it. For example, zoom 2.9 ×
        // 1.05 = 3.045 is clamped to 3, with a factor of 3/2.9.
        if (zoomView.zoom > zoomView.maxZoom) {
            zoomView.zoom = zoomView.maxZoom;
            mScaleFactor = zoomView.maxZoom / origScale;
        } else if (zoomView.zoom < zoomView.minZoom) {
            zoomView.zoom = zoomView.minZoom;
            mScaleFactor = zoomView.minZoom / origScale;
        }

        zoomView.overflowX = (zoomView.viewWidth * zoomView.zoom) - zoomView.viewWidth
                - (2 * zoomView.offsetX * zoomView.zoom);
        zoomView.overflowY = (zoomView.viewHeight * zoomView.zoom) - zoomView.viewHeight
                - (2 * zoomView.offsetY * zoomView.zoom);
        // While the content is no larger than the view on either axis, scaling is about the view's
        // centre rather than the fingers.
        if (zoomView.contentWidth * zoomView.zoom <= zoomView.viewWidth
                || zoomView.contentHeight * zoomView.zoom <= zoomView.viewHeight) {
            zoomView.matrix.postScale(mScaleFactor, mScaleFactor, zoomView.viewWidth / 2, zoomView.viewHeight / 2);
            if (mScaleFactor < 1) {
                zoomView.matrix.getValues(zoomView.matrixValues);
                // Matrix entries 2 and 5 hold its x and y translation.
                float x = zoomView.matrixValues[2];
                float y = zoomView.matrixValues[5];
                if (mScaleFactor < 1) {
                    // When the content is narrower than the view, only y is pulled back; otherwise
                    // only x is.
                    if (Math.round(zoomView.contentWidth * zoomView.zoom) < zoomView.viewWidth) {
                        if (y < -zoomView.overflowY)
                            zoomView.matrix.postTranslate(0, -(y + zoomView.overflowY));
                        else if (y > 0)
                            zoomView.matrix.postTranslate(0, -y);
                    } else {
                        if (x < -zoomView.overflowX)
                            zoomView.matrix.postTranslate(-(x + zoomView.overflowX), 0);
                        else if (x > 0)
                            zoomView.matrix.postTranslate(-x, 0);
                    }
                }
            }
        } else {
            zoomView.matrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());
            zoomView.matrix.getValues(zoomView.matrixValues);
            float x = zoomView.matrixValues[2];
            float y = zoomView.matrixValues[5];
            // Zooming in needs no correction. Zooming out can expose an edge, so each translation
            // is brought back into the range from −overflow to 0.
            if (mScaleFactor < 1) {
                if (x < -zoomView.overflowX)
                    zoomView.matrix.postTranslate(-(x + zoomView.overflowX), 0);
                else if (x > 0)
                    zoomView.matrix.postTranslate(-x, 0);
                if (y < -zoomView.overflowY)
                    zoomView.matrix.postTranslate(0, -(y + zoomView.overflowY));
                else if (y > 0)
                    zoomView.matrix.postTranslate(0, -y);
            }
        }
		return true;
    }

}
