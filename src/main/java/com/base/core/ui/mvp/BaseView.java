package com.base.core.ui.mvp;

/**
 * Screen callbacks for error and message display, plus the init steps.
 */
public interface BaseView {

    /**
     * 显示错误信息
     * @param msg
     */
    void showError(String msg);

    /**
     * 显示提示信息
     * @param msg
     */
    void showMessage(String msg);

    /**
     * 初始化沉浸
     */
    void initImmersionBar();

    /**
     * 初始化界面
     */
    void initUi();

    /**
     *初始化监听
     */
    void initListener();

    /**
     * 初始化数据
     */
    void initData();



}
