/*
 * Holds static P.a_2 values for the API key settings screen, each created once when the class
 * initializes from its own int key, a shared ComposableContent or ScreenContent instance, and
 * false.
 */
package app.jarvis.ui;

public abstract class ApiKeySettingsLambdas {
    public static final P.a_2 changeApiKeyLambda = new P.a_2(759297100, ComposableContent.changeApiKeyButton, false);
    public static final P.a_2 deleteApiKeyLambda = new P.a_2(1993566005, ComposableContent.deleteApiKeyButton, false);
    public static final P.a_2 dismissLambda = new P.a_2(-972918132, ComposableContent.dismissButton, false);
    public static final P.a_2 deleteKeyTitleLambda = new P.a_2(1665942929, ScreenContent.deleteKeyTitle, false);
    public static final P.a_2 deleteKeyTextLambda = new P.a_2(-1812952926, ScreenContent.deleteKeyText, false);
}
