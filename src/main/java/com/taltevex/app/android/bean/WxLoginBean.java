package com.taltevex.app.android.bean;

import java.io.Serializable;

/**
 * Declares no fields or methods; instances carry no data. Serializable, as the WeChat login
 * screens pass it on in a Bundle.
 */
public class WxLoginBean implements Serializable {
}
