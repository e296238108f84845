/*
 * A plain holder that pairs a photo's path with its size.
 */
package com.ixvera.picture.selectgvimage;

/**
 * A picked photo: its local path and its size in KB.
 */
public class UpdatePhotoInfo {
    public String localPath;
    public int photoSize;
}
