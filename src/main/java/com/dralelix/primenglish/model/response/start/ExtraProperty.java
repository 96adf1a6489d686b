/*
 * Holds the extra start-up settings that arrive inside the start response, with defaults for
 * fields the response leaves out.
 */
package com.dralelix.primenglish.model.response.start;

public class ExtraProperty {

    public int privacyDisagree = 2;
    public boolean showMainAd = true;
    public int englishResTime;
    //启动时重新请求接口的间隔小时数，小于0则按天请求
    public int startReLoadHours;

}
