/*
 * Shows a vote history list in a RecyclerView with pull-to-refresh. refreshList clears mListData
 * and resets isLastPage before fetching the first page, and the adapter's load-more callback calls
 * loadNextData, which keeps fetching pages until a short page marks the end. Each request sends
 * the number of rows already held as last_id. The response handler appends the rows, tags each
 * with section type 1 and hands the whole list back to the adapter, and the spinner and the
 * adapter's loading state are cleared on every response or failure.
 */
package kr.lorreren.kstar.ui.activity;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.adapter.AdpVoteHistory;
import kr.lorreren.kstar.net.model.vote.HistoryInfomation;
import kr.lorreren.kstar.net.model.vote.ResponseHistoryList;
import kr.lorreren.kstar.ui.activity.base.BaseActivity;
import kr.lorreren.kstar.utils.Debug;
import kr.lorreren.kstar.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActVoteHistory extends BaseActivity {

    private final static String TAG = "ActVoteHistory";

    @BindView(R.id.btnClose) ImageButton btnClose;
    @BindView(R.id.txtLabel) TextView txtLabel;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;

    private AdpVoteHistory mAdapter;

    private List<HistoryInfomation.HistoryData> mListData = new ArrayList<>();
    /**
     * Page size passed to the adapter. The same constant decides the last page.
     */
    private int item_per_display = Defines.KSTAR_LIST_LOADING_COUNT;
    /**
     * Set when a page returns fewer rows than KSTAR_LIST_LOADING_COUNT; it blocks loadNextData and
     * is reset only by refreshList.
     */
    private boolean isLastPage = false;
    private LinearLayoutManager mLyManager;

    private View.OnClickListener dialogCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
                mConfirmDialog.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        // setDefaultItem must run first because it creates mAdapter, which initialize then
        // registers listeners on; refreshList starts the first request.
        setDefaultItem();
        initialize();
        refreshList();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Debug.d(TAG, "onResume: !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");

        // A confirm dialog still open when the screen comes back to the foreground is closed and
        // dropped.
        if (mConfirmDialog != null) {
            mConfirmDialog.dismiss();
            mConfirmDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setDefaultItem() {
        txtLabel.setText(getStringRes(R.string.mypage_voteInfo_history));

        // The adapter receives this list object and the page size; the response handler later
        // passes it the current list through setListData, because mListData may have been replaced
        // by then.
        mAdapter = new AdpVoteHistory(this, mListData, item_per_display);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);

        mLyManager = new LinearLayoutManager(this);

        // The page number passed in is ignored, and paging is tracked by the size of mListData
        // instead.
        mAdapter.setOnLoadMoreListener(new AdpVoteHistory.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                loadNextData();
            }
        });
    }

    private void initialize() {

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        mAdapter.setOnItemClickListener(new AdpVoteHistory.OnItemClickListener() {
            @Override
            public void onItemClick(View v, HistoryInfomation.HistoryData dataModel, int pos) {
                v.getId();
            }
        });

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

    private void refreshList() {
        // Clearing first makes the next request send last_id 0, and resetting isLastPage lets
        // paging start again.
        mListData.clear();
        isLastPage = false;
        startGetVoteHistoryList();
    }

    private void startGetVoteHistoryList() {
        HashMap<String, String> params = Utils.getDefaultParam(this);
        // last_id is the count of rows held, not an item id: with 20 rows loaded the request sends
        // "20", and with none it sends "0".
        params.put("last_id", mListData.size() > 0 ? Integer.toString(mListData.size()) : "0");

        Call<ResponseHistoryList> call = mService.getHistory(params);
        // With encoding on, the call built from the plain params is replaced before enqueue, so
        // only the encoded request is sent.
        if (Defines.USE_ENCODING) call = mService.getHistory(Utils.encodeParam(params));

        call.enqueue(new Callback<ResponseHistoryList>() {
            @Override
            public void onResponse(Call<ResponseHistoryList> call, Response<ResponseHistoryList> response) {
                // The spinner stops and the page load ends on every response, including error
                // codes, so a failed page can be asked for again.
                swipeProgress(false);
                mAdapter.setLoaded();

                // A null response exits here, after the loading state has already been cleared.
                if (response == null) return;

                try {
                    if ("0".equals(response.body().getCode())) {

                        if (response.body().getResult() != null) {
                            List<HistoryInfomation.HistoryData> listData = response.body().getResult().getDatas();

                            // A short page ends paging: if the loading count were 20, a page of 12
                            // rows sets isLastPage and loadNextData stops asking.
                            if (listData.size() < Defines.KSTAR_LIST_LOADING_COUNT) isLastPage = true;

                            // On the first page the response list replaces mListData outright, so
                            // the field no longer refers to the list the adapter was built with;
                            // later pages are appended to it.
                            if (mListData.size() <= 0) mListData = listData;
                            else mListData.addAll(listData);

                            if (mAdapter != null) {

                                // On each response, every held row, old and new, is tagged with
                                // section type 1 before the adapter is refreshed.
                                for (int i = 0; i < mListData.size(); i++) {
                                    mListData.get(i).setSection_type(1);
                                }

                                mAdapter.setListData(mListData);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A non-zero code shows the server's code and message and leaves the list
                        // unchanged.
                        showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\n" + "error code : " + response.body().getCode() + "\n" + "error message : " + response.body().getMessage(), null);
                    }
                } catch(Exception e) {
                    // A 404 triggers the server check. Other exceptions, such as a missing body,
                    // show the request error.
                    if (response.code() == 404) startCheckServerConnection();
                    else showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\n" + "error code : " + response.code(), null);
                }
            }

            @Override
            public void onFailure(Call<ResponseHistoryList> call, Throwable t) {
                // A network failure stops the spinner, ends the page load and logs. isLastPage is
                // unchanged, so a later load can retry.
                swipeProgress(false);
                mAdapter.setLoaded();
                dismissPrgress();
                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Hiding takes effect at once, while showing is posted to the layout's message queue so that
     * it runs after the current work on the UI thread.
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

    private void loadNextData() {
        // Does nothing once the last page has arrived; only refreshList clears that state.
        if (!isLastPage) startGetVoteHistoryList();
    }

    private void goKstarNoticeDetail(HistoryInfomation.HistoryData itemData) {
    }
}
