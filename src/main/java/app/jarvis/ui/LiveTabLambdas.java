/*
 * Holds static P.a_2 values for the live tab. Three wrap ScreenContent entries and three wrap
 * ComposableContent indices 0, 1 and 2, each with its own int key.
 */
package app.jarvis.ui;

public abstract class LiveTabLambdas {
    public static final P.a_2 homeHeaderLambda = new P.a_2(-1017541533, ScreenContent.homeHeader, false);
    public static final P.a_2 voiceLiveLambda = new P.a_2(-853937744, ComposableContent.voiceLiveButton, false);
    public static final P.a_2 liveScreenLambda = new P.a_2(1330879726, ComposableContent.liveScreenButton, false);
    public static final P.a_2 stopLambda = new P.a_2(56941127, ComposableContent.stopButton, false);
    public static final P.a_2 homeStatusLambda = new P.a_2(1260154288, ScreenContent.homeStatus, false);
    public static final P.a_2 homeFooterLambda = new P.a_2(-891271412, ScreenContent.homeFooter, false);
}
