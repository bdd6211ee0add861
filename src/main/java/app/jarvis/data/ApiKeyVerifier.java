package app.jarvis.data;

import D1.n_2;

import E1.x_2;

import H1.d_2;

import J1.i_2;

import P1.e_2;

import S1.a_2;

import Y1.f_2;

import Z1.v_2;

import okhttp3.Request;
import okhttp3.Response;

public final class ApiKeyVerifier extends i_2 implements e_2 {
    public final String apiKey;

    public ApiKeyVerifier(String str, d_2 continuation) {
        super(2, continuation);
        this.apiKey = str;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        v_2 coroutineScope = (v_2) obj;
        // Each call builds a fresh instance carrying the same key and runs it straight away.
        return ((ApiKeyVerifier) g((d_2) obj2, coroutineScope)).j(n_2.a);
    }

    @Override
    public final d_2 g(d_2 continuation, Object obj) {
        return new ApiKeyVerifier(this.apiKey, continuation);
    }

    @Override
    public final Object j(Object obj) {
        x_2.M(obj);
        String string = f_2.j0(this.apiKey).toString();
        // An empty key is rejected here, before any network request is made.
        if (string.length() == 0) {
            return new InvalidResult("API key tidak boleh kosong.");
        }
        // Only the status code matters, so pageSize=1 keeps the model listing to a single entry.
        Request build = new Request.Builder().url(System.getProperty("gemini.base.url", "https://generativelanguage.googleapis.com") + "/v1beta/models?pageSize=1&key=" + string).get().build();
        try {
            // execute() blocks the calling thread until the response arrives or a timeout fires.
            Response response = ApiClient.client.newCall(build).execute();
            LoginResult invalid;
            try {
                int code = response.code();
                // 400, 401 and 403 mean the key itself is bad; any other non-200 code is reported
                // as a retryable failure.
                invalid = code != 200 ? (code == 403 || code == 400 || code == 401) ? new InvalidResult("API key tidak valid atau belum aktif (" + response.code() + ").") : new InvalidResult("Gagal verifikasi (HTTP " + response.code() + "). Coba lagi.") : Success.INSTANCE;
            } catch (Throwable th) {
                // Close the response, then rethrow the original failure
                a_2.r(response, th);
                throw th;
            }
            a_2.r(response, null);
            return invalid;
        } catch (Exception e2) {
            String localizedMessage = e2.getLocalizedMessage();
            if (localizedMessage == null) {
                localizedMessage = "Unknown error";
            }
            return new InvalidResult("Gagal terhubung ke internet: ".concat(localizedMessage));
        }
    }
}
