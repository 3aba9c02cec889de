/*
 * Pairs an item with its sort keys: the header letter, the whole spelling used for ordering and a
 * short spelling.
 */
package com.sk.lt.sortlist;

public class SortModel<T> {

    private T bean;
    /**
     * Readers take its first char, so it needs at least one character; "#" marks a name with no
     * letters.
     */
    private String firstLetter;
    private String wholeSpell;
    private String simpleSpell;

    public T getBean() {
        return bean;
    }

    public void setBean(T bean) {
        this.bean = bean;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getWholeSpell() {
        return wholeSpell;
    }

    public void setWholeSpell(String wholeSpell) {
        this.wholeSpell = wholeSpell;
    }

    public void setSimpleSpell(String simpleSpell) {
        this.simpleSpell = simpleSpell;
    }
}
