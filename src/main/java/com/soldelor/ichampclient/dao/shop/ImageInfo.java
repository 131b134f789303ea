/*
 * Mutable holder for an image's URL, width and height. Each private field is read and written only
 * through its own getter and setter, and nothing checks the values set.
 */
package com.soldelor.ichampclient.dao.shop;

/**
 * An image's address and size.
 */
public class ImageInfo {
    private String imgUrl;
    private int width;
    private int height;

    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
}
