/*
 * Connects a TestOverViewDialog to the views inside a source view. Each of the four buttons has
 * its field set and gets a click listener that calls the panel's onClick, and the three text views
 * have their fields set. The button views are also kept here so unbind can remove their listeners.
 * unbind may run once, after which the panel's view fields are null.
 */
package com.dralelix.primenglish.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralelix.primenglish.R;

public class TestOverViewDialog_ViewBinding implements Unbinder {
  private TestOverViewDialog target;

  private View cancelView;

  private View questionListView;

  private View submitView;

  private View shareView;

  @UiThread
  public TestOverViewDialog_ViewBinding(TestOverViewDialog target) {
    // The panel is itself the root view, so it serves as the source searched for the ids.
    this(target, target);
  }

  @UiThread
  public TestOverViewDialog_ViewBinding(final TestOverViewDialog target, View source) {
    this.target = target;

    View view;
    // The description goes into the error raised when the id is absent, so a layout that lacks any
    // of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'bt_submit' and method 'onClick'");
    target.bt_submit = Utils.castView(view, R.id.btn_submit, "field 'bt_submit'", Button.class);
    submitView = view;
    // The debouncing listener ignores further clicks until it re-enables itself after the current
    // one, and passes the view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'bt_cancel' and method 'onClick'");
    target.bt_cancel = Utils.castView(view, R.id.btn_cancel, "field 'bt_cancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btn_share' and method 'onClick'");
    target.btn_share = Utils.castView(view, R.id.btn_share, "field 'btn_share'", Button.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_questionlist, "field 'btnQuestionlist' and method 'onClick'");
    target.btnQuestionlist = Utils.castView(view, R.id.btn_questionlist, "field 'btnQuestionlist'", Button.class);
    questionListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestOverViewDialog target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_submit = null;
    target.bt_cancel = null;
    target.btn_share = null;
    target.btnQuestionlist = null;
    target.tvDetail = null;
    target.tvTitle = null;
    target.tvLevel = null;

    // Removing the listeners stops the button views from holding the anonymous listeners, which
    // reference the panel.
    submitView.setOnClickListener(null);
    submitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    questionListView.setOnClickListener(null);
    questionListView = null;
  }
}
