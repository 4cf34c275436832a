/*
 * Shared constants and unit enums: time spans in milliseconds, byte sizes, click debounce
 * intervals, default page size, list separator, sort keywords and phone number length. The class
 * cannot be instantiated.
 */
package com.base.core.config;

public class ConstantConfig {

    /**
     * time constants
     */
    public static final int SEC  = 1000;
    public static final int MIN  = 60000;
    /**
     * HOUR is 60 × MIN = 60 × 60000 = 3600000 ms, and DAY is 24 × HOUR = 86400000 ms, both well
     * inside the int range.
     */
    public static final int HOUR = 3600000;
    public static final int DAY  = 86400000;

    /**
     * byte constants
     */
    public static final int KB   = 1024;

    public static final int MB = 1048576;
    /**
     * GB is 1024 × MB = 1073741824, which fits in an int; doubling it would overflow.
     */
    public static final int GB = 1073741824;

    /**
     * JITTER_SPACING_TIME 用于某些连点按钮的处理
     */
    public static final int JITTER_SPACING_TIME = 1;
    public static final int SEARCH_JITTER_SPACING_TIME = 400;
    /**
     * 默认分页的每页条数, 全局设置为20, 可根据具体业务需求对此进行修改
     */
    public static int DEFAULT_PAGE_SIZE = 20;
    /**
     * 分割用符号在不同界面统一
     */
    public static final String SPLIT_SMBOL = ",";

    /**
     * 排序 asc ,desc
     */
    public static final String ORDER_ASC = "asc";
    public static final String ORDER_DESC = "desc";

    /**
     * 手机号码长度
     */
    public static final int MOBILE_PHONE_NUMBER_LENGHT = 11;

    public enum MemoryUnit {
        BYTE,
        KB,
        MB,
        GB
    }

    public enum TimeUnit {
        MSEC,
        SEC,
        MIN,
        HOUR,
        DAY
    }

    /**
     * Throwing here means even a reflective call to the constructor fails.
     */
    private ConstantConfig() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
}
