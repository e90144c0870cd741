package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnovio.example.ExampleHost;
import com.zalnovio.example.GameActivity;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.util.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.AwDialog;
import dialog.DialogManager;
import sdkserver.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {

    static AwDialog shown(Class<?> screen) {
        for (AwDialog d : DialogManager.dialogStack) {
            if (d.tag.equals(screen.getName()) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    static <T extends View> T view(Dialog d, String id) {
        return d.findViewById(ResourceUtil.getId(AwInSDK.mActivity, id));
    }

    static AwDialog loginPage() throws Exception {
        PlatformServer.SETTINGS.put("jump_login", 0);
        ExampleHost.launch();
        assertTrue(ExampleHost.pumpUntil(() -> shown(PhoneLoginDialog.class) != null, 20000));
        return shown(PhoneLoginDialog.class);
    }

    @Test
    public void guestLogin() throws Exception {
        AwDialog page = loginPage();
        RecyclerView rows = view(page, "recyclerView");
        assertEquals(6, rows.getChildCount());
        rows.getChildAt(0).performClick();
        assertTrue(ExampleHost.pumpUntil(() -> ExampleHost.got("loginListener.onLoginSuccess"), 10000));
        assertNull(shown(PhoneLoginDialog.class));
        System.out.println("CALLBACKS " + GameActivity.CALLBACKS);
    }

    @Test
    public void emailLogin() throws Exception {
        AwDialog page = loginPage();
        RecyclerView rows = view(page, "recyclerView");
        rows.getChildAt(4).performClick();
        assertTrue(ExampleHost.pumpUntil(() -> shown(EmailLoginDialog.class) != null, 5000));
        AwDialog email = shown(EmailLoginDialog.class);
        ((EditText) view(email, "et_phone")).setText("a@b.io");
        view(email, "tv_next").performClick();
        assertTrue(ExampleHost.pumpUntil(() -> view(email, "rl_input_code").getVisibility() == View.VISIBLE, 5000));
        ((com.zalnovio.sdk.ui.view.verifycode.PhoneCode) view(email, "et_code")).setText(PlatformServer.emailCode("a@b.io"));
        assertTrue(ExampleHost.pumpUntil(() -> ExampleHost.got("loginListener.onLoginSuccess"), 10000));
        System.out.println("CALLBACKS " + GameActivity.CALLBACKS);
    }
}
