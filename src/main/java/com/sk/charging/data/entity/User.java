/*
 * Holds the profile the server returns, including the access token at login. LoginActivity copies
 * the id into ChargingApp and turns the token into a Bearer header on every later OkGo request. It
 * is Serializable, so it can travel whole as an Intent extra.
 */
package com.sk.charging.data.entity;

import java.io.Serializable;

/**
 * The logged-in user's profile; login also gives its token.
 */
public class User implements Serializable {
    private int id;
    /**
     * Sent as "Authorization: Bearer " followed by this value once LoginActivity adds it as an
     * OkGo common header.
     */
    private String access_token;
    private String pic;
    private String name;
    /**
     * Sex is an int code whose values are not defined here. A missing key also gives 0.
     */
    private int sex;
    private int age;
    private String trade;
    private String company;
    private String profession;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

}
