/*
 * Holds an ad response: a status string, a String field named map and the list of Ad items, with
 * plain accessors and no checks.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

public class AdInfo {
    private String status;
    private String map;
    private List<Ad> itemVos;

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public List<Ad> getItemVos() {
        return itemVos;
    }

    public void setItemVos(List<Ad> itemVos) {
        this.itemVos = itemVos;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
