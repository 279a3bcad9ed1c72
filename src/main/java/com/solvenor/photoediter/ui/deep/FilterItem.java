/*
 * Holds one filter entry: a display name, an image resource id, and a selected flag that
 * FilterAdapter sets and reads for highlighting. order is not set by the constructor and stays 0
 * until setOrder is called.
 */
package com.solvenor.photoediter.ui.deep;

public class FilterItem {
    String name;
    private int order;
    int imageRes;
    boolean selected;

    public FilterItem(String name, int imageRes) {
        this.name = name;
        this.imageRes = imageRes;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public int getImageRes() {
        return imageRes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
