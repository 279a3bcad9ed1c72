/*
 * Holds one video's display name and file path for VideoAdapter to show.
 */
package com.solvenor.photoediter.ui.selectvideo;

public class VideoItem {
    private String path;

    public VideoItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }
}
