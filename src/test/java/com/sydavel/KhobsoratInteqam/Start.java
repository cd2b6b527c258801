/*
 * Keeps a stack of activity controllers in place of the system back stack and drives their
 * lifecycle by hand. Each step acts on the showing dialog if there is one, or else on the top
 * activity. After each step, every started intent with a component opens as a new top activity and
 * any other intent is printed. Printing walks the visible views of the dialog and the top
 * activity, one line per view that has an app id or text.
 */
package com.sydavel.KhobsoratInteqam;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.time.Duration;
import java.util.ArrayDeque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's start: sets up the lifecycle-process provider that Robolectric skips, launches the
 * MAIN/LAUNCHER activity, plays the steps in -Dsteps and prints the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * The top entry is the activity on screen; the stack is empty after the last activity is
     * backed out, which prints as "app closed".
     */
    private final ArrayDeque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void run() throws Exception {
        // Sends log output, including the stubs' ad lines, to standard output.
        ShadowLog.stream = System.out;
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        print("start");
        // An unset property gives one empty string, which the isEmpty check skips.
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (step.isEmpty()) continue;
            // Splits into at most three parts, so "type:tvsearch=5" gives type, tvsearch and 5,
            // and anything after the second separator stays whole.
            play(step.split("[:=]", 3));
            print(step);
        }
    }

    private void open(Intent intent) throws Exception {
        // Pauses the old top before the new activity is set up and stops it only afterwards, in
        // the order Android uses when one activity starts over another.
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.peek().pause();
        stack.push(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
        if (below != null) below.stop();
    }

    private void play(String[] step) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean inDialog = dialog != null && dialog.isShowing();
        View root = inDialog ? dialog.getWindow().getDecorView() : stack.peek().get().getWindow().getDecorView();
        View view = step.length < 2 ? null : root.findViewById(app.getResources().getIdentifier(step[1], "id", app.getPackageName()));
        if (step[0].equals("click")) {
            view.performClick();
        } else if (step[0].equals("type")) {
            view.requestFocus();
            shadowOf(stack.peek().get()).setCurrentFocus(view);
            ((TextView) view).setText(step[2]);
        } else if (step[0].equals("wait")) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(step[1])));
        } else if (step[0].equals("back") && inDialog) {
            dialog.onBackPressed();
        } else if (step[0].equals("back")) {
            ActivityController<? extends Activity> top = stack.pop().pause();
            if (!stack.isEmpty()) stack.peek().restart().resume();
            // Resumes the activity below before stopping and destroying the one that was popped.
            top.stop().destroy();
        } else if (step[0].equals("home")) {
            stack.peek().pause().stop();
            // Idles for one second, longer than the delay ProcessLifecycleOwner waits before
            // reporting the app stopped, so coming back raises a fresh process ON_START.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            stack.peek().restart().resume();
        }
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                open(next);
            } else {
                Intent inner = next.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("intent: " + next.toUri(0) + (inner == null ? "" : " of " + inner.toUri(0)));
            }
        }
    }

    private void print(String step) throws Exception {
        // About one second of sleeping and idling, so that loads on other threads settle before
        // the dump.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        System.out.println("== after " + step + ": " + (stack.isEmpty() ? "app closed" : stack.peek().get().getLocalClassName()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) print(dialog.getWindow().getDecorView(), " dialog: ");
        if (!stack.isEmpty()) print(stack.peek().get().getWindow().getDecorView(), "  ");
    }

    private void print(View view, String indent) {
        if (!view.isShown()) return;
        // Only ids in the app's package, whose top byte is 0x7f, are named; framework ids and
        // views without an id give an empty name.
        String line = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? app.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView) line += " \"" + ((TextView) view).getText() + "\"";
        if (view.getId() == R.id.pdfV && ReflectionHelpers.<Boolean>getField(view, "nightMode")) line += " night mode";
        if (!line.trim().isEmpty()) System.out.println(indent + line.trim());
        // Children print at the same indent, so the dump is flat; a hidden view is skipped along
        // with all its children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
    }
}
