/*
 * Describes one day's coin entry: coin count, day number and a checked marker. It is a plain
 * holder with no checks on its values.
 */
package com.caldanor.vista.labor.module.main.bean;

public class SignInMoneyDataBean {
    private int coinCount;
    /**
     * Stored as given with no range check; how it maps to a weekday is up to the caller.
     */
    private int dayOfWeek;
    /**
     * Defaults to false, so new entries start unchecked until setChecked(true) runs.
     */
    private boolean checked;

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
