/*
 * Callback that separates a click from long-press down and release events.
 */
package com.brinotia.base.interfaces;

import android.view.View;

public interface PressableListener {
    void onClicked(View v);
    void onLongPressDwon(View v);
    void onLongPressUp(View v);
}
