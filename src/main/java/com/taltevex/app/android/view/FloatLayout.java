/*
 * Floating tip button: a 50 dp image inside a full-screen frame, positioned by scrolling the
 * frame's content, so the offsets are zero or negative and the image is drawn at (-scrollX,
 * -scrollY). showTip loads a tip picture, and when the bitmap arrives resetLayout parks the image
 * on the right edge. Touches drag the image, and a release after a drag snaps it to the nearer
 * side through the Scroller, which computeScroll plays out frame by frame. hide and the auto-hide
 * timer slide the image half off its edge and mark it hidden, and show slides it back. Auto-hide
 * runs only when a Handler was supplied and a touch, hide or show has enabled it since the last
 * showTip.
 */
package com.taltevex.app.android.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.taltevex.app.android.MyApplication;
import com.taltevex.app.android.activity.LoginActivity;
import com.taltevex.app.android.bean.Tip;
import com.taltevex.app.android.framework.image.ImageLoader2;
import com.taltevex.app.android.framework.image.callback.ImageLoadCallback;
import com.taltevex.app.android.navigation.Navigator;
import com.taltevex.app.android.util.DisplayUtil;

import java.lang.reflect.Field;

/**
 * 悬浮窗
 */
public class FloatLayout extends FrameLayout {

    public static final int STYLE_FIT = 1;
    public static final int STYLE_CENTER = 2;
    public static final int STYLE_STRETCH = 3;
    public static final int FLAG_MASK = 31;
    public static final int STYLE_CROP = 4;
    public static final int STATE_SHOWN = 1;
    public static final int STATE_HIDDEN = 2;
    private ImageView imageView;
    /**
     * Current image size in pixels; resetLayout sets both to 50 dp, and edge snapping and hiding
     * use half the width.
     */
    int imgHeight = 0;
    int imgWidth = 0;
    /**
     * Content offsets last requested, with scrollX 0 meaning the left edge; computeScroll copies
     * the Scroller position back into them so later snaps and hides start from there.
     */
    int scrollX = 0;
    int scrollY = 0;
    int statusBarHeight = 0;
    /**
     * Lower bounds for the offsets, computed in resetLayout; minScrollX puts the image flush with
     * the right edge.
     */
    int minScrollX = 0;
    int minScrollY = 0;
    /**
     * True only while a gesture that began on the image is in progress; only such gestures drag
     * it.
     */
    boolean pressed = false;
    /**
     * X of the down event, used to tell a tap from a horizontal drag.
     */
    int downScreenX = 0;
    Tip.ResultsBean tip;
    /**
     * Set when the image is slid half off an edge; it blocks dragging and the tip action on tap.
     */
    boolean hidden = false;
    Context context;
    private int screenHeight;
    private int viewWidth;
    private Scroller scroller;
    private float downX;
    private float downY;
    private Handler handler;// Handler for the auto-hide runnable
    /**
     * Set once a gesture travels horizontally past the touch slop; decides between tap and snap on
     * release.
     */
    private boolean moved = false;
    /**
     * Pop-in animation played when a tip image arrives and animation was requested.
     */
    private AnimatorSet showAnimator;

    public FloatLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /** 初始化一些变量 */
    private void initView() {

        scroller = new Scroller(context);
        // screenHeight bounds vertical movement. viewWidth is the horizontal extent used for edge
        // snapping.
        screenHeight = DisplayUtil.screenHeight;
        viewWidth = DisplayUtil.screenWidth;
        imageView = new ImageView(getContext());
        FrameLayout.LayoutParams params = new
                FrameLayout.LayoutParams(
                DisplayUtil.dp2px(getContext(), 50),
                DisplayUtil.dp2px(getContext(), 50));
        imageView.setLayoutParams(params);
        addView(imageView);
        hidden = false;
        showAnimator = new AnimatorSet();


        // Scales from nothing to 1.5x and back to normal size over 800 ms, on both axes together.
        ObjectAnimator scaleXAnim =
                ObjectAnimator.ofFloat(imageView, "scaleX", 0f, 1.5f, 1f);
        ObjectAnimator scaleYAnim =
                ObjectAnimator.ofFloat(imageView, "scaleY", 0f, 1.5f, 1f);

        showAnimator.playTogether(scaleXAnim, scaleYAnim);
        showAnimator.setDuration(800);
    }

    /**
     * 设置用于处理自动隐藏的handler
     *
     * @param handler the handler
     */
    public void setHandler(Handler handler) {

        // Without a handler, scheduling and cancelling auto-hide do nothing.
        this.handler = handler;
    }

