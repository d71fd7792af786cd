/*
 * Holds one of the user's cars as parsed from JSON with fastjson. It is Serializable, so it can go
 * into an Intent or Bundle as an extra. The server key "default" is a Java keyword, so the field
 * is named defaultX and both accessors carry a JSONField that maps it back.
 */
package com.sk.charging.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One of the user's cars; defaultX is the key "default", 1 for the default car.
 */
public class Car implements Serializable {
    private int id;
    private String pic;
    private String brand;
    private String model;
    private String license;
    private String color;
    private int defaultX;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * The annotation sits on both the getter and the setter, so parsing and serialising both use
     * the key "default" and never "defaultX".
     */
    @JSONField(name = "default")
    public int getDefaultX() {
        return defaultX;
    }

    @JSONField(name = "default")
    public void setDefaultX(int defaultX) {
        this.defaultX = defaultX;
    }

}
