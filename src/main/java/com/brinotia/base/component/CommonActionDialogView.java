/*
 * Serves as the base for popup action menus whose layout comes from a subclass. The constructor
 * inflates that layout, sets the width to a third of the screen plus 40 px and a wrapping height,
 * and makes the popup focusable and outside-touchable on a transparent background. showPopupWindow
 * toggles between showing it below an anchor and dismissing it.
 */
package com.brinotia.base.component;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.brinotia.base.util.AppUtils;

/**
 * 弹出式操作菜单基类，布局由子类提供
 */
public abstract class CommonActionDialogView extends PopupWindow implements View.OnClickListener {

    protected View conentView;
    protected Activity context;

    public CommonActionDialogView(final Activity context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // getLayoutId is called from the superclass constructor, so it runs before subclass fields
        // are initialized and must not depend on them.
        conentView = inflater.inflate(getLayoutId(), null);
        int w = AppUtils.getScreenWidth(context);
        this.setContentView(conentView);
        // For example, a 1080 px wide screen gives 1080 / 3 + 40 = 400 px.
        this.setWidth(w / 3 + 40);
        this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // A fully transparent background, so only the layout's own drawing is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
    }

    public abstract int getLayoutId();

    public void showPopupWindow(View parent, int xoff, int yoff) {
        // Calling again while showing dismisses, so one method opens and closes the menu.
        if (!this.isShowing()) {
            this.showAsDropDown(parent, xoff, yoff);
        } else {
            this.dismiss();
        }
    }
}
