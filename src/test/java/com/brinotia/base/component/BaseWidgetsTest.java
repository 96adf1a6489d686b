/*
 * Hosts each widget of the base library in HostActivity, which is a single FrameLayout. Tests then
 * drive the widgets by clicks, raw touch events and activity results, idling the main looper so
 * posted work runs. Images are real files written to the cache dir. Glide loads finish on other
 * threads, so waitFor polls the main looper until a condition holds. GalleryProvider answers media
 * queries so SelectImageView can resolve a picked URI to that file. Also covered: the image
 * utilities, the QR share bitmaps, the tag text views, the writing pad, the empty view and the
 * drop-down menu.
 */
package com.brinotia.base.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brinotia.base.R;
import com.brinotia.base.base.BaseActivity;
import com.brinotia.base.component.imageview.MultiImageView;
import com.brinotia.base.component.imageview.SelectImageView;
import com.brinotia.base.component.photoview.ImageData;
import com.brinotia.base.component.photoview.ImagePreViewDialogUtil;
import com.brinotia.base.component.tag.TagTextView;
import com.brinotia.base.component.tag.TipTagTextView;
import com.brinotia.base.util.AiwordUtils;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.BitmapUtil;
import com.brinotia.base.util.GlideUtils;
import com.brinotia.base.util.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The base library's widgets, each hosted in a small activity the way a screen would use it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseWidgetsTest {

    /** A screen hosting one widget; it hands a picked image to its SelectImageView. */
    public static class HostActivity extends Activity {
        /**
         * The activity's content view; tests add the widget under test to it.
         */
        FrameLayout root;
        /**
         * Set by the test so that onActivityResult can pass the result on.
         */
        SelectImageView picker;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            root = new FrameLayout(this);
            setContentView(root);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only a successful result for the picker's own request code is passed on; other
            // results are dropped.
            if (requestCode == SelectImageView.REQUESTCODE_IMAGES && resultCode == RESULT_OK) {
                picker.getImg(data);
            }
        }
    }

    /** The system gallery's media provider: every picked uri resolves to {@link #picked}. */
    public static class GalleryProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the test sets the path
         * before the pick.
         */
        static String picked;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Returns one row with only the DATA column, whatever the URI or selection, so any
            // picked URI resolves to this path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picked});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Attaches the widget with the given size and idles once, so the widget is laid out before the
     * test measures or taps it.
     */
    private static HostActivity host(View widget, int width, int height) {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        activity.root.addView(widget, new FrameLayout.LayoutParams(width, height));
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Glide decodes on its own threads and posts back to the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 10 seconds without failing; the assertions that follow report the
        // timeout.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
    }

    private static File imageFile(String name, int w, int h, int color) throws Exception {
        // Fills the whole bitmap with one colour, then writes PNG or JPEG at quality 100, chosen
        // by the name's extension.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, os);
        }
        return file;
    }

    private static void touch(View view, int action, float x, float y, long time) {
        // Down time and event time are both set to the given time, and meta state is 0.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(View view, float x, float y) {
        // A down and an up at the same point 50 ms apart, short enough to count as a tap.
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, x, y, now);
        touch(view, MotionEvent.ACTION_UP, x, y, now + 50);
    }

    /**
     * Depth-first search that includes the view itself; it returns the first match in child order,
     * or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test

    public void selectImageViewPicksFromGalleryAndListsTheRotatedImage() throws Exception {
        // The file is 40 wide and 20 high, and its EXIF tag asks for a 90° turn. If the picker
        // applies the turn, the bitmap comes out 20 × 40.
        File photo = imageFile("photo.jpg", 40, 20, Color.RED);
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        GalleryProvider.picked = photo.getAbsolutePath();
        // Registering under MediaStore.AUTHORITY sends the picker's query for the returned URI to
        // GalleryProvider.
        Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);

        SelectImageView picker = new SelectImageView(RuntimeEnvironment.getApplication());
        HostActivity activity = host(picker, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.picker = picker;
        picker.setActivity(activity);
        // Granting storage permission up front lets the tile click start the gallery pick right
        // away.
        shadowOf(activity.getApplication()).grantPermissions(BaseActivity.PERMISSIONS_STORAGE);

        WrapContentGridView grid = picker.findViewById(R.id.grid_view);
        // Tile 0 is the add tile while the list is empty, and clicking it should start a pick for
        // a result.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        // The result goes back through HostActivity.onActivityResult into picker.getImg; idling
        // lets the picker refresh.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        idle();

        List<SelectImageView.ImageModel> picked = picker.getImageModels();
        assertEquals(1, picked.size());
        // Width 20 and height 40 show that the rotation was applied to the 40 × 20 file.
        assertEquals(20, picked.get(0).imgBitmap.getWidth());
        assertEquals(40, picked.get(0).imgBitmap.getHeight());
        // The picked image is also written to a non-empty cache file.
        assertTrue(picked.get(0).imgCacheFile.length() > 0);
        // the picked image shows before the plus tile, which stays last
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(picker.imageModels.get(1).isAddImage);
    }

    @Test
    public void multiImageViewTapOnThirdThumbnailOpensZoomablePreviewThere() throws Exception {
        List<String> images = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            images.add(imageFile("thumb" + i + ".png", 60, 40, Color.BLUE).getAbsolutePath());
        }
        MultiImageView grid = new MultiImageView(RuntimeEnvironment.getApplication());
        // The same five paths serve as both lists passed in.
        grid.setList(images, images);
        host(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 5 thumbnails: a row of 3 and a row of 2
        assertEquals(2, grid.getChildCount());
        assertEquals(3, ((LinearLayout) grid.getChildAt(0)).getChildCount());
        assertEquals(2, ((LinearLayout) grid.getChildAt(1)).getChildCount());

        ((LinearLayout) grid.getChildAt(0)).getChildAt(2).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewPager pager = find(dialog.getWindow().getDecorView(), ViewPager.class);
        assertEquals(2, pager.getCurrentItem());
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page view whose left edge equals the pager's scroll offset is the one on screen.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        assertEquals("3 / 5", ((TextView) page.findViewById(R.id.tv_photoview_index)).getText().toString());

        // a double tap on the shown picture zooms it in
        ImageView photo = page.findViewById(R.id.pv_photoview);
        // The zoom only works once the bitmap has loaded, so the test waits for a BitmapDrawable
        // first.
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
        float[] before = new float[9];
        photo.getImageMatrix().getValues(before);
        long now = SystemClock.uptimeMillis();
        float x = photo.getWidth() / 2f;
        float y = photo.getHeight() / 2f;
        // Two taps at the centre, 100 ms apart with 20 ms presses, make a double tap. The x scale
        // must then grow by more than 1.5 times.
        touch(photo, MotionEvent.ACTION_DOWN, x, y, now);
        touch(photo, MotionEvent.ACTION_UP, x, y, now + 20);
        touch(photo, MotionEvent.ACTION_DOWN, x, y, now + 100);
        touch(photo, MotionEvent.ACTION_UP, x, y, now + 120);
        float[] after = new float[9];
        photo.getImageMatrix().getValues(after);
        assertTrue(after[Matrix.MSCALE_X] > before[Matrix.MSCALE_X] * 1.5f);

        // a new list rebuilds the pages already made, so each shows the new count
        ((ImagePreViewDialogUtil.ImagePreViewDialog) dialog).updateImageUrlList(new ArrayList<>(Arrays.asList(new ImageData(), new ImageData(), new ImageData(), new ImageData())));
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            assertTrue(((TextView) pager.getChildAt(i).findViewById(R.id.tv_photoview_index)).getText().toString().endsWith("/ 4"));
        }

        // ten thumbnails fill the three rows the grid has, nine tiles
        grid.setList(Collections.nCopies(10, images.get(0)), Collections.nCopies(10, images.get(0)));
        // Ten paths still give 3 rows of 3, so the grid shows at most nine tiles.
        assertEquals(3, grid.getChildCount());
        assertEquals(3, ((LinearLayout) grid.getChildAt(2)).getChildCount());
    }

    @Test
    public void glideUtilsGreyLoaderGivesGreyAndRoundLoaderCutsCorners() throws Exception {
        String red = imageFile("red.png", 40, 40, Color.RED).getAbsolutePath();
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ImageView grey = new ImageView(activity);
        ImageView round = new ImageView(activity);
        // Both views are laid out at 40 × 40 before loading, so Glide gets a fixed target size to
        // fit to.
        activity.root.addView(grey, new FrameLayout.LayoutParams(40, 40));
        activity.root.addView(round, new FrameLayout.LayoutParams(40, 40));
        idle();

        GlideUtils.setImageWithoutColor(activity, grey, red);
        GlideUtils.setRoundImage(activity, round, red, R.drawable.image_holder, 10);
        // The round image is checked for width 40 too, so the wait ends only on the transformed
        // bitmap, not on an earlier placeholder.
        waitFor(() -> grey.getDrawable() instanceof BitmapDrawable && round.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) round.getDrawable()).getBitmap().getWidth() == 40);

        int g = ((BitmapDrawable) grey.getDrawable()).getBitmap().getPixel(20, 20);
        // A grey pixel has equal red, green and blue; red above 0 shows the red source turned grey
        // rather than black.
        assertTrue(Color.red(g) > 0);
        assertEquals(Color.red(g), Color.green(g));
        assertEquals(Color.red(g), Color.blue(g));
        Bitmap r = ((BitmapDrawable) round.getDrawable()).getBitmap();
        // The corner pixel must be fully transparent after rounding, while the centre keeps the
        // source red.
        assertEquals(0, Color.alpha(r.getPixel(0, 0)));
        assertEquals(Color.RED, r.getPixel(20, 20));
    }

    @Test
    public void circleLoaderShowsTheDefaultImageWhenTheLoadFails() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ImageView circle = new ImageView(activity);
        activity.root.addView(circle, new FrameLayout.LayoutParams(40, 40));
        idle();

        String missing = new File(activity.getCacheDir(), "missing.png").getAbsolutePath();
        // The file does not exist, so the load fails and the view should end up with the default
        // drawable.
        GlideUtils.setCircleImage(activity, circle, missing, R.drawable.image_holder);
        waitFor(() -> circle.getDrawable() != null);
        assertNotNull(circle.getDrawable());
    }

    @Test
    public void sampledDecodeReadsAFileStream() throws Exception {
        try (FileInputStream in = new FileInputStream(imageFile("big.png", 80, 80, Color.GREEN))) {
            // An 80 × 80 image decoded for a 20 × 20 request comes back 40 wide, half the
            // original.
            assertEquals(40, BitmapUtil.decodeSampledBitmapFromStream(in, 20, 20).getWidth());
        }
    }

    @Test
    public void compressScaleScalesALargeBitmapDown() {
        // A 2000 × 1000 bitmap with 480 passed comes back 500 wide, a quarter of its width.
        byte[] jpeg = StorageUtils.compressScale(Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888), 480);
        assertEquals(500, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
    }

    /** The QR picture is scaled into the bar, so its colours shift a little. */
    private static void assertNear(int expected, int actual) {
        // Sums the absolute differences of the red, green and blue channels; a total under 12
        // counts as the same colour.
        int diff = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(actual), diff < 12);
    }

    @Test
    public void sharePicturesAddTheQrBarBelowTheView() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setBackgroundColor(Color.BLUE);
        HostActivity activity = host(view, 200, 100);
        Bitmap qr = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_qrcode);
        int qrColor = qr.getPixel(qr.getWidth() / 2, qr.getHeight() / 2);

        // The 200 × 100 view becomes 200 × 140: the view on top and a 40-pixel white bar below it.
        // The QR code sits at the bar's right side, around (180, 120).
        Bitmap shared = AiwordUtils.attachQrcodeToView(activity, view, 1);
        assertEquals(200, shared.getWidth());
        assertEquals(140, shared.getHeight());
        assertEquals(Color.BLUE, shared.getPixel(2, 2));
        assertEquals(Color.WHITE, shared.getPixel(2, 138));
        assertNear(qrColor, shared.getPixel(180, 120));

        // Same layout, but the bar is filled with the colour passed in, here yellow.
        Bitmap bar = BitmapUtil.getImgByViewWithQRcode(activity, view, 1, Color.YELLOW, "t", "c");
        assertEquals(140, bar.getHeight());
        assertEquals(Color.YELLOW, bar.getPixel(2, 138));
        assertNear(qrColor, bar.getPixel(180, 120));
    }

    private static float[] middleOf(TextView view, int start, int end) {
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(start);
        // Takes the midpoint of the span's horizontal extent and of its line's vertical extent,
        // then adds the view's padding so the point is in view coordinates for a tap.
        float x = (layout.getPrimaryHorizontal(start) + layout.getPrimaryHorizontal(end)) / 2 + view.getTotalPaddingLeft();
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.getTotalPaddingTop();
        return new float[]{x, y};
    }

    @Test
    public void tagTextViewsColourMentionsAndPassTopicClicksOn() {
        List<String> tapped = new ArrayList<>();
        TagTextView tags = new TagTextView(RuntimeEnvironment.getApplication());
        tags.setTagListener((topic, i) -> tapped.add(topic));
        tags.setTagText("@Tom: hello #cats# ok");
        HostActivity activity = host(tags, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Spanned text = (Spanned) tags.getText();
        // Characters 0 to 5 are "@Tom:". Exactly one colour span must cover them, in the tag
        // colour.
        ForegroundColorSpan[] mention = text.getSpans(0, 5, ForegroundColorSpan.class);
        assertEquals(1, mention.length);
        assertEquals(activity.getResources().getColor(R.color.aiword_color_tag), mention[0].getForegroundColor());
        float[] onMention = middleOf(tags, 0, 5);
        tap(tags, onMention[0], onMention[1]);
        // A mention is coloured but not clickable, so tapping it reports nothing.
        assertTrue(tapped.isEmpty());
        // Offsets 12 to 18 cover "#cats#". The listener gets the topic with its hash marks.
        float[] onTopic = middleOf(tags, 12, 18);
        tap(tags, onTopic[0], onTopic[1]);
        assertEquals(List.of("#cats#"), tapped);

        TipTagTextView tip = new TipTagTextView(activity);
        tip.setTagListener((topic, i) -> tapped.add(topic));
        tip.setTagText("hello #dogs# ok");
        activity.root.addView(tip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        idle();
        // The tip view strips the hash marks from its text, so "dogs" sits at offsets 6 to 10 and
        // is reported without them.
        assertEquals("hello dogs ok", tip.getText().toString());
        float[] onTip = middleOf(tip, 6, 10);
        tap(tip, onTip[0], onTip[1]);
        assertEquals(List.of("#cats#", "dogs"), tapped);
    }

    @Test
    public void babyWrittingViewDrawsTheStroke() {
        BabyWrittingView pad = new BabyWrittingView(RuntimeEnvironment.getApplication());
        host(pad, 300, 300);
        assertFalse(pad.hasChange());

        long now = SystemClock.uptimeMillis();
        // A vertical stroke at x = 60 from y = 30 to y = 270 on a 300 × 300 pad.
        touch(pad, MotionEvent.ACTION_DOWN, 60, 30, now);
        touch(pad, MotionEvent.ACTION_MOVE, 60, 150, now + 20);
        touch(pad, MotionEvent.ACTION_UP, 60, 270, now + 40);

        assertTrue(pad.hasChange());
        // (60, 200) lies on the stroke and turns black; (200, 40) is off it and stays white.
        assertEquals(Color.BLACK, pad.getBitmap().getPixel(60, 200));
        assertEquals(Color.WHITE, pad.getBitmap().getPixel(200, 40));
        // clear wipes the stroke back to white.
        pad.clear();
        assertEquals(Color.WHITE, pad.getBitmap().getPixel(60, 200));
    }

    @Test
    public void aiwordEmptyViewShowsImageOrTextOnlyAndReportsTaps() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        List<Integer> taps = new ArrayList<>();
        View failed = AiwordEmptyView.buildEmptyView(activity, R.drawable.image_holder, "加载失败，点击重试", (v, i) -> taps.add(v));
        ImageView image = failed.findViewById(R.id.iv_loading_failed);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getDrawable());
        assertEquals("加载失败，点击重试", ((TextView) failed.findViewById(R.id.tv_loading_description)).getText().toString());
        failed.performClick();
        // The first argument the listener receives is 0, and the tap on the whole view reaches it.
        assertEquals(List.of(0), taps);

        // A drawable id of 0 hides the image. With a null listener, a click has to go through
        // without throwing.
        View empty = AiwordEmptyView.buildEmptyView(activity, 0, "暂无数据", null);
        assertEquals(View.GONE, empty.findViewById(R.id.iv_loading_failed).getVisibility());
        empty.performClick();
    }

    @Test
    public void commonActionDialogViewDropsDownAndTogglesClosed() {
        View anchor = new View(RuntimeEnvironment.getApplication());
        HostActivity activity = host(anchor, 100, 50);
        CommonActionDialogView menu = new CommonActionDialogView(activity) {
            @Override
            public int getLayoutId() {
                return R.layout.adapter_select_string;
            }

            @Override
            public void onClick(View v) {
            }
        };

        menu.showPopupWindow(anchor, 0, 0);
        idle();
        assertTrue(menu.isShowing());
        // The popup is a third of the screen width plus 40 pixels wide.
        assertEquals(AppUtils.getScreenWidth(activity) / 3 + 40, menu.getWidth());
        assertNotNull(menu.getContentView().findViewById(R.id.tv_string_name));
        // Calling show again while the menu is open closes it instead.
        menu.showPopupWindow(anchor, 0, 0);
        assertFalse(menu.isShowing());
    }
}
