package com.dx.mobile.risk.exp;

/**
 * The library was found but could not be copied out of the APK.
 */
public class UnExtractLibraryException extends UnsatisfiedLinkError {
    public UnExtractLibraryException(String libraryName) {
        super("Could not extract " + libraryName);
    }
}
