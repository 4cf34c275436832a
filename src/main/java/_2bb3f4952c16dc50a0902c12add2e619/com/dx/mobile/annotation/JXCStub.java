package _2bb3f4952c16dc50a0902c12add2e619.com.dx.mobile.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks the SDK's string-decryption stubs.
 */
@Target(ElementType.METHOD)
public @interface JXCStub {
}
