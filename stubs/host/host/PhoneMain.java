// The phone's start: runs Phone's command loop on stdin as one Robolectric test, through JUnitCore.
// The keys the Gemini stand-in accepts come from -Dphone.keys (comma-separated).
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneMain {
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(Request.method(PhoneMain.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Phone phone = new Phone(System.getProperty("phone.keys", "AIzaDemoKey0123456789").split(",")).open();
        try {
            phone.run(new BufferedReader(new InputStreamReader(System.in)), System.out);
        } finally {
            phone.shutdown();
        }
    }
}
