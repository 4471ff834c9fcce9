/*
 * Draws a multi-stage loading animation that morphs an O ring and a K glyph into dots, bounces
 * them and rebuilds the letters. The drawing is chosen by the current LoadingShape and the shared
 * numeric fields that animators and Rx subscriptions update. draw drives the stages: on a stage's
 * first frame, while started is false, it sets started and launches that stage's animator; later
 * frames paint with whatever values the listeners have written. Stages change through
 * setCurrentShape, which stores the shape and redraws. started is set to true only in draw and is
 * never reset in this class, so each new stage's animator runs only after started is made false
 * again. startLoading begins the sequence on a new thread and delivers its events on the main
 * thread.
 */
package com.EldaLio.wight.Loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 加载动画视图, 在draw中按当前形状绘制, 并在每个阶段首次绘制时启动对应的动画.
 */
public class OkGameLoadingView extends View {

    /**
     * Start as the display size in pixels from init; onMeasure replaces them with the measured
     * size when a spec is EXACTLY.
     */
    private int screenWidth;
    private int screenHeight;
    private int centerX;
    private int centerY;
    /**
     * Vertical base line for the dots. It is set equal to centerY in init and in onMeasure, and
     * draw only reads it.
     */
    private int centerYMove;
    /**
     * Created only in init, and only for a non-null context. It is one shared Paint, so a color or
     * style set in one stage carries over into the next.
     */
    private Paint paint = null;
    private Path path;
    /**
     * One DecelerateInterpolator instance is shared by every animator this class builds.
     */
    private Interpolator interpolator = new DecelerateInterpolator();
    LoadingShape shape = LoadingShape.NORMAL;
    /**
     * Guard that lets draw start each stage's animator only once.
     */
    boolean started = false;
    /**
     * Arc start angle and sweep, in degrees. A 360 sweep draws the full O ring, as in NORMAL.
     */
    private float startAngle = 0.0f;
    float sweepAngle = 360.0f;
    boolean flagL = false, moveXHeld = false;
    /**
     * The K's vertical bar runs 60 px, from centerY-30 to centerY+30. The arm ends use the same
     * ±30.
     */
    private float halfLength = 30.0f;
    /**
     * The K's arms meet at centerX+25 on the center line and end at centerX+60.
     */
    private int innerX = 25;
    private int outerX = 60;
    int moveX, moveY;
    /**
     * Shrink amount for the K, from 0 to 30. runProgress writes it on whatever thread calls
     * runProgress, while draw reads it on the UI thread.
     */
    float progress = 0.0f;
    float dotOffset = 0.0f;
    boolean dotsSplit = false;
    float dotY1, dotY2;
    /**
     * Per-dot lift in pixels. Each value is subtracted from centerYMove, so a positive value moves
     * the dot up, because canvas y grows downward.
     */
    int offsetY1, offsetY2, offsetY3;
    int bounceOffset;
    boolean arcClosed = false;
    int durationShort = 200, durationLong = 280;
    /**
     * Pause between runProgress steps: 30 steps at 10 ms each come to about 300 ms, plus
     * scheduling time.
     */
    private long sleepMillis = 10;
    /**
     * Peak value for the bounce, disappear and point-loading animations. stepHeight below is the
     * peak used by animateStep.
     */
    int bounceHeight = 200;
    private int stepHeight = 100;

    /**
     * 加载动画的顺序管理
     */
    public enum LoadingShape {
        //初始状态
        NORMAL,
        //从O形到点
        O_TO_POINT,
        //点移动到中心
        O_POINT_MOVE_TO_CENTER,
        //点弹动
        O_POINT_BOUNCE_K_STOP,
        //K型变为点
        K_TO_POINT,
        //K型消失
        K_DISAPPEAR_LOADING,
        //点的loading
        POINT_LOADING,
        //点向右移动
        POINT_MOVE_TO_RIGHT,
        //点变形为O
        POINT_TO_O,
        //点变形为K
        POINT_TO_K
    }
    public OkGameLoadingView(Context context) {
        this(context, null);
    }

