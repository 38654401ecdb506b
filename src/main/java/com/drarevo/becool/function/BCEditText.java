/*
 * EditText that loads its typeface from a font file in the app's fonts asset folder, named by
 * attribute 0 of the BCTextView styleable in its XML. Every constructor passes its attributes to
 * applyFont. The code-only constructor passes null, so such fields keep the platform default
 * typeface.
 */
package com.drarevo.becool.function;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.drarevo.becool.R;

public class BCEditText extends EditText {
    public BCEditText(Context context) {
        super(context);
        applyFont(null);
    }

    public BCEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public BCEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(attrs);
    }

    /**
     * Apply the font.
     *
     * @param attrs used to get the title of the font.
     */
    private void applyFont(AttributeSet attrs) {
        // With no font attribute, TitilliumWeb-Regular is used instead, except in the layout
        // editor preview (isInEditMode), where no asset is loaded.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BCTextView);
            String fontName = typedArray.getString(0);

            if (fontName != null) {
                // The attribute value is a file name relative to fonts/, e.g. "X.ttf" loads the
                // asset "fonts/X.ttf".
                Typeface face = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
                setTypeface(face);
            } else if (!isInEditMode())
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/TitilliumWeb-Regular.ttf"));

            // Recycling happens on every path once the attribute is read, returning the TypedArray
            // to the framework's pool.
            typedArray.recycle();
        }
    }
}
