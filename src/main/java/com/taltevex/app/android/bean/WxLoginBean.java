package com.taltevex.app.android.bean;

/**
 * Declares no fields or methods; instances carry no data.
 */
public class WxLoginBean {
}
