/*
 * Draws an icon as two filled four-point paths whose corners move with a progress value: two
 * separate bars at 0, and two halves of one triangle at 1. The whole shape is then rotated about
 * the bounds centre. animateForward and animateBackward act only when the expanded flag would
 * change. toggle then flips the flag, cancels any running animator and starts a 400 ms
 * decelerating animation on the PROGRESS property. draw reads progress and expanded to set the
 * shape and the angle.
 */
package am.mube.buttons;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.view.animation.DecelerateInterpolator;

public final class PlayPauseDrawable extends Drawable implements Toggleable {

	/**
	 * Float property named progress that the animator targets; a write turns null into 0 and
	 * invalidates the drawable so it redraws.
	 */
	private static final Property PROGRESS;

	private float                 progress;
	/**
	 * Flipped by toggle before it animates; it also picks the start angle in draw and the end
	 * value in jumpToCurrentState.
	 */
	private boolean               expanded;
	private final Paint           paint;

	/**
	 * Kept so that a new toggle or jumpToCurrentState can cancel the running animation first.
	 */
	private ValueAnimator         animator;
	private final Path            leftPath;
	private final Path            rightPath;

	public PlayPauseDrawable () {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		paint.setStyle (Paint.Style.FILL);
		paint.setColor (Color.rgb (87, 87, 87));
		leftPath      = new Path();
		rightPath     = new Path();
	}

	private void     toggle () {
		this.expanded = !this.expanded;
		if (this.animator != null) {
			this.animator.cancel();
		}

	    // Runs from 1 to 0 when now expanded and from 0 to 1 otherwise. After each property write,
	    // the listener below also sets progress from the animated fraction.
	    ObjectAnimator animator = ObjectAnimator.ofFloat(this, COMPANION.getProgressProperty(), new float[]{this.expanded ? 1.0F : 0.0F, this.expanded ? 0.0F : 1.0F});
		animator.addUpdateListener(animation -> setProgress(animator.getAnimatedFraction()));
		animator.setInterpolator (new DecelerateInterpolator());
		animator.setDuration (400L);
		animator.start();
		this.animator = animator;
	}

	public void animateForward () {
		if (!this.expanded) {
			this.toggle ();
		}
	}

	public void animateBackward () {
		if (this.expanded) {
			this.toggle ();
		}
	}
	
	public void draw (Canvas canvas) {

	    // Both paths are rebuilt on every draw, so rewind clears the last frame's points.
	    this.leftPath.rewind();
	    this.rightPath.rewind();
	    if (canvas != null) { canvas.save(); canvas.translate(this.getBounds().left,this.getBounds().top); }
	    float x=0;
	    // All geometry scales from this value. For bounds 48 high, barHeight is 28. At progress 0,
	    // barWidth is about 9.33 and gap about 7.78, giving two rectangles. At progress 1,
	    // barWidth is 16 and gap is 0, so the two paths form one triangle 32 wide and 28 high.
	    float barHeight = this.getBounds().height() * (7.0f/12.0f);

	    float barWidth = Companion.lerpOf(COMPANION, barHeight / 3.0F, barHeight / 1.75F, this.progress);
	    float gap = Companion.lerpOf(COMPANION, barHeight / 3.6F, 0.0F, this.progress);
	    float leftPauseBarLeft = Companion.lerpOf(COMPANION, 0.0F, barWidth, this.progress);
	    float rightPauseBarRight = Companion.lerpOf(COMPANION, 2.0F * barWidth + gap, barWidth + gap, this.progress);
	    // Paths grow upward from y 0 with negative y; the later translate moves their base to the
	    // vertical centre plus half the bar height.
	    this.leftPath.moveTo(x, 0.0F);
	    this.leftPath.lineTo(leftPauseBarLeft, -barHeight);
	    this.leftPath.lineTo(barWidth, -barHeight);
	    this.leftPath.lineTo(barWidth, 0.0F);
	    this.leftPath.close();
	    this.rightPath.moveTo(barWidth + gap, 0.0F);
	    this.rightPath.lineTo(barWidth + gap, -barHeight);
	    this.rightPath.lineTo(rightPauseBarRight, -barHeight);
	    this.rightPath.lineTo(2.0F * barWidth + gap, 0.0F);
	    this.rightPath.close();
		 
	    if (canvas != null) { canvas.translate(Companion.lerpOf(COMPANION,0, barHeight / 8.0f,this.progress),  0.0F); }

	    // When expanded, the rotation uses 1 minus progress and starts at 90 degrees; otherwise it
	    // uses progress and starts at 0. The angle is lerped up to the start angle plus 90.
	    float rotationProgress = this.expanded ? 1.0F - this.progress : this.progress;
	    float startAngle = this.expanded ? 90.0F : 0.0F;
	    if (canvas != null){
	    	canvas.rotate(Companion.lerpOf(COMPANION,startAngle, 90.0F + startAngle, rotationProgress), this.getBounds().width() / 2.0F, this.getBounds().height() / 2.0F);
		}
	    if (canvas != null) { canvas.translate(this.getBounds().width() / 2.0F - (2.0F * barWidth + gap) / 2.0F, this.getBounds().height() / 2.0F + barHeight / 2.0F);}

	    if (canvas != null) {canvas.drawPath(this.leftPath, this.paint);}
	    if (canvas != null) {canvas.drawPath(this.rightPath, this.paint);}


		// Undoes the translates and the rotation, leaving the caller's canvas as it was.
		if (canvas != null) {canvas.restore();}
	}

	public int  getOpacity () {
		return PixelFormat.TRANSLUCENT;
	}

	public void jumpToCurrentState () {
		if (this.animator != null) {
			this.animator.cancel();
		}
		// Jumps to the end value without animating: 0 when expanded, 1 when not.
		this.progress = this.expanded ? 0.0F : 1.0F;
	}

	public void setAlpha (int alpha) {
		paint.setAlpha(alpha);
		invalidateSelf();
	}

	public void setColorFilter (ColorFilter cf) {
		paint.setColorFilter(cf);
		invalidateSelf();
	}

	static {
		PROGRESS = new Property(Float.TYPE, "progress") {
			public Float read(PlayPauseDrawable d) {
				return d.getProgress();
			}
			public void write(PlayPauseDrawable d, Float value) {
				d.setProgress(value != null ? value.floatValue() : 0.0F);
				d.invalidateSelf();
			}

			@Override
			public Object get(Object o) {
				return read((PlayPauseDrawable) o);
			}

			@Override
			public void set(Object o, Object value) {
				write((PlayPauseDrawable) o, (Float) value);
			}
		};
	}

	private final Float getProgress() {
		return Float.valueOf(this.progress);
	}

	private final void setProgress(float value) {
		this.progress = value;
	}

	public static final Companion COMPANION = new Companion();

	public static final class Companion {
		private Companion() {
		}

		/**
		 * Linear interpolation; lerp(0, 10, 0.25) is 0 + 10 × 0.25 = 2.5.
		 */
		private final float lerp(float start, float stop, float amount) {
			return start + (stop - start) * amount;
		}
		public static float lerpOf(Companion companion, float start, float stop, float amount) {
			return companion.lerp(start, stop, amount);
		}

		private final Property getProgressProperty() {
			return PlayPauseDrawable.PROGRESS;
		}

	}
}
