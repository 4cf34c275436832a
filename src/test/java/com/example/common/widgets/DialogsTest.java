/*
 * Exercises BottomDialog, CommonDailog and HuotuiDailog on a Robolectric Activity. Each dialog is
 * shown, configured and clicked, and the test checks which callback fired and that the dialog
 * dismissed itself. Every callback appends to the shared calls list. The order of entries across
 * dialogs is asserted at the end.
 */
package com.example.common.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;
    /**
     * JUnit creates a new test instance per test method, so this log starts empty in each test.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Records only the button name, so the combined log shows which CommonDailog button fired.
     */
    private final CommonDailog.CommonListener commonListener = new CommonDailog.CommonListener() {
        @Override
        public void left() {
            calls.add("left");
        }

        @Override
        public void right() {
            calls.add("right");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void bottomDialogHandsTheChosenItem() {
        BottomDialog dialog = new BottomDialog(activity, Arrays.asList("拍照", "相册"));
        dialog.setItemClickListener((position, item) -> calls.add(position + item));
        dialog.show();
        ListView list = dialog.findViewById(R.id.lv_item);
        // ListView creates no rows until layout, and populateItems builds the adapter's rows so
        // getChildAt(1) returns the second item.
        shadowOf(list).populateItems();
        assertEquals("相册", ((TextView) list.getChildAt(1).findViewById(R.id.tv_item)).getText().toString());
        shadowOf(list).performItemClick(1);
        // The listener receives position and item, and 1 + "相册" concatenates to "1相册". The dialog
        // closes itself after the click.
        assertEquals("[1相册]", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void commonAndHuotuiDialogsHandTheButton() {
        CommonDailog common = new CommonDailog(activity);
        common.show();
        // An empty second argument leaves tv_count GONE, while a non-empty title keeps tv_title
        // visible.
        common.setTitle("请设置支付密码", "");
        common.setLeft("去设置");
        common.setListener(commonListener);
        assertEquals(View.VISIBLE, common.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.GONE, common.findViewById(R.id.tv_count).getVisibility());
        assertEquals("去设置", common.getTvLeft().getText().toString());
        common.getTvLeft().performClick();
        assertFalse(common.isShowing());

        HuotuiDailog huotui = new HuotuiDailog(activity);
        huotui.show();
        huotui.setListener(new HuotuiDailog.CommonListener() {
            @Override
            public void left() {
                calls.add("huotui left");
            }

            @Override
            public void right() {
                calls.add("huotui right");
            }
        });
        // Here the title is empty, so tv_title is GONE while the dialog itself stays shown.
        huotui.setTitle("", "确定退出？");
        assertEquals(View.GONE, huotui.findViewById(R.id.tv_title).getVisibility());
        assertTrue(huotui.isShowing());
        huotui.getTvRight().performClick();
        // "left" is left over from the CommonDailog click above. The HuotuiDailog right button
        // adds "huotui right" and closes that dialog.
        assertEquals("[left, huotui right]", calls.toString());
        assertFalse(huotui.isShowing());
    }
}
