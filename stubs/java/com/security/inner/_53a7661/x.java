/*
 * Stand-in for the string-hiding part of the Dingxiang protection SDK (com.security.inner), which
 * is not served: it decodes nothing.
 */
package com.security.inner._53a7661;

import java.io.UnsupportedEncodingException;

public class x {
    public static Object l(int type, Object obj, int i) throws UnsupportedEncodingException {
        throw new UnsupportedOperationException("no string decoding here");
    }
}
