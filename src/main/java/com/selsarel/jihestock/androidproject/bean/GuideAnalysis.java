/*
 * Holds one analysis entry: an integer id and follow count plus a type name and a follow name,
 * with only getters and setters.
 */
package com.selsarel.jihestock.androidproject.bean;

public class GuideAnalysis {

    private int analysisId;
    /**
     * An int that reads 0 when never set, which looks the same as a real count of zero.
     */
    private int followCount;
    private String analysisTypeName;
    private String followName;

    public int getAnalysisId() {
        return analysisId;
    }

    public void setAnalysisId(int analysisId) {
        this.analysisId = analysisId;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public String getAnalysisTypeName() {
        return analysisTypeName;
    }

    public void setAnalysisTypeName(String analysisTypeName) {
        this.analysisTypeName = analysisTypeName;
    }

    public String getFollowName() {
        return followName;
    }

    public void setFollowName(String followName) {
        this.followName = followName;
    }
}
