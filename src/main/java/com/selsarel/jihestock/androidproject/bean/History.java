/*
 * ORMLite row for one entry. The database generates the id on insert, so code sets only the name.
 */
package com.selsarel.jihestock.androidproject.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 一条搜索历史，存于 History 表；id 越大越新。
 */
@DatabaseTable(tableName = "History")
public class History {
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private String name;

    /**
     * ORMLite builds rows through this no-argument constructor.
     */
    public History() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
