/*
 * Maps a notice onto the Anna table through ORMLite, with every field as a column. The id key is
 * supplied with the data, not generated by the database. Only getters exist, so this class never
 * changes a loaded row.
 */
package com.selsarel.jihestock.androidproject.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 首页公告，存于 Anna 表；type 决定点击后打开网页、基金还是股票。
 */
@DatabaseTable(tableName = "Anna")
public class Anna {
    @DatabaseField(id = true)
    private long id;
    @DatabaseField
    private String type;
    @DatabaseField
    private String code;
    @DatabaseField
    private String content;
    @DatabaseField
    private String url;
    /**
     * androidUrl is its own column beside url, so both addresses survive a round trip through the
     * table.
     */
    @DatabaseField
    private String androidUrl;
    @DatabaseField
    private boolean showCollect;
    /**
     * stopTime is stored as plain text, and nothing here parses it.
     */
    @DatabaseField
    private String stopTime;

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public boolean isShowCollect() {
        return showCollect;
    }

    public String getStopTime() {
        return stopTime;
    }
}
