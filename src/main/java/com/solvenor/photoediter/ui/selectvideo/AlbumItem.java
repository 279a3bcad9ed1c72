/*
 * Describes one video album: the media store bucket id that groups its videos, a display name and
 * a cover path. AlbumVideoActivity sets the cover to the file path of the first row for that
 * bucket whose file exists.
 */
package com.solvenor.photoediter.ui.selectvideo;

public class AlbumItem {
    private long bucketId;

    public long getBucketId() {
        return bucketId;
    }

    private String name;
    private String coverPath;


    public AlbumItem(long bucketId, String name, String coverPath) {
        this.bucketId = bucketId;
        this.name = name;
        this.coverPath = coverPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getName() {
        return name;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
