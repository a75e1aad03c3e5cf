/*
 * Gson target for an item detail under results; most fields are public and read directly, while
 * small_images is private with a getter and setter.
 */
package com.taltevex.app.android.bean;

import java.util.List;

/**
 * An item detail (other API version).
 */
public class Detail {

    public ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        public String title;
        public String zhuan_price;
        public String zk_final_price;
        public String use_quan_price;
        public String material_desc;
        /**
         * A long, so item ids beyond the int range still fit.
         */
        public long num_iid;
        // 0 opens the item directly.
        public int jump_type;
        private List<String> small_images;

        public long getNum_iid() {
            return num_iid;
        }

        public List<String> getSmall_images() {
            return small_images;
        }

        public void setSmall_images(List<String> small_images) {
            this.small_images = small_images;
        }
    }
}
