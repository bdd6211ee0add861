/*
 * Holds three static P.a_2 values for API key setup, each pairing its own int key with a shared
 * content instance.
 */
package app.jarvis.ui;

public abstract class ApiKeySetupLambdas {
    public static final P.a_2 createApiKeyLambda = new P.a_2(-631900264, ComposableContent.createApiKeyButton, false);
    public static final P.a_2 apiKeyIntroLambda = new P.a_2(-145589544, ScreenContent.apiKeyIntro, false);
    public static final P.a_2 apiKeyHeadingLambda = new P.a_2(2112063553, ScreenContent.apiKeyHeading, false);
}
