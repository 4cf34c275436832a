/*
 * Declares an empty bean type with no fields or behaviour of its own.
 */
package com.kotlin.core.huotui.bean;

public class FanBean {
}
