/*
 * Holds a task summary: today's and total score as strings, two string fields for the daily and
 * one-off task groups, and a GoldTask list for each group, all with plain accessors and no
 * parsing.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

public class GoldTaskBean {
    private String todayScore;
    private String sumScore;
    /**
     * These strings sit beside the matching lists; nothing here ties them to the lists' contents
     * or sizes.
     */
    private String everydayTask;
    private String onceTask;
    /**
     * Lists are stored as passed, so the caller's list and this field are the same object.
     */
    private List<GoldTask> everydayTaskList;
    private List<GoldTask> onceTaskList;

    public String getTodayScore() {
        return todayScore;
    }

    public void setTodayScore(String todayScore) {
        this.todayScore = todayScore;
    }

    public String getSumScore() {
        return sumScore;
    }

    public void setSumScore(String sumScore) {
        this.sumScore = sumScore;
    }

    public String getEverydayTask() {
        return everydayTask;
    }

    public void setEverydayTask(String everydayTask) {
        this.everydayTask = everydayTask;
    }

    public String getOnceTask() {
        return onceTask;
    }

    public void setOnceTask(String onceTask) {
        this.onceTask = onceTask;
    }

    public List<GoldTask> getEverydayTaskList() {
        return everydayTaskList;
    }

    public void setEverydayTaskList(List<GoldTask> everydayTaskList) {
        this.everydayTaskList = everydayTaskList;
    }

    public List<GoldTask> getOnceTaskList() {
        return onceTaskList;
    }

    public void setOnceTaskList(List<GoldTask> onceTaskList) {
        this.onceTaskList = onceTaskList;
    }
}
