/*
 * Replacement for the image model of the multiple-image-select library, which is not served: one
 * picture from MediaStore.
 */
package com.darsh.multipleimageselect.models;

public class Image {
    public long id;
    public String name;
    public String path;
    public boolean isSelected;

    public Image(long id, String name, String path, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.isSelected = isSelected;
    }
}
