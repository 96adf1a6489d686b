/*
 * Connects WordUnitListActivity's list field to the lv_units view, searching the window's decor
 * view or the given source view. findRequiredViewAsType fails if that id is missing or not a
 * ListView. unbind clears the field and the target.
 */
package com.dralelix.primenglish.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelix.primenglish.R;

public class WordUnitListActivity_ViewBinding implements Unbinder {
  private WordUnitListActivity target;

  @UiThread
  public WordUnitListActivity_ViewBinding(WordUnitListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordUnitListActivity_ViewBinding(WordUnitListActivity target, View source) {
    this.target = target;

    target.lvUnits = Utils.findRequiredViewAsType(source, R.id.lv_units, "field 'lvUnits'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordUnitListActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvUnits = null;
  }
}
