/*
 * Serializable holder for one list of FilterStockEntity, with a getter and setter and no other
 * state.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选
 */

public class FilterData implements Serializable {
    private List<FilterStockEntity> stockEntities;

    public List<FilterStockEntity> getStockEntities() {
        return stockEntities;
    }

    public void setStockEntities(List<FilterStockEntity> stockEntities) {
        this.stockEntities = stockEntities;
    }
}
