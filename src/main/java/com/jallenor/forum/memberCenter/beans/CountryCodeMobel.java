/*
 * Gson fills country and code from the JSON array. sortLetters and currentFlag are not in that
 * data, so they stay null and false until the caller sets them, and CountryCodeAdapter needs
 * sortLetters set before it binds.
 */
package com.jallenor.forum.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A country or area and its telephone code (country-code.json: [{"country":"中国","code":"86"}]);
 * sortLetters and currentFlag are set by the country list.
 */
public class CountryCodeMobel implements Serializable {
    private String country;
    private String code;
    private String sortLetters;
    private boolean currentFlag;

    /**
     * A JSON null gives an empty list instead of null, while malformed JSON still throws. Example:
     * the single-entry array in the class comment gives one item with code "86".
     */
    public static List<CountryCodeMobel> arraycountryCodeMobelFromData(String str) {
        List<CountryCodeMobel> list = new Gson().fromJson(str, new TypeToken<ArrayList<CountryCodeMobel>>() {
        }.getType());
        return list == null ? new ArrayList<CountryCodeMobel>() : list;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isCurrentFlag() {
        return currentFlag;
    }

    public void setCurrentFlag(boolean currentFlag) {
        this.currentFlag = currentFlag;
    }
}
