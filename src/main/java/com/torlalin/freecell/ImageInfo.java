/*
 * Holds one image's width, height, int pixel buffer and an optional string tag, with plain getters
 * and setters; the three-argument constructor keeps the given array reference itself, and the
 * empty one leaves sizes 0 and buffer and tag null.
 */
package com.torlalin.freecell;

public class ImageInfo {
    public int width = 0;
    public int height = 0;
    public int[] imageBuffers = null;
    public String tag = null;

    public ImageInfo(){

    }
    public ImageInfo(int width, int height,int[] imageBuffers){
        this.width=width;
        this.height=height;
        this.imageBuffers = imageBuffers;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int[] getImageBuffers() {
        return imageBuffers;
    }

    public void setImageBuffers(int[] imageBuffers) {
        this.imageBuffers = imageBuffers;
    }

    public void setTag(String tag){
        this.tag = tag;
    }

    public String getTag(){
        return this.tag;
    }
};
