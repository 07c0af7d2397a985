/*
 * Launches the main activity against the local servers, waits for the first pager page's list to
 * fill, then draws the window into a bitmap saved as a PNG and prints the visible, non-empty
 * texts. LauncherHost.start has to run before launch, since it starts the servers, clears the
 * queue and binds the play service. LauncherHost.stop comes last and releases the activity, the
 * service and the player. printTexts walks the view tree depth first from the decor view.
 */
package mube.view.activity;

import am.mube.player.player.SessionHost;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: the launcher activity under Robolectric with the stand-in servers running and the audio addresses
 * registered, then writes a screenshot to target/mube-start.png and prints the texts on the screen.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {SessionHost.Session.class, SessionHost.Controller.class, SessionHost.Controls.class})
public class StartApp {

    @Test
    public void start() throws Exception {
        LauncherHost.start();
        ActivityController<MainActivity> controller = LauncherHost.launch(new Intent(Intent.ACTION_MAIN));
        MainActivity activity = controller.get();
        // Waits until the first page's adapter holds at least one item; await fails the test with
        // assertTrue if that never happens within its tries.
        LauncherHost.await(() -> activity.getMainPagerAdapter().getItems()[0].getAdapter().getItemCount() > 0);
        // One more second on the main looper lets pending layout and animations settle before the
        // frame is drawn.
        LauncherHost.idle(1000);
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; if the window had no layout, a zero
        // width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/mube-start.png");
        // try-with-resources closes the stream even if compress fails; the target folder must
        // already exist, or FileOutputStream throws.
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        printTexts(root);
        LauncherHost.stop(controller);
    }

    private static void printTexts(View view) {
        // A hidden view, or one with no area on screen, is skipped together with all of its
        // children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped; the rest print trimmed, one per line.
            if (text.length() > 0) System.out.println(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
