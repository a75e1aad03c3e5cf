/*
 * Maps a reply listing promotion materials, one ItemMaterialBean per item, with its copy texts,
 * three price strings and its picture URLs. Gson fills the private fields through reflection, so
 * only getters are needed.
 */
package com.taltevex.app.android.bean;

import java.util.List;

/**
 * The promotion materials (other API version).
 */
public class Monents {

    /**
     * Null when the reply has no item_material key; an empty array gives an empty list.
     */
    private List<ItemMaterialBean> item_material;

    public List<ItemMaterialBean> getItem_material() {
        return item_material;
    }

    public static class ItemMaterialBean {

        private String num_iid;
        private String desc;
        // Holds %tpwd% where the Taobao password goes.
        private String material_desc;
        private String recommend_reason;
        /**
         * The three prices are kept as text, so any arithmetic on them needs parsing first.
         */
        private String zhuan_price;
        private String zk_final_price;
        private String use_quan_price;
        /**
         * Picture URLs of the material, in reply order.
         */
        private List<String> image;

        public String getNum_iid() {
            return num_iid;
        }

        public String getDesc() {
            return desc;
        }

        public String getMaterial_desc() {
            return material_desc;
        }

        public String getRecommend_reason() {
            return recommend_reason;
        }

        public String getZhuan_price() {
            return zhuan_price;
        }

        public String getZk_final_price() {
            return zk_final_price;
        }

        public String getUse_quan_price() {
            return use_quan_price;
        }

        public List<String> getImage() {
            return image;
        }
    }
}
