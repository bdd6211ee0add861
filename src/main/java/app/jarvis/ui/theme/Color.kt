package app.jarvis.ui.theme

import androidx.compose.ui.graphics.Color
import app.jarvis.theme.AppColors

// The Kotlin names of the one palette in AppColors.
val AccentColor = Color(AppColors.accent)
val BubbleColor = Color(AppColors.cardBackground)
val SecondaryColor = Color(AppColors.highlight)
val TextColor = Color(AppColors.textPrimary)
val MutedColor = Color(AppColors.textSecondary)
val DangerColor = Color(AppColors.danger)
