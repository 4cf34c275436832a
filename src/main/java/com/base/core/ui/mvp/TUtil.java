/*
 * Instantiates a generic type argument of an object's superclass through its no-argument
 * constructor.
 */
package com.base.core.ui.mvp;

import java.lang.reflect.ParameterizedType;

/**
 * 反射创建父类第i个泛型参数的实例，失败返回null
 */
public class TUtil {

    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        try {
            // For class P extends Base<A, B>, getT(p, 1) builds a new B.
            return ((Class<T>) ((ParameterizedType) (o.getClass().getGenericSuperclass()))
                    .getActualTypeArguments()[i]).newInstance();
        } catch (Exception e) {
            // A superclass with no type arguments, an index out of range or a class that can't be
            // built all give null.
            return null;
        }
    }
}
