// Stand-in for the Alibaba Baichuan trade SDK (not served): Taobao affiliate parameters (the app passes null).
package com.alibaba.baichuan.android.trade.model;

public class AlibcTaokeParams {
}
