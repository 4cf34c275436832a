/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which is not served: a row of
 * title views that follows a ViewPager and marks the selected title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);
}
