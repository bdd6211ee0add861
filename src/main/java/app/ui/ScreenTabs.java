/*
 * Wraps each ScreenContent singleton in an a_2 once, when this class is initialized, with a fixed
 * integer key and false, and exposes the six results as constants.
 */
package app.ui;

import P.a_2;

public abstract class ScreenTabs {
    public static final a_2 liveIconContent;
    public static final a_2 liveLabelContent;
    public static final a_2 memoriIconContent;
    public static final a_2 memoriLabelContent;
    public static final a_2 settingsIconContent;
    public static final a_2 settingsLabelContent;

    static {
        // Reading ScreenContent.liveIcon runs ScreenContent's own static initialization first, so
        // none of the six values passed to a_2 is null.
        ScreenContent screenContent = ScreenContent.liveIcon;
        liveIconContent = new a_2(1976583091, screenContent, false);
        ScreenContent screenContent2 = ScreenContent.liveLabel;
        liveLabelContent = new a_2(-1136444170, screenContent2, false);
        ScreenContent screenContent3 = ScreenContent.memoriIcon;
        memoriIconContent = new a_2(169266972, screenContent3, false);
        ScreenContent screenContent4 = ScreenContent.memoriLabel;
        memoriLabelContent = new a_2(2142274463, screenContent4, false);
        ScreenContent screenContent5 = ScreenContent.settingsIcon;
        settingsIconContent = new a_2(-1833044357, screenContent5, false);
        ScreenContent screenContent6 = ScreenContent.settingsLabel;
        settingsLabelContent = new a_2(139963134, screenContent6, false);
    }
}
