/*
 * Adds a fragment to a layout container in one step.
 */
package com.base.core;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment工具
 */
public class FragmentUtils {

    private FragmentUtils() {
    }

    /**
     * 把fragment加到容器里并提交
     */
    public static void addFragment(FragmentManager manager, Fragment fragment, @IdRes int containerId) {
        // No tag or back-stack entry is set, and commit runs the transaction later rather than
        // right away.
        manager.beginTransaction().add(containerId, fragment).commit();
    }
}
