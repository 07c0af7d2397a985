/*
 * Draws a circular download button on a Canvas and moves it through a chain of ValueAnimators: an
 * arrow that folds into a line, a timed progress ring with a moving wave and a percentage, a check
 * mark, and then a play icon. startPreAnimation runs the caller's download callback and starts the
 * intro animation. When the intro ends it calls onFinished, when that ends it calls
 * startEndAnimation, and 500 ms after that ends animateForward runs. Each stage writes its own
 * fraction field and calls invalidate, and onDraw chooses its shapes from currentState and those
 * fractions. Every size is scaled from values computed in onSizeChanged, and the field anim holds
 * the latest animator so reset can stop the chain.
 */
package am.mube.buttons;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import am.mube.R;

import com.d.a.Delay;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;

import nl.komponents.kovenant.KovenantApi;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class DownloadButton
extends View
implements Toggleable {
    /**
     * Shared holder whose getters expose the static defaults below, so the constructor and onDraw
     * read them through one instance.
     */
    public static final Companion companion = new Companion();
    /**
     * Pattern "0.0" gives one decimal place, so a download at 4000 of 8000 is shown as "50.0%".
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("0.0");
    /**
     * Fallback colours for the style attributes: the stroke, background and text colours share one
     * grey, and the progress and success colours share one blue.
     */
    private static final int defaultPaintColor = Color.rgb(87, 87, 87);
    private static final int defaultBgColor = Color.rgb(87, 87, 87);
    private static final int defaultTextColor = Color.rgb(87, 87, 87);
    private static final int defaultProgColor = Color.rgb(120, 140, 234);
    private static final int defaultSucsColor = Color.rgb(120, 140, 234);
    /**
     * PRE is the state the constructor starts in and the state reset returns to.
     */
    private static final DownloadState defaultState = DownloadState.PRE;
    /**
     * Both schedulers are built once in the static block, so every instance shares the same thread
     * pools.
     */
    private static final Scheduler ioScheduler;
    private static final Scheduler singleThreadScheduler;
    /**
     * Unit length for all icon geometry, a third of circleRadius; onDraw expresses every
     * coordinate as centerX or centerY plus a multiple of it.
     */
    private float baseLength;
    /**
     * Wave step length, 4.4/12 of baseLength; each wave segment spans twice this value
     * horizontally.
     */
    private float baseRippleLength;
    private float centerX;
    private float centerY;
    private float circleRadius;
    /**
     * Left x of the wave path, advanced on every DOWNLOADING draw and wrapped back once it passes
     * its limit.
     */
    private float currentRippleX;
    /**
     * Downloaded amount derived from downFraction times totalSize; the percentage text is drawn
     * only while it is above zero.
     */
    private long currentSize;
    /**
     * Eased progress of the download animator, used both for the ring sweep and for currentSize.
     */
    private float downFraction;
    /**
     * Progress of the check-mark animation drawn in SUCCEED.
     */
    private float endFraction;
    /**
     * Morph value used by the FAIL and RESET drawings; reset sets it to 0, otherwise it changes
     * only through setFraction.
     */
    private float fraction;
    /**
     * Eased progress of the intro animation; with the overshoot interpolator it can briefly go
     * past 1, which onDraw handles as a separate phase.
     */
    private float startFraction;
    private float textSize;
    private float viewHeight;
    private float viewWidth;
    private final Paint paint;
    private final Paint textPaint;
    private final Paint bgPaint;
    private final Paint progPaint;
    private final Paint sucsPaint;
    private final Paint failPaint;
    private final Path path;
    /**
     * Square bounding box of the circle, used as the oval for the progress arc.
     */
    private final RectF rectF;
    /**
     * Vertical strip centred on centerX, 12 wave steps wide, that limits where the wave is
     * visible.
     */
    private final RectF clipRectF;
    /**
     * Both the download animation duration in milliseconds and the denominator of the percentage;
     * the default 8000 gives an 8 second fill.
     */
    private long totalSize;
    private DownloadState currentState;
    /**
     * Together with state PRE, gates startPreAnimation; reset sets it back to true.
     */
    private boolean canRequest;
    /**
     * Latest animator started by any stage, kept so reset and startEndAnimation can cancel it.
     */
    private ValueAnimator anim;
    /**
     * Optional callback told when the check-mark animation ends; null means nobody is notified.
     */
    private DownloadStateListener downloadStateListener;

    static {
        // A cached pool for the io scheduler and a single-thread executor for the other; these
        // threads are created when the class is loaded.
        ioScheduler = Schedulers.from(Executors.newCachedThreadPool());
        singleThreadScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    }

    public DownloadButton(Context context) {
        this(context, null);
    }

    /**
     * Every paint gets anti-aliasing, stroke style and round caps, and then colours, stroke widths
     * and text size come from the dw_btn styled attributes. Default sizes are totalSize 8000 and
     * state PRE.
     */
    public DownloadButton(Context context, AttributeSet set) {
        super(context, set);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bgPaint.setStyle(Paint.Style.STROKE);
        this.bgPaint.setStrokeCap(Paint.Cap.ROUND);
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setStyle(Paint.Style.STROKE);
        this.textPaint.setStrokeCap(Paint.Cap.ROUND);
        this.progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.progPaint.setStyle(Paint.Style.STROKE);
        this.progPaint.setStrokeCap(Paint.Cap.ROUND);
        this.sucsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.sucsPaint.setStyle(Paint.Style.STROKE);
        this.sucsPaint.setStrokeCap(Paint.Cap.ROUND);
        this.failPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.failPaint.setStyle(Paint.Style.STROKE);
        this.failPaint.setStrokeCap(Paint.Cap.ROUND);
        this.anim = new ValueAnimator();
        this.path = new Path();
        this.rectF = new RectF();
        this.clipRectF = new RectF();
        this.currentState = companion.getDefaultState();
        this.totalSize = 8000L;
        this.canRequest = true;
        // styled attributes are read at once, on the thread that draws with the paints
        Observable.just(context.obtainStyledAttributes(set, R.styleable.dw_btn)).subscribeOn(Schedulers.immediate()).doOnNext(new Action1<TypedArray>() {
            @Override
            public void call(TypedArray array) {
                // Each doOnNext reads one attribute with its fallback; the colour fallbacks come
                // from the companion, except the fail colour, which falls back to red.
                DownloadButton.this.getPaint().setColor(array.getColor(R.styleable.dw_btn_dw_paint_color, DownloadButton.companion.getDefaultPaintColor()));
            }
        }).doOnNext(new Action1<TypedArray>() {
            @Override
            public void call(TypedArray array) {
                DownloadButton.this.getBgPaint().setColor(array.getColor(R.styleable.dw_btn_dw_bg_color, DownloadButton.companion.getDefaultBgColor()));
            }
        }).doOnNext(new Action1<TypedArray>() {
            @Override
            public void call(TypedArray array) {
                DownloadButton.this.getTextPaint().setColor(array.getColor(R.styleable.dw_btn_dw_text_color, DownloadButton.companion.getDefaultTextColor()));
            }
        }).doOnNext(new Action1<TypedArray>() {
            @Override
            public void call(TypedArray array) {
                DownloadButton.this.getProgPaint().setColor(array.getColor(R.styleable.dw_btn_dw_prog_color, DownloadButton.companion.getDefaultProgColor()));
            }
        }).doOnNext(new Action1<TypedArray>() {
            @Override
            public void call(TypedArray array) {
                DownloadButton.this.getSucsPaint().setColor(array.getColor(R.styleable.dw_btn_dw_sucs_color, DownloadButton.companion.getDefaultSucsColor()));
            }
        }).doOnNext(new Action1<TypedArray>() {
            @Override
            public void call(TypedArray array) {
                DownloadButton.this.getFailPaint().setColor(array.getColor(R.styleable.dw_btn_dw_fail_color, Color.RED));
            }
        }).doOnNext(new Action1<TypedArray>() {
            @Override
            public void call(TypedArray array) {
                // Stroke widths are read as plain floats, with defaults of 4 for the main,
                // progress and fail paints and 2 for the background ring.
                DownloadButton.this.getPaint().setStrokeWidth(array.getFloat(R.styleable.dw_btn_dw_paint_stroke, 4.0f));
            }
        }).doOnNext(new Action1<TypedArray>() {
            @Override
            public void call(TypedArray array) {
                DownloadButton.this.getBgPaint().setStrokeWidth(array.getFloat(R.styleable.dw_btn_dw_bg_stroke, 2.0f));
            }
        }).doOnNext(new Action1<TypedArray>() {
            @Override
            public void call(TypedArray array) {
                DownloadButton.this.getProgPaint().setStrokeWidth(array.getFloat(R.styleable.dw_btn_dw_prog_stroke, 4.0f));
            }
        }).doOnNext(new Action1<TypedArray>() {
            @Override
            public void call(TypedArray array) {
                DownloadButton.this.getFailPaint().setStrokeWidth(array.getFloat(R.styleable.dw_btn_dw_fail_stroke, 4.0f));
            }
        }).doOnNext(new Action1<TypedArray>() {
            @Override
            public void call(TypedArray array) {
                // Text size is read as a plain float rather than a dimension, so the default 14 is
                // passed on unscaled and later applied to textPaint as pixels.
                DownloadButton.this.setTextSize(array.getFloat(R.styleable.dw_btn_dw_text_size, 14.0f));
            }
        }).subscribe(new Action1<TypedArray>() {
            @Override
            public void call(TypedArray array) {
                // Recycling is the terminal action, so it runs only after every doOnNext above has
                // read from the array.
                array.recycle();
            }
        });
    }

    /**
     * Derives all geometry from the width; height affects only centerY and the clip strip. For
     * example, a 120 by 120 view gives centre (60, 60), radius 50, baseLength about 16.67 and
     * baseRippleLength about 6.11. The clip strip is then 36.67 wide on each side of the centre,
     * which is 2.2 times baseLength.
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.viewWidth = width;
        this.viewHeight = height;
        this.centerX = (float)width / 2.0f;
        this.centerY = (float)height / 2.0f;
        this.circleRadius = (float)width * 5.0f / 12.0f;
        this.baseLength = this.circleRadius / 3.0f;
        this.baseRippleLength = this.baseLength * 4.4f / 12.0f;
        this.rectF.set(this.centerX - this.circleRadius, this.centerY - this.circleRadius, this.centerX + this.circleRadius, this.centerY + this.circleRadius);
        this.clipRectF.set(this.centerX - this.baseRippleLength * 6.0f, 0.0f, this.centerX + this.baseRippleLength * 6.0f, this.viewHeight);
    }

    /**
     * Starts the intro only in PRE with canRequest set; otherwise the call does nothing, including
     * not invoking download.
     */
    public final void startPreAnimation(Function0<Unit> download) {
        if ((this.currentState == DownloadState.PRE) & this.canRequest) {
            // The download callback runs synchronously before any animation starts, and clicks are
            // disabled for the rest of the chain.
            download.invoke();
            this.setClickable(false);
            // The interpolator supplies the curve: each update reads getAnimatedFraction, so the 1
            // to 100 range of values is never used.
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 100.0f);
            animator.setDuration(1000L);
            animator.setInterpolator(new OvershootInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
                    // The fraction is written inside a KovenantApi task instead of directly, so
                    // the frame requested by the invalidate below may still draw the value from an
                    // earlier update.
                    KovenantApi.task(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            DownloadButton.this.setStartFraction(valueAnimator.getAnimatedFraction());
                            return Unit.INSTANCE;
                        }
                    });
                    DownloadButton.this.invalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // On end, the state switches to DOWNLOADING before onFinished starts the
                    // progress animator, so onDraw moves straight to the ring.
                    DownloadButton.this.setCurrentState(DownloadState.DOWNLOADING);
                    DownloadButton.this.onFinished();
                }
            });
            animator.start();
            // Stored so reset can remove its listeners and cancel it.
            this.anim = animator;
        }
    }

    /**
     * Returns to the idle arrow. Listeners are removed before cancel because a cancelled
     * ValueAnimator still fires onAnimationEnd, which would otherwise move on to the next stage.
     * downFraction, endFraction and currentSize keep their last values.
     */
    public final void reset() {
        this.currentState = DownloadState.PRE;
        this.startFraction = 0.0f;
        this.fraction = 0.0f;
        this.canRequest = true;
        this.anim.removeAllListeners();
        this.anim.cancel();
        this.invalidate();
    }

    public final ValueAnimator getAnim() {
        return this.anim;
    }

    public final float getBaseLength() {
        return this.baseLength;
    }

    public final float getBaseRippleLength() {
        return this.baseRippleLength;
    }

    public final Paint getBgPaint() {
        return this.bgPaint;
    }

    public final boolean getCanRequest() {
        return this.canRequest;
    }

    public final float getCenterX() {
        return this.centerX;
    }

    public final float getCenterY() {
        return this.centerY;
    }

    public final float getCircleRadius() {
        return this.circleRadius;
    }

    public final RectF getClipRectF() {
        return this.clipRectF;
    }

    public final float getCurrentRippleX() {
        return this.currentRippleX;
    }

    public final long getCurrentSize() {
        return this.currentSize;
    }

    public final DownloadState getCurrentState() {
        return this.currentState;
    }

    public final float getDownFraction() {
        return this.downFraction;
    }

    public final DownloadStateListener getDownloadStateListener() {
        return this.downloadStateListener;
    }

    public final float getEndFraction() {
        return this.endFraction;
    }

    public final Paint getFailPaint() {
        return this.failPaint;
    }

    public final float getFraction() {
        return this.fraction;
    }

    public final Paint getPaint() {
        return this.paint;
    }

    public final Path getPath() {
        return this.path;
    }

    public final Paint getProgPaint() {
        return this.progPaint;
    }

    public final RectF getRectF() {
        return this.rectF;
    }

    public final float getStartFraction() {
        return this.startFraction;
    }

    public final Paint getSucsPaint() {
        return this.sucsPaint;
    }

    public final Paint getTextPaint() {
        return this.textPaint;
    }

    public final float getTextSize() {
        return this.textSize;
    }

    public final long getTotalSize() {
        return this.totalSize;
    }

    public final float getViewHeight() {
        return this.viewHeight;
    }

    public final float getViewWidth() {
        return this.viewWidth;
    }

    /**
     * Runs the progress stage for totalSize milliseconds with an accelerating curve, so the ring
     * fills slowly at first. When it ends the state becomes SUCCEED and the check-mark stage
     * starts.
     */
    public final void onFinished() {
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 100.0f);
        animator.setDuration(this.totalSize);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                // downFraction is set on every frame, but currentSize is updated only while the
                // state is DOWNLOADING, so after a switch to PAUSED or PLAYING the percentage
                // stays where it was.
                DownloadButton.this.setDownFraction(valueAnimator.getAnimatedFraction());
                if (DownloadButton.this.getCurrentState() == DownloadState.DOWNLOADING) {
                    KovenantApi.task(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            // The value is truncated to a long, for example a downFraction of 0.25
                            // with totalSize 8000 gives 2000.
                            DownloadButton.this.setCurrentSize((long)((double)DownloadButton.this.getDownFraction() * DownloadButton.this.getTotalSize()));
                            return Unit.INSTANCE;
                        }
                    });
                }
                DownloadButton.this.invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The state becomes SUCCEED as soon as the timer ends, whatever state was set
                // during the download.
                DownloadButton.this.setCurrentState(DownloadState.SUCCEED);
                DownloadButton.this.startEndAnimation();
            }
        });
        animator.start();
        this.anim = animator;
    }

    /**
     * Draws the check mark over one second, then calls animateForward 500 ms after the end and
     * notifies the listener. Any exception while setting up is swallowed, so the button can stay
     * in SUCCEED with no further animation.
     */
    public final void startEndAnimation() {
        try {
            // Stops and detaches whatever animator is stored, so a still-running earlier stage
            // cannot fire its end listener and restart the chain.
            this.anim.cancel();
            this.anim.removeAllListeners();
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 100.0f);
            animator.setDuration(1000L);
            animator.setInterpolator(new OvershootInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    DownloadButton.this.setEndFraction(valueAnimator.getAnimatedFraction());
                    DownloadButton.this.invalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // animateForward is scheduled through Delay.runLater, while the listener is
                    // called at once, so the listener runs before the icon turns into the play
                    // triangle.
                    Delay.runLater(500L, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            DownloadButton.this.animateForward();
                            return Unit.INSTANCE;
                        }
                    });
                    DownloadStateListener listener = DownloadButton.this.getDownloadStateListener();
                    if (listener != null) {
                        listener.onDownloadFinished();
                    }
                }
            });
            animator.start();
            this.anim = animator;
        } catch (Exception ignored) {
            // animation failures are ignored
        }
    }

    /**
     * Chooses its shapes from currentState; the PRE, DOWNLOADING and SUCCEED drawings are driven
     * by the animators, and the other states use downFraction or fraction as they stand. Every
     * draw call is guarded against a null canvas.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (this.currentState) {
            case PRE: {
                // From startFraction 0 to 0.4 the arrow and tray are drawn. The arrow's stem ends
                // slide toward each other: at 0 it spans centerY+0.5b to centerY-1.6b, and at 0.4
                // it spans centerY-0.8b to centerY-0.3b, where b is baseLength.
                if (this.startFraction <= 0.4f) {
                    if (canvas != null) {
                        canvas.drawCircle(this.centerX, this.centerY, this.circleRadius, this.bgPaint);
                    }
                    if (canvas != null) {
                        canvas.drawLine(this.centerX - this.baseLength, this.centerY - this.baseLength * 0.5f, this.centerX, this.centerY + this.baseLength - this.baseLength * 0.5f, this.paint);
                    }
                    if (canvas != null) {
                        canvas.drawLine(this.centerX, this.centerY + this.baseLength - this.baseLength * 0.5f, this.baseLength + this.centerX, this.centerY - this.baseLength * 0.5f, this.paint);
                    }
                    if (canvas != null) {
                        canvas.drawLine(this.centerX, this.centerY + this.baseLength - this.baseLength * 0.5f - this.baseLength * 1.3f / 0.4f * this.startFraction, this.centerX, this.baseLength * 1.3f / 0.4f * this.startFraction + (this.centerY - 1.6f * this.baseLength), this.paint);
                    }
                    if (canvas != null) {
                        canvas.drawLine(this.centerX - this.baseLength * 1.5f, this.baseLength + this.centerY, this.centerX - this.baseLength * 1.5f, this.baseLength * 1.5f + this.centerY, this.paint);
                    }
                    if (canvas != null) {
                        canvas.drawLine(this.centerX - this.baseLength * 1.5f, this.baseLength * 1.5f + this.centerY, this.baseLength * 1.5f + this.centerX, this.baseLength * 1.5f + this.centerY, this.paint);
                    }
                    if (canvas != null) {
                        canvas.drawLine(this.baseLength * 1.5f + this.centerX, this.baseLength + this.centerY, this.baseLength * 1.5f + this.centerX, this.baseLength * 1.5f + this.centerY, this.paint);
                    }
                    break;
                }
                // From 0.4 to 0.6 a small dot appears above the centre while the V opens out. Its
                // left end moves from centerX-b to centerX-2.2b and its vertex rises from
                // centerY+b to centerY, so at 0.6 it is a flat line.
                if (this.startFraction <= 0.6f) {
                    if (canvas != null) {
                        canvas.drawCircle(this.centerX, this.centerY, this.circleRadius, this.bgPaint);
                    }
                    if (canvas != null) {
                        canvas.drawCircle(this.centerX, this.centerY - 0.3f * this.baseLength, 2.0f, this.paint);
                    }
                    if (canvas != null) {
                        canvas.drawLine(this.centerX - this.baseLength - this.baseLength * 1.2f / 0.2f * (this.startFraction - 0.4f), this.centerY, this.centerX, this.centerY + this.baseLength - this.baseLength / 0.2f * (this.startFraction - 0.4f), this.paint);
                    }
                    if (canvas != null) {
                        canvas.drawLine(this.centerX, this.centerY + this.baseLength - this.baseLength / 0.2f * (this.startFraction - 0.4f), 6.0f * (this.startFraction - 0.4f) + (this.centerX + this.baseLength + this.baseLength), this.centerY, this.paint);
                    }
                    break;
                }
                // From 0.6 to 1 the dot rises along y = centerY - 0.3b - (R - 0.3b) * 2 * (f -
                // 0.5), where R is circleRadius and f is startFraction. At f = 1 this reaches
                // centerY - R, the top of the circle.
                if (this.startFraction <= 1.0f) {
                    if (canvas != null) {
                        canvas.drawCircle(this.centerX, this.centerY, this.circleRadius, this.bgPaint);
                    }
                    if (canvas != null) {
                        canvas.drawCircle(this.centerX, this.centerY - 0.3f * this.baseLength - (this.circleRadius - 0.3f * this.baseLength) / 0.5f * (this.startFraction - 0.5f), 2.0f, this.paint);
                    }
                    if (canvas != null) {
                        canvas.drawLine(this.centerX - this.baseLength * 2.2f, this.centerY, this.baseLength * 2.2f + this.centerX, this.centerY, this.paint);
                    }
                    break;
                }
                // Only reached while the overshoot interpolator pushes startFraction above 1. The
                // dot switches to the progress paint with radius 3 and keeps rising 3b per unit of
                // overshoot, for example 0.15b above the circle at 1.05.
                if (canvas != null) {
                    canvas.drawCircle(this.centerX, this.centerY, this.circleRadius, this.bgPaint);
                }
                if (canvas != null) {
                    canvas.drawCircle(this.centerX, this.centerY - this.circleRadius - this.baseLength * 3 * (this.startFraction - 1), 3.0f, this.progPaint);
                }
                if (canvas != null) {
                    canvas.drawLine(this.centerX - this.baseLength * 2.2f, this.centerY, this.baseLength * 2.2f + this.centerX, this.centerY, this.paint);
                }
                break;
            }
            case DOWNLOADING: {
                if (this.downFraction <= 0.2f) {
                    // The text size is applied only while downFraction is at most 0.2, so a later
                    // setTextSize does not show until the next download.
                    this.textPaint.setTextSize(this.textSize);
                }
                if (canvas != null) {
                    canvas.drawCircle(this.centerX, this.centerY, this.circleRadius, this.bgPaint);
                }
                if (canvas != null) {
                    // The arc starts at the top (-90 degrees) and runs clockwise; at downFraction
                    // 1 it sweeps 359.99 degrees, just short of a full turn.
                    canvas.drawArc(this.rectF, -90.0f, this.downFraction * 359.99f, false, this.progPaint);
                }
                this.path.reset();
                // the wave moves right and jumps back once it passes the clip area
                this.currentRippleX += 2.0f;
                // The wave advances 2 px per onDraw call, so its speed follows the redraw rate. It
                // restarts at centerX - 10b once it passes centerX - 2.2b, which is the clip
                // strip's left edge since 6 wave steps equal 2.2b.
                if (this.currentRippleX > this.centerX - this.baseRippleLength * 6) {
                    this.currentRippleX = this.centerX - this.baseLength * 10;
                }
                this.path.moveTo(this.currentRippleX, this.centerY);
                // IntRange(0, 4) is inclusive, so five crest-and-trough pairs are added, 20 wave
                // steps in all; with baseRippleLength 6.11 the crests rise about 3 px, half the
                // control-point offset.
                Iterator<Integer> iterator = new IntRange(0, 4).iterator();
                while (iterator.hasNext()) {
                    ((IntIterator)iterator).nextInt();
                    this.path.rQuadTo(this.baseRippleLength, -this.baseRippleLength, this.baseRippleLength * 2, 0.0f);
                    this.path.rQuadTo(this.baseRippleLength, this.baseRippleLength, this.baseRippleLength * 2, 0.0f);
                }
                if (canvas != null) {
                    // save and restore keep the clip to the wave path, so the text drawn
                    // afterwards is not clipped.
                    canvas.save();
                }
                if (canvas != null) {
                    canvas.clipRect(this.clipRectF);
                }
                if (canvas != null) {
                    canvas.drawPath(this.path, this.progPaint);
                }
                if (canvas != null) {
                    canvas.restore();
                }
                if (this.currentSize > 0 && canvas != null) {
                    // The percentage comes from currentSize over totalSize and is placed below and
                    // left of the centre, for example 2000 of 8000 is drawn as "25.0%".
                    canvas.drawText(companion.getDecimalFormat().format((double)this.currentSize / this.totalSize * 100.0) + "%", this.centerX - this.baseLength, this.centerY + 1.4f * this.baseLength, this.textPaint);
                }
                break;
            }
            // Play triangle with its flat side at centerX-b spanning 1.25b above and below the
            // centre and its point at centerX+1.5b, over the progress ring left at downFraction.
            case PLAYING: {
                if (canvas != null) {
                    canvas.drawCircle(this.centerX, this.centerY, this.circleRadius, this.bgPaint);
                }
                if (canvas != null) {
                    canvas.drawArc(this.rectF, -90.0f, this.downFraction * 359.99f, false, this.progPaint);
                }
                if (canvas != null) {
                    canvas.drawLine(this.centerX - this.baseLength, this.baseLength * 1.25f + this.centerY, this.centerX - this.baseLength, this.centerY - this.baseLength * 1.25f, this.progPaint);
                }
                if (canvas != null) {
                    canvas.drawLine(this.centerX - this.baseLength, this.baseLength * 1.25f + this.centerY, this.baseLength * 1.5f + this.centerX, this.centerY, this.progPaint);
                }
                if (canvas != null) {
                    canvas.drawLine(this.centerX - this.baseLength, this.centerY - this.baseLength * 1.25f, this.baseLength * 1.5f + this.centerX, this.centerY, this.progPaint);
                }
                break;
            }
            // Two vertical bars at centerX±0.7b, each spanning 1.4b above and below the centre,
            // over the frozen ring.
            case PAUSED: {
                if (canvas != null) {
                    canvas.drawCircle(this.centerX, this.centerY, this.circleRadius, this.bgPaint);
                }
                if (canvas != null) {
                    canvas.drawArc(this.rectF, -90.0f, this.downFraction * 359.99f, false, this.progPaint);
                }
                if (canvas != null) {
                    canvas.drawLine(this.centerX - this.baseLength * 0.7f, this.baseLength * 1.4f + this.centerY, this.centerX - this.baseLength * 0.7f, this.centerY - this.baseLength * 1.4f, this.progPaint);
                }
                if (canvas != null) {
                    canvas.drawLine(this.baseLength * 0.7f + this.centerX, this.baseLength * 1.4f + this.centerY, this.baseLength * 0.7f + this.centerX, this.centerY - this.baseLength * 1.4f, this.progPaint);
                }
                break;
            }
            // At endFraction 0 the two strokes form a flat line from centerX-2.5b to centerX+2.5b.
            // At 1 they form a check from (centerX-1.2b, centerY) down to (centerX-0.5b,
            // centerY+1.3b) and up to (centerX+1.5b, centerY-1.3b).
            case SUCCEED: {
                if (canvas != null) {
                    canvas.drawCircle(this.centerX, this.centerY, this.circleRadius, this.progPaint);
                }
                if (canvas != null) {
                    canvas.drawLine(this.baseLength * 1.3f * this.endFraction + (this.centerX - this.baseLength * 2.5f), this.centerY, this.centerX - this.baseLength * 0.5f, this.baseLength * this.endFraction * 1.3f + this.centerY, this.progPaint);
                }
                if (canvas != null) {
                    canvas.drawLine(this.centerX - this.baseLength * 0.5f, this.baseLength * this.endFraction * 1.3f + this.centerY, this.centerX + this.baseLength * 2.5f - this.baseLength * this.endFraction, this.centerY - this.baseLength * this.endFraction * 1.3f, this.progPaint);
                }
                break;
            }
            // At fraction 0 both strokes lie on one horizontal line centerX±b; at 1 they cross as
            // an X between the corners at ±b.
            case FAIL: {
                if (canvas != null) {
                    canvas.drawCircle(this.centerX, this.centerY, this.circleRadius, this.progPaint);
                }
                if (canvas != null) {
                    canvas.drawLine(this.centerX - this.baseLength, this.baseLength * this.fraction + this.centerY, this.baseLength + this.centerX, this.centerY - this.baseLength * this.fraction, this.progPaint);
                }
                if (canvas != null) {
                    canvas.drawLine(this.centerX - this.baseLength, this.centerY - this.baseLength * this.fraction, this.baseLength + this.centerX, this.baseLength * this.fraction + this.centerY, this.progPaint);
                }
                break;
            }
            // Morphs with fraction. At 0 the shape is a tick meeting at (centerX-0.5b,
            // centerY+0.65b), and the third stroke has zero length. At 1 it is a V meeting at
            // (centerX, centerY+b) with a stem up to centerY-1.6b.
            case RESET: {
                if (canvas != null) {
                    canvas.drawCircle(this.centerX, this.centerY, this.circleRadius, this.bgPaint);
                }
                if (canvas != null) {
                    canvas.drawLine(this.centerX - this.baseLength, this.centerY, this.baseLength * 0.5f * this.fraction + (this.centerX - this.baseLength * 0.5f), this.baseLength * 0.35f * this.fraction + (this.centerY + this.baseLength * 0.65f), this.paint);
                }
                if (canvas != null) {
                    canvas.drawLine(this.baseLength * 0.5f * this.fraction + (this.centerX - this.baseLength * 0.5f), this.baseLength * 0.35f * this.fraction + (this.centerY + this.baseLength * 0.65f), this.centerX + this.baseLength * 1.2f - this.baseLength * 0.2f * this.fraction, this.baseLength * 1.3f * this.fraction + (this.centerY - this.baseLength * 1.3f), this.paint);
                }
                if (canvas != null) {
                    canvas.drawLine(this.baseLength * 0.5f * this.fraction + (this.centerX - this.baseLength * 0.5f), this.baseLength * 0.35f * this.fraction + (this.centerY + this.baseLength * 0.65f), this.baseLength * 0.5f * this.fraction + (this.centerX - this.baseLength * 0.5f), this.centerY + this.baseLength * 0.65f - this.baseLength * 2.25f * this.fraction, this.paint);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    public final void setAnim(ValueAnimator anim) {
        this.anim = anim;
    }

    public final void setBaseLength(float baseLength) {
        this.baseLength = baseLength;
    }

    public final void setBaseRippleLength(float baseRippleLength) {
        this.baseRippleLength = baseRippleLength;
    }

    public final void setCanRequest(boolean canRequest) {
        this.canRequest = canRequest;
    }

    public final void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public final void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public final void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public final void setCurrentRippleX(float currentRippleX) {
        this.currentRippleX = currentRippleX;
    }

    public final void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public final void setCurrentState(DownloadState currentState) {
        this.currentState = currentState;
    }

    public final void setDownFraction(float downFraction) {
        this.downFraction = downFraction;
    }

    public final void setDownloadStateListener(DownloadStateListener downloadStateListener) {
        this.downloadStateListener = downloadStateListener;
    }

    public final void setEndFraction(float endFraction) {
        this.endFraction = endFraction;
    }

    public final void setFraction(float fraction) {
        this.fraction = fraction;
    }

    /**
     * Stores the value only; centerY, the rectangles and the sizes are recomputed only in
     * onSizeChanged.
     */
    public final void setHeight(float viewHeight) {
        this.viewHeight = viewHeight;
    }

    public final void setStartFraction(float startFraction) {
        this.startFraction = startFraction;
    }

    public final void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Affects the percentage at once, but the duration only of a progress animator started later
     * by onFinished.
     */
    public final void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Stores the value only; none of the geometry derived from the width is recomputed.
     */
    public final void setWidth(float viewWidth) {
        this.viewWidth = viewWidth;
    }

    /**
     * Switches to the pause bars without requesting a redraw, so they appear on the next draw that
     * happens for another reason.
     */
    @Override
    public void animateBackward() {
        this.currentState = DownloadState.PAUSED;
    }

    /**
     * Switches to the play triangle and redraws; the chain calls it 500 ms after the check mark
     * finishes.
     */
    @Override
    public void animateForward() {
        this.currentState = DownloadState.PLAYING;
        ValueAnimator.ofFloat(1.0f, 100.0f).start();
        this.invalidate();
    }

    /**
     * Receives one call when the check-mark animation ends.
     */
    public interface DownloadStateListener {
        void onDownloadFinished();
    }

    /**
     * PRE is the idle arrow, and the automatic chain moves it through DOWNLOADING, SUCCEED and
     * PLAYING. PAUSED, FAIL and RESET are reached only through animateBackward or setCurrentState.
     */
    public enum DownloadState {
        PRE,
        DOWNLOADING,
        FAIL,
        PLAYING,
        PAUSED,
        SUCCEED,
        RESET
    }

    /**
     * Stateless accessor for the static defaults; its private constructor leaves the static
     * companion field as its only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final DecimalFormat getDecimalFormat() {
            return decimalFormat;
        }

        public final DownloadState getDefaultState() {
            return defaultState;
        }

        public final int getDefaultBgColor() {
            return defaultBgColor;
        }

        public final int getDefaultPaintColor() {
            return defaultPaintColor;
        }

        public final int getDefaultProgColor() {
            return defaultProgColor;
        }

        public final int getDefaultSucsColor() {
            return defaultSucsColor;
        }

        public final int getDefaultTextColor() {
            return defaultTextColor;
        }

        public final Scheduler getIoScheduler() {
            return ioScheduler;
        }
    }

}
