package com.bralerix.freepaper.bean;

/**
 * One VIP plan: its price, its length and its discount (1 to 4, VipAdapter's labels).
 */
public class VipInfo {
    /**
     * Display text with its currency sign, such as "¥18", not a number.
     */
    private String prise;
    private String time;
    private int discount;

    public VipInfo(String prise, String time, int discount) {
        this.prise = prise;
        this.time = time;
        this.discount = discount;
    }

    public String getPrise() {
        return prise;
    }

    public String getTime() {
        return time;
    }

    public int getDiscount() {
        return discount;
    }
}
