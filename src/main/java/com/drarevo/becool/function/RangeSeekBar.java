package com.drarevo.becool.function;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar with two thumbs that select a range between absoluteMin and absoluteMax. A bar
 * built from ints reports Integers, any other one Doubles. The listener is told on release of a
 * thumb.
 */
public class RangeSeekBar<T extends Number> extends View {

	private final T absoluteMin;
	private final double min;
	private final double max;
	/**
	 * Thumb positions as fractions of the bar, 0 at the left end and 1 at the right end.
	 */
	private double minPosition = 0d;
	private double maxPosition = 1d;
	/**
	 * 0 while no thumb is held, 1 for the left thumb, 2 for the right one.
	 */
	private int heldThumb = 0;
	private final float thumbRadius;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RangeSeekBarListener<T> listener;

	public RangeSeekBar(T absoluteMin, T absoluteMax, Context context) {
		super(context);
		this.absoluteMin = absoluteMin;
		min = absoluteMin.doubleValue();
		max = absoluteMax.doubleValue();
		thumbRadius = 12 * context.getResources().getDisplayMetrics().density;
	}

	public void setOnRangeSeekBarChangeListener(RangeSeekBarListener<T> listener) {
		this.listener = listener;
	}

	public void setSelectedMinValue(T value) {
		minPosition = Math.min(positionOf(value), maxPosition);
		invalidate();
	}

	public void setSelectedMaxValue(T value) {
		maxPosition = Math.max(positionOf(value), minPosition);
		invalidate();
	}

	private double positionOf(T value) {
		if (max == min) {
			return 0d;
		}
		return Math.max(0d, Math.min(1d, (value.doubleValue() - min) / (max - min)));
	}

	@SuppressWarnings("unchecked")
	private T toValue(double position) {
		double v = min + position * (max - min);
		if (absoluteMin instanceof Integer) {
			return (T) Integer.valueOf((int) Math.round(v));
		}
		return (T) Double.valueOf(v);
	}

	private float toX(double position) {
		return (float) (thumbRadius + position * (getWidth() - 2 * thumbRadius));
	}

	private double positionAt(float x) {
		double width = getWidth() - 2 * thumbRadius;
		if (width <= 0) {
			return 0d;
		}
		return Math.max(0d, Math.min(1d, (x - thumbRadius) / width));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? 200
				: MeasureSpec.getSize(widthMeasureSpec);
		int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float y = getHeight() / 2f;
		paint.setStrokeWidth(thumbRadius / 3);
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(toX(0d), y, toX(1d), y, paint);
		paint.setColor(Color.rgb(51, 181, 229));
		canvas.drawLine(toX(minPosition), y, toX(maxPosition), y, paint);
		canvas.drawCircle(toX(minPosition), y, thumbRadius, paint);
		canvas.drawCircle(toX(maxPosition), y, thumbRadius, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The nearer thumb is taken; when both sit on one spot, the side of the touch decides.
			float toMin = Math.abs(x - toX(minPosition));
			float toMax = Math.abs(x - toX(maxPosition));
			if (toMin < toMax || (toMin == toMax && x < toX(minPosition))) {
				heldThumb = 1;
			} else {
				heldThumb = 2;
			}
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			moveThumb(x);
			return true;
		case MotionEvent.ACTION_MOVE:
			moveThumb(x);
			return true;
		case MotionEvent.ACTION_UP:
			moveThumb(x);
			// the range is reported on release, and also when the gesture is taken away
		case MotionEvent.ACTION_CANCEL:
			heldThumb = 0;
			if (listener != null) {
				listener.onRangeSeekBarValuesChanged(this, toValue(minPosition), toValue(maxPosition));
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void moveThumb(float x) {
		double position = positionAt(x);
		if (heldThumb == 1) {
			minPosition = Math.min(position, maxPosition);
		} else if (heldThumb == 2) {
			maxPosition = Math.max(position, minPosition);
		}
		invalidate();
	}
}
