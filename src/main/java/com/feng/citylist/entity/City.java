/*
 * Immutable pair of a display name and its pinyin; the list adapter takes the heading letter from
 * the pinyin.
 */
package com.feng.citylist.entity;

/**
 * 城市：名字和拼音。列表顶部固定的两行用拼音"0"(热门)和"1"(全部)标记
 */
public class City {
    private String name;
    private String pinyin;

    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
