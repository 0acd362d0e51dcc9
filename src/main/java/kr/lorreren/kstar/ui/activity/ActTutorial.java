/*
 * Runs a paged tutorial: a pager backed by AdpRollingManual shows one FragmentTutorial per page,
 * with a circle indicator and previous and next controls below it. Clicks on close, start,
 * previous and next all arrive at onBtnClicked, which either moves the pager or leaves for the
 * login screen. The static mCurrentPosition is the shared page cursor: the button handlers change
 * it and call setCurrentItem, and the page-change listener overwrites it with the page the pager
 * settles on, swipes included. Leaving records that the manual was read and replaces the task with
 * ActLogin.
 */
package kr.lorreren.kstar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.viewpagerindicator.CirclePageIndicator;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.manager.PrefManager;
import kr.lorreren.kstar.ui.activity.base.BaseActivity;
import kr.lorreren.kstar.ui.fragment.FragmentTutorial;

public class ActTutorial extends BaseActivity {

    @BindView(R.id.pager) ViewPager mPager;
    @BindView(R.id.indicator) CirclePageIndicator mIndicator;

    @BindView(R.id.btnClose) ImageButton btnClose;
    @BindView(R.id.imgLeft) ImageView imgLeft;
    @BindView(R.id.lyPrev) LinearLayout lyPrev;
    @BindView(R.id.imgRight) ImageView imgRight;
    @BindView(R.id.txtRightTitle) TextView txtRightTitle;
    @BindView(R.id.lyNext) LinearLayout lyNext;
    @BindView(R.id.btnStart) AppCompatButton btnStart;

    private AdpRollingManual mAdapter;

    /**
     * Static, so the position outlives this activity instance and a later tutorial instance in the
     * same process starts from it; initRollingManual reads it for the indicator and for the first
     * lyPrev check.
     */
    private static int mCurrentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tutorial);
        ButterKnife.bind(this);
        initialize();
    }

    /**
     * Close and start share one exit path, while next and previous move one page; an id outside
     * these four falls through the switch with no effect.
     */
    @OnClick({R.id.btnClose,R.id.btnStart,R.id.lyNext,R.id.lyPrev})
    public void onBtnClicked(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
            case R.id.btnStart:
                goMainPage();
                break;
            case R.id.lyNext:
                nextPage();
                break;
            case R.id.lyPrev:
                prevPage();
                break;
        }
    }

    private void goMainPage() {
        // The flag is written under the key "Manual.Read" before navigating, so it is stored even
        // though this activity finishes right after.
        PrefManager.getInstance().putBoolean(getApplicationContext(), "Manual.Read", true);

        Intent intent = new Intent(this, ActLogin.class);
        // CLEAR_TASK together with NEW_TASK empties the current task, so ActLogin becomes its root
        // and back cannot return to the tutorial; finish() then closes this instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        finish();
    }

    private void prevPage() {
        // Moves the cursor and the pager back one page; onPageSelected later writes back the page
        // the pager actually shows.
        mCurrentPosition -= 1;
        mPager.setCurrentItem(mCurrentPosition);
    }

    /**
     * Advances one page while the position is below the last page. On the last page it leaves the
     * tutorial.
     */
    private void nextPage() {
        // With a page count of 3, positions 0 and 1 advance; at position 2 the test 2 < 2 fails
        // and the tutorial closes, just as pressing start does.
        if (mCurrentPosition < mAdapter.getCount() - 1) {
            mCurrentPosition += 1;
            mPager.setCurrentItem(mCurrentPosition);
        } else {
            goMainPage();
        }
    }

    private void initialize() {
        initRollingManual();
    }

    protected void initRollingManual() {

        // The adapter gets the application context rather than the activity, and it builds its
        // pages through the support fragment manager.
        mAdapter = new AdpRollingManual(getApplicationContext(), getSupportFragmentManager());
        mPager.setAdapter(mAdapter);
        // The indicator is attached only after the pager has its adapter, and it starts at the
        // stored position.
        mIndicator.setViewPager(mPager);
        mIndicator.setCurrentItem(mCurrentPosition);

        // Keeps the static cursor in step with swipes and arranges the bottom controls for each
        // page.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                ActTutorial.mCurrentPosition = position;

                // Page 0 hides the previous control but keeps its space with INVISIBLE; the
                // right-side views are left as they were.
                if (mCurrentPosition == 0) {
                    lyPrev.setVisibility(View.INVISIBLE);
                } else {
                    lyPrev.setVisibility(View.VISIBLE);

                    // Page index 2 swaps the right arrow for the start button, and any other
                    // non-zero page shows the arrow; txtRightTitle is hidden in both branches.
                    if (position == 2) {
                        txtRightTitle.setVisibility(View.GONE);
                        btnStart.setVisibility(View.VISIBLE);
                        imgRight.setVisibility(View.GONE);
                    } else {
                        txtRightTitle.setVisibility(View.GONE);
                        btnStart.setVisibility(View.GONE);
                        imgRight.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // These lines set the starting state, because the listener above is added after the
        // adapter and indicator are already in place.
        txtRightTitle.setVisibility(View.GONE);
        btnStart.setVisibility(View.GONE);

        if (mCurrentPosition == 0) {
            lyPrev.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Back navigation is disabled on the tutorial screen
    @Override
    public void onBackPressed() {

    }

    /**
     * Inner, non-static adapter that keeps the context it was given. It asks
     * FragmentTutorial.newInstance for the page at each position it is asked for, and takes the
     * page count from Defines.TUTORIAL_TOTAL_PAGE_COUNT.
     */
    public class AdpRollingManual extends FragmentPagerAdapter {

        Context mContext;

        public AdpRollingManual(Context context, FragmentManager fm) {
            super(fm);
            mContext = context;
        }

        @Override
        public Fragment getItem(int position) {
            return FragmentTutorial.newInstance(mContext, position);
        }

        @Override
        public int getCount() {
            return Defines.TUTORIAL_TOTAL_PAGE_COUNT;
        }
    }
}
