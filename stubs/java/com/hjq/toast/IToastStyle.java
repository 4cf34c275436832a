/*
 * Stand-in for the com.hjq.toast library's toast style.
 */
package com.hjq.toast;

public interface IToastStyle {
    int getBackgroundColor();

    int getTextColor();
}
