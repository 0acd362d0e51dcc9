/*
 * Shows the user's page as a paged list: one header row with vote info, nickname, email and total,
 * followed by vote rows loaded from the server in pages. refreshList clears the list and starts
 * from offset zero. The adapter's load-more callback and swipe-to-refresh both feed the same
 * request method, whose callback appends rows, marks the last page, and inserts either a header or
 * an empty-state header and footer. The balance passed in the start intent overrides the remaining
 * count shown in the header. Row clicks open the edit or vote history screens, and a return from
 * editing reloads everything.
 */
package kr.lorreren.kstar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.Tapjoy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.adapter.AdpMyPage;
import kr.lorreren.kstar.event.TapjoyBalanceRefreshEvent;
import kr.lorreren.kstar.net.model.user.MypageInfomation;
import kr.lorreren.kstar.net.model.user.ResponseMypageList;
import kr.lorreren.kstar.ui.activity.base.BaseActivity;
import kr.lorreren.kstar.utils.Debug;
import kr.lorreren.kstar.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class ActMyPage extends BaseActivity {

    private static final String TAG = "ActMyPage";

    @BindView(R.id.btnClose)
    ImageButton btnClose;

    @BindView(R.id.txtLabel)
    TextView txtLabel;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created once in setDefaultItem; initialize and every response callback assume it exists.
     */
    private AdpMyPage mAdapter;
    private LinearLayoutManager mLyManager;
    /**
     * Holds the rows shown, with the header at index 0 once any response arrives. A first-page
     * response replaces this reference with its own list, so the adapter is handed the current
     * list again after each update.
     */
    private List<MypageInfomation.MypageData> mListData = new ArrayList<>();

    /**
     * The page size handed to the adapter. onResponse checks for the last page against the same
     * constant.
     */
    private int item_per_display = Defines.KSTAR_LIST_LOADING_COUNT;
    /**
     * Remaining vote count taken from the start intent, default 0; it replaces the server's
     * remaining count in every header.
     */
    private int mBalance = 0;
    /**
     * Set when a page comes back short and cleared only by refreshList; loadNextData checks it so
     * scrolling stops requesting.
     */
    private boolean isLastPage = false;
    
    /**
     * Counts thumbnail taps in debug builds; see the thumbnail case in the item click listener.
     */
    private int mClieckedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must be inflated before binding, and setDefaultItem must create the
        // adapter before initialize attaches listeners to it. Only then is the first page
        // requested.
        setContentView(R.layout.activity_my_page);
        ButterKnife.bind(this);
        setDefaultItem();

        initialize();
        refreshList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the stop call in onStop so Tapjoy follows this activity's visible lifetime.
        Tapjoy.onActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Tapjoy.onActivityStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Debug.d(TAG,
                "onResume: !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");

        // Any confirm dialog still open when the activity returns to the front is closed and the
        // reference dropped.
        if (mConfirmDialog != null) {
            mConfirmDialog.dismiss();
            mConfirmDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled edit, leave the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The request code used by goEditInfomation. The adapter gets fresh app info
                // before the list reloads.
                case Defines.ACTIVITY_RESULT_EDIT_NICK_NAME:
                    if (mAdapter != null) {
                        mAdapter.setAppInfo(getAppInfo());
                    }
                    refreshList();
                    break;
            }
        }
    }

    private void setDefaultItem() {
        txtLabel.setText(getStringRes(R.string.mypage_title));
        // The adapter receives the page size and the current list reference at construction.
        mAdapter = new AdpMyPage(this, mListData, item_per_display, getAppInfo());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);

        mLyManager = new LinearLayoutManager(this);

        // The adapter passes the last position when it wants more rows; the position is ignored,
        // and the next offset comes from the list size.
        mAdapter.setOnLoadMoreListener(new AdpMyPage.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int last_pos) {
                loadNextData();
            }
        });

        Intent startIntent = getIntent();
        if (startIntent != null) {
            // A missing extra leaves the balance at 0.
            mBalance = startIntent.getIntExtra("Kstar.User.Balance", 0);
        }
    }

    private void initialize() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Pull-to-refresh discards all rows and starts again from offset zero.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        mAdapter.setOnItemClickListener(new AdpMyPage.OnItemClickListener() {
            @Override
            public void onItemClick(View v, MypageInfomation.MypageData mp, int pos) {

                switch (v.getId()) {
                    case R.id.imgThumb:
                        // debug builds only: award test currency after repeated thumbnail taps
                        if (Defines.isDebuggable()) {
                            // The counter rises only while it is 40 or less. Taps 1 to 41 count
                            // up, and the 42nd awards 40 units and resets the counter to 0.
                            if (mClieckedCount > 40) {
                                mClieckedCount = 0;
                                Tapjoy.awardCurrency(40, new TJAwardCurrencyListener() {
                                    @Override
                                    public void onAwardCurrencyResponse(String currencyName, int balance) {

                                        // After an award the balance is read back and posted as a
                                        // sticky event, so a screen that registers later still
                                        // receives the latest value.
                                        Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener() {
                                            @Override
                                            public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
                                                Debug.d(TAG, String.format("%s", currencyName));
                                                EventBus.getDefault().postSticky(new TapjoyBalanceRefreshEvent(balance));
                                            }

                                            @Override
                                            public void onGetCurrencyBalanceResponseFailure(String error) {
                                                Debug.d(TAG, String.format("failed : %s", error));
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAwardCurrencyResponseFailure(String error) {

                                    }
                                });
                            }
                            else {
                                mClieckedCount++;
                            }


                        }
                        break;
                    case R.id.lyBtnLike:
                        // Shows only a toast with the row position and the star name; no request
                        // is made.
                        showToast(String.format("%d List Item %s Heart Clicked", pos, mp.getStarname()));
                        break;

                    case R.id.btnEditInfomation:
                        goEditInfomation();
                        break;

                    case R.id.btnViewVoteHistory:
                        goVoteHistory();
                        break;

                }
            }
        });

        // Only logs the scroll direction; paging is driven by the adapter's load-more callback,
        // not by this listener.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    Debug.d(TAG, String.format("onScroll UP: "));

                } else {
                    Debug.d(TAG, String.format("onScroll DOWN: "));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void goEditInfomation() {
        Intent intent = new Intent(this, ActEditInfomation.class);
        // A RESULT_OK for this request code triggers the reload in onActivityResult.
        startActivityForResult(intent, Defines.ACTIVITY_RESULT_EDIT_NICK_NAME);
    }

    private void goVoteHistory() {
        Intent intent = new Intent(this, ActVoteHistory.class);
        startActivity(intent);
    }

    /**
     * Clearing the list makes the next request send last_id 0 and lets the response insert a fresh
     * header.
     */
    private void refreshList() {
        mListData.clear();
        isLastPage = false;
        startGetMypageInfo();
    }

    /**
     * Load-more calls after a short page are ignored until the next refresh.
     */
    private void loadNextData() {
        if (!isLastPage) {
            startGetMypageInfo();
        }
    }

    private void startGetMypageInfo() {
        HashMap<String, String> param = Utils.getDefaultParam(this);
        // last_id is the number of vote rows already loaded, not an item id; the header row is not
        // counted. For example, a first page of 20 rows plus a header sends "20" next.
        param.put("last_id", 0 < mListData.size() ? Integer.toString(mListData.size() - 1) : "0");
        // When encoding is on, this plain call is replaced by one built from the encoded
        // parameters, and only the replacement is enqueued.
        Call<ResponseMypageList> call = mService.getMypage(param);

        if (Defines.USE_ENCODING) {
            call = mService.getMypage(Utils.encodeParam(param));
        }

        call.enqueue(new retrofit2.Callback<ResponseMypageList>() {
            @Override
            public void onResponse(Call<ResponseMypageList> call, Response<ResponseMypageList> response) {
                // The swipe spinner is stopped and the page load ended on any response, including
                // error codes, so a failed page can be asked for again.
                swipeProgress(false);
                mAdapter.setLoaded();
                if (response != null) {
                    try {
                        if ("0".equals(response.body().getCode())) {

                            if (response.body().getResult() != null) {

                                // The header's remaining count is always overwritten with the
                                // intent balance before the rows are used.
                                response.body().getResult().getVote_info()
                                        .setRemain_cnt(Integer.toString(mBalance));

                                List<MypageInfomation.MypageData> listData = response.body().getResult().getDatas();
                                // A full page holds exactly the loading count. Anything shorter,
                                // including an empty page, means there are no more pages, so an
                                // empty second page also stops paging.
                                if (listData.size() < Defines.KSTAR_LIST_LOADING_COUNT) {
                                    isLastPage = true;
                                }

                                // On the first page the list reference is swapped for the
                                // response's list, so the header inserted below goes into that
                                // list; later pages append.
                                if (mListData.size() <= 0) {
                                    mListData = listData;
                                } else {
                                    mListData.addAll(listData);
                                }

                                if (mAdapter != null) {
                                    // set viewtype 1
                                    for (int i = 0; i < listData.size(); i++) {
                                        listData.get(i).setSection_type(1);
                                    }

                                    // A header is inserted only when the first row is not already
                                    // type 0. For example, the first page starts with a type-1 row
                                    // and gains a header; later pages find the header at index 0
                                    // and add none.
                                    if (0 < mListData.size()) {
                                        MypageInfomation.MypageData first = mListData.get(0);
                                        if (0 != first.getSection_type()) {
                                            int header_type = 0;
                                            MypageInfomation.MypageData new_header = new MypageInfomation.MypageData(header_type, response.body()
                                                    .getResult()
                                                    .getVote_info(), response.body()
                                                    .getResult()
                                                    .getNickname(), response.body()
                                                    .getResult()
                                                    .getEmail(), response.body()
                                                    .getResult()
                                                    .getTotal());
                                            mListData.add(0, new_header);
                                        }
                                    } else {
                                        // An empty first response gets a local header of type 0
                                        // and a footer of type 3, built from zero counts, the
                                        // intent balance and the stored email, so the screen still
                                        // shows the user's details.
                                        MypageInfomation.VoteInfo vote_info = new MypageInfomation.VoteInfo("0", "0", Integer.toString(mBalance));
                                        String email = Utils.getUserEmail(getApplicationContext());
                                        MypageInfomation.MypageData new_header = new MypageInfomation.MypageData(0, vote_info, "", email, "0");
                                        mListData.add(0, new_header);
                                        MypageInfomation.MypageData new_footer = new MypageInfomation.MypageData(3, vote_info, "", email, "0");
                                        mListData.add(new_footer);
                                    }

                                    // Handing over the list again covers the case where mListData
                                    // now refers to the response's list instead of the one the
                                    // adapter was built with.
                                    mAdapter.setListData(mListData);
                                    mAdapter.notifyDataSetChanged();

                                }
                            }

                        } else {
                            // A non-zero code shows the server's message; a missing body here
                            // throws and falls into the catch below.
                            showAlert(response.body()
                                    .getMessage(), null);
                        }

                    } catch (Exception e) {
                        // Any exception in handling ends up here, including a missing body. An
                        // HTTP 404 triggers the server connection check; anything else shows the
                        // request error.
                        if (response.code() == 404) {
                            startCheckServerConnection();
                        } else {
                            showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " + response.code(), null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseMypageList> call, Throwable t) {
                // A network failure resets the spinner and the adapter's loading state but leaves
                // isLastPage alone, so a later scroll or refresh retries the same offset.
                swipeProgress(false);
                mAdapter.setLoaded();
                dismissPrgress();
                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Hiding applies at once; showing is posted to the view's queue so it runs after pending
     * layout passes.
     */
    private void swipeProgress(final boolean show) {
        if (!show) {
            swipeRefreshLayout.setRefreshing(show);
            return;
        }
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(show);
            }
        });
    }

    private View.OnClickListener dialogCancelListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Dismisses only a dialog that exists and is still showing, so a second tap does
            // nothing.
            if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
                mConfirmDialog.dismiss();
            }
        }
    };

}
