/*
 * Builds a MagicIndicator above a two-page ViewPager by hand and lets TabUtils bind them with two
 * titles, a normal colour and a selected colour. It then taps the second title and checks that the
 * pager moves and the title colours swap.
 */
package com.example.common.indicator;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TabUtilsTest {

    @Test
    public void tappingATitleSwitchesThePager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        MagicIndicator indicator = new MagicIndicator(activity, null);
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        // A bare two-page adapter: each page is an empty View added to the container and used as
        // its own key.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        // -1 is MATCH_PARENT; the heights are 100 and 500 px.
        root.addView(indicator, new LinearLayout.LayoutParams(-1, 100));
        root.addView(pager, new LinearLayout.LayoutParams(-1, 500));
        activity.setContentView(root);

        // As the assertions below show, darker_gray is the normal title colour and white is the
        // selected one.
        TabUtils.getTab(activity, indicator, Arrays.asList("视频", "用户"), pager,
                android.R.color.darker_gray, android.R.color.white);
        // The title views sit two levels down, in the indicator's first child and then that
        // child's first child, in title order.
        ViewGroup titles = (ViewGroup) ((ViewGroup) indicator.getChildAt(0)).getChildAt(0);
        TextView video = (TextView) titles.getChildAt(0);
        TextView user = (TextView) titles.getChildAt(1);
        assertEquals("用户", user.getText().toString());
        // Page 0 starts selected, so its title shows the selected colour.
        assertEquals(Color.WHITE, video.getCurrentTextColor());

        user.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.WHITE, user.getCurrentTextColor());
        // darker_gray is resolved through getColor because it is a resource id, not a colour
        // value.
        assertEquals(activity.getColor(android.R.color.darker_gray), video.getCurrentTextColor());
    }
}
