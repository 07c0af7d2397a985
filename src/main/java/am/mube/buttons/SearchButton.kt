/*
 * A Button that can run a short blinking fade to signal a search in progress.
 */
package am.mube.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button

class SearchButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): Button(context, attrs, defStyleAttr) {

    // Blinks a few times while a search is on its way.
    fun showSearching() {
        startAnimation(AlphaAnimation(1f, 0.3f).apply {
            duration = 300
            repeatMode = Animation.REVERSE
            // Three repeats make four 300 ms runs: fade, return, fade, return. The blink therefore
            // lasts 1.2 s and ends at full opacity.
            repeatCount = 3
        })
    }
}
