package com.dx.mobile.risk.exp;

/**
 * The library is in none of the APKs; a LinkageError, so LibraryLoader reports it.
 */
public class MissingLibraryException extends UnsatisfiedLinkError {
    public MissingLibraryException(String libraryName) {
        super("Could not find " + libraryName);
    }
}
