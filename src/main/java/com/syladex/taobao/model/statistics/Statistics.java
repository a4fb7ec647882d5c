/*
 * Holds six values, two strings, three ints and one long. They are set either all at once through
 * the six-argument constructor or one at a time through setters, and are read back unchanged
 * through the matching getters.
 */
package com.syladex.taobao.model.statistics;

public class Statistics {

    private String aid;
    private String ip;
    private int client_type;
    private int stream;
    private int version_id;
    /**
     * This is the only long field; the others are int, so only this one can carry values beyond
     * the int range.
     */
    private long num_iid;

    /**
     * Leaves aid and ip null and every number field 0 until a setter runs.
     */
    public Statistics() {

    }

    /**
     * Stores each argument as given with no checks, so null strings and zero or negative numbers
     * are all accepted.
     */
    public Statistics(String aid, String ip, int client_type, int stream, int version_id, long num_iid) {

        this.aid = aid;
        this.ip = ip;
        this.client_type = client_type;
        this.stream = stream;
        this.version_id = version_id;
        this.num_iid = num_iid;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getClient_type() {
        return client_type;
    }

    public void setClient_type(int client_type) {
        this.client_type = client_type;
    }

    public int getStream() {
        return stream;
    }

    public void setStream(int stream) {
        this.stream = stream;
    }

    public int getVersion_id() {
        return version_id;
    }

    public void setVersion_id(int version_id) {
        this.version_id = version_id;
    }

    public long getNum_iid() {
        return num_iid;
    }

    public void setNum_iid(long num_iid) {
        this.num_iid = num_iid;
    }
}
