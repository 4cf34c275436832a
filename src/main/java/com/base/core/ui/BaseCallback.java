/*
 * Single-method callback that hands one result of type T back.
 */
package com.base.core.ui;

public interface BaseCallback<T> {
    void response(T t);
}
