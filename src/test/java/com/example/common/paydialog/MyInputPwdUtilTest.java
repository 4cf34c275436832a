/*
 * Opens the payment-password dialog from MyInputPwdUtil and types on its on-screen keyboard,
 * recording each listener call in order. Digits fill the six boxes and delete removes the last
 * one. The sixth digit delivers the code, and the forgot link and the close icon reach their
 * callbacks. Closing hides the dialog.
 */
package com.example.common.paydialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyInputPwdUtilTest {
    private final List<String> calls = new ArrayList<>();

    /**
     * For each key in turn, clicks every keyboard child whose label equals it; a key with no
     * matching label clicks nothing.
     */
    private void press(ViewGroup keyboard, String... keys) {
        for (String key : keys) {
            for (int i = 0; i < keyboard.getChildCount(); i++) {
                TextView tv = (TextView) keyboard.getChildAt(i);
                if (tv.getText().toString().equals(key)) tv.performClick();
            }
        }
    }

    @Test
    public void sixDigitsReachFinishPwdAndForgotReachesForgetPwd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final MyInputPwdUtil util = new MyInputPwdUtil(activity);
        util.getMyInputDialogBuilder().setAnimStyle(R.style.BottomDialog_Animation);
        util.setListener(new InputPwdView.InputPwdListener() {
            @Override
            public void hide() {
                calls.add("hide");
                // Hiding is left to the listener, so the close icon dismisses the dialog only
                // because this line does it.
                util.hide();
            }

            @Override
            public void forgetPwd() {
                calls.add("forget");
            }

            @Override
            public void finishPwd(String pwd) {
                calls.add("finish " + pwd);
            }
        });
        util.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup keyboard = dialog.findViewById(R.id.gl_keyboard);
        ViewGroup boxes = dialog.findViewById(R.id.ll_pwd);

        // a deleted digit is not sent; nothing before the sixth
        press(keyboard, "1", "2", "9", "删除", "3", "4", "5");
        assertTrue(calls.isEmpty());
        // After 1, 2, 9, delete, 3, 4, 5, five digits remain (12345), and the fifth box shows the
        // mask.
        assertEquals("●", ((TextView) boxes.getChildAt(4)).getText().toString());
        // 6 completes the code; the 7 after it is not sent, so only one finish call appears.
        press(keyboard, "6", "7");
        assertEquals("[finish 123456]", calls.toString());

        // Clears the boxes so a second code can be typed in the same dialog.
        util.reSetView();
        assertEquals("", ((TextView) boxes.getChildAt(0)).getText().toString());
        press(keyboard, "6", "6", "6", "6", "6", "6");
        dialog.findViewById(R.id.tv_forget).performClick();
        dialog.findViewById(R.id.img_close).performClick();
        assertEquals("[finish 123456, finish 666666, forget, hide]", calls.toString());
        assertFalse(dialog.isShowing());
    }
}
