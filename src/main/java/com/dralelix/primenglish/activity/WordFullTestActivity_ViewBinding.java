/*
 * Connects WordFullTestActivity's view fields to the views in its layout. The one-argument
 * constructor searches the window's decor view. The two-argument constructor looks up each id
 * under the given source view and assigns the typed view, and findRequiredViewAsType fails if an
 * id is missing or has the wrong type. unbind nulls the same five fields and clears the target.
 */
package com.dralelix.primenglish.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelix.primenglish.R;
import com.dralelix.primenglish.view.ChoiceQ6AView;
import com.dralelix.primenglish.view.dialog.TestOverViewDialog;

public class WordFullTestActivity_ViewBinding implements Unbinder {
  private WordFullTestActivity target;

  @UiThread
  public WordFullTestActivity_ViewBinding(WordFullTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordFullTestActivity_ViewBinding(WordFullTestActivity target, View source) {
    this.target = target;

    target.qaView = Utils.findRequiredViewAsType(source, R.id.qa_view, "field 'qaView'", ChoiceQ6AView.class);
    target.tvAnswered = Utils.findRequiredViewAsType(source, R.id.tv_answered, "field 'tvAnswered'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.testOverDialog = Utils.findRequiredViewAsType(source, R.id.testover_dialog, "field 'testOverDialog'", TestOverViewDialog.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordFullTestActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qaView = null;
    target.tvAnswered = null;
    target.tvTitle = null;
    target.testOverDialog = null;
    target.rlAd = null;
  }
}
