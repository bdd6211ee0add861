/*
 * Checks an API key by making one request to the models listing endpoint and turning the outcome
 * into a LoginResult. It runs as a coroutine body: invoke builds a fresh instance through create,
 * which carries the key over, then runs invokeSuspend. invokeSuspend makes a blocking call through
 * the shared ApiClient. HTTP and network failures come back as InvalidResult values with an
 * Indonesian message instead of as exceptions.
 */
package app.jarvis.data;

import java.net.HttpURLConnection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Request;
import okhttp3.Response;

public final class ApiKeyVerifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String apiKey;

    public ApiKeyVerifier(String str, Continuation continuation) {
        super(2, continuation);
        this.apiKey = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((ApiKeyVerifier) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApiKeyVerifier(this.apiKey, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String string = StringsKt.trim(this.apiKey).toString();
        // A blank key is rejected before any network call is made.
        if (string.length() == 0) {
            return new InvalidResult("API key tidak boleh kosong.");
        }
        // The gemini.base.url system property can override the base URL. The request asks for a
        // single entry, since only the status code is used.
        Request build = new Request.Builder().url(System.getProperty("gemini.base.url", "https://generativelanguage.googleapis.com") + "/v1beta/models?pageSize=1&key=" + string).get().build();
        try {
            Response response = ApiClient.client.newCall(build).execute();
            LoginResult result;
            try {
                int code = response.code();
                // Status 200 gives Success; 400, 401 and 403 mean the key was refused; any other
                // status, for example 500, gives a retry message.
                result = code != HttpURLConnection.HTTP_OK ? (code == HttpURLConnection.HTTP_FORBIDDEN || code == HttpURLConnection.HTTP_BAD_REQUEST || code == HttpURLConnection.HTTP_UNAUTHORIZED) ? new InvalidResult("API key tidak valid atau belum aktif (" + response.code() + ").") : new InvalidResult("Gagal verifikasi (HTTP " + response.code() + "). Coba lagi.") : Success.INSTANCE;
            } catch (Throwable th) {
                // Close the response, then rethrow the original failure
                CloseableKt.closeFinally(response, th);
                throw th;
            }
            CloseableKt.closeFinally(response, null);
            return result;
        } catch (Exception e2) {
            String localizedMessage = e2.getLocalizedMessage();
            if (localizedMessage == null) {
                localizedMessage = "Unknown error";
            }
            return new InvalidResult("Gagal terhubung ke internet: ".concat(localizedMessage));
        }
    }
}
