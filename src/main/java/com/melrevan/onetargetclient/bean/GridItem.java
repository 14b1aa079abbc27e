/*
 * Pairs a display name with an int image id; the private no-arg constructor forces callers to
 * supply both through the public one.
 */
package com.melrevan.onetargetclient.bean;

/**
 * @ClassName: GridItem
 */

public class GridItem {

    private String name;
    private int imageId;

    private GridItem() {
    }

    public GridItem(String name, int imageId) {
        this.name = name;
        this.imageId = imageId;
    }

    public int getImage() {
        return imageId;
    }

    public String getName() {
        return name;
    }

    public void setImage(int image) {
        this.imageId = image;
    }

    public void setName(String name) {
        this.name = name;
    }
}
