/*
 * Keeps a money amount in an EditText well formed as the user types, then passes the settled text
 * to an optional callback. Each fix edits the Editable, which calls afterTextChanged again, so one
 * fix is made per pass and the callback runs only on the pass that needs none.
 */
package com.example.common.tool;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入：小数位数不超过 decimals，"."开头补0，去掉多余的前导0
 */
public class MoneyTextWatcher implements TextWatcher {
    private EditText editText;
    private int decimals;
    private AfterTextChanged afterTextChanged;

    public MoneyTextWatcher(EditText editText, int decimals, AfterTextChanged afterTextChanged) {
        this.editText = editText;
        this.decimals = decimals;
        this.afterTextChanged = afterTextChanged;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 每次改动都会再进一次这里，改完的那次才回调
     */
    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int posDot = text.indexOf(".");
        if (posDot == 0) {
            s.insert(0, "0");
            return;
        }
        // With decimals 2, "1.234" has three digits after the dot, so everything from index 4 is
        // cut, leaving "1.23".
        if (posDot > 0 && text.length() - posDot - 1 > decimals) {
            s.delete(posDot + decimals + 1, text.length());
            return;
        }
        // "05" becomes "5", while "0." and a lone "0" stay as they are.
        if (text.length() > 1 && text.startsWith("0") && text.charAt(1) != '.') {
            s.delete(0, 1);
            return;
        }
        if (afterTextChanged != null) {
            afterTextChanged.OnAfterTextChanged(s);
        }
    }

    public interface AfterTextChanged {
        void OnAfterTextChanged(Editable s);
    }
}
