/*
 * Runs the resume-building wizard: seven step fragments are created once, placed in a swipeable
 * pager in a fixed order, and shown as tabs with icons. The tab strip and the pager are linked
 * both ways, so swiping moves the selected tab and tapping a tab moves the page. The toolbar menu
 * opens the terms and privacy screens, starts a share chooser, or opens store pages. The back key
 * always goes to Home_Activity.
 */
package com.example.resumemaker.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.resume.fragments.PersonalInfoFragment;
import app.resume.fragments.ProjectFragment;
import app.resume.fragments.ResumeSelectFragment;
import app.resume.fragments.SkillsToolsFragment;
import app.resume.fragments.StepSixFragment;
import app.resume.fragments.StepThreeFragment;
import app.resume.fragments.StepTwoFragment;

import com.atif.resumemaker.R;
import com.example.resumemaker.Home_Activity;
import com.example.resumemaker.TermsAndConditionActivity;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ResumeBuilderActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;

    public PersonalInfoFragment personalFragment;
    public StepTwoFragment educationFragment;
    public StepThreeFragment experienceFragment;
    public ProjectFragment projectsFragment;
    public SkillsToolsFragment skillsFragment;
    public StepSixFragment certificatesFragment;
    public ResumeSelectFragment finishFragment;
    /**
     * The icons are in page order. The loop in onCreate reads this array by tab position, so it
     * needs at least one icon per page; with more pages than icons, tabIcons[i] would throw
     * ArrayIndexOutOfBoundsException.
     */
    public int[] tabIcons = {
            R.drawable.ic_personal,
            R.drawable.ic_baseline_education,
            R.drawable.ic_baseline_work_24,
            R.drawable.ic_baseline_project,
            R.drawable.ic_baseline_skills,
            R.drawable.ic_baseline_certificates,
            R.drawable.ic_check_mark
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_builder);
        Toolbar toolbar = (Toolbar) findViewById(R.id.MCQ_toolbar_resume_builder);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);


        viewPager = (ViewPager) findViewById(R.id.view_pager_resume_builder);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout_resume_builder);

        personalFragment = new PersonalInfoFragment();
        educationFragment = new StepTwoFragment();
        experienceFragment = new StepThreeFragment();
        projectsFragment =new ProjectFragment();
        skillsFragment = new SkillsToolsFragment();
        certificatesFragment = new StepSixFragment();
        finishFragment = new ResumeSelectFragment();

        // A behaviour value of 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode,
        // rather than the mode that resumes only the visible page.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), 0);
        // The order of these calls sets both the page position and the tab title: PERSONAL is
        // position 0 and FINISH is position 6.
        adapter.addFragment(personalFragment, "PERSONAL");
        adapter.addFragment(educationFragment, "EDUCATION");
        adapter.addFragment(experienceFragment, "EXPERIENCE");
        adapter.addFragment(projectsFragment, "PROJECTS");
        adapter.addFragment(skillsFragment, "SKILLS");
        adapter.addFragment(certificatesFragment,"CERTIFICATES");
        adapter.addFragment(finishFragment,"FINISH");
        viewPager.setAdapter(adapter);
        // Let the tab layout follow page changes of the pager
        TabLayout.TabLayoutOnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the icons must
        // be set after this call or they would be lost.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setIcon(tabIcons[i]);
        }
        // tabOne is never null here, because the adapter always supplies seven pages.
        TabLayout.Tab tabOne = tabLayout.getTabAt(0);

        // Show a badge on the first tab
        BadgeDrawable badge = tabOne.getOrCreateBadge();
        badge.setVisible(true);
    }


    /**
     * fragments and titles are parallel lists; addFragment keeps them the same length, and
     * getCount() reports the page count from fragments.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds the instances created in onCreate, so each page reuses the same fragment object
         * the activity keeps in its fields.
         */
        public List<Fragment> fragments = new ArrayList<>();
        public List<String> titles = new ArrayList<>();

        public PagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Appends to both lists together; that is what keeps a title's index equal to its page
         * position.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so back starts Home_Activity instead of doing the
        // default finish.
        Intent backPressIntent = new Intent(ResumeBuilderActivity.this,Home_Activity.class);
        startActivity(backPressIntent);
    }



    /*Menu options*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // break leaves the switch and runs the privacy-policy launch after it; this case is
            // the only way to reach that code.
            case R.id.privacyPolicy:
                break;
            case R.id.rateUs:
                // rateApp already falls back to a web page. If that fallback also finds no
                // handler, the exception is dropped here and the item still counts as handled.
                try {
                    rateApp();
                } catch (ActivityNotFoundException e) {
                }
                return true;
            case R.id.termAndCondition:
                Intent intent1 = new Intent(ResumeBuilderActivity.this, TermsAndConditionActivity.class);
                intent1.putExtra("webTerms", "terms");
                startActivity(intent1);
                return true;
            case R.id.shareNow:
                try {
                    // Builds a plain-text message whose store link comes from this app's package
                    // name, then offers it through a chooser.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "Resume Maker Pro");
                    String sAux = "\nHey, I found an amazing resume builder App with a free premium template and easy to use, Here you can create a resume within 5 Min. \n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "Well Done!! Share With.."));
                } catch (Exception e) {
                }
                return true;
            case R.id.more_apps:
                try {
                    // If the chooser cannot be started, the same page is opened with a plain
                    // ACTION_VIEW intent.
                    Intent intent10 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
                    startActivity(Intent.createChooser(intent10, "Browse with"));
                    return true;
                } catch (ActivityNotFoundException e) {
                    Intent i10 = new Intent(Intent.ACTION_VIEW);
                    i10.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
                    startActivity(i10);
                    return true;
                }
            default:
                return super.onOptionsItemSelected(item);
        }
        // Reached only from the privacyPolicy case; the "webPolicy" extra tells
        // TermsAndConditionActivity which content to show.
        Intent intent = new Intent(ResumeBuilderActivity.this, TermsAndConditionActivity.class);
        intent.putExtra("webPolicy", "privacy");
        startActivity(intent);
        return true;
    }

    public void rateApp() {
        try {
            // The market: URI is tried first. If no app handles it, the http store page is opened
            // instead.
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rateIntent);

        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(rateIntent);

        }
    }
}
