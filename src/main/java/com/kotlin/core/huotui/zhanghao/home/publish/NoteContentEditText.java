/*
 * A subclass of AppCompatEditText that overrides nothing. Its three constructors only pass their
 * arguments through, so it can be built from code, inflated from XML, or inflated with a default
 * style attribute.
 */
package com.kotlin.core.huotui.zhanghao.home.publish;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The EditText the video description and its #topics are typed into.
 */
public class NoteContentEditText extends AppCompatEditText {

    public NoteContentEditText(Context context) {
        super(context);
    }

    public NoteContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoteContentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
