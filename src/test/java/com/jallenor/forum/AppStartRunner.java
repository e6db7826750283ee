package com.jallenor.forum;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jallenor.forum.home.ui.HomeActivityNew;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command's runner (README, "Start"): plays the host's part, starting the app from its
 * launcher against the server stand-in, and prints what the home screen shows; with native
 * graphics it also writes target/home.png. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartRunner {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer();
        System.out.println("server stand-in: " + AppHost.server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        AppHost.stopServer();
    }

    @Test
    public void start() throws Exception {
        HomeActivityNew home = AppHost.launchToHome();
        System.out.println("home screen tabs: " + AppHost.tabNames(home));
        System.out.println("home screen shows:");
        for (String text : AppHost.texts(home)) {
            System.out.println("  " + text);
        }
        View root = home.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture of the home screen: " + png.getAbsolutePath());
    }
}
