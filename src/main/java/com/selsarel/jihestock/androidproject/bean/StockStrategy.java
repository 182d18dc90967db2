/*
 * Holds five text fields describing one strategy: a short name, a type, a full name, a speak text
 * and a color, as a plain mutable holder with no validation.
 */
package com.selsarel.jihestock.androidproject.bean;

public class StockStrategy {

    private String strategySmallName;

    private String strategyType;

    private String strategyName;

    private String strategySpeak;

    /**
     * strategyColor is stored as a plain string; no parsing or format check happens here, so its
     * form is whatever the setter received.
     */
    private String strategyColor;

    public String getStrategyType() {
        return strategyType;
    }

    public void setStrategyType(String strategyType) {
        this.strategyType = strategyType;
    }

    public String getStrategySmallName() {
        return strategySmallName;
    }

    public void setStrategySmallName(String strategySmallName) {
        this.strategySmallName = strategySmallName;
    }

    public String getStrategyName() {
        return strategyName;
    }

    public void setStrategyName(String strategyName) {
        this.strategyName = strategyName;
    }

    public String getStrategySpeak() {
        return strategySpeak;
    }

    public void setStrategySpeak(String strategySpeak) {
        this.strategySpeak = strategySpeak;
    }

    public String getStrategyColor() {
        return strategyColor;
    }

    public void setStrategyColor(String strategyColor) {
        this.strategyColor = strategyColor;
    }
}
