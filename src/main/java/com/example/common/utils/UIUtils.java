/*
 * Static helpers for Android views. They build compound drawables, colour or resize parts of
 * TextView text with spans, split a list into fixed-size groups and size grid cells. Others check
 * whether the app process is in the foreground and end a SmartRefreshLayout refresh or load-more
 * based on the page just received. Each span helper builds one SpannableStringBuilder over the
 * whole text and calls setText once at the end. showBottomDialog keeps the dialog it builds in a
 * static field, and getBotDialog hands that same instance back.
 */
package com.example.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.core.EmptyUtils;
import com.base.core.config.ConstantConfig;
import com.example.common.R;
import com.example.common.bean.ComCore;
import com.example.common.tool.NoDoubleClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description：UI设置工具类
 */
public class UIUtils {

    /**
     * Set by each showBottomDialog call and read by that dialog's button handlers and by
     * getBotDialog; a later call replaces the reference.
     */
    private static Dialog bottomDialog;


    /**
     * Returns null for id 0 or when no drawable is found. Otherwise the bounds are set to the
     * minimum width and height, so the result can go straight to TextView.setCompoundDrawables,
     * which draws using the drawable's own bounds.
     */
    public static Drawable getCompoundDrawables(Context context, int imgRsID) {
        if (imgRsID == 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, imgRsID);
        if (drawable == null) {
            return null;
        } else {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
        }
        return drawable;
    }

    /**
     * Colours only the first occurrence of span in a fixed orange. If span is absent, the plain
     * text is still set. Example: text "Total 5 items" with span "5" gives start 6 and end 7.
     */
    public static void setColorSpan(TextView textView, String text, String span) {
        if (!text.contains(span)) {
            textView.setText(text);
            return;
        }
        int start = text.indexOf(span);
        int spanLength = span.length();
        int end = start + spanLength;
        SpannableStringBuilder s = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff761a"));
        s.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(s);
    }

    /**
     * Splits source into consecutive groups of n in order, with the last group holding the
     * remainder. Null or empty input, or n ≤ 0, return null rather than an empty list. Example: 7
     * items with n = 3 give number = 2, so the loop runs 3 times and yields items 0..2, 3..5 and
     * 6.
     */
    public static <T> List<List<T>> fixedGroup(List<T> source, int n) {
        if (null == source || source.size() == 0 || n <= 0) {
            return null;
        }
        List<List<T>> result = new ArrayList<List<T>>();

        int number = source.size() / n;//计算整除数

        // The extra pass gives the items past number * n a group of their own.
        int offset = 1;

        for (int i = 0; i < number + offset; i++) {
            List<T> value = new ArrayList<T>();

            for (int j = i * n; j < (i + 1) * n; j++) {
                // Needed because the last group's index range can run past the end of source.
                if (j < source.size()){
                    value.add(source.get(j));
                }

            }

            result.add(value);
        }

        return result;
    }

    /**
     * Same as setColorSpan, but color is a resolved colour int as ForegroundColorSpan expects, not
     * a resource id.
     */
    public static void setColorSpanAtColor(TextView textView, String text, String span, int color) {
        if (!text.contains(span)) {
            textView.setText(text);
            return;
        }
        int start = text.indexOf(span);
        int spanLength = span.length();
        int end = start + spanLength;
        SpannableStringBuilder s = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        s.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(s);
    }

