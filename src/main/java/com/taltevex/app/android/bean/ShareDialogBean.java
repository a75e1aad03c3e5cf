/*
 * Carries the texts, prices, ids and images of one item to the share screens; public fields with
 * no logic.
 */
package com.taltevex.app.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The goods share data handed to the share screens.
 */
public class ShareDialogBean implements Serializable {

    public String deal_desc;
    public String deal_title;
    public String deal_tpwd;
    public String platform;
    public String shareUrl;
    public String zk_final_price;
    public String use_quan_price;
    public String zhuan_price;
    public String num_iid;
    /**
     * Must be a serializable list such as ArrayList for the bean to serialize.
     */
    public List<String> imgUrl;
}
