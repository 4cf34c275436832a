/*
 * EditText for a numeric password of at most six digits. A text watcher reports each change to the
 * listener and signals completion at six digits. The editor action reports the current password
 * and whether it is complete. The listener is optional and read at call time, so it can be set
 * whenever.
 */
package com.example.common.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 6位数字密码输入
 */
public class PasswordView extends AppCompatEditText {
    private static final int LENGTH = 6;
    private PasswordListener passwordListener;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter rejects a seventh digit, so completion fires each time the length returns to
        // exactly six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (passwordListener == null) {
                    return;
                }
                passwordListener.passwordChange(s.toString());
                if (s.length() == LENGTH) {
                    passwordListener.passwordComplete();
                }
            }
        });
        setOnEditorActionListener((v, actionId, event) -> {
            if (passwordListener != null) {
                passwordListener.keyEnterPress(getPassword(), getPassword().length() == LENGTH);
            }
            // Consumes only the Done action; any other action still gets default handling after
            // the listener has been told.
            return actionId == EditorInfo.IME_ACTION_DONE;
        });
    }

    public String getPassword() {
        return getText() == null ? "" : getText().toString();
    }

    public void setPasswordListener(PasswordListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    public interface PasswordListener {
        void passwordChange(String changeText);

        void passwordComplete();

        /** isComplete：是否已输满6位 */
        void keyEnterPress(String password, boolean isComplete);
    }
}