    /**
     * Colours the first "￥" and everything from the first "." to the end in orange, and sizes both
     * with DensityUtil.dp2px(12); the digits between keep the TextView's own style. Example:
     * "￥12.50" has "￥" at 0 and "." at 3, so the spans cover 0..1 and 3..6. Each part is applied
     * only when it is found, so text with neither is set unchanged.
     */
    public static void setPriceSpanAtColor(TextView textView, String text) {
        String span = "￥";
        int color = Color.parseColor("#FF761A");
        int start = text.indexOf(span);
        int spanLength = span.length();
        int end1 = start + spanLength;
        int start1 = text.indexOf(".");
        int end2 = text.length();
        SpannableStringBuilder s = new SpannableStringBuilder(text);

        if (start != -1) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            s.setSpan(colorSpan, start, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtil.dp2px(12));
            s.setSpan(sizeSpan, start, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
        }

        if (start1 != -1) {
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(color);
            s.setSpan(colorSpan2, start1, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(DensityUtil.dp2px(12));
            s.setSpan(sizeSpan2, start1, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
        }

        textView.setText(s);
    }



    /**
     * Same span layout as setPriceSpanAtColor, only in blue.
     */
    public static void setChangeSpanAtColor(TextView textView, String text) {
        String span = "￥";
        int color = Color.parseColor("#1BADD1");
        int start = text.indexOf(span);
        int spanLength = span.length();
        int end1 = start + spanLength;
        int start1 = text.indexOf(".");
        int end2 = text.length();
        SpannableStringBuilder s = new SpannableStringBuilder(text);

        if (start != -1) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            s.setSpan(colorSpan, start, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtil.dp2px(12));
            s.setSpan(sizeSpan, start, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
        }

        if (start1 != -1) {
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(color);
            s.setSpan(colorSpan2, start1, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(DensityUtil.dp2px(12));
            s.setSpan(sizeSpan2, start1, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
        }

        textView.setText(s);
    }

    /**
     * Colours and resizes only the first occurrence of span. size is passed through
     * DensityUtil.dp2px because AbsoluteSizeSpan's single-argument constructor takes pixels.
     */
    public static void setColorSizeSpan(TextView textView, String text, String span, int color, int size) {
        if (!text.contains(span)) {
            textView.setText(text);
            return;
        }
        int start = text.indexOf(span);
        int spanLength = span.length();
        int end = start + spanLength;
        SpannableStringBuilder s = new SpannableStringBuilder(text);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtil.dp2px(size));
        s.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        s.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(s);
    }
    /**
     * Finds this app among the running processes by matching the process name to the package name.
     * Returns true when its importance is anything but IMPORTANCE_FOREGROUND. Returns false when
     * it is foreground or when no entry matches.
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                Log.i(context.getPackageName(), "此appimportace ="
                        + appProcess.importance
                        + ",context.getClass().getName()="
                        + context.getClass().getName());
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i(context.getPackageName(), "处于后台"
                            + appProcess.processName);
                    return true;
                } else {
                    Log.i(context.getPackageName(), "处于前台"
                            + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }
    /**
     * Gives a cell 64dp high with 4dp margins on every side. One item takes half the screen width,
     * and more than one take a third of the screen width minus 40dp. A size of 0 or below keeps
     * WRAP_CONTENT. Example: a 1080px screen where 40dp is 120px gives (1080 - 120) / 3 = 320px.
     */
    public static LinearLayout.LayoutParams getGridParams(int size){
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(64));
            if (size == 1) {
                param.width = DeviceUtils.getScreenWidth(ComCore.app)/2;
            } else if (size > 1) {
                param.width = (DeviceUtils.getScreenWidth(ComCore.app)- DensityUtil.dp2px(40))/3;
            }
            param.topMargin = DensityUtil.dp2px(4);
            param.bottomMargin = DensityUtil.dp2px(4);
            param.leftMargin = DensityUtil.dp2px(4);
            param.rightMargin = DensityUtil.dp2px(4);
        return param;
    }

    /**
     * Receives 1 for bot_weichat, 2 for bot_weicircle and 3 for bot_copy.
     */
    public interface OnItemClickListener{
        void onItemClick(int index);
    }

    /**
     * Shows a bottom-anchored dialog stretched to the display width that closes when the user
     * touches outside it. Each action button reports its index and then dismisses, while cancel
     * only dismisses. When hasCopy is false the copy button is hidden. onItemClickListener is
     * called without a null check.
     */
    public static void showBottomDialog(Activity context,OnItemClickListener onItemClickListener, boolean hasCopy) {

        //Dialog对话框效果的实现
        bottomDialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_content_normal, null);
        bottomDialog.setContentView(contentView);

        // The content view has layout params only after setContentView has attached it, so this
        // step must follow that call.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        //控件的处理
        TextView weichat = contentView.findViewById(R.id.bot_weichat);
        TextView weicircle = contentView.findViewById(R.id.bot_weicircle);
        TextView cancle = contentView.findViewById(R.id.cancle);
        TextView button = contentView.findViewById(R.id.bot_copy);

        if (!hasCopy){
            button.setVisibility(View.GONE);
        }

        // Only the copy button uses NoDoubleClickListener; the others use plain click listeners.
        button.setOnClickListener(new NoDoubleClickListener(){

            @Override
            public void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(3);
                bottomDialog.dismiss();


            }
        });


        weichat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(1);
                bottomDialog.dismiss();

            }
        });
        weicircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(2);
                bottomDialog.dismiss();


            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog !=null) {
                    bottomDialog.dismiss();
                }
            }
        });
    }

    /**
     * Returns the dialog from the latest showBottomDialog call, or null if none was built. The
     * dialog it returns may already be dismissed.
     */
    public static Dialog getBotDialog(){
        return bottomDialog;
    }

    /**
     * 设置topic UI
     *
     * @param content
     * @param textView
     */
    public static void setTopicUI(String content, TextView textView){
        // Bolds every "#" followed by one or more characters that are neither "#" nor a space.
        // Example: "#a#b c" bolds "#a" and "#b", while a lone "#" or "# x" bolds nothing.
        String PATTERN = "#[^# ]+";
        Pattern r = Pattern.compile(PATTERN);
        Matcher m = r.matcher(content);
        SpannableStringBuilder s = new SpannableStringBuilder(content);
        while (m.find()) {
            String group = m.group();
            //设置粗体
            int start = m.start();
            int spanLength = group.length();
            int end = start + spanLength;
            s.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(s);
    }

    /**
     * 根据数据结束刷新或加载更多
     *
     * @param listNeedSet
     * @param refreshLayout
     * @param flag              true：下拉刷新，false：上拉加载更多
     */
    public static void setEnd(List<?> listNeedSet, SmartRefreshLayout refreshLayout, boolean flag) {
        // An empty refresh disables load-more and closes both indicators. An empty load-more only
        // marks that there is no more data.
        if (EmptyUtils.isEmpty(listNeedSet)) {
            if (flag) {
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
            }

            return;
        }
        // A non-empty page turns load-more back on after an earlier empty refresh disabled it.
        refreshLayout.setEnableLoadMore(true);
        if (flag) {
            // A page shorter than ConstantConfig.DEFAULT_PAGE_SIZE counts as the last one, so the
            // no-more-data state is set. A full page clears that state so paging can continue.
            if (listNeedSet.size() < ConstantConfig.DEFAULT_PAGE_SIZE){
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(true);
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

        } else {
            if (listNeedSet.size() < ConstantConfig.DEFAULT_PAGE_SIZE){
                refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
            }else {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

        }
    }
}
