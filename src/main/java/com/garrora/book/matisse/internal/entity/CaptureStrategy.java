package com.garrora.book.matisse.internal.entity;

/**
 * Where a photo taken from the picker is stored: a public or app-private directory, shared
 * through the FileProvider with the given authority.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority) {
        this(isPublic, authority, null);
    }

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
