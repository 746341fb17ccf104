package com.bralerix.freepaper.bean;

/**
 * One VIP perk: its name and its picture, a drawable resource id.
 */
public class VipHorInfo {
    private String name;
    private int pic;

    /**
     * Both fields are fixed here; there are no setters.
     */
    public VipHorInfo(String name, int pic) {
        this.name = name;
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public int getPic() {
        return pic;
    }
}
