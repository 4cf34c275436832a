package com.base.core.ui.mvp;

/**
 * * Mvp中的 M 必须实现这个接口,

 */

public interface BaseModel {
}
