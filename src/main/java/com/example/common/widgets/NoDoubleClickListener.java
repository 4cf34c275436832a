package com.example.common.widgets;

/**
 * 同 tool.NoDoubleClickListener，两个包名都有引用
 */
public abstract class NoDoubleClickListener extends com.example.common.tool.NoDoubleClickListener {
}
