package com.jallenor.forum.common.pinyin;

import com.jallenor.forum.memberCenter.beans.CountryCodeMobel;

import java.util.Comparator;

/**
 * Orders countries by the first letter of their pinyin, A to Z, with "#" (names that don't start
 * with a letter) last; countries under the same letter keep their order.
 */
public class PinyinComparator implements Comparator<CountryCodeMobel> {

    @Override
    public int compare(CountryCodeMobel a, CountryCodeMobel b) {
        boolean aOther = "#".equals(a.getSortLetters());
        boolean bOther = "#".equals(b.getSortLetters());
        if (aOther || bOther) {
            return aOther == bOther ? 0 : (aOther ? 1 : -1);
        }
        return a.getSortLetters().compareTo(b.getSortLetters());
    }
}
