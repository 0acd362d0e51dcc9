/*
 * Shows the user's purchase history in a RecyclerView and loads it from the server one page at a
 * time. refreshList clears the list and requests from the start. The adapter's load-more callback
 * goes to loadNextData, which asks for the next page until a short page marks the end. Each
 * response is appended to mListData and handed back to the adapter, and the counsel row opens an
 * email about a payment problem.
 */
package kr.lorreren.kstar.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.adapter.AdpKstarBuyTicketHistory;
import kr.lorreren.kstar.net.model.vote.BuyProductInfo;
import kr.lorreren.kstar.net.model.vote.ResponseBuyProductList;
import kr.lorreren.kstar.ui.activity.base.BaseActivity;
import kr.lorreren.kstar.utils.Debug;
import kr.lorreren.kstar.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActBuyTicketHistory extends BaseActivity {
    private static final String TAG = "ActKstarNotice";

    @BindView(R.id.btnClose)
    ImageButton btnClose;
    @BindView(R.id.lyCounsel)
    LinearLayout lyCounsel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.txtLabel)
    TextView txtLabel;

    private AdpKstarBuyTicketHistory mAdapter;

    /**
     * Holds every row loaded so far. Its size doubles as the paging offset sent as last_id.
     */
    private List<BuyProductInfo.HistoryData> mListData = new ArrayList<>();
    private LinearLayoutManager mLyManager;

    /**
     * Page size: a response with fewer rows than this marks the last page.
     */
    private int item_per_display = Defines.KSTAR_LIST_LOADING_COUNT;

    /**
     * Reset by refreshList and set once a short page arrives. While it is set, loadNextData sends
     * no more requests.
     */
    private boolean isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_ticket_history);
        ButterKnife.bind(this);
        setDefaultItem();
        initialize();
        refreshList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Debug.d(TAG, "onResume: !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        // Closes any confirm dialog still open when the activity returns to the foreground.
        if (mConfirmDialog != null) {
            mConfirmDialog.dismiss();
            mConfirmDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private View.OnClickListener dialogCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mConfirmDialog != null && mConfirmDialog.isShowing())
                mConfirmDialog.dismiss();
        }
    };


    private void setDefaultItem() {
        txtLabel.setText(getStringRes(R.string.vote_purchase_list));
        // The adapter receives the page size so it can decide when to ask for more rows through
        // the load-more listener.
        mAdapter = new AdpKstarBuyTicketHistory(ActBuyTicketHistory.this, mListData, item_per_display);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
        mLyManager = new LinearLayoutManager(this);

        mAdapter.setOnLoadMoreListener(new AdpKstarBuyTicketHistory.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int nextPage) {
                loadNextData();
            }
        });

        lyCounsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.sendEmailRejectPayment(ActBuyTicketHistory.this);
            }
        });
    }

    private void initialize() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActBuyTicketHistory.this.finish();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        mAdapter.setOnItemClickListener(new AdpKstarBuyTicketHistory.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BuyProductInfo.HistoryData item, int position) {
                switch (view.getId()) {
                    case R.id.lyParent:
                        goKstarNoticeDetail(item);
                        break;
                }
            }
        });

        // Only logs the scroll direction. Paging is triggered by the adapter's load-more listener,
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

    private void goKstarNoticeDetail(BuyProductInfo.HistoryData item) {
    }

    /**
     * A refresh starts from the first page: clearing the list makes last_id go out as "0" and
     * allows paging again.
     */
    private void refreshList() {
        isLastPage = false;
        mListData.clear();
        startGetBuyProductList();
    }

    private void startGetBuyProductList() {
        HashMap<String, String> params = Utils.getDefaultParam(this);
        // The offset is the number of rows already held; for example, after 20 rows the request
        // sends "20".
        params.put("last_id", mListData.size() > 0 ? Integer.toString(mListData.size()) : "0");

        Call<ResponseBuyProductList> call = mService.getBuyProductList(params);
        Call<ResponseBuyProductList> getBuyProductListCall = Defines.USE_ENCODING ? mService.getBuyProductList(Utils.encodeParam(params)) : call;

        getBuyProductListCall.enqueue(new Callback<ResponseBuyProductList>() {
            @Override
            public void onResponse(Call<ResponseBuyProductList> call, Response<ResponseBuyProductList> response) {
                swipeProgress(false);
                // Clears the adapter's loading state on success, on an error code and on failure
                // alike, so a later load-more can fire.
                mAdapter.setLoaded();
                if (null != response) {
                    try {
                        if ("0".equals(response.body().getCode())) {
                            if ( response.body().getResult() != null ) {
                                List<BuyProductInfo.HistoryData> list = response.body().getResult().getDatas();

                                // For example, with a page size of 20, a response of 7 rows marks
                                // the end, so loadNextData stops asking.
                                if ( list.size() < item_per_display)
                                    isLastPage = true;

                                // The first page replaces the list reference instead of copying
                                // into it. That is why the list is passed back to the adapter
                                // below.
                                if ( mListData.size() <= 0 )
                                    mListData = list;
                                else
                                    mListData.addAll(list);

                                if (mAdapter != null ) {
                                    // Every row gets section type 1 before the adapter redraws.
                                    for (int i = 0; i < mListData.size(); i++)
                                        mListData.get(i).setSection_type(1);
                                    mAdapter.setListData(mListData);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " +
                                    response.body().getCode() + "\nerror message : " + response.body().getMessage(), null);
                        }
                    } catch (Exception e) {
                        // Reached when the body cannot be read. A 404 leads to a server connection
                        // check, and any other status shows the HTTP code.
                        if ( response.code() == 404) {
                            startCheckServerConnection();
                        } else {
                            showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " + response.code(), null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBuyProductList> call, final Throwable t) {
                swipeProgress(false);
                mAdapter.setLoaded();
                dismissPrgress();
                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Swipe progress bar control
     * @param show whether the refresh indicator is shown
     */
    private void swipeProgress(final boolean show) {
        // Hiding takes effect at once. Showing is posted to the view's queue, so it runs after the
        // current pass of the main thread.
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
        if ( isLastPage )
            return;

        startGetBuyProductList();
    }
}
