package app.jarvis.theme;

/**
 * The app's one palette, as Compose ARGB colours. The Kotlin screens read it through
 * app.jarvis.ui.theme, and AppTheme adds the background.
 */
public final class AppColors {
    public static final long accent = 0xFF22D3EEL;
    public static final long textPrimary = 0xFFE2E8F0L;
    public static final long textSecondary = 0xFF94A3B8L;
    public static final long cardBackground = 0xFF1E293BL;
    public static final long highlight = 0xFFC084FCL;
    public static final long danger = 0xFFF87171L;
}
