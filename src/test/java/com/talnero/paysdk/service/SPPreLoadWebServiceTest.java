/*
 * Drives SPPreLoadWebService through Robolectric with a one-url list from PreloadConfig. The test
 * reads the service's private webView by reflection to check that the url was loaded with
 * JavaScript on, then plays the page finishing and expects the service to stop itself.
 */
package com.talnero.paysdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.upi.preload.PreloadConfig;

/**
 * The preload service loads each url of its list in its own WebView and stops after the last.
 * (Its start from init is for Android before 8.0 only.)
 */
@RunWith(RobolectricTestRunner.class)
public class SPPreLoadWebServiceTest {

    @Test
    public void loadsTheUrlsOfItsListThenStops() throws Exception {
        String url = "https://cashier.example/index.html#/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SPPreLoadWebService.class)
                .putExtra("urls", PreloadConfig.buildPreloadJson(url));
        // create() and then startCommand with flags 0 and start id 1, as the system would deliver
        // the intent.
        SPPreLoadWebService service = Robolectric.buildService(SPPreLoadWebService.class, intent)
                .create().startCommand(0, 1).get();
        // The field is private, so it is read by name; renaming it in the service breaks this
        // test.
        Field field = SPPreLoadWebService.class.getDeclaredField("webView");
        field.setAccessible(true);
        WebView webView = (WebView) field.get(service);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // Robolectric's WebView loads nothing, so the test calls the finish callback itself.
        // Idling the looper then runs the stop the service posts.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
