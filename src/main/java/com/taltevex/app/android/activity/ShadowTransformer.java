/*
 * Scales and raises CardViews while a ViewPager scrolls. It registers itself as the pager's
 * page-change listener, and on each scroll event it works out which card is leaving and which is
 * arriving. It then sets their elevation and, while enlarged is on, their scale. Cards are fetched
 * by position from the CardPagerSource, and transformPage and the other callbacks do nothing.
 */
package com.taltevex.app.android.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

import com.taltevex.app.android.adapter.CardPagerSource;

public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private ViewPager viewPager;

    private CardPagerSource cardAdapter;

    private float lastOffset;
    private boolean enlarged;

    public ShadowTransformer(ViewPager viewPager, CardPagerSource adapter) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        this.cardAdapter = adapter;
    }

    /**
     * Animates the current card to 1.1 or back to 1 only when the flag actually changes. Scroll
     * events then apply scale only while the flag is on.
     */
    public void setEnlarged(boolean enlarged) {
        if (this.enlarged && !enlarged) {//原来是enlarged并且当前是未放大的
            CardView current = cardAdapter.getCardViewAt(viewPager.getCurrentItem());
            if (current != null) {
                current.animate().scaleY(1);
                current.animate().scaleX(1);
            }
        } else if (!this.enlarged && enlarged) {
            CardView current = cardAdapter.getCardViewAt(viewPager.getCurrentItem());
            if (current != null) {
                current.animate().scaleY(1.1f);
                current.animate().scaleX(1.1f);
            }
        }
        this.enlarged = enlarged;
    }

    @Override
    public void transformPage(View page, float position) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        int realCurrentPosition;
        int nextPosition;
        float realOffset;

        // 这里是通过偏移值lastOffset来判定是左滑还是右滑 然后获取当前的position
        boolean goingLeft = this.lastOffset > positionOffset;
        // An offset lower than the last event means a move toward the lower position, so position
        // + 1 is the leaving card. For example, position 2 with offset 0.3 after 0.5 gives current
        // 3, next 2 and realOffset 0.7. lastOffset starts at 0, so the first event counts as a
        // move to the right.
        if (goingLeft) {
            realCurrentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;
        } else {
            nextPosition = position + 1;
            realCurrentPosition = position;
            realOffset = positionOffset;
        }

        // Avoid crash on overscroll
        if (nextPosition > cardAdapter.getCount() - 1
                || realCurrentPosition > cardAdapter.getCount() - 1) {
            // Skips the event when either position is past the last card.
            return;
        }

        // 根据偏移值计算两张卡片的阴影高度
        float baseElevation = cardAdapter.getBaseElevation();
        // The leaving card goes from 8 × base down to base as realOffset runs from 0 to 1, and the
        // arriving card does the reverse. With base 2 and realOffset 0.25, current is 2 + 14 ×
        // 0.75 = 12.5 and next is 2 + 14 × 0.25 = 5.5; scales at that offset are 1.075 and 1.025.
        float currentElevation = (baseElevation + baseElevation * 7 * (1 - realOffset));
        float nextElevation = (baseElevation + baseElevation * 7 * (realOffset));

        // 获取当前position处的cardview，然后进行缩放
        CardView currentCard = cardAdapter.getCardViewAt(realCurrentPosition);
        if (currentCard != null){
            if (enlarged){
                currentCard.setScaleX((float)(1 + 0.1 * (1 - realOffset)));
                currentCard.setScaleY((float)(1 + 0.1 * (1 - realOffset)));
            }
            currentCard.setCardElevation(currentElevation);
        }

        //右边的当前偏移*0.1
        CardView nextCard = cardAdapter.getCardViewAt(nextPosition);
        if (nextCard != null){
            if(enlarged){
                nextCard.setScaleX((float) (1 + 0.1 * (realOffset)));
                nextCard.setScaleY((float) (1 + 0.1 * (realOffset)));
            }
            nextCard.setCardElevation(nextElevation);

        }
        //记录当前偏移
        this.lastOffset = positionOffset;


    }
}
