/*
 * No-op TextWatcher, so callers override only the callbacks they need, as PasswordView does with
 * afterTextChanged.
 */
package com.example.common.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 空实现，按需重写
 */
public class DefaultWacher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
