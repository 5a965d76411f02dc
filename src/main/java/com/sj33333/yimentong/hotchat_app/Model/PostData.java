/*
 * Collects string key/value pairs in a HashMap, and add() returns this so calls can be chained.
 */
package com.sj33333.yimentong.hotchat_app.Model;

import java.util.HashMap;
import java.util.Map;

public class PostData {
    Map<String, String> map=new HashMap<>();

    public PostData add(String key, String value) {
        map.put(key, value);
        return this;
    }
    public boolean isEmpty(String key) {
        // isNull runs first, so isEmpty() is never called on a missing key or a null value. A key
        // mapped to "" counts as empty.
        return isNull(key) || map.get(key).isEmpty();
    }
    public boolean isNull(String key) {
        return (map.get(key) == null);
    }
    /**
     * Returns the live map, not a copy, so edits made through it show in this object.
     */
    public Map<String, String> getMap() {
        return map;
    }

    @Override public String toString() {
        return super.toString();
    }

    public void clear() {
        map.clear();
    }
}
