/*
 * Shows a paged, pull-to-refresh list of notices and opens a detail screen for a tapped row.
 * onCreate binds the views, builds the adapter around mListData, wires the listeners, and then
 * calls refreshList, which empties the list and requests the first page. The adapter's load-more
 * callback asks for more pages through loadNextData until a short page sets isLastPage. Each
 * request sends the current list size as last_id, so paging depends on mListData holding exactly
 * the rows received so far. Every response merges its rows into mListData, gives each row section
 * type 1 and hands the list back to the adapter.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.adapter.AdpKstarNotice;
import kr.lorreren.kstar.net.model.notice.NoticeInfomation;
import kr.lorreren.kstar.net.model.notice.ResponseNoticeList;
import kr.lorreren.kstar.ui.activity.base.BaseActivity;
import kr.lorreren.kstar.utils.Debug;
import kr.lorreren.kstar.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActKstarNotice extends BaseActivity {
    private final static String TAG = "ActKstarNotice";
    @BindView(R.id.btnClose)
    ImageButton btnClose;
    @BindView(R.id.txtLabel)
    TextView txtLabel;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in setDefaultItem; its load-more callback starts a page request, and setLoaded in
     * both callbacks ends the pending load.
     */
    private AdpKstarNotice mAdapter;
    /**
     * Holds the rows loaded so far, and its size becomes the next request's last_id. After the
     * first page arrives it can be the list object taken from the response rather than this
     * initial one.
     */
    private List<NoticeInfomation.NoticeData> mListData = new ArrayList<NoticeInfomation.NoticeData>();
    private LinearLayoutManager mLyManager;
    /**
     * Passed to the adapter as the page size. The last-page check in onResponse compares against
     * the same constant.
     */
    private int item_per_display = Defines.KSTAR_LIST_LOADING_COUNT;
    /**
     * Set once a page comes back shorter than the page size, which stops loadNextData from making
     * requests. Only refreshList clears it.
     */
    private boolean isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        // setDefaultItem must run before initialize, because initialize sets listeners on
        // mAdapter, which only setDefaultItem creates.
        setDefaultItem();
        initialize();
        refreshList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Debug.d(TAG, "onResume: !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        // Closes any confirm dialog still open when the screen comes back, and drops the reference
        // so it isn't dismissed twice.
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
        txtLabel.setText(getStringRes(R.string.notice_list_title));

        // The adapter gets the same list object that the responses fill, together with the page
        // size.
        mAdapter = new AdpKstarNotice(this, mListData, item_per_display);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
        mLyManager = new LinearLayoutManager(this);
        // The page number is ignored; the next request is placed by the list size in
        // startGetNoticeList instead.
        mAdapter.setOnLoadMoreListener(new AdpKstarNotice.OnLoadMoreListener() {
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
        // Pull-to-refresh starts again from an empty list and the first page.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        mAdapter.setOnItemClickListener(new AdpKstarNotice.OnItemClickListener() {
            @Override
            public void onItemClick(View view, NoticeInfomation.NoticeData item, int position) {
                // Only a tap on the row's lyParent view opens the detail; taps on other views are
                // ignored.
                switch (view.getId()) {
                    case R.id.lyParent:
                        goKstarNoticeDetail(item);
                        break;
                    default:
                        break;
                }
            }
        });

        // Only logs the scroll direction. Loading more is driven by the adapter's listener, not by
        // this listener.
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

    private void goKstarNoticeDetail(NoticeInfomation.NoticeData item) {
        Intent intent = new Intent(this, ActKstarNoticeDetail.class);
        // The key must match the one ActKstarNoticeDetail reads in setDefault, or the detail
        // screen sees no notice.
        intent.putExtra("Kstar.NoticeInfomation", item);
        startActivity(intent);
    }

    private void refreshList() {
        // Clearing first makes last_id "0" and lets the first page take the place of the list.
        isLastPage = false;
        mListData.clear();
        startGetNoticeList();
    }

    private void startGetNoticeList() {
        HashMap<String, String> paramsList = Utils.getDefaultParam(this);
        // The offset is the row count: with 40 rows loaded last_id is "40", and an empty list
        // sends "0".
        paramsList.put("last_id", mListData.size() > 0 ? Integer.toString(mListData.size()) : "0");
        Call<ResponseNoticeList> call = mService.getNoticeList(paramsList);

        // With encoding on, the call is rebuilt from the encoded parameters, and only this second
        // call is enqueued.
        if (Defines.USE_ENCODING) {
            call = mService.getNoticeList(Utils.encodeParam(paramsList));
        }

        call.enqueue(new Callback<ResponseNoticeList>() {
            @Override
            public void onResponse(Call<ResponseNoticeList> call, Response<ResponseNoticeList> response) {
                // The refresh spinner stops and the page load ends on every response, including
                // error codes and 404, so a failed page can be asked for again.
                swipeProgress(false);
                mAdapter.setLoaded();

                if (response == null) {
                    return;
                }

                try {

                    if ("0".equals(response.body().getCode())) {        // 정상 수신

                        if (response.body().getResult() != null) {
                            List<NoticeInfomation.NoticeData> datas = response.body().getResult().getDatas();
                            // A page of exactly the page size leaves isLastPage false, so one more
                            // request is made, and an empty page then ends paging.
                            if (datas.size() < Defines.KSTAR_LIST_LOADING_COUNT) {        // display 20개 이하는 마지막 페이지.
                                isLastPage = true;
                            }
                            // The first page after a refresh takes over the response's list; later
                            // pages are appended to it.
                            if (mListData.size() <= 0) {
                                mListData = datas;
                            } else {
                                mListData.addAll(datas);
                            }
                            if (null != mAdapter) {
                                // Every row, earlier ones included, is set to section type 1
                                // before the adapter is given the list.
                                for (int i = 0; i < mListData.size(); i++) {
                                    mListData.get(i).setSection_type(1);
                                }
                                mAdapter.setListData(mListData);
                                mAdapter.notifyDataSetChanged();
                            }

                        }
                    } else {
                        // A server code other than "0" shows that code and the server's message;
                        // the list is left as it was.
                        showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " + response.body().getCode() + "\nerror message : " + response.body().getMessage(), null);
                    }
                } catch (Exception e) {
                    // HTTP 404 triggers the server connection check; any other failure here, such
                    // as an empty body, shows the request error.
                    if (response.code() == 404) {
                        startCheckServerConnection();
                    } else {
                        showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " + response.code(), null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseNoticeList> call, Throwable t) {
                // On a network failure the spinner stops, the page load ends and the error is
                // logged; the list keeps its current contents.
                swipeProgress(false);
                mAdapter.setLoaded();
                dismissPrgress();
                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Hiding takes effect at once, while showing is posted to the layout's message queue instead
     * of being set directly.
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

    /**
     * Reached from the adapter's load-more callback. Once the last page has arrived, nothing is
     * requested.
     */
    private void loadNextData() {
        if (!isLastPage) {
            startGetNoticeList();
        }
    }

    /**
     * Dismisses the confirm dialog only when one exists and is showing.
     */
    private View.OnClickListener dialogCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (null != mConfirmDialog) {
                if (mConfirmDialog.isShowing()) {
                    mConfirmDialog.dismiss();
                }
            }
        }
    };

}
