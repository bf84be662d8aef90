/*
 * Opens ResumeBuilderActivity under Robolectric before each test and checks its step tabs and its
 * toolbar overflow actions. Each menu test fires an item through menu(), which fails unless the
 * toolbar's menu handled that id, and then inspects the intent the activity started. The terms and
 * privacy items are followed one step further: shownPage launches TermsAndConditionActivity with
 * that intent and checks that its WebView loaded an asset that exists and is not empty. The store
 * path built in openBuilder is shared by the share and rate tests, each adding its own scheme.
 */
package com.example.resumemaker.ui;

import static com.example.resumemaker.ScreenSteps.app;
import static com.example.resumemaker.ScreenSteps.assertStarted;
import static com.example.resumemaker.ScreenSteps.chosen;
import static com.example.resumemaker.ScreenSteps.idle;
import static com.example.resumemaker.ScreenSteps.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.appcompat.widget.Toolbar;

import com.atif.resumemaker.R;
import com.example.resumemaker.TermsAndConditionActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

/** The builder's seven step tabs and its overflow menu. */
@RunWith(RobolectricTestRunner.class)
public class ResumeBuilderActivityTest {
    private static final String ASSET = "file:///android_asset/";

    private ResumeBuilderActivity builder;
    private String store;

    @Before
    public void openBuilder() {
        // setup() takes the activity through create, start and resume, so the tabs, pager and
        // toolbar menu exist before any test reads them.
        builder = Robolectric.buildActivity(ResumeBuilderActivity.class).setup().get();
        idle();
        store = "play.google.com/store/apps/details?id=" + builder.getPackageName();
    }

    private void menu(int id) {
        Toolbar toolbar = builder.findViewById(R.id.MCQ_toolbar_resume_builder);
        // performIdentifierAction gives false when no item with that id exists or its action isn't
        // handled, so a missing or dead menu entry fails here rather than later.
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
    }

    @Test
    public void sevenStepTabsWithTitlesAndIconsFollowedByThePager() {
        // Order matters: titles[i] is compared with tab i, and index 6 is the last tab, which the
        // test later selects.
        String[] titles = {"PERSONAL", "EDUCATION", "EXPERIENCE", "PROJECTS", "SKILLS", "CERTIFICATES", "FINISH"};
        TabLayout tabs = builder.findViewById(R.id.tab_layout_resume_builder);
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertNotNull(titles[i], tabs.getTabAt(i).getIcon());
        }
        // Only the first tab is required to show a visible badge at launch.
        assertTrue(tabs.getTabAt(0).getBadge().isVisible());
        // Selecting the last tab must move the pager to the same index; the check waits for idle()
        // so the selection has gone through.
        tabs.getTabAt(6).select();
        idle();
        assertEquals(6, builder.viewPager.getCurrentItem());
    }

    @Test
    public void termsAndPolicyShowTheirPages() throws Exception {
        menu(R.id.termAndCondition);
        // Both items start the same page activity; only the URL it loads tells them apart.
        assertEquals(ASSET + "terms.html", shownPage(nextStarted()));
        menu(R.id.privacyPolicy);
        assertEquals(ASSET + "policy.html", shownPage(nextStarted()));
    }

    /** Starts the page screen with the intent and returns the URL its WebView loaded (an existing asset). */
    private static String shownPage(Intent intent) throws Exception {
        // Checked before building, so an intent aimed at another class fails here instead of
        // producing a misleading page.
        assertStarted(TermsAndConditionActivity.class, intent);
        TermsAndConditionActivity page = Robolectric.buildActivity(TermsAndConditionActivity.class, intent).setup().get();
        // Only the last URL the WebView loaded is seen, so an earlier load that was replaced does
        // not count.
        String url = shadowOf(page.webView).getLastLoadedUrl();
        // open throws if the asset is missing, and a first read of -1 means it is empty, so either
        // case fails the test.
        try (InputStream in = page.getAssets().open(url.substring(ASSET.length()))) {
            assertTrue(in.read() != -1);
        }
        return url;
    }

    @Test
    public void shareAppSendsTheStoreLinkThroughAChooser() {
        menu(R.id.shareNow);
        Intent send = chosen();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // contains rather than equals, so the shared text may hold words around the link as long
        // as the full https store URL is in it.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://" + store));
    }

    @Test
    public void rateOpensTheStoreAppElseTheStoreWebPage() {
        menu(R.id.rateUs);
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // This first press runs before activity checking is turned on, so the store-app intent
        // counts as started even though nothing handles it.
        assertEquals(Uri.parse("market://details?id=" + builder.getPackageName()), market.getData());

        // no store app: only a browser handles the web page
        shadowOf(app()).checkActivities(true);
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent no
        // activity resolves, so the second press's store-app intent now fails and the fallback is
        // taken.
        Uri web = Uri.parse("http://" + store);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        menu(R.id.rateUs);
        assertEquals(web, nextStarted().getData());
    }

    @Test
    public void moreAppsBrowsesTheDeveloperPage() {
        menu(R.id.more_apps);
        Intent view = chosen();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the prefix is checked; whatever developer id follows "id=" is accepted.
        assertTrue(view.getDataString().startsWith("https://play.google.com/store/apps/dev?id="));
    }
}
