/*
 * Carries one strategy id string, set through the constructor or the setter.
 */
package com.selsarel.jihestock.androidproject.bean;

public class GuideStrategyId {

    private String strategyId;

    public GuideStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    /**
     * Leaves strategyId null until setStrategyId fills it.
     */
    public GuideStrategyId() { }

    public String getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }
}
