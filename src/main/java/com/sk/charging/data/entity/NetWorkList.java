/*
 * Carries one nearby service point returned by the server, with its own position and the station
 * (Node) it belongs to. Order reuses Node for the station of an order, so changing Node changes
 * both. Coordinates and distance are kept as the strings the server sends, so callers must parse
 * them before doing any arithmetic.
 */
package com.sk.charging.data.entity;

/**
 * A station's service car near the user, with its distance in km and its queue.
 */
public class NetWorkList {
    private String id;
    private String lat;
    private String lon;
    /**
     * This class never parses or converts the distance. Compare distances as numbers only after
     * converting them.
     */
    private String distance;
    /**
     * The count of the queue at this point. It is an int, so a missing key leaves it at 0.
     */
    private int queue_num;
    private Node node;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getQueue_num() {
        return queue_num;
    }

    public void setQueue_num(int queue_num) {
        this.queue_num = queue_num;
    }

    public Node getNode() {
        return node;
    }

    public void setNode(Node node) {
        this.node = node;
    }

    /**
     * A charging station.
     */
    public static class Node {
        /**
         * The station's own lat and lon are kept apart from the service point's lat and lon above,
         * so the two positions can differ.
         */
        private String name;
        private String place;
        private String lat;
        private String lon;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }
    }

}
