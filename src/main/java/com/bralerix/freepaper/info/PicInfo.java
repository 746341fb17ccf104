package com.bralerix.freepaper.info;

/**
 * One picture of a list: its name and its link on the picture host.
 */
public class PicInfo {
    private String picName;
    private String picLink;

    public PicInfo(String picName, String picLink) {
        this.picName = picName;
        // A full image link, which PicListActivity passes on as picPath.
        this.picLink = picLink;
    }

    public String getPicLink() {
        return picLink;
    }
}
