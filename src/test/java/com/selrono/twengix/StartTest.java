/*
 * Robolectric tests for the app's entry screens: logging in from the login screen, a signed-in
 * start that skips login, the agreement links, and switching home tabs. Backend is started before
 * each test, screens are started with Screens.start and followed with Screens.next, and AppUtil's
 * signed-in name decides whether the login screen stays open.
 */
package com.selrono.twengix;

import static com.selrono.twengix.Screens.next;
import static com.selrono.twengix.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selrono.twengix.activity.AgreementActivity;
import com.selrono.twengix.activity.HomeActivity;
import com.selrono.twengix.activity.LoginActivity;
import com.selrono.twengix.utils.AppUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void backend() throws Exception {
        Screens.startBackend();
    }

    @Test
    public void loginOpensHomeAndASignedInStartSkipsLogin() {
        LoginActivity login = start(LoginActivity.class, null);
        // A fresh test starts signed out, with the signed-in name empty.
        assertEquals("", AppUtil.getUserSignIn());
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(login.isFinishing());
        assertFalse(AppUtil.getUserSignIn().isEmpty());
        HomeActivity home = next(HomeActivity.class);
        RecyclerView topics = home.findViewById(R.id.rlv);
        // The home topic list holds 4 topics right after setup, with no wait.
        assertEquals(4, topics.getAdapter().getItemCount());

        LoginActivity again = start(LoginActivity.class, null);
        // Once a name is signed in, a new login screen finishes at once and asks for home.
        assertTrue(again.isFinishing());
        next(HomeActivity.class);
    }

    @Test
    public void agreementLinksShowTheirTexts() {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.tv_privacy).performClick();
        AgreementActivity privacy = next(AgreementActivity.class);
        // Each link opens its own AgreementActivity, whose text must equal the matching string
        // resource.
        assertEquals(login.getString(R.string.privace), ((TextView) privacy.findViewById(R.id.tv_content)).getText().toString());
        login.findViewById(R.id.tv_agreement).performClick();
        AgreementActivity agreement = next(AgreementActivity.class);
        assertEquals(login.getString(R.string.agreement), ((TextView) agreement.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void eachTabShowsItsFragmentAndHidesTheOthers() {
        HomeActivity home = start(HomeActivity.class, null);
        int[] tabs = {R.id.tv_square, R.id.tv_activity, R.id.tv_message, R.id.tv_mine};
        for (int tab = 0; tab < tabs.length; tab++) {
            home.findViewById(tabs[tab]).performClick();
            // Tab switches go through the fragment manager, so pending transactions are applied
            // before visibility is read.
            home.getSupportFragmentManager().executePendingTransactions();
            for (int i = 0; i < tabs.length; i++) {
                Fragment fragment = home.getFragments()[i];
                // For each tab tapped, only the fragment at the same index is visible and only
                // that tab view is selected.
                assertEquals(i == tab, fragment.isVisible());
                assertEquals(i == tab, home.findViewById(tabs[i]).isSelected());
            }
        }
    }
}
