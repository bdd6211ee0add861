/*
 * Holds static P.a_2 values for the memory and skill screens, each created once when the class
 * initializes from its own int key, a ComposableContent or ScreenContent instance, and false.
 */
package app.jarvis.ui;

public abstract class MemoryTabLambdas {
    /**
     * memoryHeaderLambda wraps index 3, the only ComposableContent body that passes
     * AppColors.textPrimary.
     */
    public static final P.a_2 memoryHeaderLambda = new P.a_2(1172892022, ComposableContent.memoryHeader, false);
    public static final P.a_2 addMemoryLambda = new P.a_2(1463959357, ComposableContent.addMemoryButton, false);
    public static final P.a_2 emptyMemoryLambda = new P.a_2(-1748729925, ComposableContent.emptyMemoryItem, false);
    /**
     * Both delete entries wrap ScreenContent instances, while the add, save and cancel entries
     * wrap ComposableContent ones.
     */
    public static final P.a_2 deleteMemoryIconLambda = new P.a_2(160936447, ScreenContent.deleteMemoryIcon, false);
    public static final P.a_2 addSkillLambda = new P.a_2(-576715748, ComposableContent.addSkillButton, false);
    public static final P.a_2 deleteSkillIconLambda = new P.a_2(-268492666, ScreenContent.deleteSkillIcon, false);
    /**
     * saveSkillLambda and saveMemoryLambda wrap distinct ComposableContent indices 9 and 4 whose
     * bodies pass the same text, just as cancelSkillLambda and cancelMemoryLambda wrap indices 10
     * and 5.
     */
    public static final P.a_2 saveSkillLambda = new P.a_2(-857326073, ComposableContent.saveSkillButton, false);
    public static final P.a_2 cancelSkillLambda = new P.a_2(515512982, ComposableContent.cancelSkillButton, false);
    /**
     * The skill and memory dialogs use parallel sets of entries: title, two field labels, save and
     * cancel.
     */
    public static final P.a_2 skillDialogTitleLambda = new P.a_2(-1116828133, ScreenContent.skillDialogTitle, false);
    public static final P.a_2 skillTitleFieldLambda = new P.a_2(964280236, ScreenContent.skillTitleField, false);
    public static final P.a_2 skillBodyFieldLambda = new P.a_2(-422492253, ScreenContent.skillBodyField, false);
    public static final P.a_2 saveMemoryLambda = new P.a_2(-1690755920, ComposableContent.saveMemoryButton, false);
    public static final P.a_2 cancelMemoryLambda = new P.a_2(-947383937, ComposableContent.cancelMemoryButton, false);
    public static final P.a_2 memoryDialogTitleLambda = new P.a_2(-1964132412, ScreenContent.memoryDialogTitle, false);
    public static final P.a_2 memoryContentFieldLambda = new P.a_2(821217557, ScreenContent.memoryContentField, false);
    public static final P.a_2 memoryCategoryFieldLambda = new P.a_2(-427282612, ScreenContent.memoryCategoryField, false);
}
