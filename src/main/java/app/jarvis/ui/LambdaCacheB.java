package app.jarvis.ui;

/**
 * Each constant is created once at class initialization and pairs a fixed int with a shared
 * content instance. Every int in this file differs from the others. No field here refers to
 * another, so their order does not affect initialization.
 */
public abstract class LambdaCacheB {
    public static final P.a_2 memoryItemLambda = new P.a_2(1172892022, ComposableContent.memoryItem, false);
    public static final P.a_2 addMemoryLambda = new P.a_2(1463959357, ComposableContent.addMemoryButton, false);
    public static final P.a_2 emptyMemoryLambda = new P.a_2(-1748729925, ComposableContent.emptyMemoryItem, false);
    public static final P.a_2 memoryEntryLambda = new P.a_2(160936447, ScreenContent.memoryEntry, false);
    public static final P.a_2 addSkillLambda = new P.a_2(-576715748, ComposableContent.addSkillButton, false);
    public static final P.a_2 skillEntryLambda = new P.a_2(-268492666, ScreenContent.skillEntry, false);
    public static final P.a_2 saveSkillLambda = new P.a_2(-857326073, ComposableContent.saveSkillButton, false);
    public static final P.a_2 cancelSkillLambda = new P.a_2(515512982, ComposableContent.cancelSkillButton, false);
    /**
     * The skill and memory dialogs use parallel sets of entries: title, text, fields, save and
     * cancel.
     */
    public static final P.a_2 skillDialogTitleLambda = new P.a_2(-1116828133, ScreenContent.skillDialogTitle, false);
    public static final P.a_2 skillDialogTextLambda = new P.a_2(964280236, ScreenContent.skillDialogText, false);
    public static final P.a_2 skillDialogFieldsLambda = new P.a_2(-422492253, ScreenContent.skillDialogFields, false);
    public static final P.a_2 saveMemoryLambda = new P.a_2(-1690755920, ComposableContent.saveMemoryButton, false);
    public static final P.a_2 cancelMemoryLambda = new P.a_2(-947383937, ComposableContent.cancelMemoryButton, false);
    public static final P.a_2 memoryDialogTitleLambda = new P.a_2(-1964132412, ScreenContent.memoryDialogTitle, false);
    public static final P.a_2 memoryDialogTextLambda = new P.a_2(821217557, ScreenContent.memoryDialogText, false);
    public static final P.a_2 memoryDialogFieldsLambda = new P.a_2(-427282612, ScreenContent.memoryDialogFields, false);
}
