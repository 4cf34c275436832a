package com.example.common.widgets;

/**
 * 同 utils.DefaultWacher，两个包名都有引用
 */
public class DefaultWacher extends com.example.common.utils.DefaultWacher {
}
