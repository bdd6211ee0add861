package app.theme;

/**
 * The app's theme: the dark background the Scaffold fills, around content drawn in the AppColors
 * palette.
 */
public final class AppTheme {
    public static final long backgroundColor = 0xFF0F172AL;

    public static void apply(P.a_2 content, H.p_2 composer, int changed) {
        content.invoke(composer, changed);
    }
}
