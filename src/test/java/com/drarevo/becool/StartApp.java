/*
 * Drives the app from SplashScreenActivity by hand: start sets up each activity, advances the main
 * looper in half-second steps and, on each step, takes the next intent the current activity
 * started, loads its class by name and sets up that activity with the intent. Each screen reached
 * goes to show, which lists its support fragments, walks the decor view through printTexts, then
 * lays the view out at a fixed 480 by 800 and draws it into a PNG. One counter numbers both the
 * printed headings and the file names, so the splash is always screen 0.
 */
package com.drarevo.becool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): runs the app from its launcher activity under Robolectric, follows
 * each activity it starts until the first screen a new user sees, prints what each screen shows
 * and saves a screenshot of each under target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity current = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        int screen = 0;
        show(current, screen++);
        // The loop stops at SignupActivity or after 20 steps; each step idles 500 ms, plus another
        // 500 ms after a switch, so the app gets at least 10 seconds of looper time to get there.
        for (int step = 0; step < 20 && !(current instanceof SignupActivity); step++) {
            // idleFor moves the looper clock forward, so delayed posts such as a splash timer run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // getNextStartedActivity consumes the intent, so each start is followed once; null
            // means nothing new has started and the loop waits another step.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type =
                        (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                // Building with the intent passes its extras to the new activity, as a real start
                // would.
                current = Robolectric.buildActivity(type, next).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                show(current, screen++);
            }
        }
        // Running out of steps without reaching SignupActivity fails the run.
        if (!(current instanceof SignupActivity)) {
            throw new AssertionError("the app did not reach the sign-up screen");
        }
    }

    private static void show(Activity activity, int number) throws Exception {
        System.out.println("== Screen " + number + ": " + activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                System.out.println("   fragment: " + f.getClass().getSimpleName());
            }
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        File dir = new File("target/screens");
        dir.mkdirs();
        // The decor view is measured and laid out at exactly 480 by 800 so it fills the bitmap of
        // the same size whatever the emulated window holds.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Named like "0-SplashScreenActivity.png", so a new run overwrites the files of the last
        // one.
        File file = new File(dir, number + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getPath());
    }

    private static void printTexts(View view) {
        // An INVISIBLE or GONE view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view's text wins; its hint is printed only when the text is empty.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            System.out.println("   " + text.getClass().getSimpleName() + ": " + text.getText());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            System.out.println("   " + view.getClass().getSimpleName() + " (hint): " + ((TextView) view).getHint());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited depth-first in child order, which is the order the lines are
            // printed in.
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
