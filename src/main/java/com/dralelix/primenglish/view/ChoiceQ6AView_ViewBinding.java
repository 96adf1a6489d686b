/*
 * Fills and clears the three bound text fields of ChoiceQ6AView. The constructor looks each id up
 * in the source view and casts it to TextView, and unbind sets them back to null.
 */
package com.dralelix.primenglish.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelix.primenglish.R;

public class ChoiceQ6AView_ViewBinding implements Unbinder {
  private ChoiceQ6AView target;

  @UiThread
  public ChoiceQ6AView_ViewBinding(ChoiceQ6AView target) {
    // The view serves as its own source, because its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public ChoiceQ6AView_ViewBinding(ChoiceQ6AView target, View source) {
    this.target = target;

    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceQ6AView target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.tvPosition = null;
    target.tvTime = null;
  }
}
