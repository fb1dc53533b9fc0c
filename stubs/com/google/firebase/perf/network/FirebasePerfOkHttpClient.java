// Stand-in for Firebase Performance's OkHttp wrapper (com.google.firebase:firebase-perf, not served):
// it executes the call as given, with no trace recorded.
package com.google.firebase.perf.network;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
