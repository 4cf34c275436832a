/*
 * ShareUtil calls success() after the share SDK reports a successful result.
 */
package com.example.common.umenshare;

public interface ShareResultListener {
    void success();

}
