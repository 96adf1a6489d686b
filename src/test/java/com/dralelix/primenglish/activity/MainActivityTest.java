/*
 * Primes the cached catalogue with a real fetch from the stub server, then clears the in-memory
 * copy so MainActivity has to build its book grid from the cache. With the pep publisher chosen,
 * the grid shows two books, and tapping the second stores grade 4 and opens the study menu. The
 * about and feedback entries each start their activity.
 */
package com.dralelix.primenglish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.GridView;

import com.brinotia.base.activity.AboutActivity;
import com.brinotia.base.activity.FeedbackActivity;
import com.brinotia.base.interfaces.IHttpCallback;
import com.dralelix.primenglish.R;
import com.dralelix.primenglish.TestServer;
import com.dralelix.primenglish.model.ResEnglish;
import com.dralelix.primenglish.server.myrequst.ServerUtil;
import com.dralelix.primenglish.service.EngResManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsThePublishersBooksFromTheCachedCatalogueAndOpensItsEntries() {
        TestServer.ensure();
        Context context = RuntimeEnvironment.getApplication();
        boolean[] fetched = new boolean[1];
        // onFailed does nothing, so a failed fetch shows up as the wait below timing out.
        ServerUtil.getEnghlishRes(new IHttpCallback<ResEnglish>() {
            @Override
            public void onSuccess(ResEnglish result) {
                fetched[0] = true;
            }

            @Override
            public void onFailed(String code, String errorMsg) {
            }
        });
        assertTrue(TestServer.waitFor(() -> fetched[0], 10000));
        EngResManager.getInstance().setResEnglish(null);
        EngResManager.getInstance().setUserPublishKey(context, "pep");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView books = activity.findViewById(R.id.gv_books);
        assertEquals(2, books.getAdapter().getCount());
        // Position 1 is the second book, whose grade key is "4".
        books.performItemClick(books.getAdapter().getView(1, null, books), 1, 1);
        assertEquals("4", EngResManager.getInstance().getUserGradeKey(context));
        assertEquals(StudyMenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.openAbout(null);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.openFeedback(null);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
