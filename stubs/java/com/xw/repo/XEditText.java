/*
 * Stand-in for XEditText (com.xw.repo:xedittext): the app uses it only as an EditText placed in
 * layouts (text, enabled state, text watchers).
 */
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class XEditText extends AppCompatEditText {

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
