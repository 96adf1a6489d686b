/*
 * Process-wide singleton holding the start response and a unit handed between screens.
 */
package com.dralelix.primenglish.cache;

import com.dralelix.primenglish.model.WordUnit;
import com.dralelix.primenglish.model.response.start.StartResult;

/**
 * 内存中的数据中心：启动配置和界面之间传递的单元
 */
public class DataCenter {

    private static final DataCenter instance = new DataCenter();

    /**
     * Public so one screen can leave a unit here for another; the object itself is stored, not
     * copied.
     */
    public WordUnit intentWordUnit;
    private StartResult startResult;

    private DataCenter() {
    }

    public static DataCenter getInstance() {
        return instance;
    }

    public void setStartResult(StartResult startResult) {
        this.startResult = startResult;
    }
}
