/*
 * Builds the home screen from cached data and keeps the ticket balance fresh. onCreate makes one
 * pager tab per category from the "kstar.category.infomation" pref, the banner pager and notice
 * bar from getAppInfo(), and a join-reward alert from the launching intent. getActivityCount asks
 * the server for the free and paid counts and posts their sum as a sticky event for the tabs and
 * the drawer. The FragmentHome tabs call onScrollMove back to hide or show the notice bar, and a
 * banner tap reports the click and may open a browser.
 */
package kr.lorreren.kstar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.adapter.AdpGalleryPager;
import kr.lorreren.kstar.event.TapjoyBalanceRefreshEvent;
import kr.lorreren.kstar.manager.PrefManager;
import kr.lorreren.kstar.net.model.ResBaseItem;
import kr.lorreren.kstar.net.model.init.AppIntializeData;
import kr.lorreren.kstar.net.model.init.CategoryInfomation;
import kr.lorreren.kstar.net.model.vote.ResponseMyVoteCount;
import kr.lorreren.kstar.ui.activity.base.BaseNavigationActivity;
import kr.lorreren.kstar.ui.fragment.FragmentHome;
import kr.lorreren.kstar.utils.Utils;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home: one ranking tab per category, the banners and the latest notice above them, and the
 * navigation drawer. The ticket balance is fetched whenever home shows or the drawer opens and
 * handed to the tabs and the drawer as a sticky TapjoyBalanceRefreshEvent.
 */
public class ActKstarHome extends BaseNavigationActivity implements FragmentHome.OnScrollMoveListener {

    private static final String TAG = "ActKstarHome";

    /**
     * Static handle to the latest home instance, assigned in onCreate.
     */
    public static ActKstarHome mInstance;

