/*
 * Checks that values set through UserInfoManager reach the USER_INFO preferences file on disk. The
 * phone number is stored only in Base64, while the token is stored as given. The getters then
 * return the original values, with the user token read back as "Bearer tok-1".
 */
package com.caldanor.vista.labor.core.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.caldanor.vista.labor.Backend;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UserInfoManagerTest {
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void whatItIsGivenIsWrittenToDiskWithPersonalFieldsInBase64() throws Exception {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserToken(context, "tok-1");
        UserInfoManager.setUserPhone(context, "13812345678");
        UserInfoManager.setFullName(context, "张三");

        // the app's data outlives the process: flush the pending writes and read the file back
        ReflectionHelpers.callStaticMethod(Class.forName("android.app.QueuedWork"), "waitToFinish");
        String onDisk = new String(Files.readAllBytes(new File(context.getDataDir(), "shared_prefs/USER_INFO.xml").toPath()),
                StandardCharsets.UTF_8);
        assertFalse(onDisk.contains("13812345678"));
        // Base64.DEFAULT output ends in a line break, so it is trimmed before searching the file.
        assertTrue(onDisk.contains(Base64.encodeToString("13812345678".getBytes(), Base64.DEFAULT).trim()));
        assertTrue(onDisk.contains("tok-1"));

        assertTrue(UserInfoManager.getLoginState(context));
        assertEquals("Bearer tok-1", UserInfoManager.getUserToken(context));
        assertEquals("13812345678", UserInfoManager.getUserPhone(context));
        assertEquals("张三", UserInfoManager.getFullName(context));
    }
}
