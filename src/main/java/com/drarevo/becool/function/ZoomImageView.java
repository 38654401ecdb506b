/*
 * Image view that fits a bitmap to its measured size, centred, and then lets the user pinch-zoom
 * and drag it through its image matrix. The matrix, zoom, offsets, overflow bounds and touch mode
 * are package-visible state that ZoomScaleListener and ZoomTouchListener read and change.
 * setImageBitmap supplies the bitmap size that onMeasure divides by.
 */
package com.drarevo.becool.function;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class ZoomImageView extends ImageView {
	float viewWidth,viewHeight,
	offsetX,offsetY,
	overflowX,overflowY,
	contentWidth,contentHeight,
	bitmapWidth,bitmapHeight;
	Matrix matrix = new Matrix();
	/**
	 * 0 is idle, 1 is a one-finger drag, 2 is a pinch. The two listeners set it.
	 */
	int touchMode = 0;
	PointF lastTouch = new PointF();
	PointF downPoint = new PointF();
	float minZoom = 1f,maxZoom = 3f,zoom = 1f;
	float[] matrixValues;
	ScaleGestureDetector scaleDetector;
	Context context;

	public ZoomImageView(Context cntx) {
		super(cntx);
		super.setClickable(true);
		this.context = cntx;
		scaleDetector = new ScaleGestureDetector(context,new ZoomScaleListener(this));
		matrix.setTranslate(1f, 1f);
		matrixValues = new float[9];
		setImageMatrix(matrix);
		setScaleType(ImageView.ScaleType.MATRIX);
		// The drawing cache is kept so that getCroppedBitmap can read the view's current pixels.
		setDrawingCacheEnabled(true);
		buildDrawingCache(true);
		setOnTouchListener(new ZoomTouchListener(this));
	}

	public Bitmap getCroppedBitmap() {
		Bitmap bmap = this.getDrawingCache(true);
		return Bitmap.createScaledBitmap(bmap, this.getWidth(), this.getHeight(), false);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec)
	 {
		super.onMeasure(widthMeasureSpec,heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		//fit to screen
		float fitScaleH = viewWidth/bitmapWidth;
		float fitScaleV = viewHeight/bitmapHeight;
		// Example: a 1000×500 bitmap in a 500×500 view gives fitScale 0.5, offsetX 0, offsetY 125
		// and content of 500×250.
		float fitScale = Math.min(fitScaleH,fitScaleV);
		matrix.setScale(fitScale,fitScale);
		setImageMatrix(matrix);
		zoom = 1;
		//center the image
		float redundantYSpace = viewHeight - (fitScale * bitmapHeight);
		float redundantXSpace = viewWidth - (fitScale * bitmapWidth);
		offsetY = redundantYSpace / 2;
		offsetX = redundantXSpace / 2;
		matrix.postTranslate(offsetX,offsetY);
		contentWidth = viewWidth - (2 * offsetX);
		contentHeight = viewHeight - (2 * offsetY);
		// Overflow is how far the zoomed content reaches past the view. At zoom 1 in the example
		// above, overflowY is 500 − 500 − 250 = −250.
		overflowX = (viewWidth * zoom) - viewWidth - (2 * offsetX * zoom);
		overflowY = (viewHeight * zoom) - viewHeight - (2 * offsetY * zoom);
		setImageMatrix(matrix);
	}
	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		bitmapWidth = bm.getWidth();
		bitmapHeight = bm.getHeight();
	}
	public void setMaxZoom(float x) {
		maxZoom = x;
	}
	 
}
