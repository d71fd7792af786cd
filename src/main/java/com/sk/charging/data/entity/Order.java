/*
 * Holds one charging order as parsed from the server's JSON. DoorCardFragment reads its id,
 * category and employee fields to decide what the door card shows, and passes the id on to
 * OrderDetailActivity. Field names follow the server's snake_case keys, so renaming a field or
 * accessor breaks parsing. Times are seconds in longs; multiply by 1000L before handing them to
 * Java APIs that take milliseconds.
 */
package com.sk.charging.data.entity;

/**
 * A charging order: category 1 at the door, 2 at a station; times are in seconds.
 */
public class Order {
    /**
     * The id is a String. DoorCardFragment treats a null id as "no current order", which is what a
     * reply without an id parses to.
     */
    private String id;
    /**
     * DoorCardFragment shows an order only when its category is 1. A missing key leaves the
     * category at 0, which counts as neither kind.
     */
    private int category;
    private int status;
    /**
     * Reuses the NetWorkList station type, so the station's name, place and coordinates come
     * through as strings.
     */
    private NetWorkList.Node node;
    private String distance;
    private String node_name;
    private String address;
    private String brand;
    private String model;
    private String license;
    private String car_pic;
    private String degree;
    private int service_time;
    /**
     * DoorCardFragment shows the text panel in place of the employee panel while this is null or
     * empty.
     */
    private String employee_name;
    private String employee_mobile;
    /**
     * A path relative to the static host. DoorCardFragment puts the host in front of it before
     * loading.
     */
    private String employee_pic;
    /**
     * Both times are in seconds. For example, a start_time of 1000 and an end_time of 4600 give a
     * span of 3600 s, one hour.
     */
    private long start_time;
    private long end_time;
    private String total;
    private long created_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public NetWorkList.Node getNode() {
        return node;
    }

    public void setNode(NetWorkList.Node node) {
        this.node = node;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getNode_name() {
        return node_name;
    }

    public void setNode_name(String node_name) {
        this.node_name = node_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getCar_pic() {
        return car_pic;
    }

    public void setCar_pic(String car_pic) {
        this.car_pic = car_pic;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public int getService_time() {
        return service_time;
    }

    public void setService_time(int service_time) {
        this.service_time = service_time;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }

    public String getEmployee_mobile() {
        return employee_mobile;
    }

    public void setEmployee_mobile(String employee_mobile) {
        this.employee_mobile = employee_mobile;
    }

    public String getEmployee_pic() {
        return employee_pic;
    }

    public void setEmployee_pic(String employee_pic) {
        this.employee_pic = employee_pic;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

}
