// Stand-in for VerticalIntro's slide: title, text, image and their colours and sizes.
package com.luseen.verticalintrolibrary;

public class VerticalIntroItem {

    final String title;
    final String text;
    final int image;
    final int backgroundColor;
    final String titleColor;
    final String textColor;
    final String nextTextColor;
    final int titleSize;
    final int textSize;

    private VerticalIntroItem(Builder builder) {
        title = builder.title;
        text = builder.text;
        image = builder.image;
        backgroundColor = builder.backgroundColor;
        titleColor = builder.titleColor;
        textColor = builder.textColor;
        nextTextColor = builder.nextTextColor;
        titleSize = builder.titleSize;
        textSize = builder.textSize;
    }

    public static class Builder {

        private String title = "";
        private String text = "";
        private int image;
        private int backgroundColor;
        private String titleColor = "#000000";
        private String textColor = "#000000";
        private String nextTextColor = "#000000";
        private int titleSize = 20;
        private int textSize = 16;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        /** A drawable resource id. */
        public Builder image(int drawableRes) {
            this.image = drawableRes;
            return this;
        }

        /** A colour resource id. */
        public Builder backgroundColor(int colorRes) {
            this.backgroundColor = colorRes;
            return this;
        }

        public Builder setTitleColor(String color) {
            this.titleColor = color;
            return this;
        }

        public Builder setTextColor(String color) {
            this.textColor = color;
            return this;
        }

        public Builder setNextTextColor(String color) {
            this.nextTextColor = color;
            return this;
        }

        public Builder setTitleSize(int sizeSp) {
            this.titleSize = sizeSp;
            return this;
        }

        public Builder setTextSize(int sizeSp) {
            this.textSize = sizeSp;
            return this;
        }

        public VerticalIntroItem build() {
            return new VerticalIntroItem(this);
        }
    }
}
