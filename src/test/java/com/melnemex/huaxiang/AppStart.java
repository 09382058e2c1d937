/*
 * The launch is followed screen by screen under Robolectric, on the AppTest server setup. Starting
 * from the splash screen, each following activity is built from the intent the current one
 * started, and this goes on only while the current screen is finishing. Visible texts are printed
 * with hints in parentheses and edit boxes in brackets.
 */
package com.melnemex.huaxiang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melnemex.huaxiang.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): launches the manifest's launcher activity as the host would,
 * follows the screens it opens, prints what each one shows and saves a picture of it as
 * target/<Screen>.png. With -Dphone=... -Dpassword=... it signs that user in first, so the
 * launcher goes on to the main screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        String phone = System.getProperty("phone");
        if (phone != null) {
            signIn(phone, System.getProperty("password", ""));
        }
        Activity screen = start(SplashActivity.class);
        while (true) {
            print(screen);
            // peek leaves the intent in place, because next() takes it to build the following
            // screen.
            Intent next = shadowOf(screen).peekNextStartedActivity();
            // The walk ends on the first screen that started nothing or stays open.
            if (next == null || !screen.isFinishing()) {
                break;
            }
            screen = next(screen);
        }
    }

    private static void print(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("=== " + name + (activity.isFinishing() ? " (finished)" : ""));
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        // The bitmap takes the decor view's laid-out size; the class's NATIVE graphics mode makes
        // the drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or opening the stream fails.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (!shown.isEmpty()) {
                System.out.println(indent + (view instanceof EditText ? "[" + shown + "]" : shown));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children keep the same indent, so the output is a flat list in layout order.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
