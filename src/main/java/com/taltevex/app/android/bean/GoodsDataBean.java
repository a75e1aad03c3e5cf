/*
 * Holds one goods entry with the same fields as CommonGoodsBean.DataBean plus a boxed Long ic, as
 * a standalone class with both an all-fields and a no-arg constructor. Values pass through getters
 * and setters unchanged; nothing is validated or converted.
 */
package com.taltevex.app.android.bean;

public class GoodsDataBean {
    /**
     * Boxed, so unlike id it can be null; getIc() returns null after the no-arg constructor, and
     * unboxing that into a long throws NullPointerException.
     */
    private Long ic;
    private long id;
    private String num_iid;
    private String now_price;
    private String org_price;
    private String pic_url;
    private String short_title;
    private int sales_num;
    private int coupon_money;
    private String shop_type;
    private String movie_url;
    private float commission;

    /**
     * Takes ic first, then the same eleven values in the same order as CommonGoodsBean.DataBean,
     * so copying one into the other is a positional copy with ic prepended.
     */
    public GoodsDataBean(Long ic, long id, String num_iid, String now_price,
            String org_price, String pic_url, String short_title, int sales_num,
            int coupon_money, String shop_type, String movie_url,
            float commission) {
        this.ic = ic;
        this.id = id;
        this.num_iid = num_iid;
        this.now_price = now_price;
        this.org_price = org_price;
        this.pic_url = pic_url;
        this.short_title = short_title;
        this.sales_num = sales_num;
        this.coupon_money = coupon_money;
        this.shop_type = shop_type;
        this.movie_url = movie_url;
        this.commission = commission;
    }

    /**
     * Leaves every field at its default: ic and all strings null, id, sales_num and coupon_money
     * 0, commission 0.0f.
     */
    public GoodsDataBean() {
    }

    public Long getIc() {
        return this.ic;
    }

    public void setIc(Long ic) {
        this.ic = ic;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNum_iid() {
        return this.num_iid;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public String getNow_price() {
        return this.now_price;
    }

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    public String getOrg_price() {
        return this.org_price;
    }

    public void setOrg_price(String org_price) {
        this.org_price = org_price;
    }

    public String getPic_url() {
        return this.pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getShort_title() {
        return this.short_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public int getSales_num() {
        return this.sales_num;
    }

    public void setSales_num(int sales_num) {
        this.sales_num = sales_num;
    }

    public int getCoupon_money() {
        return this.coupon_money;
    }

    public void setCoupon_money(int coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getShop_type() {
        return this.shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getMovie_url() {
        return this.movie_url;
    }

    public void setMovie_url(String movie_url) {
        this.movie_url = movie_url;
    }

    public float getCommission() {
        return this.commission;
    }

    public void setCommission(float commission) {
        this.commission = commission;
    }

}
