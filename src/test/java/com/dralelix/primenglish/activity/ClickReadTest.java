/*
 * Tests the click-read feature in Robolectric: downloading a book's package from the study menu,
 * opening the reader, tapping a track region and jumping by unit. Every test starts from the same
 * state set in setUp: the stub server running, the in-memory catalogue cleared, and the pep grade
 * 3 book chosen. openStudyMenu builds the menu and blocks until its presenter has loaded the word
 * list, since the book info and the download depend on that load. openInstalledBook skips the
 * download by unzipping the stub server's package straight into the book's folder.
 */
package com.dralelix.primenglish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.brinotia.base.util.BaseZipFileUtil;
import com.brinotia.base.util.MediaUtils;
import com.dralelix.primenglish.R;
import com.dralelix.primenglish.TestServer;
import com.dralelix.primenglish.model.BookInfo;
import com.dralelix.primenglish.service.BookResManager;
import com.dralelix.primenglish.service.EngResManager;
import com.dralelix.primenglish.view.ClickReadView;
import com.dralelix.primenglish.view.dialog.DownLoadDialogUtil;
import com.dralelix.primenglish.view.dialog.UnitMenuDialogUtil;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ClickReadTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clearing the in-memory catalogue makes each menu fetch or load it again rather than
        // reuse a copy left by an earlier test.
        TestServer.ensure();
        EngResManager.getInstance().setResEnglish(null);
        EngResManager.getInstance().setUserPublishKey(app, "pep");
        EngResManager.getInstance().setUserGradeKey(app, "3");
    }

    private StudyMenuActivity openStudyMenu() {
        StudyMenuActivity menu = Robolectric.buildActivity(StudyMenuActivity.class).setup().get();
        // Up to 10 s for the presenter's word list; the menu's book info is read only after this.
        assertTrue(TestServer.waitFor(() -> menu.getPresenter().wordList != null, 10000));
        return menu;
    }

    /** Taps the study menu's click-read entry and confirms the download on mobile data. */
    private static void downloadFromClickRead(StudyMenuActivity menu, BookInfo book) {
        // The null view argument means no tapped view is passed; on mobile data this shows a
        // confirmation dialog whose action button starts the download.
        menu.openClickRead(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ad_action).performClick();
        // Either end state stops the wait; the result is not asserted here, so callers check which
        // state the book reached.
        TestServer.waitFor(() -> book.downloaded == BookInfo.DOWNLOAD_OVER
                || book.downloaded == BookInfo.DOWNLOAD_UNZIP_ERROR, 20000);
    }

    /**
     * The downloader keeps its service connection in static state, so one test in the JVM drives
     * the downloads: a good package, then a broken one.
     */
    @Test
    public void downloadUnzipsThePackageThenReadShowsTheFirstPage() throws Exception {
        // Host's part: free storage, and FileDownloader's download service bound in this process.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 100000, 100000, 100000);
        Class<FileDownloadService.SeparateProcessService> service = FileDownloadService.SeparateProcessService.class;
        // Makes binding to the downloader's service return the binder of a service set up in this
        // process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service),
                Robolectric.setupService(service).onBind(new Intent(app, service)));
        StudyMenuActivity menu = openStudyMenu();
        BookInfo book = menu.getPresenter().bookInfo;
        downloadFromClickRead(menu, book);
        assertEquals(BookInfo.DOWNLOAD_OVER, book.downloaded);
        assertTrue(BookResManager.isResExist(app, book.getDefResUrl()));
        assertTrue(new File(BookResManager.getBookImgPath(app, book.getDefResUrl(), "p1.png")).exists());
        // The zip is removed from the book's folder once it has been unpacked.
        assertFalse(new File(BookResManager.getResDirPath(app, book.getDefResUrl()), "pep_3.zip").exists());
        // A finished download opens the reader on its own, so the menu's next started activity is
        // the reader.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(ClickReadActivity.class.getName(), intent.getComponent().getClassName());
        ClickReadActivity read = Robolectric.buildActivity(ClickReadActivity.class, intent).setup().get();
        ViewPager pages = read.findViewById(R.id.vp_pages);
        // The installed pep grade 3 package has four pages, and the reader opens on the first.
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());

        // Another book, from a second stub server whose copy of the package is not a zip.
        EngResManager.getInstance().setUserGradeKey(app, "4");
        StudyMenuActivity menu4 = openStudyMenu();
        BookInfo book4 = menu4.getPresenter().bookInfo;
        Path data = Files.createTempDirectory("broken");
        // The path under the temporary folder follows the same layout as the stub data folder used
        // by openInstalledBook.
        Path zip = data.resolve("english-app.example/static/english/books/pep_4.zip");
        Files.createDirectories(zip.getParent());
        Files.write(zip, "not a zip".getBytes());
        // Only this download is served by the second server; later requests go back to the default
        // one.
        TestServer.withServer(data, () -> downloadFromClickRead(menu4, book4));
        assertEquals(BookInfo.DOWNLOAD_UNZIP_ERROR, book4.downloaded);
        assertFalse(BookResManager.isResExist(app, book4.getDefResUrl()));
        // An unzip error leaves no resources and opens no reader.
        assertNull(shadowOf(menu4).getNextStartedActivity());

        // 继续 fetches the package again, now a good one, in the one download dialog showing.
        DownLoadDialogUtil.getInstance().dialog.findViewById(R.id.btn_submit).performClick();
        // The retry reuses the open dialog instead of showing a second one.
        assertEquals(1, showingDownloadDialogs());
        TestServer.waitFor(() -> book4.downloaded == BookInfo.DOWNLOAD_OVER, 20000);
        assertTrue(BookResManager.isResExist(app, book4.getDefResUrl()));
        assertEquals(ClickReadActivity.class.getName(), shadowOf(menu4).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, showingDownloadDialogs());
        // The closed dialog's singleton lets go of it and of its screen.
        assertNull(DownLoadDialogUtil.getInstance().dialog);
    }

    /**
     * getShownDialogs also returns dialogs shown earlier and since closed, so only the ones still
     * showing are counted.
     */
    private static long showingDownloadDialogs() {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof DownLoadDialogUtil.DownLoadDialog && d.isShowing()).count();
    }

    /** The book's package as a finished download leaves it, unzipped into the book's folder. */
    private ClickReadActivity openInstalledBook() throws Exception {
        // Loading the menu fills the catalogue, which getUserCurBooks needs to return the current
        // book; the menu itself is not used.
        openStudyMenu();
        String url = EngResManager.getInstance().getUserCurBooks(app).getDefResUrl();
        BaseZipFileUtil.unzip(Paths.get("stubs/server/data/english-app.example/static/english/books/pep_3.zip").toString(),
                BookResManager.getResDirPath(app, url), false);
        // Built with no intent, so the reader opens the user's current book, the one just
        // unpacked.
        return Robolectric.buildActivity(ClickReadActivity.class).setup().get();
    }

    @Test
    public void tappingATrackPlaysItsSpanAndLightsIt() throws Exception {
        ClickReadActivity read = openInstalledBook();
        String url = EngResManager.getInstance().getUserCurBooks(app).getDefResUrl();
        String audio = BookResManager.getBookMusicPath(app, url, "p1.wav");
        // Host's part: the media info of the track's audio file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(3000, 0));

        ClickReadView page = (ClickReadView) ((ViewPager) read.findViewById(R.id.vp_pages)).getChildAt(0);
        page.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        // A real 360 by 500 layout is needed so the touch at (180, 300) lands inside the second
        // region, y 260 to 380.
        page.layout(0, 0, 360, 500);
        long now = SystemClock.uptimeMillis();
        // The second region of page 1 covers y 260..380 and plays 1.5 s..3 s.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 180, 300, 0));
        // The condition never holds, so this only spends 200 ms for playback to begin before it is
        // checked.
        TestServer.waitFor(() -> false, 200);

        Field field = MediaUtils.class.getDeclaredField("player");
        field.setAccessible(true);
        // The player is a private static field of MediaUtils, read through reflection with a null
        // instance.
        MediaPlayer player = (MediaPlayer) field.get(null);
        assertEquals(DataSource.toDataSource(audio), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        // A position of at least 1500 ms shows playback jumped to the start of the tapped span.
        assertTrue(player.getCurrentPosition() >= 1500);
        // readingTrack is the view's private record of the lit track.
        Field reading = ClickReadView.class.getDeclaredField("readingTrack");
        reading.setAccessible(true);
        assertEquals("Hi, I'm Mike.", ((com.dralelix.primenglish.model.Track) reading.get(page)).getTrackTxt());
    }

    @Test
    public void unitMenuJumpsToTheChosenPage() throws Exception {
        ClickReadActivity read = openInstalledBook();
        read.showUnitMenu(null);
        // Kept to compare with the singleton after the dialog has closed.
        UnitMenuDialogUtil shown = UnitMenuDialogUtil.getInstance();
        ShadowLooper.idleMainLooper(); // the dialog is drawn before the user taps it
        ListView units = ShadowDialog.getLatestDialog().findViewById(R.id.lv_units);
        // The third catalogue entry ("Unit 2", page 3).
        units.performItemClick(units.getAdapter().getView(2, null, units), 2, 2);
        // Item 2 is page index 2, the third page.
        assertEquals(2, ((ViewPager) read.findViewById(R.id.vp_pages)).getCurrentItem());
        // Once its dialog is gone the singleton lets go of the screen.
        assertNotSame(shown, UnitMenuDialogUtil.getInstance());
    }
}
