/*
 * Renders the home screen under Robolectric so it can be looked at. The Retrofit platform is
 * chosen first, so that replies come back on the main looper. The activity is then set up and
 * given time to load, and its decor view is drawn into a bitmap that is saved as a PNG.
 */
package com.syraren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import retrofit2.Retrofit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Robolectric starts it, lets the home screen load from the server that
 * -Dsyraren.base_url names, and writes the screen to target/home.png. No test: the README runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    /**
     * Retrofit posts its callbacks to the main looper only on a VM that calls itself Dalvik, as a
     * device's does. Robolectric's JVM does not, so it is named so while Retrofit picks its platform.
     */
    static void retrofitOnMainLooper() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        // The builder makes Retrofit pick its platform from the VM name at this moment. Putting
        // the name back on the next line relies on that choice being kept for later builders.
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
    }

    @Test
    public void start() throws Exception {
        // This must run before the activity sends its first request, or that request's callbacks
        // would not reach the main looper that the loop below idles.
        retrofitOnMainLooper();
        View screen = Robolectric.buildActivity(HomeActivity.class).setup().get().getWindow().getDecorView();
        // Each of the 100 rounds sleeps 20 ms of real time so network threads can read the server,
        // then runs 250 ms of looper time so posted callbacks and delayed tasks fire. That is
        // about 2 s of wall time and 25 s of looper time.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target must exist there. Quality 100
        // is ignored because PNG is lossless.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
