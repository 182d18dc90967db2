/*
 * Bundles a tip string with the list of HomeLikeStock entries; getLikes returns the stored list
 * itself, null until set.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

public class HomeLikeStockInfo {

    private String guessUserLikeTip;
    private List<HomeLikeStock> likes;

    public String getGuessUserLikeTip() {
        return guessUserLikeTip;
    }

    public void setGuessUserLikeTip(String guessUserLikeTip) {
        this.guessUserLikeTip = guessUserLikeTip;
    }

    public List<HomeLikeStock> getLikes() {
        return likes;
    }

    public void setLikes(List<HomeLikeStock> likes) {
        this.likes = likes;
    }

}
