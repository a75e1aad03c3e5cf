/*
 * Maps an operation template reply: each ResultsBean is a block with a design width and height, a
 * background colour and its items, and each item places a picture with a link inside the block
 * through its ratio_ fields. Because it extends Meta, one parse yields both the status envelope
 * and the results.
 */
package com.taltevex.app.android.bean;

import java.util.List;

/**
 * The operation templates of a page (other API version); sizes are design pixels.
 */
public class OpTemplate extends Meta {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        /**
         * Design-pixel size of the block; scaling a 750-wide design to a 1080-pixel screen
         * multiplies every size by 1080/750 = 1.44, so a height of 300 becomes 432.
         */
        private int width;
        private int height;
        /**
         * Colour kept as text exactly as sent.
         */
        private String background_color;
        private List<ItemsBean> items;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getBackground_color() {
            return background_color;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String url;
            private String pic;
            private String background_color;
            /**
             * Item size and offsets in the same design pixels as the block's width and height, so
             * they scale by the same factor.
             */
            private int ratio_width;
            private int ratio_height;
            private int ratio_top;
            private int ratio_left;

            public String getUrl() {
                return url;
            }

            public String getPic() {
                return pic;
            }

            public String getBackground_color() {
                return background_color;
            }

            public int getRatio_width() {
                return ratio_width;
            }

            public int getRatio_height() {
                return ratio_height;
            }

            public int getRatio_top() {
                return ratio_top;
            }

            public int getRatio_left() {
                return ratio_left;
            }
        }
    }
}
