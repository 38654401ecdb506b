package com.drarevo.becool.function;

/**
 * Told the selected range of a RangeSeekBar each time the user lets go of a thumb.
 */
public interface RangeSeekBarListener<T> {

	void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
}
