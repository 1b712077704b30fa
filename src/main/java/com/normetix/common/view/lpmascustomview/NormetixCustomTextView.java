/*
 * A TextView subclass with only the constructor that layout inflation calls, so it is built from
 * XML.
 */
package com.normetix.common.view.lpmascustomview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NormetixCustomTextView extends TextView {

    public NormetixCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
