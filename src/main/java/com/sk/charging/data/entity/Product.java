/*
 * Holds one product of the cold-chain shop as parsed from server JSON, with field names matching
 * the server keys. The price, spec and storage values are text, so the price must be parsed before
 * any arithmetic.
 */
package com.sk.charging.data.entity;

/**
 * A product of the cold-chain shop.
 */
public class Product {
    /**
     * This id is an int, while ProductOrder's id is a String, so the two cannot be compared
     * directly without converting one of them.
     */
    private int id;
    private String title;
    private String pic;
    private String price;
    private String spec;
    private String storage;
    private String home;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

}
