/*
 * Draws a play/pause icon as two filled paths that morph between a right-pointing triangle and two
 * vertical bars. onDraw reads the current values of three float animators (scale, offset, fade)
 * and maps them from a [-1, 1] space to pixels through Point, which onSizeChanged keeps sized to
 * the view. animateForward and animateBackward flip the played flag and call runAnimation, which
 * rebuilds the animators and starts or reverses them, and the shared update listener redraws each
 * frame. The played flag survives recreation through SavedState, and refreshAnimators then snaps
 * the shape to it without motion.
 */
package am.mube.buttons

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import kotlin.math.sqrt

class PlayPauseButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): View(context, attrs, defStyleAttr), Toggleable {

    companion object {
        /**
         * 0.5·SQRT ≈ 0.866 is the x of the icon's outer edges, and 0.2·SQRT ≈ 0.346 is the inner
         * edge of each pause bar.
         */
        val SQRT = sqrt(3.0).toFloat()
        /**
         * Shared by every instance and read each time runAnimation builds animators, so a change
         * applies from the next toggle.
         */
        var DURATION_MS: Long = 300
    }

    private var scaleAnimator: ValueAnimator = ValueAnimator.ofFloat(0.5f, 0.5f)
    private var offsetAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 0f)
    private var fadeAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 0f)
    var bgColor: Int = Color.rgb(67, 73, 85)

    private var played: Boolean = false

    fun setPlayed(played: Boolean) {
        this.played = played
    }

    // Maps coordinates in the range [-1, 1] onto the view's pixel size.
    class Point {
        private var width: Int = 0
        private var height: Int = 0

        /**
         * Traced with width 200: x -1 gives 0, x 0 gives 100, x 1 gives 200; width / 2 is integer
         * division, and in yAt a y of 1 is the bottom edge.
         */
        fun xAt(x: Float): Float = width / 2 * (1f + x)

        fun setWidth(width: Int) {
            this.width = width
        }

        fun yAt(y: Float): Float = height / 2 * (1f + y)

        fun setHeight(height: Int) {
            this.height = height
        }
    }

    val point: Point by lazy { Point() }

    /**
     * The fill color is copied from bgColor once, on first use, so assigning bgColor afterwards
     * does not recolor the icon.
     */
    val paint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = bgColor
        style = Paint.Style.FILL
    }}

    val lPath: Path by lazy { Path() }
    val rPath: Path by lazy { Path() }

    /**
     * One listener is attached to all three animators, so every animated frame triggers a redraw.
     */
    val animUpdateListener: ValueAnimator.AnimatorUpdateListener by lazy { ValueAnimator.AnimatorUpdateListener { invalidate() } }

    init {
        refreshAnimators()
    }

    /**
     * Each animator runs from a value to the same value, fixing scale, offset and fade at the
     * current state's end shape; starting them gives each a current value for onDraw to read.
     */
    fun refreshAnimators() {
        when {
            played == true -> {
                scaleAnimator = ValueAnimator.ofFloat(1f, 1f)
                offsetAnimator = ValueAnimator.ofFloat(-0.2f * SQRT, -0.2f * SQRT)
                fadeAnimator = ValueAnimator.ofFloat(1f, 1f)
            }
            played == false -> {
                scaleAnimator = ValueAnimator.ofFloat(0.5f, 0.5f)
                offsetAnimator = ValueAnimator.ofFloat(0f, 0f)
                fadeAnimator = ValueAnimator.ofFloat(0f, 0f)
            }
        }
        scaleAnimator.start()
        offsetAnimator.start()
        fadeAnimator.start()
    }

    /**
     * Each animator spans the pause values (scale 1, offset -0.346, fade 1) to the play values
     * (0.5, 0, 0). reverse() heads to pause after played became true, and start() heads to play.
     * Fade lasts 1.5 × DURATION_MS, 450 ms at the default, so the right tip settles after the
     * bars.
     */
    fun runAnimation() {
        scaleAnimator = ValueAnimator.ofFloat(1f, 0.5f)
        scaleAnimator.setDuration(DURATION_MS)
        scaleAnimator.addUpdateListener(animUpdateListener)
        offsetAnimator = ValueAnimator.ofFloat(-0.2f * SQRT, 0f)
        offsetAnimator.setDuration(DURATION_MS)
        offsetAnimator.addUpdateListener(animUpdateListener)
        fadeAnimator = ValueAnimator.ofFloat(1f, 0f)
        fadeAnimator.setDuration((1.5 * DURATION_MS).toLong())
        fadeAnimator.addUpdateListener(animUpdateListener)
        when {
            played == true -> {
                scaleAnimator.reverse()
                offsetAnimator.reverse()
                fadeAnimator.reverse()
            }
            played == false -> {
                scaleAnimator.start()
                offsetAnimator.start()
                fadeAnimator.start()
            }
        }
    }

    /**
     * The guard makes a repeated call in the same direction do nothing instead of restarting the
     * animation.
     */
    override fun animateForward() {
        if (played == false) {
            played = true
            runAnimation()
        }
    }

    override fun animateBackward() {
        if (played == true) {
            played = false
            runAnimation()
        }
    }

    /**
     * With played false the left quadrilateral and the right triangle share the edge at x 0 and
     * together form one right-pointing triangle. With played true they become two full-height bars
     * running from ±0.346 to ±0.866.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        lPath.reset()
        rPath.reset()
        lPath.moveTo(point.xAt(-0.5f * SQRT), point.yAt(1f))
        lPath.lineTo(point.xAt(offsetAnimator.getAnimatedValue() as Float), point.yAt(scaleAnimator.getAnimatedValue() as Float))
        lPath.lineTo(point.xAt(offsetAnimator.getAnimatedValue() as Float), point.yAt(-(scaleAnimator.getAnimatedValue() as Float)))
        lPath.lineTo(point.xAt(-0.5f * SQRT), point.yAt(-1f))
        rPath.moveTo(point.xAt(-(offsetAnimator.getAnimatedValue() as Float)), point.yAt(scaleAnimator.getAnimatedValue() as Float))
        rPath.lineTo(point.xAt(0.5f * SQRT), point.yAt(fadeAnimator.getAnimatedValue() as Float))
        rPath.lineTo(point.xAt(0.5f * SQRT), point.yAt(-(fadeAnimator.getAnimatedValue() as Float)))
        rPath.lineTo(point.xAt(-(offsetAnimator.getAnimatedValue() as Float)), point.yAt(-(scaleAnimator.getAnimatedValue() as Float)))
        canvas.drawPath(lPath, paint)
        canvas.drawPath(rPath, paint)
    }

    /**
     * Any background drawable is discarded, so only the two paths are drawn.
     */
    override fun setBackground(background: Drawable?) {}

    class SavedState: BaseSavedState {

        constructor(parcel: Parcel): super(parcel) {
            // A missing or non-Boolean value falls back to false.
            val value = parcel.readValue(null)
            played = value as? Boolean ?: false
        }

        constructor(superState: Parcelable): super(superState)

        var played: Boolean = false
        
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeValue(played)
        }

        companion object {
            @JvmField val CREATOR = object: Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel) = SavedState(source)
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The state is cast to SavedState, the type onSaveInstanceState produces; the restored flag is
     * applied by snapping the animators instead of animating.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        played = savedState.played
        refreshAnimators()
        invalidate()
    }

    override fun onSaveInstanceState(): Parcelable = SavedState(super.onSaveInstanceState()).apply {
        played = this@PlayPauseButton.played
    }

    /**
     * Until this runs both sizes are 0, so every coordinate maps to 0.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        point.setWidth(w)
        point.setHeight(h)
    }
}
