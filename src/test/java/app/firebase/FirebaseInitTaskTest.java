/*
 * Checks that Host.initializeFirebase completes its task with an answer echoing the name, app id
 * and key passed in, along with the project Host sets. It also checks that an empty key or app id
 * fails the task with a message naming the empty value.
 */
package app.firebase;

import static org.junit.Assert.assertEquals;

import com.welrerel.delivery.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseInitTaskTest {
   @Test
   public void initializeAppRegistersAppAndAnswersWithItsOptions() throws Exception {
      B2.g_2 answer = Host.initializeFirebase("first", "key", "1:2:android:3").getResult();
      assertEquals("first", answer.a);
      assertEquals("1:2:android:3", answer.b.a);
      assertEquals("key", answer.b.b);
      // delivery-project is fixed in Host, not taken from the arguments.
      assertEquals("delivery-project", answer.b.g);
   }

   @Test
   public void emptyApiKeyOrAppIdFailsTheTask() throws Exception {
      assertEquals("ApiKey must be set.", Host.initializeFirebase("second", "", "1:2:android:3").getException().getMessage());
      assertEquals("ApplicationId must be set.", Host.initializeFirebase("third", "key", "").getException().getMessage());
   }
}
