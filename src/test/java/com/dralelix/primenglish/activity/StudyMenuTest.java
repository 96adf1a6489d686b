/*
 * Tests the study menu in Robolectric. With no stored choice it asks for a grade, then a book, and
 * stores both as keys. With a stored choice it skips the dialogs, and when the server is
 * unreachable or returns errors it falls back to the cached catalogue and word list. setUp starts
 * the stub server and clears the in-memory catalogue, so each menu loads it again. Another test
 * checks that the mobile-data download prompt formats the book's size the same way whatever the
 * default locale.
 */
package com.dralelix.primenglish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.GridView;
import android.view.View;
import android.widget.TextView;

import com.dralelix.primenglish.R;
import com.dralelix.primenglish.TestServer;
import com.dralelix.primenglish.service.EngResManager;
import com.dralelix.primenglish.view.dialog.SelectGradeDialogUtil;
import com.dralelix.primenglish.view.dialog.SelectPublishDialogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StudyMenuTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.ensure();
        EngResManager.getInstance().setResEnglish(null);
    }

    /** Taps the grid item of the dialog whose text shows the given name. */
    private static void pick(Dialog dialog, String name) {
        GridView grid = dialog.findViewById(R.id.gv_grades);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            // A grid item may be the TextView itself or a layout holding one with id tv_name.
            TextView text = item instanceof TextView ? (TextView) item : item.findViewById(R.id.tv_name);
            if (text.getText().toString().contains(name)) {
                grid.performItemClick(item, i, i);
                return;
            }
        }
        // No item matched, so the test fails with the name it looked for.
        throw new AssertionError(name);
    }

    @Test
    public void firstRunAsksGradeThenBookKeepsTheChoiceAndLoadsItsWords() {
        StudyMenuActivity activity = Robolectric.buildActivity(StudyMenuActivity.class).setup().get();
        // With no stored choice the grade dialog comes first, once the menu's loading allows it.
        assertTrue(TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectGradeDialogUtil.GradeSelectDialog, 10000));
        SelectGradeDialogUtil grades = SelectGradeDialogUtil.getInstance();
        pick(ShadowDialog.getLatestDialog(), "三年级");
        assertTrue(ShadowDialog.getLatestDialog() instanceof SelectPublishDialogUtil.PublishSelectDialog);
        SelectPublishDialogUtil books = SelectPublishDialogUtil.getInstance();
        // The second dialog is laid out before it is tapped.
        ShadowLooper.idleMainLooper(); // the dialog is drawn before the user taps it
        pick(ShadowDialog.getLatestDialog(), "人教版");
        // Once their dialogs are gone the singletons let go of the screen.
        assertNotSame(grades, SelectGradeDialogUtil.getInstance());
        assertNotSame(books, SelectPublishDialogUtil.getInstance());

        assertEquals("3", EngResManager.getInstance().getUserGradeKey(context));
        assertEquals("pep", EngResManager.getInstance().getUserPublishKey(context));
        // The chosen book shows four study entries, and its word list has eight words.
        assertEquals(4, ((GridView) activity.findViewById(R.id.gv_study)).getAdapter().getCount());
        assertTrue(TestServer.waitFor(() -> activity.getPresenter().wordList != null, 10000));
        assertEquals(8, activity.getPresenter().wordList.size());
    }

    @Test
    public void onMobileDataTheDownloadAsksWithTheBooksSizeWhateverTheLocale() {
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma, yet the prompt must still read "1.5".
        Locale.setDefault(Locale.GERMANY);
        try {
            EngResManager.getInstance().setUserPublishKey(context, "wys");
            EngResManager.getInstance().setUserGradeKey(context, "3");
            StudyMenuActivity menu = Robolectric.buildActivity(StudyMenuActivity.class).setup().get();
            assertTrue(TestServer.waitFor(() -> menu.getPresenter().wordList != null, 10000));
            // 1572864 bytes is 1.5 × 1048576, so the prompt shows "1.5 M".
            menu.getPresenter().bookInfo.resSize = 1572864;
            menu.openClickRead(null);
            TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_main_content);
            assertEquals("您目前不是WiFi网络\n本资源：1.5 M\n您确定使用流量下载吗？", content.getText().toString());
        } finally {
            // The default locale is restored even if an assertion fails, so later tests keep their
            // own.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void storedChoiceSkipsTheDialogsAndUnreachableServerUsesTheCache() throws Exception {
        EngResManager.getInstance().setUserPublishKey(context, "wys");
        EngResManager.getInstance().setUserGradeKey(context, "4");
        StudyMenuActivity online = Robolectric.buildActivity(StudyMenuActivity.class).setup().get();
        assertTrue(TestServer.waitFor(() -> online.getPresenter().wordList != null, 10000));
        // A stored grade and publisher mean no grade dialog is shown.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SelectGradeDialogUtil.GradeSelectDialog);

        // The online run cached the catalogue and words; clearing the in-memory copy forces the
        // offline menu to read them from that cache.
        EngResManager.getInstance().setResEnglish(null);
        TestServer.withProxyPort(1, () -> {
            StudyMenuActivity offline = Robolectric.buildActivity(StudyMenuActivity.class).setup().get();
            assertTrue(TestServer.waitFor(() -> offline.getPresenter().wordList != null, 10000));
            assertEquals(8, offline.getPresenter().wordList.size());
            // The book label also comes from the cached catalogue.
            assertTrue(((TextView) offline.findViewById(R.id.tv_book)).getText().toString().startsWith("外研社"));
            assertFalse(ShadowDialog.getLatestDialog() instanceof SelectGradeDialogUtil.GradeSelectDialog);
        });
    }

    @Test
    public void serverErrorKeepsTheCachedCatalogueAndWords() throws Exception {
        EngResManager.getInstance().setUserPublishKey(context, "pep");
        EngResManager.getInstance().setUserGradeKey(context, "4");
        StudyMenuActivity online = Robolectric.buildActivity(StudyMenuActivity.class).setup().get();
        assertTrue(TestServer.waitFor(() -> online.getPresenter().wordList != null, 10000));

        // A stub server with no data answers every request with 404.
        EngResManager.getInstance().setResEnglish(null);
        // The empty data folder makes the stub server answer every request with 404.
        TestServer.withServer(Files.createTempDirectory("empty"), () -> {
            StudyMenuActivity failing = Robolectric.buildActivity(StudyMenuActivity.class).setup().get();
            assertTrue(TestServer.waitFor(() -> failing.getPresenter().wordList != null, 10000));
            assertEquals(8, failing.getPresenter().wordList.size());
            // The key combines publisher and grade, here "pep" and "4", so the cached book stays
            // in use.
            assertEquals("pep_4", failing.getPresenter().bookInfo.getKey());
        });
    }
}
