/*
 * Holds two banner lists, up_banner and down_banner, whose items share the BannerItem fields; the
 * empty subclasses only give each list its own type.
 */
package com.elraren.kleh.bean;

import com.songbai.banner.entity.SimpleBannerInfo;

import java.util.List;

public class MeBannerBean {
    private List<UpBannerBean> up_banner;
    private List<DownBannerBean> down_banner;

    public List<UpBannerBean> getUp_banner() {
        return up_banner;
    }

    public List<DownBannerBean> getDown_banner() {
        return down_banner;
    }

    public static class UpBannerBean extends BannerItem {
    }

    public static class DownBannerBean extends BannerItem {
    }

    public static class BannerItem extends SimpleBannerInfo {
        private String image;
        private String title;
        private String link;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        /**
         * The banner library loads whatever this returns, so each slide shows the image string,
         * not the title or link.
         */
        @Override
        public Object getXBannerUrl() {
            return image;
        }
    }
}
