/*
 * Holds one saved search with a boxed Long id that can be null, and orders entries by time through
 * compareTo, so Collections.sort on a list puts the most recent first.
 */
package com.taltevex.app.android.bean;

/**
 * A search history entry (greenDAO entity, see gen.HotBeanDao). type is the platform searched
 * ("P" for PDD), time the seconds since the epoch as text.
 */
public class HotBean implements Comparable<HotBean> {

    private Long id;
    private String key;
    private String time;
    private String type;

    public HotBean(Long id, String key, String time, String type) {
        this.id = id;
        this.key = key;
        this.time = time;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Newest first.
     */
    @Override
    public int compareTo(HotBean other) {
        // Arguments are reversed so larger times sort first, and times compare as numbers, not
        // text: this "20" against other "5" gives compare(5, 20) = -1, so "20" comes first.
        // Long.parseLong throws NumberFormatException on a null or non-numeric time.
        return Long.compare(Long.parseLong(other.time), Long.parseLong(time));
    }

    @Override
    public String toString() {
        return "HotBean{id=" + id + ", key='" + key + "', time='" + time + "', type='" + type
                + "'}";
    }
}
