/*
 * Holder of six values, five strings and the int ytdt, each exposed through a getter and setter
 * that assign with no checks.
 */
package com.lordator.sickbed.ui.home.home;

public class HomeBean {

    private String lmsv;
    private String tmt;
    /**
     * ytdt is the only primitive, so it reads as 0 until set, while the String fields read as
     * null.
     */
    private int ytdt;
    private String ytdr;
    private String lmr;
    private String lmi;

    public String getLmsv() {
        return lmsv;
    }

    public void setLmsv(String lmsv) {
        this.lmsv = lmsv;
    }

    public String getTmt() {
        return tmt;
    }

    public void setTmt(String tmt) {
        this.tmt = tmt;
    }

    public int getYtdt() {
        return ytdt;
    }

    public void setYtdt(int ytdt) {
        this.ytdt = ytdt;
    }

    public String getYtdr() {
        return ytdr;
    }

    public void setYtdr(String ytdr) {
        this.ytdr = ytdr;
    }

    public String getLmr() {
        return lmr;
    }

    public void setLmr(String lmr) {
        this.lmr = lmr;
    }

    public String getLmi() {
        return lmi;
    }

    public void setLmi(String lmi) {
        this.lmi = lmi;
    }
}
