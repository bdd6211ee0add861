package app.jarvis.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens the Google AI Studio page where the user creates an API key.
 */
public final class SettingsLauncher implements Function0 {
    public final Context context;
    public final int kind;

    public SettingsLauncher(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://aistudio.google.com/app/apikey")));
        return Unit.INSTANCE;
    }
}
