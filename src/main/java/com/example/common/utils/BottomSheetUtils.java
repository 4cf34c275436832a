/*
 * Creates a BottomDialog from the list of strings, attaches the click listener and shows it at
 * once.
 */
package com.example.common.utils;

import android.content.Context;

import com.example.common.widgets.BottomDialog;

import java.util.List;

public class BottomSheetUtils {

    // 底部弹出框
    public static void showDialog(Context contex, BottomDialog.ItemClickListener clickListener, List<String> list) {
        // The dialog is not kept, so the listener is the only way the caller learns which item was
        // chosen.
        BottomDialog bottomDialog = new BottomDialog(contex, list);
        bottomDialog.setItemClickListener(clickListener);
        bottomDialog.show();
    }
}
