/*
 * Robolectric tests for the profile side of the app: editing name, sign and head picture and
 * seeing them on the mine tab, the feedback and publish forms, sign-out, and the defaults of the
 * utils helpers. Each test runs after Backend is started, drives real activities by clicking their
 * views, follows the intents the app fires through Screens.next, and checks toasts, isFinishing
 * and AppUtil's stored values. Views of the mine tab are read from HomeActivity's fragment at
 * index 3, so mineTab must apply the tab switch before mineText reads from it.
 */
package com.selrono.twengix;

import static com.selrono.twengix.Screens.next;
import static com.selrono.twengix.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.selrono.twengix.activity.EditinfoActivity;
import com.selrono.twengix.activity.FeedbackActivity;
import com.selrono.twengix.activity.HomeActivity;
import com.selrono.twengix.activity.LoginActivity;
import com.selrono.twengix.activity.PublishActivity;
import com.selrono.twengix.entity.LoadDataBean;
import com.selrono.twengix.utils.AppUtil;
import com.selrono.twengix.utils.ConfigUtil;
import com.selrono.twengix.utils.Constant;
import com.selrono.twengix.utils.Logutil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Runs before every test so that requests the screens make go to Backend on the port taken
     * from the app's server_url string.
     */
    @Before
    public void backend() throws Exception {
        Screens.startBackend();
    }

    /**
     * Throws ClassCastException if the id names a view that is not an EditText.
     */
    private static void fill(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    /**
     * Index 3 is the mine tab's fragment, the fourth tab in the order StartTest checks;
     * requireView throws if that fragment has no view yet, so call mineTab first.
     */
    private static String mineText(HomeActivity home, int view) {
        return ((TextView) home.getFragments()[3].requireView().findViewById(view)).getText().toString();
    }

    /**
     * executePendingTransactions applies the tab switch at once, so the mine fragment's views
     * exist before any lookup; the same activity is returned so calls can be chained.
     */
    private static HomeActivity mineTab(HomeActivity home) {
        home.findViewById(R.id.tv_mine).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        return home;
    }

    /**
     * Walks the whole edit flow: blank-field refusals, the head picker with permission denied and
     * then granted, saving, and reading the new values back both on the resumed home and on a
     * newly started one.
     */
    @Test
    public void editedProfileShowsOnTheMineTabOnReturnAndAfterRestart() {
        // Keeping the controller, not just the activity, lets the test pause and later resume this
        // same home, as happens when the edit screen covers it and then closes.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = mineTab(controller.get());
        home.findViewById(R.id.tv_edit).performClick();
        // Pausing here is what makes the later resume a return to home; the mine tab's new values
        // are checked only after that resume.
        controller.pause();
        EditinfoActivity edit = next(EditinfoActivity.class);
        // The name field opens prefilled with the name AppUtil already holds.
        assertEquals(AppUtil.getUserName(), text(edit, R.id.edt_name));
        // A single space is refused just like an empty name, as the toast checked next shows.
        fill(edit, R.id.edt_name, " ");
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        fill(edit, R.id.edt_name, "小林");
        // With a valid name and an empty sign the save reaches the second check, so the name is
        // checked before the sign.
        fill(edit, R.id.edt_sign, "");
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("请填写签名", ShadowToast.getTextOfLatestToast());
        fill(edit, R.id.edt_sign, "今天也要开心");

        ShadowActivity shadow = shadowOf(edit);
        edit.findViewById(R.id.img_head).performClick();
        // Without storage permission the tap both requests it and starts an activity for result,
        // each with request code 2; reading that intent here uses it up, so the picker check below
        // sees the second tap's intent.
        assertEquals(2, shadow.getLastRequestedPermission().requestCode);
        assertEquals(2, shadow.getNextStartedActivityForResult().requestCode);
        // Both grant results are denials, so the screen shows its permission toast instead of
        // going on.
        edit.onRequestPermissionsResult(2, shadow.getLastRequestedPermission().requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("请开启权限", ShadowToast.getTextOfLatestToast());
        // Granting at application level lets the next tap find the permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        edit.findViewById(R.id.img_head).performClick();
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // receiveResult hands the result to the edit screen under the request code of the picker
        // intent; the Uri in the data becomes the new head, as the check after resume shows.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // With name, sign and head now set, the save passes its checks and the screen finishes
        // itself.
        edit.findViewById(R.id.tv_save).performClick();
        assertTrue(edit.isFinishing());

        controller.resume();
        assertEquals("小林", mineText(home, R.id.tv_name));
        assertEquals("今天也要开心", mineText(home, R.id.tv_sign));
        assertEquals("content://media/external/images/media/7", AppUtil.getUserHead());
        // A second HomeActivity shows the edited name too, so it comes from AppUtil's storage and
        // not from the first home's state.
        HomeActivity restarted = mineTab(start(HomeActivity.class, null));
        assertEquals("小林", mineText(restarted, R.id.tv_name));
    }

    /**
     * Shared by the feedback and publish screens, which both commit through tv_commit and read
     * from edt_content; a blank commit must toast and leave the screen open, a filled one must
     * toast the given message and finish.
     */
    private static void refusesBlankThenConfirmsAndCloses(Activity screen, String blank, String done) {
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals(blank, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        fill(screen, R.id.edt_content, "第一条");
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void feedbackAndPublishRefuseBlanksThenConfirmAndClose() {
        // The feedback row of the mine tab fires the intent that next then starts, so this also
        // checks where that row leads.
        mineTab(start(HomeActivity.class, null)).findViewById(R.id.ll_feedback).performClick();
        refusesBlankThenConfirmsAndCloses(next(FeedbackActivity.class), "请填写内容", "我们已收到您的反馈");
        refusesBlankThenConfirmsAndCloses(start(PublishActivity.class, null), "请输入内容", "发布成功，等待审核");
    }

    /**
     * Shows that sign-out asks first: cancelling keeps the signed-in name, confirming clears the
     * settings, finishes every open screen checked here and asks for the login screen.
     */
    @Test
    public void signOutAfterConfirmingClearsSettingsAndShowsLogin() {
        AppUtil.setUserSignIn("小林");
        AppUtil.setUserSign("签名");
        HomeActivity home = mineTab(start(HomeActivity.class, null));
        // A second open activity lets the test show that sign-out finishes more than the screen
        // that showed the dialog.
        FeedbackActivity feedback = start(FeedbackActivity.class, null);
        home.findViewById(R.id.ll_signout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs work the button click posted before the stored name is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小林", AppUtil.getUserSignIn());
        home.findViewById(R.id.ll_signout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The signed-in name is cleared to empty, and the sign reads back as the same default that
        // the defaults test gets from a fresh AppUtil.
        assertEquals("", AppUtil.getUserSignIn());
        assertEquals("说点什么吧", AppUtil.getUserSign());
        assertTrue(home.isFinishing());
        assertTrue(feedback.isFinishing());
        LoginActivity login = next(LoginActivity.class);
        // The login screen stays open here because the signed-in name is now empty; StartTest
        // shows that a login screen finishes itself when someone is signed in.
        assertFalse(login.isFinishing());
    }

    /**
     * Some getters store the default they make up on first read, so later reads repeat it, while
     * others fall back to a fixed default each time nothing is stored.
     */
    @Test
    public void appUtilDefaultsThatStickAndThoseThatDoNot() {
        String name = AppUtil.getUserName();
        // The default name is a fixed prefix, then 100, then two digits; the next line shows it is
        // kept, since a second read gives the same text.
        assertTrue(name.matches("用户100\\d\\d"));
        assertEquals(name, AppUtil.getUserName());
        String head = AppUtil.getUserHead();
        assertTrue(head.startsWith("http://files.example/"));
        assertEquals(head, AppUtil.getUserHead());
        // An empty head is not kept: the getter gives a non-empty default in its place.
        AppUtil.setUserHead("");
        assertNotEquals("", AppUtil.getUserHead());

        assertEquals("说点什么吧", AppUtil.getUserSign());
        assertEquals(30, AppUtil.getUserAge());
        AppUtil.setUserAge(25);
        assertEquals(25, AppUtil.getUserAge());
        // After clear, age falls back to its default 30 and the user id to 0, so the age of 25 set
        // above is gone.
        AppUtil.clear();
        assertEquals(30, AppUtil.getUserAge());
        assertEquals(0L, AppUtil.getUserId());
    }

    @Test
    public void configVersionAndLog() {
        // Before a bean is saved, config gives a new object on every call; after saveLoadDataBean
        // it gives that very instance back.
        assertNotSame(ConfigUtil.config(), ConfigUtil.config());
        LoadDataBean bean = new LoadDataBean();
        ConfigUtil.saveLoadDataBean(bean);
        assertSame(bean, ConfigUtil.config());
        assertEquals("1.0", Constant.getAppVersion(RuntimeEnvironment.getApplication()));
        Logutil.printD("shown");
        // printD writes at debug level under the tag "print", and the test reads the first message
        // logged under that tag.
        assertEquals("shown", ShadowLog.getLogsForTag("print").get(0).msg);
    }
}
