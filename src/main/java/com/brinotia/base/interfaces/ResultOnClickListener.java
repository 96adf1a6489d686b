/*
 * Click callback for result screens, identified by an integer click type whose codes are listed in
 * ClickType.
 */
package com.brinotia.base.interfaces;

import com.brinotia.base.R;

public interface ResultOnClickListener {
    void click(int clickType);

    interface ClickType{
        int BACK = 0;
        int NEXT = 1;
        int DOUBLE = 2;
        int SHARE = 3;
        int CONTINUE = 4;
        int CLOSE = 5;
        int DETAIL = 6;
    }

    /**
     * Pairs codes 0 to 5 with a button label string resource, so DETAIL has no entry here, and
     * each getClickType value matches the ClickType constant of the same name and can be passed
     * straight to click.
     */
    enum NextType{
        BACK(0, R.string.system_back),
        NEXT(1, R.string.title_next),
        DOUBLE(2, R.string.title_double),
        SHARE(3, R.string.title_share),
        CONTINUE(4, R.string.title_continue),
        CLOSE(5, R.string.title_close);

        private int clickType;
        private int resText;

        NextType(int click, int res){
            this.clickType = click;
            this.resText = res;
        }

        public int getResText() {
            return resText;
        }

        public int getClickType() {
            return clickType;
        }
    }
}
