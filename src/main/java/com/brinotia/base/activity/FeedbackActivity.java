/*
 * Lets the user submit feedback and see earlier feedback from this installation. onCreate binds a
 * list view to the data list and calls refresh, which fetches this installation's entries and
 * refills that same list in place. sendFeedback validates the description and posts a Feedback
 * built from the form and device details; on success it clears the form and calls refresh again.
 * Both requests go through getRetrofit, which by default needs AdSDK to be initialized.
 */
package com.brinotia.base.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brinotia.AdSDK;
import com.brinotia.base.R;
import com.brinotia.base.adapter.FeedbackItemAdapter;
import com.brinotia.base.api.AdInterface;
import com.brinotia.base.api.AiwordCallback;
import com.brinotia.base.base.BaseActivity;
import com.brinotia.base.component.WrapContentListView;
import com.brinotia.base.model.Feedback;
import com.brinotia.base.util.AiwordUtils;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.UUIDUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class FeedbackActivity extends BaseActivity {

    private FeedbackItemAdapter adapter;
    /**
     * Shared with the adapter, so it is changed in place rather than replaced, keeping the
     * adapter's reference valid.
     */
    private List<Feedback> data = new ArrayList<>();

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderText(R.string.title_feedback);
        //初始化列表视图
        WrapContentListView listView = (WrapContentListView) findViewById(R.id.lv_feedback_list);
        adapter = new FeedbackItemAdapter(getApplicationContext(), data);
        listView.setAdapter(adapter);
        refresh();
    }

    @Override
    protected void initTheme() {
        AiwordUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_style), getResources().getBoolean(R.bool.default_status_bar_light));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_feedback;
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        AdInterface ai = getRetrofit().create(AdInterface.class);
        // Entries are fetched by installation id, so the list shows what was sent from this
        // install.
        Call<List<Feedback>> call = ai.getFeedbacks(UUIDUtils.getInstallationId(getApplicationContext()));
        call.enqueue(new AiwordCallback<List<Feedback>>() {
            @Override
            public void onSuccess(List<Feedback> data) {
                // Clearing before adding makes each refresh replace the list instead of appending
                // duplicates.
                FeedbackActivity.this.data.clear();
                FeedbackActivity.this.data.addAll(data);
                LinearLayout llMyFeedback = (LinearLayout)findViewById(R.id.ll_my_feedback);
                // An empty result hides the my-feedback section; the adapter is notified only when
                // there is something to show.
                if (FeedbackActivity.this.data != null && FeedbackActivity.this.data.size() > 0) {
                    llMyFeedback.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                } else {
                    llMyFeedback.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 提交反馈
     */
    public void sendFeedback(View v) {
        final EditText etDescription = (EditText) findViewById(R.id.et_feedback_description);
        String description = etDescription.getText().toString();

        // Whitespace-only input, such as three spaces, trims to empty and is rejected before any
        // dialog or request; the contact field is not checked and may be empty.
        if (description == null || "".equals(description.trim())) {
            Toast.makeText(this, R.string.feedback_error_required, Toast.LENGTH_LONG).show();
            return;
        }

        // Dismissed in both the success and the failure callback below.
        showLoadingDialog(getString(R.string.info_loading));

        final EditText contactText = findViewById(R.id.et_feedback_contact);
        final String contact = contactText.getText().toString();

        Feedback feedback = new Feedback();
        feedback.setDescription(description);
        feedback.setContact(contact);
        feedback.setChannel(AppUtils.getChannel(this));
        feedback.setInstallationId(UUIDUtils.getInstallationId(this));
        feedback.setDeviceName(Build.MODEL);
        feedback.setVersion(AppUtils.getVersionName(this));
        // Screen width and height are sent in pixels, taken from the default display's metrics.
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        feedback.setWidth(dm.widthPixels);
        feedback.setHeight(dm.heightPixels);

        AdInterface ai = getRetrofit().create(AdInterface.class);
        Call<Feedback> call = ai.postFeedback(feedback);
        call.enqueue(new AiwordCallback<Feedback>() {
            @Override
            public void onSuccess(Feedback data) {
                // Fields are cleared only on success; on failure the text stays so the user can
                // send it again.
                etDescription.setText("");
                contactText.setText("");
                disMissLoadingDialog();
                Toast.makeText(FeedbackActivity.this, R.string.feedback_response_success,
                        Toast.LENGTH_LONG).show();
                // Reloads the list so the newly submitted entry can appear.
                refresh();
            }

            @Override
            public void onFailed(String message) {
                disMissLoadingDialog();
                Toast.makeText(FeedbackActivity.this, R.string.feedback_response_failed,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Protected so a subclass can send feedback to another server; the default calls
     * buildConfigServer, which throws AiwordException if AdSDK.init has not run.
     */
    protected Retrofit getRetrofit() {
        return AdSDK.buildConfigServer();
    }
}