    /**
     * 监听触屏事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean ret = true;
        float curX = event.getX();
        float curY = event.getY();
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Any touch re-enables auto-hide after showTip turned it off, so the release below
                // can schedule it.
                autoHideEnabled = true;

                downY = curY;
                downX = curX;
                downScreenX = (int) event.getX();
                // Rectangle where the image is drawn, in this view's coordinates: the content is
                // shifted by the negated offsets, e.g. scroll (-930, -186) puts it at x 930, y
                // 186.
                RectF rect = new RectF(
                        -getScrollX(),
                        -getScrollY(),
                        -getScrollX() + (imageView.getWidth()),
                        -getScrollY() + (imageView.getHeight()));

                if (rect.contains(downX, downY)) {

                    // A press on the image stops a pending auto-hide so it cannot slide away
                    // mid-drag.
                    cancelAutoHide();
                    pressed = true;
                } else {

                    // Touches outside the image go to default handling and clear the drag flag
                    // left by an earlier gesture.
                    pressed = false;
                    moved = false;
                    ret = super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel from the down point sets moved.
                if (Math.abs(event.getX() - downScreenX) > ViewConfiguration.get(context).getScaledTouchSlop()) {
                    moved = true;
                }
                if (pressed && !hidden) {

                    // Only single-finger moves drag the image.
                    if (event.getPointerCount() == 1) {


                        // Deltas are per event because downX and downY are reset after each step;
                        // subtracting them makes the image follow the finger, e.g. a 20 px move
                        // right turns scrollX -400 into -420.
                        int dx = (int) (curX - downX);
                        int dy = (int) (curY - downY);

                        scrollY = getScrollY() - dy;
                        scrollX = getScrollX() - dx;
                        scrollWithinBounds();
                        downY = curY;
                        downX = curX;
                    }
                } else {

                    ret = super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Restarts the five-second auto-hide timer after every release, when enabled.
                scheduleAutoHide();
                pressed = false;

                // A release without horizontal travel past the slop counts as a tap.
                if (!moved) { // 点击时处理

                    if (clickable) {

                        // The tip action runs only while the image is fully shown; the external
                        // listener is notified in either state.
                        if (getImgStatus() == STATE_SHOWN) {
                            onImageClick();
                        }

                        if (imageClickListener != null) {
                            imageClickListener.onClicked();
                        }
                    }
                } else {
                    if (!hidden) {
                        autoHideEnabled = true;
                        // Snaps to the nearer side by the image centre: with viewWidth 1080 and
                        // imgWidth 150, scrollX -400 gives 475 <= 540 and scrolls by +400 to the
                        // left edge, while scrollX -600 gives 675 and scrolls by -330 to -930, the
                        // right edge.
                        if (Math.abs(scrollX) + imgWidth / 2 <= viewWidth / 2) {
                            scroller.startScroll(scrollX, scrollY, -scrollX, 0, 600);
                        } else {
                            scroller.startScroll(scrollX, scrollY, -scrollX - (viewWidth - imgWidth), 0, 600);
                        }
                        // Invalidating triggers computeScroll, which steps the Scroller.
                        invalidate();
                    }

                }

                // Reset so the next gesture starts as a possible tap.
                moved = false;
                ret = super.onTouchEvent(event);
                break;
            default:
                ret = super.onTouchEvent(event);
                break;
        }
        return ret;
    }

    private void scrollWithinBounds() {
        clampScrollY();
        // Vertical overshoot is clamped, but a step whose scrollX leaves minScrollX..0 is not
        // applied at all, vertical part included.
        if (scrollX <= 0 &&
                scrollY <= 0 &&
                scrollX >= minScrollX &&
                scrollY >= minScrollY) {

            scrollTo(scrollX, scrollY);
        }
    }

    public void showTip(Tip.ResultsBean bean) {
        showTip(bean, false);
    }

    public void showTip(Tip.ResultsBean bean, boolean useAnim) {
        cancelAutoHide();
        tip = bean;
        loadImage(bean.getTip_pic_url(), useAnim);
        // Auto-hide stays off until the next touch, hide or show, so scheduleAutoHide does nothing
        // before then.
        autoHideEnabled = false;
    }

    private void loadImage(String url, final boolean animate) {
        ImageLoader2.getInstance().loadBitmap(getContext(), url,
                new ImageLoadCallback<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        // Once the bitmap is ready, the position is reset to the right edge and
                        // the view made visible before the optional pop animation.
                        imageView.setImageBitmap(bitmap);
                        resetLayout();
                        setVisibility(VISIBLE);
                        if (animate) {
                            showAnimator.start();
                        }
                    }
                }
        );
    }

    /**
     * Multiplies the current size, so repeated calls compound: 150 px at ratio 0.5 gives 75, then
     * 37.
     */
    private void setImgWidthHeight(float ratio) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = (int) (imgWidth * ratio);
        layoutParams.height = (int) (imgHeight * ratio);
        imgHeight = layoutParams.height;
        imgWidth = layoutParams.width;
        imageView.setLayoutParams(layoutParams);
    }

    private void resetLayout() {
        // Runs on every image load, returning the image to its start spot and clearing hidden.
        loadStatusBarHeight();
        imgHeight = DisplayUtil.dp2px(getContext(), 50);
        imgWidth = DisplayUtil.dp2px(getContext(), 50);
        // E.g. 1080 px wide with a 150 px image gives -930.
        minScrollX = -(viewWidth - imgWidth);
        int maxHeight = DisplayUtil.dp2px(getContext(), 50);
        // The lowest position keeps the image bottom 50 dp plus the status bar above the screen
        // bottom; e.g. 1920 - 150 - 75 - 150 gives -1545 with 50 dp = 150 px and a 75 px status
        // bar.
        minScrollY = -(screenHeight - maxHeight - statusBarHeight - imgHeight);
        scrollX = imgWidth - viewWidth;
        // Starts with its top at 286/750 of the screen width minus one image height; e.g. width
        // 1080 gives -411.84, truncated to -411, plus 150 is -261, so the top sits 261 px down.
        scrollY = (int) (-DisplayUtil.screenWidth * 286 / 750f) + imgHeight;

        scrollTo(scrollX, scrollY);
        hidden = false;
    }

    /**
     * Reads the platform status bar height through reflection on the internal dimension class; if
     * one of the caught exceptions is thrown, statusBarHeight keeps its previous value, 0 at
     * first.
     */
    private float loadStatusBarHeight() {
        Class<?> dimenClass = null;
        Object dimenInstance = null;
        Field field = null;
        int resId = 0;
        try {
            dimenClass = Class.forName("com.android.internal.R$dimen");
            dimenInstance = dimenClass.newInstance();
            field = dimenClass.getField("status_bar_height");
            resId = (Integer) field.get(dimenInstance);
            statusBarHeight = getResources().getDimensionPixelOffset(resId);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public int getImgStatus() {
        return hidden ? STATE_HIDDEN : STATE_SHOWN;
    }

    /**
     * Unlike hideNow, slides even when already hidden, then cancels the timer so no second hide
     * follows.
     */
    public void hide() {
        autoHideEnabled = true;
        slideAndHide();
        cancelAutoHide();
    }

    public void show() {
        autoHideEnabled = true;
        slideToEdge();
    }

    private void slideToEdge() {
        // Reverses slideAndHide: a hidden image on the left has scrollX imgWidth/2, passes the
        // centre test and moves back by -imgWidth/2 to 0; on the right it moves by +imgWidth/2
        // back to minScrollX.
        if (Math.abs(scrollX) + imgWidth / 2 <= viewWidth / 2) {
            scroller.startScroll(scrollX, scrollY, -imgWidth / 2, 0, 200);
        } else {
            scroller.startScroll(scrollX, scrollY, imgWidth / 2, 0, 200);
        }
        // hidden clears only after the 200 ms slide, so dragging and the tip action stay blocked
        // until the image is back.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                hidden = false;
            }
        }, 200);
        invalidate();
    }

    private void slideAndHide() {
        // Pushes half the image past the nearer side: a positive dx raises scrollX and moves the
        // content left, a negative one moves it right; hidden is set at once, before the slide
        // ends.
        if (Math.abs(scrollX) + imgWidth / 2 <= viewWidth / 2) {
            scroller.startScroll(scrollX, scrollY, imgWidth / 2, 0, 200);
            hidden = true;
        } else {
            scroller.startScroll(scrollX, scrollY, -imgWidth / 2, 0, 200);
            hidden = true;
        }
        invalidate();
    }

    public void cancelAutoHide() {
        if (handler != null && autoHideRunnable != null) {
            handler.removeCallbacks(autoHideRunnable);
        }
    }

    public void scheduleAutoHide() {
        if (handler != null && autoHideEnabled) {
            // Removing first keeps one pending hide, five seconds after the latest release.
            handler.removeCallbacks(autoHideRunnable);
            handler.postDelayed(autoHideRunnable, 5000);
        }
    }

    public void onAutoHideTimeout() {
        if (!hidden) {
            slideAndHide();
        }
    }

    /**
     * Posted on the supplied handler; hides only if the image is still shown.
     */
    Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            onAutoHideTimeout();
        }
    };
    private boolean autoHideEnabled = false;

    public void hideNow() {
        // Slides only when shown and always cancels a pending timer.
        if (!hidden) {
            slideAndHide();
        }
        cancelAutoHide();
    }

    public interface ImageClickListener {
        public void onClicked();
    }

    private ImageClickListener imageClickListener;
    /**
     * When false, taps neither open the tip nor reach the listener; drags still work.
     */
    boolean clickable = true;

    public void setClicked(boolean clickable) {
        this.clickable = clickable;
    }

    public void setOnImageClickListener(ImageClickListener listener) {
        imageClickListener = listener;
    }

    private void clampScrollY() {
        if (scrollY > 0) {
            scrollY = 0;
        }
        if (scrollY < minScrollY) {
            scrollY = minScrollY;
        }
    }

    @Override
    public void computeScroll() {
        clampScrollY();
        // While the Scroller runs, the view scrolls to its current point and the fields follow it;
        // postInvalidate asks for the next frame until it finishes.
        if (scroller.computeScrollOffset()) {
            if (scrollY <= 0 && scrollY >= minScrollY) {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
                scrollX = scroller.getCurrX();
                scrollY = scroller.getCurrY();
                postInvalidate();
            }
        }
    }

    public void onImageClick() {
        // Opens the stored tip's link when logged in, otherwise the login screen; showTip must
        // have set tip before a tap.
        if (MyApplication.isLoggedIn()) {
            cancelAutoHide();
            Navigator.open(getContext(), tip.getTip_url());
        } else {
            LoginActivity.start(getContext());
        }
    }
}
