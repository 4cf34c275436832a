/*
 * Plain holder for a title color, a bar color and an empty-state image value.
 */
package com.base.core.config;

public class CoreInitBean {
    public int titleColor;
    public int barColor;
    public int emptyImg;
}
