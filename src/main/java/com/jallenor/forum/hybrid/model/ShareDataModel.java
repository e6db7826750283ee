/*
 * Immutable share payload assembled through the nested Builder: each setter stores one value and
 * returns the same Builder for chaining, and build() copies all ten values into a new object.
 * Fields that are never set stay null, or false for the three visibility flags.
 */
package com.jallenor.forum.hybrid.model;

public class ShareDataModel {
    private final String  title;
    private final String  url;
    private final String  image;
    private final String  description;
    /**
     * The Builder's array reference is stored and returned as is, so writes to the caller's array
     * after build() show up through getImageData.
     */
    private final byte[] imageData;
    private final String imageLocalPath;
    private final ShareModel.WXMPConfigModel wxmpConfigModel;
    private final boolean showFollow;
    private final boolean showFavorite;
    private final boolean showReport;

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
    public byte[] getImageData(){
        return imageData;
    }
    public String getImageLocalPath(){
        return imageLocalPath;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The reference is final, but WXMPConfigModel exposes public mutable fields, so its contents
     * can still change after build.
     */
    public ShareModel.WXMPConfigModel getWXMPConfigModel() {
        return wxmpConfigModel;
    }

    public boolean isShowFavorite() {
        return showFavorite;
    }

    public boolean isShowFollow() {
        return showFollow;
    }

    public boolean isShowReport() {
        return showReport;
    }

    /**
     * Private, so instances can only come from Builder.build(), which copies whatever the Builder
     * holds at that moment.
     */
    private ShareDataModel(Builder builder){
         title = builder.title;
         url = builder.url;
         image = builder.image;
         description = builder.description;
         wxmpConfigModel = builder.wxmpConfigModel;
         showFollow = builder.showFollow;
         showFavorite = builder.showFavorite;
         showReport = builder.showReport;
         imageData = builder.imageData;
         imageLocalPath = builder.imageLocalPath;
    }

    /**
     * A single Builder can call build() more than once. Each call makes a separate object from the
     * Builder's state at that time, and later setter calls never change objects already built.
     */
    public static class Builder {
        private  String  title;
        private  String  url;
        private  String  image;
        private  String  description;
        private  byte[] imageData;
        private  String imageLocalPath;
        private  ShareModel.WXMPConfigModel wxmpConfigModel;
        private  boolean showFollow;
        private  boolean showFavorite;
        private  boolean showReport;

        public ShareDataModel build() {
            return new ShareDataModel(this);
        }
        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setImageLocalPath(String imageLocalPath) {
            this.imageLocalPath = imageLocalPath;
            return this;
        }

        public Builder setImage(String image) {
            this.image = image;
            return this;
        }

        public Builder setImageData(byte[] imageData) {
            this.imageData = imageData;
            return this;
        }

        public Builder setShowFavorite(boolean showFavorite) {
            this.showFavorite = showFavorite;
            return this;
        }

        public Builder setShowFollow(boolean showFollow) {
            this.showFollow = showFollow;
            return this;
        }

        public Builder setShowReport(boolean showReport) {
            this.showReport = showReport;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setWXMPConfigModel(ShareModel.WXMPConfigModel wxmpConfigModel) {
            this.wxmpConfigModel = wxmpConfigModel;
            return this;
        }
    }

}
