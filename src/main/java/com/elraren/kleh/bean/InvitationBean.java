/*
 * Holds a phone string, a QR code link and a list of images, each wrapped in an ImagesBean with a
 * single image string.
 */
package com.elraren.kleh.bean;

import java.util.List;

public class InvitationBean {
    private String phone;
    private String QRcodeLink;
    private List<ImagesBean> images;

    public String getPhone() {
        return phone;
    }

    public String getQRcodeLink() {
        return QRcodeLink;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public static class ImagesBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
