/*
 * Stand-in for the banner indicator library (com.zhpan.indicator), which is not served: an
 * indicator view told the page count and the selected page.
 */
package com.zhpan.indicator.base;

public interface IIndicator {
    void setPageSize(int pageSize);

    void onPageSelected(int position);
}
