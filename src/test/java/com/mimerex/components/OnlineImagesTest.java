/*
 * Robolectric tests of the online image views. Before each test an ImageServer is started on a
 * free port, and base holds its URL. OnlineImageView's static memory cache is cleared and its disk
 * cache reset, so no test sees another test's images. Images load in the background, so
 * waitForBitmap alternates idle with short sleeps until the view shows a bitmap of the expected
 * width. The tests cover http fetching and caching, the images page layout, https cache keys,
 * names read from the cache directory before the assets, OnlineImageLoaderView, the 404
 * placeholder and full-screen zoom.
 */
package com.mimerex.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.mimerex.FirstPage;
import com.mimerex.FirstPageTest;
import com.mimerex.ResourceIds;
import com.mimerex.page.PageFragment;
import com.mimerex.stubs.ImageServer;
import com.mimerex.subtitle.SubtitleUtils;
import com.sun.net.httpserver.HttpServer;
import com.welrivo.UI.widget.imageview.zoom.viewpager.TouchImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnlineImagesTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = ImageServer.start(0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Both caches are static and outlive a test, so they are reset before each one.
        OnlineImageView.memoryCache.clear();
        OnlineImageView.diskCache = null;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static PageFragment imagePage(FirstPage firstPage, String url) {
        // Page 10 with a single image item; the url is inserted unescaped.
        return FirstPageTest.open(firstPage, "10", "{\"content\":{\"items\":[{\"type\":\"image\",\"attributs\":{\"url\":\"" + url + "\"}}]}}");
    }

    /** Runs posted work until the view shows a bitmap of the given width, or 10 s pass. */
    static Bitmap waitForBitmap(ImageView view, int width) throws InterruptedException {
        // 500 rounds of 20 ms give about 10 s. Matching the width tells the loaded image apart
        // from a placeholder of another size.
        for (int i = 0; i < 500; i++) {
            FirstPageTest.idle();
            Drawable d = view.getDrawable();
            if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null && ((BitmapDrawable) d).getBitmap().getWidth() == width)
                return ((BitmapDrawable) d).getBitmap();
            Thread.sleep(20);
        }
        // The message includes the drawable the view shows at timeout.
        throw new AssertionError("no image of width " + width + " in " + view.getDrawable());
    }

    private static int fileCount(File dir) throws InterruptedException {
        // Polls up to 250 * 20 ms for the first file; dir.list() is null while the directory does
        // not exist yet.
        for (int i = 0; i < 250 && (dir.list() == null || dir.list().length == 0); i++)
            Thread.sleep(20);
        return dir.list() == null ? 0 : dir.list().length;
    }

    @Test
    public void anHttpImageIsFetchedCachedAndShownAgainWithTheServerGone() throws Exception {
        FirstPage firstPage = FirstPageTest.start();
        OnlineImageView image = (OnlineImageView) imagePage(firstPage, base + "red.png").getContentLayout().getChildAt(0);
        assertEquals(0xffd02020, waitForBitmap(image, 40).getPixel(5, 5));
        assertEquals(1, OnlineImageView.memoryCache.size());
        // The fetched image is also written as one file into the image URL cache directory.
        assertEquals(1, fileCount(new File(firstPage.getCacheDir(), "mimerex_imgurls_com.mimerex")));

        server.stop(0);
        OnlineImageView.memoryCache.clear();
        OnlineImageView again = new OnlineImageView(firstPage);
        // With the server stopped and memory cleared, only the disk copy remains; the drawable is
        // read right after setImageUrl with no wait, so this load completes synchronously.
        again.setImageUrl(base + "red.png");
        assertEquals(40, ((BitmapDrawable) again.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void theImagesPageShowsEachImageWholeAndScrollsToTheLast() throws Exception {
        FirstPage firstPage = FirstPageTest.start();
        // The shipped page names the fixed ImageServer port; replacing it with base points the
        // images at this test's server.
        String text = SubtitleUtils.readText("10.lib", firstPage).replace("http://127.0.0.1:" + ImageServer.PORT + "/", base);
        PageFragment page = FirstPageTest.open(firstPage, "10", text);
        // Only the first three images are awaited by width; the loop below checks all four once
        // idle has run.
        int[] widths = { 40, 30, 48 };
        for (int i = 0; i < widths.length; i++)
            waitForBitmap((ImageView) page.getContentLayout().getChildAt(i), widths[i]);
        FirstPageTest.idle();
        for (int i = 0; i < 4; i++) {
            ImageView image = (ImageView) page.getContentLayout().getChildAt(i);
            Drawable d = image.getDrawable();
            assertTrue(image.getHeight() > 0);
            // Each view's height follows the image's aspect ratio, within 1 pixel; for example, a
            // 40 by 30 image in a 320-pixel-wide view gives 320 * 30 / 40 = 240.
            assertEquals(image.getWidth() * d.getIntrinsicHeight() / d.getIntrinsicWidth(), image.getHeight(), 1);
        }
        // A content layout taller than the scroll view is what lets the page scroll to the last
        // image.
        assertTrue(page.getContentLayout().getHeight() > page.getScrollView().getHeight());
    }

    @Test
    public void anHttpsImageIsTakenFromTheCacheAndOpensFullScreenByItsUrl() throws Exception {
        FirstPage firstPage = FirstPageTest.start();
        // the cache key of https://x/a.png: its letters from the end, then its digits
        OnlineImageView.memoryCache.put("gnpaxsptth", Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888));
        OnlineImageView image = (OnlineImageView) imagePage(firstPage, "https://x/a.png").getContentLayout().getChildAt(0);
        // The bitmap put in the memory cache is shown at once, so no download is needed for this
        // url.
        assertEquals(7, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        image.performClick();
        // The click starts an activity whose fileName extra carries the url unchanged.
        assertEquals("https://x/a.png", shadowOf(firstPage).getNextStartedActivity().getStringExtra("fileName"));
    }

    @Test
    public void aNameThatIsNotAnHttpUrlIsReadFromTheCacheDirectoryBeforeTheAssets() throws Exception {
        FirstPage firstPage = FirstPageTest.start();
        OnlineImageView asset = (OnlineImageView) imagePage(firstPage, "images/photo.png").getContentLayout().getChildAt(0);
        // With no copy in the cache directory, the name is read from the assets, where the image
        // is 60 pixels wide.
        assertEquals(60, ((BitmapDrawable) asset.getDrawable()).getBitmap().getWidth());

        File dir = new File(SubtitleUtils.getCacheDir(firstPage), "images");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "photo.png"));
        // A 25-pixel PNG under the cache directory's images folder takes precedence over the asset
        // of the same name.
        Bitmap.createBitmap(25, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        OnlineImageView cached = new OnlineImageView(firstPage);
        cached.setImageUrl("images/photo.png");
        assertEquals(25, ((BitmapDrawable) cached.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void theImageLoaderShowsHttpAndAssetImages() throws Exception {
        FirstPage firstPage = FirstPageTest.start();
        OnlineImageLoaderView http = new OnlineImageLoaderView(firstPage);
        http.setImageUrl(base + "green.png");
        waitForBitmap(http, 30);
        OnlineImageLoaderView asset = new OnlineImageLoaderView(firstPage);
        asset.setImageUrl("assets://images/photo.png");
        waitForBitmap(asset, 60);
    }

    @Test
    public void aUrlThatAnswers404LeavesThePlaceholder() throws Exception {
        FirstPage firstPage = FirstPageTest.start();
        OnlineImageLoaderView view = new OnlineImageLoaderView(firstPage);
        view.setImageUrl(base + "missing.png");
        // Waits up to about 10 s until the loader no longer lists a URI in flight for this view.
        for (int i = 0; i < 500 && OnlineImageLoaderView.getImageLoader().getLoadingUriForView(view) != null; i++) {
            FirstPageTest.idle();
            Thread.sleep(20);
        }
        // A failed load leaves a 32-pixel placeholder whose pixel is 0xffcccccc.
        assertEquals(0xffcccccc, waitForBitmap(view, 32).getPixel(1, 1));
    }

    @Test
    public void tappingAPageImageOpensItFullScreenZoomingBetween1And5() throws Exception {
        FirstPage firstPage = FirstPageTest.start();
        imagePage(firstPage, "images/photo.png").getContentLayout().getChildAt(0).performClick();
        Intent intent = shadowOf(firstPage).getNextStartedActivity();
        assertEquals("assets://images/photo.png", intent.getStringExtra("fileName"));

        FullScreenImageView full = Robolectric.buildActivity(FullScreenImageView.class, intent).setup().get();
        TouchImageView image = (TouchImageView) full.findViewById(ResourceIds.image);
        waitForBitmap(image, 60);
        // Zoom 9 is above the range and 0.2 below it; a ratio of 5 between the resulting matrix x
        // scales shows the zoom clamps to 1 and 5.
        image.setZoom(9f);
        float[] big = new float[9];
        image.getImageMatrix().getValues(big);
        image.setZoom(0.2f);
        float[] small = new float[9];
        image.getImageMatrix().getValues(small);
        assertEquals(5f, big[0] / small[0], 0.01f);
    }
}
