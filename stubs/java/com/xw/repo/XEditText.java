/*
 * Stand-in for the XEditText library (com.xw.repo), which is not served: an EditText for layouts;
 * the app uses only what EditText already does.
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
