/*
 * Forwards obj and i to x.l with 0 added as the first argument, and returns its result unchanged.
 */
package _2bb3f4952c16dc50a0902c12add2e619.com.dx.mobile.resen;

import _2bb3f4952c16dc50a0902c12add2e619.com.dx.mobile.annotation.JXCStub;

import com.security.inner._53a7661.x;

import java.io.UnsupportedEncodingException;

public class StringEncryptUtils {
    @JXCStub
    public static Object _dx_data_decrypt(Object obj, int i) throws UnsupportedEncodingException {
        return x.l(0, obj, i);
    }
}
