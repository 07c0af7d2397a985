// TEMPORARY stand-in for the launcher screen mube.view.activity.MainActivity (launcher issue) until it is in the build.
package mube.view.activity;

public class MainActivity extends android.app.Activity {
}
