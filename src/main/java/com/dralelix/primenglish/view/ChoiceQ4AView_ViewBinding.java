/*
 * Connects a ChoiceQ4AView to the views of its inflated layout. Each annotated field is looked up
 * by id and cast to its type, and each of the four answer rows gets a click listener that forwards
 * to the view's onClick. unbind reverses this by nulling the fields and detaching the listeners,
 * and it can succeed only once.
 */
package com.dralelix.primenglish.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralelix.primenglish.R;

public class ChoiceQ4AView_ViewBinding implements Unbinder {
  private ChoiceQ4AView target;

  private View answer1View;
  private View answer2View;
  private View answer3View;
  private View answer4View;

  /**
   * Uses the view as its own source, so lookups search the hierarchy that init inflated into it.
   */
  @UiThread
  public ChoiceQ4AView_ViewBinding(ChoiceQ4AView target) {
    this(target, target);
  }

  @UiThread
  public ChoiceQ4AView_ViewBinding(final ChoiceQ4AView target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an exception that names the field.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAnswer1 = Utils.findRequiredViewAsType(source, R.id.tv_answer1, "field 'tvAnswer1'", TextView.class);
    target.tvAnswer2 = Utils.findRequiredViewAsType(source, R.id.tv_answer2, "field 'tvAnswer2'", TextView.class);
    target.tvAnswer3 = Utils.findRequiredViewAsType(source, R.id.tv_answer3, "field 'tvAnswer3'", TextView.class);
    target.tvAnswer4 = Utils.findRequiredViewAsType(source, R.id.tv_answer4, "field 'tvAnswer4'", TextView.class);
    // Each row is looked up once and used for both the field and the listener. It is also kept in
    // answer1View so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_answer1, "field 'rlAnswer1' and method 'onClick'");
    target.rlAnswer1 = Utils.castView(view, R.id.rl_answer1, "field 'rlAnswer1'", RelativeLayout.class);
    answer1View = view;
    // The debouncing listener filters rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so that onClick's id switch can pick the answer position.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_answer2, "field 'rlAnswer2' and method 'onClick'");
    target.rlAnswer2 = Utils.castView(view, R.id.rl_answer2, "field 'rlAnswer2'", RelativeLayout.class);
    answer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_answer3, "field 'rlAnswer3' and method 'onClick'");
    target.rlAnswer3 = Utils.castView(view, R.id.rl_answer3, "field 'rlAnswer3'", RelativeLayout.class);
    answer3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_answer4, "field 'rlAnswer4' and method 'onClick'");
    target.rlAnswer4 = Utils.castView(view, R.id.rl_answer4, "field 'rlAnswer4'", RelativeLayout.class);
    answer4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The icons are only bound; they get no listeners.
    target.ivState1 = Utils.findRequiredViewAsType(source, R.id.iv_state1, "field 'ivState1'", ImageView.class);
    target.ivState2 = Utils.findRequiredViewAsType(source, R.id.iv_state2, "field 'ivState2'", ImageView.class);
    target.ivState3 = Utils.findRequiredViewAsType(source, R.id.iv_state3, "field 'ivState3'", ImageView.class);
    target.ivState4 = Utils.findRequiredViewAsType(source, R.id.iv_state4, "field 'ivState4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceQ4AView target = this.target;
    // target is cleared first, so a second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the view's bound fields are null, so none of its methods that touch them may run.
    target.tvQuestion = null;
    target.tvPosition = null;
    target.tvTime = null;
    target.tvAnswer1 = null;
    target.tvAnswer2 = null;
    target.tvAnswer3 = null;
    target.tvAnswer4 = null;
    target.rlAnswer1 = null;
    target.rlAnswer2 = null;
    target.rlAnswer3 = null;
    target.rlAnswer4 = null;
    target.ivState1 = null;
    target.ivState2 = null;
    target.ivState3 = null;
    target.ivState4 = null;

    // Listeners are removed through the saved row references, which are then dropped.
    answer1View.setOnClickListener(null);
    answer1View = null;
    answer2View.setOnClickListener(null);
    answer2View = null;
    answer3View.setOnClickListener(null);
    answer3View = null;
    answer4View.setOnClickListener(null);
    answer4View = null;
  }
}
