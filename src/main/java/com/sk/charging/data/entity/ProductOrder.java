/*
 * Holds one order of the cold-chain shop as parsed from server JSON, with field names matching the
 * server keys. Both prices are strings, and nothing here derives total_price from unit_price, so
 * any check that they agree has to parse both first.
 */
package com.sk.charging.data.entity;

/**
 * An order of the cold-chain shop; created_at is in seconds.
 */
public class ProductOrder {
    /**
     * A String id, unlike Product's int id.
     */
    private String id;
    private String title;
    private String pic;
    private String unit_price;
    private String total_price;
    private String express_name;
    private String express_mobile;
    /**
     * Seconds, not milliseconds. Multiply by 1000L in long arithmetic before using new Date(long),
     * so the product does not overflow an int.
     */
    private long created_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getExpress_name() {
        return express_name;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public String getExpress_mobile() {
        return express_mobile;
    }

    public void setExpress_mobile(String express_mobile) {
        this.express_mobile = express_mobile;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

}