    public OkGameLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * All three constructors end here, so init runs once per instance before any measure or draw.
     */
    public OkGameLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (context != null) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            // Centers come from the whole display rather than the view's bounds until an exact
            // measure replaces them.
            centerX = screenWidth / 2;
            centerY = screenHeight / 2;
            centerYMove = centerY;
            paint = new Paint();
            paint.setColor(Color.RED);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(10);
            paint.setStrokeJoin(Paint.Join.ROUND);
            path = new Path();
        }
    }

    /**
     * subscribeOn moves the source's work onto a new thread, and observeOn returns each event to
     * the main thread for LoadingSubscriber. Each call builds and subscribes a fresh chain.
     */
    public void startLoading() {
        Observable.create(new LoadingObservableSource(this)).
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new LoadingSubscriber(this));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        switch (shape) {
            case NORMAL:
                // Only NORMAL, the later frames of O_TO_POINT and POINT_TO_O, and POINT_TO_K set
                // the color to white. Other stages keep whatever color the Paint last had, red
                // after init.
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.STROKE);
                // The 60×60 box from centerX-90 to centerX-30 makes the O a circle of radius 30
                // centered at (centerX-60, centerY). This is exactly where the single dot is drawn
                // in later stages.
                RectF oval1 = new RectF(centerX - 90, centerY - 30, centerX - 30, centerY + 30);
                canvas.drawArc(oval1, 0, sweepAngle, false, paint);
                paint.setStyle(Paint.Style.FILL);
                // Canvas.drawLine ignores the Paint style, so FILL here does not change how the
                // bar looks.
                canvas.drawLine(centerX, centerY - halfLength, centerX, centerY + halfLength, paint);
                // The arms path is open. STROKE draws it as two lines from (centerX+60,
                // centerY-30) to (centerX+25, centerY) to (centerX+60, centerY+30); with FILL it
                // would paint a filled triangle.
                paint.setStyle(Paint.Style.STROKE);
                path.reset();
                path.moveTo(centerX + outerX, centerY - halfLength);
                path.lineTo(centerX + innerX, centerY);
                path.lineTo(centerX + outerX, centerY + halfLength);
                canvas.drawPath(path, paint);
                break;
            case O_TO_POINT:
                paint.setStyle(Paint.Style.FILL);
                canvas.drawLine(centerX, centerY - halfLength, centerX, centerY + halfLength, paint);
                path.reset();
                path.moveTo(centerX + outerX, centerY - halfLength);
                path.lineTo(centerX + innerX, centerY);
                path.lineTo(centerX + outerX, centerY + halfLength);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, paint);
                // The first frame shows the K without the ring. The arc appears only on later
                // frames, using the live startAngle and sweepAngle instead of the fixed 0 start
                // used in NORMAL.
                if (!started) {
                    started = true;
                    startRotateBack();
                } else {
                    paint.setColor(Color.WHITE);
                    paint.setStyle(Paint.Style.STROKE);
                    RectF oval = new RectF(centerX - 90, centerY - 30, centerX - 30, centerY + 30);
                    canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
                }
                break;

            case O_POINT_MOVE_TO_CENTER:
                paint.setStyle(Paint.Style.FILL);
                canvas.drawLine(centerX, centerY - halfLength, centerX, centerY + halfLength, paint);
                path.reset();
                path.moveTo(centerX + outerX, centerY - halfLength);
                path.lineTo(centerX + innerX, centerY);
                path.lineTo(centerX + outerX, centerY + halfLength);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, paint);
                if (!started) {
                    started = true;
                    startCountAnimation();
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    // Dot of radius 10. When bounceOffset is 0 it sits at the O's center; a larger
                    // offset moves it left by that many pixels.
                    canvas.drawCircle(centerX - 60 - bounceOffset, centerYMove, 10, paint);
                }
                break;
            case O_POINT_BOUNCE_K_STOP:
                paint.setStyle(Paint.Style.FILL);
                canvas.drawLine(centerX, centerY - halfLength, centerX, centerY + halfLength, paint);
                path.reset();
                path.moveTo(centerX + outerX, centerY - halfLength);
                path.lineTo(centerX + innerX, centerY);
                path.lineTo(centerX + outerX, centerY + halfLength);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, paint);
                if (!started) {
                    started = true;
                    startPointBounce();
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(centerX - 60, centerYMove - offsetY1, 10, paint);
                }
                break;
            case K_TO_POINT:
                paint.setStyle(Paint.Style.FILL);
                // The left dot, lifted by dotOffset, is drawn on every frame. Once dotsSplit is
                // true, two more dots at centerX and centerX+60 share the same lift; they use
                // centerY, which equals centerYMove wherever either is set.
                canvas.drawCircle(centerX - 60, centerYMove - dotOffset, 10, paint);
                if (!started) {
                    started = true;
                    startTickAnimation();
                } else {
                    if (dotsSplit) {
                        paint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(centerX, centerY - dotOffset, 10, paint);
                        canvas.drawCircle(centerX + 60, centerY - dotOffset, 10, paint);
                    } else {
                        paint.setStyle(Paint.Style.FILL);
                        // Collapsing K: at progress 0 the bar spans the full 60 px, and at 30 both
                        // ends meet at centerY. At 30 the arm vertex moves to centerX+55 while the
                        // arm ends close to (centerX+60, centerY), leaving a 5 px sliver.
                        canvas.drawLine(centerX, centerY - halfLength + progress, centerX, centerY + halfLength - progress, paint);
                        path.reset();
                        path.moveTo(centerX + outerX, centerY - 30 + progress);
                        path.lineTo(centerX + innerX + progress, centerY);
                        path.lineTo(centerX + outerX, centerY + 30 - progress);
                        paint.setStyle(Paint.Style.STROKE);
                        canvas.drawPath(path, paint);
                    }
                }
                break;
            case K_DISAPPEAR_LOADING:
                paint.setStyle(Paint.Style.FILL);
                if (!started) {
                    // The first frame paints three resting dots 60 px apart before starting the
                    // animator; after that, each dot is lifted by its own offsetY.
                    canvas.drawCircle(centerX - 60, centerYMove, 10, paint);
                    canvas.drawCircle(centerX, centerYMove, 10, paint);
                    canvas.drawCircle(centerX + 60, centerYMove, 10, paint);
                    started = true;
                    startDisappearAnimation();
                } else {
                    canvas.drawCircle(centerX - 60, centerYMove - offsetY1, 10, paint);
                    canvas.drawCircle(centerX, centerYMove - offsetY2, 10, paint);
                    canvas.drawCircle(centerX + 60, centerYMove - offsetY3, 10, paint);
                }
                break;
            case POINT_LOADING:
                paint.setStyle(Paint.Style.FILL);
                if (!started) {
                    canvas.drawCircle(centerX - 60, centerYMove, 10, paint);
                    canvas.drawCircle(centerX, centerYMove, 10, paint);
                    canvas.drawCircle(centerX + 60, centerYMove, 10, paint);
                    started = true;
                    startPointLoading();
                } else {
                    canvas.drawCircle(centerX - 60, centerYMove - offsetY1, 10, paint);
                    canvas.drawCircle(centerX, centerYMove - offsetY2, 10, paint);
                    canvas.drawCircle(centerX + 60, centerYMove - offsetY3, 10, paint);
                }
                break;
            case POINT_MOVE_TO_RIGHT:
                // The first frame of this stage draws nothing and only starts the move.
                if (!started) {
                    started = true;
                    startMoveRight();
                } else {
                    // The left dot slides right by moveX. The middle dot rises 1.2 times as far as
                    // the right one: for example, moveY 10 lifts it 12 px and the right dot 10 px.
                    // The paint style is inherited from the previous stage.
                    canvas.drawCircle(centerX - 60 + moveX, centerYMove, 10, paint);
                    canvas.drawCircle(centerX, centerYMove - moveY * 1.2f, 10, paint);
                    canvas.drawCircle(centerX + 60, centerYMove - moveY, 10, paint);
                }
                break;
            case POINT_TO_O:
                paint.setStyle(Paint.Style.FILL);
                // The two right dots stay visible, lifted by dotY1 and dotY2, while the ring is
                // redrawn around the left dot.
                canvas.drawCircle(centerX, centerYMove - dotY1, 10, paint);
                canvas.drawCircle(centerX + 60, centerYMove - dotY2, 10, paint);
                if (!started) {
                    started = true;
                    startRotateAnimation();
                } else {
                    paint.setColor(Color.WHITE);
                    paint.setStyle(Paint.Style.STROKE);
                    RectF oval = new RectF(centerX - 90, centerY - 30, centerX - 30, centerY + 30);
                    canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
                }
                break;
            case POINT_TO_K:
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.STROKE);
                RectF oval = new RectF(centerX - 90, centerY - 30, centerX - 30, centerY + 30);
                // The ring is always drawn as a full 360° here, whatever sweepAngle holds.
                canvas.drawArc(oval, 0, 360, false, paint);
                if (!started) {
                    started = true;
                    startKAnimation();
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    // Reverse of the K_TO_POINT collapse for the bar: progress 30 gives a
                    // zero-length bar and 0 gives the full one. Only the arm vertex moves, from
                    // centerX+55 back to centerX+25.
                    canvas.drawLine(centerX, centerY + progress - 30, centerX, centerY - progress + 30, paint);
                    path.reset();
                    path.moveTo(centerX + outerX, centerY - 30);
                    path.lineTo(centerX + innerX + progress, centerY);
                    path.lineTo(centerX + outerX, centerY + 30);
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawPath(path, paint);
                }
                break;
        }
    }

    /**
     * Goes 0 to bounceHeight and back to 0, in two passes of durationShort each, about 400 ms
     * with the defaults.
     */
    private void startDisappearAnimation() {
        runIntAnimation(0, bounceHeight, durationShort, new DisappearListener(this), new DisappearEndListener(this));
    }

    private void startKAnimation() {
        // Uses the same thread split as startLoading, so ProgressSubscriber receives each progress
        // value on the main thread.
        Observable.create(new PointObservableSource(this)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber(this));
    }

    //将progress从30逐步减到0, 每一步都通知订阅者
    void runProgress(Subscriber<? super Object> subscriber) {
        // Starting at 30 and stepping by 1 makes exactly 30 onNext calls, with values 29 down to
        // 0, then onCompleted.
        progress = 30;
        while (progress > 0) {
            progress -= 1;
            if (progress < 0) {
                progress = 0;
            }
            try {
                Thread.sleep(sleepMillis);
            } catch (InterruptedException e) {
            }
            subscriber.onNext(progress);
        }
        subscriber.onCompleted();
    }

    private void startRotateAnimation() {
        // Four passes of 200 ms with REVERSE go 1→360→1→360→1, so the animation lasts about 800 ms
        // and ends back at 1.
        ValueAnimator animator = ValueAnimator.ofFloat(1, 360.0f);
        animator.setInterpolator(interpolator);
        animator.setDuration(200);
        animator.setRepeatCount(3);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new RotateUpdateListener(this));
        animator.start();
        animator.addListener(new RotateEndListener(this));
    }

    private void startTickAnimation() {
        // One repeat in REVERSE runs 0→37→0, taking twice durationShort.
        ValueAnimator animator = ValueAnimator.ofInt(0, 37);
        animator.setInterpolator(interpolator);
        animator.setDuration(durationShort);
        animator.setRepeatCount(1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new TickUpdateListener(this));
        animator.start();
        animator.addListener(new TickEndListener(this));
    }

    private void startPointLoading() {
        runIntAnimation(0, bounceHeight, durationShort, new PointLoadingListener(this), new PointLoadingEndListener(this));
    }


    /**
     * Runs 0→stepHeight→0. step is passed to both listeners, and callback is passed on to the end
     * listener.
     */
    final void animateStep(int step, CompletionCallback callback) {
        runIntAnimation(0, stepHeight, durationShort, new StepUpdateListener(this, step), new StepEndListener(this, step, callback));
    }

    /**
     * duration is that of one pass. With REVERSE and one repeat, the value goes start→end→start in
     * twice that duration.
     */
    final void runIntAnimation(int start, int end, int duration, AnimationUpdateCallback updateCallback, CompletionCallback completionCallback) {
        // A rejected call returns without running either callback, so anything waiting on
        // completionCallback never continues. For example, end 0 or duration 0 stops here. A start
        // value greater than end is allowed and animates downward.
        if (start < 0 || end <= 0 || duration <= 0 || updateCallback == null || completionCallback == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.setRepeatCount(1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new IntUpdateListener(this, updateCallback));
        animator.start();
        animator.addListener(new IntEndListener(this, completionCallback));
    }

    private void startMoveRight() {
        // Single 200 ms pass with no repeat, so the value stops at 30.
        ValueAnimator animator = ValueAnimator.ofInt(0, 30);
        animator.setInterpolator(interpolator);
        animator.setDuration(durationShort);
        animator.addUpdateListener(new MoveUpdateListener(this));
        animator.start();
        animator.addListener(new MoveEndListener(this));
    }

    private void startRotateBack() {
        // 360→0→360 in two 300 ms passes.
        ValueAnimator animator = ValueAnimator.ofFloat(360.0f, 0f);
        animator.setInterpolator(interpolator);
        animator.setDuration(300);
        animator.setRepeatCount(1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new RotateBackUpdateListener(this));
        animator.start();
        animator.addListener(new RotateBackEndListener(this));
    }

    private void startCountAnimation() {
        // One pass from 0 to 10 with no repeat.
        ValueAnimator animator = ValueAnimator.ofInt(0, 10);
        animator.setInterpolator(interpolator);
        animator.setDuration(durationShort);
        animator.addUpdateListener(new CountUpdateListener(this));
        animator.start();
        animator.addListener(new CountEndListener(this));
    }

    private void startPointBounce() {
        runIntAnimation(0, bounceHeight, durationShort, new BounceUpdateListener(this), new BounceEndListener(this));
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // When the size is not exact, the view asks for the screen's size in pixels, within the
        // parent's limit. The center fields keep their values from init in this case.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED){
            int width = resolveSize(screenWidth, widthMeasureSpec);
            // The spec is rewritten as EXACTLY so super.onMeasure records this size. Otherwise an
            // UNSPECIFIED spec would fall back to the suggested minimum size.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }else{
            // An exact spec is taken as the new size and re-centers the drawing. For example, a
            // width of 600 gives centerX 300.
            screenWidth = MeasureSpec.getSize(widthMeasureSpec);
            centerX = screenWidth / 2;
        }

        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED){
            int height = resolveSize(screenHeight, heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }else{
            screenHeight = MeasureSpec.getSize(heightMeasureSpec);
            centerY = screenHeight / 2;
            // centerYMove follows centerY here, so the dots line up with the O and the K.
            centerYMove = centerY;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Receives the running animator on each update from runIntAnimation.
     */
    interface AnimationUpdateCallback {
        void onUpdate(ValueAnimator animation);
    }

    interface CompletionCallback {
        void onComplete();
    }

    final void setCurrentShape(LoadingShape shape) {
        // started is not changed here; the redraw that invalidate schedules runs draw's branch for
        // the new shape.
        this.shape = shape;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
