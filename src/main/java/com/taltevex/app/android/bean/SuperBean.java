/*
 * Maps the Tmall page as a list of groups; each DataBean has brands directly and sub_cates, each
 * of which has a name and its own SubBean brands.
 */
package com.taltevex.app.android.bean;

import java.util.List;

/**
 * The Tmall page: groups 0 and 1 hold brands, groups 2 and 3 sub-categories with their brands.
 */
public class SuperBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Which of brands and sub_cates a group fills depends on its index, so the other may be
         * null; check both.
         */
        private List<SubBean> brands;
        private List<SubCatesBean> sub_cates;

        public List<SubBean> getBrands() {
            return brands;
        }

        public List<SubCatesBean> getSub_cates() {
            return sub_cates;
        }

        public static class SubCatesBean {

            private String sub_cate_name;
            /**
             * Same SubBean type as the group's brands.
             */
            private List<SubBean> brands;

            public String getSub_cate_name() {
                return sub_cate_name;
            }

            public List<SubBean> getBrands() {
                return brands;
            }
        }
    }
}
