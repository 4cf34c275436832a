/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which is not served: a row of
 * title views that follows a ViewPager and marks the selected title.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageSelected(int position);
}