    @BindView(R.id.tabs)    TabLayout tabs;
    @BindView(R.id.pager)    ViewPager pager;
    @BindView(R.id.pagerBanner)    ViewPager pagerBanner;
    @BindView(R.id.collapsing_toolbar)    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.frBanner)    FrameLayout frBanner;
    @BindView(R.id.indicator)    CirclePageIndicator indicator;
    @BindView(R.id.txtNoticeTitle)    TextView txtNoticeTitle;
    @BindView(R.id.lyBtnNotice)    LinearLayout lyBtnNotice;
    @BindView(R.id.txtNoticeDate)    TextView txtNoticeDate;
    @BindView(R.id.appbar)    AppBarLayout appbar;

    /**
     * Set by setNotice; onScrollMove only toggles the bar when there is a notice, so a bar hidden
     * for lack of one stays hidden.
     */
    private boolean mHasNotice = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kstar_home);
        ButterKnife.bind(this);
        mInstance = this;

        // Tabs come from the cached category JSON only, so an empty or missing pref gives a pager
        // with no tabs.
        setCategoryTabs();
        setBanner(getAppInfo());
        setNotice(getAppInfo());
        showJoinReward();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume refreshes the balance after returning from screens where tickets
        // are spent or earned.
        getActivityCount();
    }

    /**
     * Called when home shows and when the drawer opens: refreshes the ticket balance.
     */
    @Override
    public void getActivityCount() {
        HashMap<String, String> param = Utils.getDefaultParam(this);
        Call<ResponseMyVoteCount> call = mService.getMyVoteCnt(param);
        // With USE_ENCODING on, the parameters go through Utils.encodeParam before being sent.
        if (Defines.USE_ENCODING) {
            call = mService.getMyVoteCnt(Utils.encodeParam(param));
        }
        call.enqueue(new Callback<ResponseMyVoteCount>() {
            @Override
            public void onResponse(Call<ResponseMyVoteCount> call, Response<ResponseMyVoteCount> response) {
                try {
                    // Only code "0" with a result posts a balance; any other code leaves the last
                    // sticky value in place.
                    if ("0".equals(response.body().getCode()) && response.body().getResult() != null) {
                        // The balance is the free count plus the paid count, for example "3" and
                        // "2" give 5. A null body or a non-numeric count throws and lands in the
                        // catch below.
                        int totalCount = Integer.parseInt(response.body().getResult().getFree_cnt()) + Integer.parseInt(response.body().getResult().getPay_cnt());
                        // Sticky, so a tab or drawer that subscribes later still receives the
                        // latest balance.
                        EventBus.getDefault().postSticky(new TapjoyBalanceRefreshEvent(totalCount));
                    }
                } catch (Exception e) {
                    // A thrown parse or a null body only triggers the server check when the HTTP
                    // status is 404; other failures are dropped.
                    if (response.code() == 404) {
                        startCheckServerConnection();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseMyVoteCount> call, Throwable t) {
                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    private void setCategoryTabs() {
        final List<CategoryInfomation.CategoryData> categories = new ArrayList<>();
        String json = PrefManager.getInstance().getString(getApplicationContext(), "kstar.category.infomation", "");
        if (!StringUtils.isEmpty(json)) {
            categories.addAll(new Gson().fromJson(json, CategoryInfomation.class).getDatas());
        }

        // A state-saving pager adapter; each page is a FragmentHome made from the category at that
        // position, and the tab title is the category's vote name.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                CategoryInfomation.CategoryData category = categories.get(position);
                return FragmentHome.newInstance(ActKstarHome.this, category.getCate_id(), category.getVote_state(), category.getVote_name());
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getVote_name();
            }
        });
        // Binds the tab strip to the pager so tab labels come from getPageTitle.
        tabs.setupWithViewPager(pager);
    }

    private void setBanner(AppIntializeData appInfo) {
        // No app info, no banner list or an empty one hides the whole banner frame.
        if (appInfo == null || appInfo.getBanner() == null || appInfo.getBanner().isEmpty()) {
            frBanner.setVisibility(View.GONE);
            return;
        }
        AdpGalleryPager adapter = new AdpGalleryPager(this, appInfo.getBanner());
        adapter.setOnItemClickListener(new AdpGalleryPager.OnItemClickListener() {
            @Override
            public void onItemClick(View v, AppIntializeData.BannerInfo banner, int position) {
                startReqBannerClick(banner);
            }
        });
        pagerBanner.setAdapter(adapter);
        indicator.setViewPager(pagerBanner);
    }

    /**
     * Reports the click and opens a banner whose landing is a web page.
     */
    private void startReqBannerClick(AppIntializeData.BannerInfo banner) {
        HashMap<String, String> param = Utils.getDefaultParam(this);
        param.put("banner_id", banner.getBanner_id());
        // The click report is sent without waiting for, or reading, its answer.
        Call<ResBaseItem> call = mService.reqBannerClick(Defines.USE_ENCODING ? Utils.encodeParam(param) : param);
        call.enqueue(new Callback<ResBaseItem>() {
            @Override
            public void onResponse(Call<ResBaseItem> call, Response<ResBaseItem> response) {
            }

            @Override
            public void onFailure(Call<ResBaseItem> call, Throwable t) {
                call.cancel();
            }
        });
        String url = banner.getLand_url();
        // Only http and https landings open a browser; other landings, such as an attendance event
        // whose land_url holds an event id, do nothing here.
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            Utils.openInternetBrowser(this, url);
        }
    }

    private void setNotice(AppIntializeData appInfo) {
        // A notice exists when the app info carries a noti object; without one the bar is hidden
        // for good.
        mHasNotice = appInfo != null && appInfo.getNoti() != null;
        if (!mHasNotice) {
            lyBtnNotice.setVisibility(View.GONE);
            return;
        }
        txtNoticeTitle.setText(appInfo.getNoti().getTitle());
        txtNoticeDate.setText(appInfo.getNoti().getDate());
        lyBtnNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActKstarHome.this, ActKstarNotice.class));
            }
        });
    }

    private void showJoinReward() {
        // The reward count arrives as the "Kstar.Join.Reward" extra; an alert is shown unless it
        // is missing, empty or "0".
        String reward = getIntent().getStringExtra("Kstar.Join.Reward");
        if (!StringUtils.isEmpty(reward) && !"0".equals(reward)) {
            // The count is formatted into the home_join_reward_message string resource with
            // String.format.
            showAlert(String.format(getStringRes(R.string.home_join_reward_message), reward), null);
        }
    }

    /**
     * Opens where tickets are earned.
     */
    public void showOffers() {
        startActivity(new Intent(this, ActFreeChargeCenter.class));
    }

    /**
     * The notice bar gives way while the ranking scrolls up and comes back when it scrolls down.
     */
    @Override
    public void onScrollMove(String upDown) {
        if (mHasNotice) {
            // "UP" hides the bar and any other value shows it again.
            lyBtnNotice.setVisibility("UP".equals(upDown) ? View.GONE : View.VISIBLE);
        }
    }
}
