/*
 * Shows the vote standings for one category in a pull-to-refresh list and runs the voting flow
 * that starts from a tapped row. onCreateView binds the views, setDefaultItem reads the arguments
 * and builds the adapter and sort spinner, initialize attaches the listeners, and refreshList
 * fetches the list through startGetStarVote. A tap passes through a server time check, an auth
 * lookup and a vote dialog to startReqVote. A successful vote requests a Tapjoy video placement,
 * shows the completion dialog and refetches the ticket count. That count comes back as a sticky
 * TapjoyBalanceRefreshEvent, which onEventMessage stores in mBalance for the next dialog;
 * mListData and mTopStar hold the list shared by the fetch, the sort spinner and the adapter.
 */
package kr.lorreren.kstar.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;
import com.tapjoy.TapjoyLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.adapter.AdpKstarHome;
import kr.lorreren.kstar.event.TapjoyBalanceRefreshEvent;
import kr.lorreren.kstar.manager.PrefManager;
import kr.lorreren.kstar.net.community.vo.NoticeDivInfoData;
import kr.lorreren.kstar.net.model.ResBaseItem;
import kr.lorreren.kstar.net.model.ResponseDefaultObjectItem;
import kr.lorreren.kstar.net.model.init.AppIntializeData;
import kr.lorreren.kstar.net.model.user.ResponseAuthInfo;
import kr.lorreren.kstar.net.model.vote.ResponseMyVoteCount;
import kr.lorreren.kstar.net.model.vote.ResponseStarVoteList;
import kr.lorreren.kstar.net.model.vote.ResponseVote;
import kr.lorreren.kstar.net.model.vote.StarVoteInfomation;
import kr.lorreren.kstar.ui.activity.ActKstarHome;
import kr.lorreren.kstar.ui.activity.ActPhotoView;
import kr.lorreren.kstar.ui.fragment.base.BaseFragment;
import kr.lorreren.kstar.ui.widget.KstarVoteAlertDialog;
import kr.lorreren.kstar.ui.widget.KstarVoteCompleteDialog;
import kr.lorreren.kstar.ui.widget.KstarVoteDialog;
import kr.lorreren.kstar.utils.DateUtil;
import kr.lorreren.kstar.utils.Debug;
import kr.lorreren.kstar.utils.Utils;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host context must implement OnScrollMoveListener, or onAttach throws. The service objects,
 * progress, alert and confirm helpers and getAppInfo used throughout come from BaseFragment.
 */
public class FragmentHome extends BaseFragment {

    private static final String TAG = "FragmentHome";

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.lySortOption)
    LinearLayout lySortOption;

    @BindView(R.id.spSortOption)
    Spinner spSortOption;

    @BindView(R.id.txtUpdateTime)
    TextView txtUpdateTime;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView. After unbind the
     * bound view fields are null, and the network callbacks test swipeRefreshLayout or
     * txtUpdateTime for null to tell that the view is gone.
     */
    private Unbinder unbinder;
    private ArrayList<NoticeDivInfoData> mListDivData = new ArrayList<NoticeDivInfoData>();
    //한페이지에 보여지는 항목수
    private int item_per_display = Defines.KSTAR_LIST_LOADING_COUNT;
    /**
     * Created in setDefaultItem, which must run before initialize, because initialize registers
     * the click listeners on this adapter.
     */
    private AdpKstarHome mAdapter;
    boolean mIsLastPage = false;

    private LinearLayoutManager mLyManager;
    private int mPageNum = 0;
    private Boolean isLastItem;
    private boolean mIsHiding;
    private boolean mIsShowing;

    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * Sent as "vote_id" in the list request and in a type 0 vote request; it falls back to "1"
     * only when the fragment has no arguments at all.
     */
    private String mCateId;
    private String mVoteName;
    /**
     * The value "N" switches the list to a header-plus-end layout without ranks and hides the sort
     * row; any other value gives ranked rows and a visible sort row.
     */
    private String mVoteState;

    /**
     * Replaced on every requestPlacement call, so showAutoVideo always shows the placement from
     * the latest vote. It stays null until the first vote succeeds.
     */
    private TJPlacement mTJPlacement;

    protected KstarVoteDialog mVoteDialog;
    /**
     * Both dialogs are created fresh on each showing, and onDestroyView dismisses and clears them
     * so they do not outlive the view.
     */
    protected KstarVoteAlertDialog mVoteAlertDialog;
    protected KstarVoteCompleteDialog mVoteCompleteDialog;

    /**
     * The first element of the latest server list, taken before any sort. It goes to the adapter
     * together with the list on every fetch and every re-sort, so re-sorting does not change which
     * star is passed as the top one.
     */
    private StarVoteInfomation.StarVoteData mTopStar;

    private AppIntializeData mAppInfo;

    /**
     * Set from the host context in onAttach; setOnLoadMoreListener can replace it. The scroll
     * listener calls it with no null check, so it must be non-null whenever the list scrolls.
     */
    private OnScrollMoveListener onScrollMoveListener = null;

    public void setOnLoadMoreListener(OnScrollMoveListener onLoadMoreListener) {
        this.onScrollMoveListener = onLoadMoreListener;
    }

    /**
     * Receives "UP" when the list scrolls with a positive dy and "DOWN" for every other call,
     * including dy of zero.
     */
    public interface OnScrollMoveListener {
        void onScrollMove(String upDown);
    }

    //서버로부터 받아온 전체 리스트 데이터
    private List<StarVoteInfomation.StarVoteData> mListData = new ArrayList<StarVoteInfomation.StarVoteData>();

    /**
     * Set to true when the vote dialog opens and back to false only in that dialog's dismiss
     * listener, so repeated taps while it is showing do not open a second one.
     */
    private boolean isShowVoteDIalog = false;
    /**
     * Ticket count, written only by onEventMessage. It stays 0 until a TapjoyBalanceRefreshEvent
     * arrives, and at 0 showVoteDialog shows the offers alert instead of the vote dialog.
     */
    private int mBalance = 0;

    /**
     * Stores the three strings under "cate_id", "vote_state" and "vote_name", the keys
     * setDefaultItem reads back.
     */
    public static FragmentHome newInstance(Context context, String cateId, String voteState, String voteName) {

        FragmentHome fragment = new FragmentHome();
        Bundle args = new Bundle();
        args.putString("cate_id", cateId);
        args.putString("vote_state", voteState);
        args.putString("vote_name", voteName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order of steps matters: the bind must come first because setDefaultItem touches
     * recyclerView and spSortOption, setDefaultItem creates mAdapter before initialize attaches
     * its listeners, and refreshList then starts the first fetch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        setDefaultItem();
        initialize();
        refreshList();
        return view;
    }

    /**
     * Registering with EventBus here delivers the last sticky TapjoyBalanceRefreshEvent at once,
     * so mBalance is current each time the fragment becomes visible, even if the count changed
     * while it was stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        Tapjoy.onActivityStart(getActivity());
        EventBus.getDefault().register(this);
    }

    /**
     * Pairs with onStart. While the fragment is stopped, balance events are not delivered here;
     * the sticky copy arrives on the next start.
     */
    @Override
    public void onStop() {
        super.onStop();
        Tapjoy.onActivityStop(getActivity());
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. A null event leaves the previous balance in place.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(TapjoyBalanceRefreshEvent event) {

        if (event != null) {
            mBalance = event.getBalance();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {

            case Activity.RESULT_OK:

                break;
        }
    }

    /**
     * Casts the host to the scroll listener. A host that does not implement it fails here with a
     * ClassCastException naming the context, rather than later on the first scroll.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            onScrollMoveListener = (OnScrollMoveListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement onScrollMoveListener");
        }
    }

    /**
     * Empties the shared list, puts the spinner back on its first entry (vote-count order) and
     * refetches. It runs on the first load and on every pull-to-refresh.
     */
    private void refreshList() {
        mListData.clear();
        if (null != spSortOption) {
            spSortOption.setSelection(0);
        }
        startGetStarVote();
    }

    /**
     * Attaches the refresh, click, long-click, scroll and sort listeners. It depends on mAdapter
     * and the bound views that onCreateView has already set up.
     */
    private void initialize() {

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        mAdapter.setOnItemClickListener(new AdpKstarHome.OnItemClickListener() {
            @Override
            public void onItemClick(View v, StarVoteInfomation.StarVoteData item, int position) {

                // The tap does not vote at once. startCheckTime first asks the server to check the
                // time, and only its success leads on to the auth lookup and the vote dialog for
                // this star.
                startCheckTime(item);

            }
        });

        mAdapter.setOnItemLongClickListener(new AdpKstarHome.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, StarVoteInfomation.StarVoteData item, int position) {

                // With RELEASE_TYPE "MNG" the long press does nothing.
                if (Defines.RELEASE_TYPE.equals("MNG")) {
                    return;
                }

                // Only a long press on the thumbnail opens the photo viewer. The whole current
                // list, in its current sort order, is passed along with the pressed position so
                // the viewer can start at that star.
                if (v.getId() == R.id.imgThumb) {

                    Intent intent = new Intent(getActivity(), ActPhotoView.class);
                    intent.putExtra("Kstar.Home.Star.Photo.Info", (Serializable) mListData);
                    intent.putExtra("Kstar.Home.Star.Photo.Position", position);
                    startActivity(intent);

                }
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A positive dy means the list moved toward its later items. The direction string
                // is passed to the host, which decides what to do with it.
                if (dy > 0) {
                    Log.d(TAG, String.format("onScroll UP: "));

                    onScrollMoveListener.onScrollMove("UP");


                } else {
                    Log.d(TAG, String.format("onScroll DOWN: "));
                    onScrollMoveListener.onScrollMove("DOWN");


                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });


        spSortOption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 sorts by vote count, highest first; every other position sorts by
                // name, A to Z ignoring case. The sort works in place on mListData, so ranks set
                // during the fetch stay with their items, and a name sort still shows each star's
                // vote rank.
                if (position == 0) {
                    //득표순
                    Collections.sort(mListData, new DescVoteCount());

                    Log.d(TAG, "-------------------------------득표순----------------------------------\n\n");
                    for (StarVoteInfomation.StarVoteData item : mListData) {
                        //테스트로그
                        Log.d(TAG, item.toString() + "\n");
                    }
                } else {
                    //이름순
                    Collections.sort(mListData, new DescStarName());

                    Log.d(TAG, "-------------------------------이름순----------------------------------\n\n");
                    for (StarVoteInfomation.StarVoteData item : mListData) {
                        //테스트로그
                        Log.d(TAG, item.toString() + "\n");
                    }
                }

                // The adapter gets the re-sorted list with the same mTopStar, then a full redraw.
                if (mAdapter != null) {
                    mAdapter.setListData(mListData, mTopStar);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //투표하기 다이얼로그
    private void showFragmentVoteDialog(final StarVoteInfomation.StarVoteData _starInfo, int _balance) {


        // Guard against stacking: a second call while the dialog is open returns without doing
        // anything.
        if (isShowVoteDIalog) {
            return;
        }

        isShowVoteDIalog = true;

        // Needs an attached activity, because getActivity supplies the fragment manager the dialog
        // is shown in.
        final FragmentManager fm = getActivity().getSupportFragmentManager();
        // The title is popup_vote_for formatted with the star name. The balance passed in is the
        // ticket count the dialog offers for this vote.
        final FragmentKstarVoteDialog dialog = FragmentKstarVoteDialog.newInstance(String.format(getStringRes(R.string.popup_vote_for), _starInfo.getStar_name()), _balance, _starInfo);

        dialog.setOnItemClickListener(new FragmentKstarVoteDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int _balance, StarVoteInfomation.StarVoteData _starInfo) {

                // Confirm sends a type 0 vote with the count chosen in the dialog. The free-ticket
                // button runs the time check with a null star, which on success opens the offers
                // screen instead of the auth lookup.
                switch (v.getId()) {
                    case R.id.btnConfirm:
                        startReqVote(0, _balance, _starInfo);
                        break;

                    case R.id.lyBtnFreeTicket:
                        startCheckTime(null);
                        break;
                }
            }
        });

        dialog.setCancelable(true);

        // Clearing the flag on dismiss lets the next tap open a new vote dialog.
        dialog.setOnDismissListener(new FragmentKstarVoteDialog.OnDismissListener() {
            @Override
            public void onDialogDissmiss(DialogInterface _dialog) {
                isShowVoteDIalog = false;
            }
        });
        dialog.show(fm, "dialog_custom_vote");
    }

    /**
     * Runs only after a type 0 vote succeeds. It opens a progress dialog and asks Tapjoy for the
     * "autovideo" placement. The request outcome decides whether the completion dialog is shown
     * with video marked as available (true) or not (false); the video itself is shown only through
     * showAutoVideo.
     */
    private void requestPlacement(final StarVoteInfomation.StarVoteData _starInfo, final int _balance) {

        showProgress("");
        mTJPlacement = Tapjoy.getPlacement("autovideo", new TJPlacementListener() {
            // Each UI change in these callbacks goes through runOnUiThread, so it runs on the main
            // thread whatever thread the SDK calls from. When the video is closed, the progress
            // dialog goes away and the free-ticket message is shown.
            @Override
            public void onContentDismiss(TJPlacement placement) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissPrgress();
                    }

                });

                TapjoyLog.i(TAG, "onContentDismiss for placement " + placement.getName());
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        showAlert(getStringRes(R.string.free_ticket_request_complete), null);
                    }
                });
            }

            // Once the content appears, the progress dialog is no longer needed.
            @Override
            public void onContentShow(TJPlacement placement) {
                TapjoyLog.i(TAG, "onContentShow for placement " + placement.getName());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissPrgress();
                    }
                });
            }

            // The progress dialog is cleared first. Content availability then becomes the isVideo
            // flag of the completion dialog: false when nothing can be shown, true when it can.
            @Override
            public void onRequestSuccess(TJPlacement placement) {

                Debug.d(TAG, "onRequestSuccess for placement " + placement.getName());

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissPrgress();
                    }

                });

                if (!placement.isContentAvailable()) {
                    Debug.d(TAG, "No content available for placement " + placement.getName());

                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            showVoteCompleteDialog(_starInfo, _balance, false);

                        }
                    });
                } else {
                    Debug.d(TAG, "No content available for placement " + placement.getName());

                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            showVoteCompleteDialog(_starInfo, _balance, true);
                        }
                    });
                }
            }

            // A failed ad request still shows the completion dialog, with video marked as
            // unavailable, so the user sees that the vote itself went through.
            @Override
            public void onRequestFailure(TJPlacement placement, TJError error) {
                Debug.d(TAG, String.format("onRequestFailure error : [%s]", error.message));

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissPrgress();
                        showVoteCompleteDialog(_starInfo, _balance, false);
                    }
                });
            }

            // Content finished loading; only the progress dialog is cleared, and nothing is shown
            // until showContent is called.
            @Override
            public void onContentReady(TJPlacement placement) {

                Debug.d(TAG, String.format("onContentReady placement : [%s]", placement.getName()));

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissPrgress();
                    }
                });
            }

            // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing ActKstarHome and
            // reuses it. The details are logged and completed() is called at once.
            @Override
            public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
                Intent intent = new Intent(getActivity(), ActKstarHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

                String message = "onPurchaseRequest -- product id: " + productId +
                        ", token: " + request.getToken() +
                        ", request id: " + request.getRequestId();

                // The request is logged, not shown to the user.
                Debug.d(TAG, message);

                // Notify the SDK that the purchase was completed successfully
                request.completed();
            }

            // The same flow applies to rewards: the home activity is brought forward, details are
            // logged, and the request is acknowledged at once.
            @Override
            public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
                Intent intent = new Intent(getActivity(), ActKstarHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

                String message = "onRewardRequest -- item id: " + itemId +
                        ", quantity: " + quantity +
                        ", token: " + request.getToken() +
                        ", request id: " + request.getRequestId();

                // The request is logged, not shown to the user.
                Debug.d(TAG, message);

                // Notify the SDK that the reward was successfully delivered
                request.completed();
            }

        });

        // Only onVideoComplete acts. It shows the free-ticket message and sends a type 2 vote
        // request for one ticket with no star or category, which stands for the reward for
        // watching. The start and error callbacks only log.
        mTJPlacement.setVideoListener(new TJPlacementVideoListener() {
            @Override
            public void onVideoStart(TJPlacement placement) {
                Debug.d(TAG, String.format("onVideoStart(%s)", placement.getName()));
            }

            @Override
            public void onVideoError(TJPlacement placement, String error) {
                Debug.d(TAG, String.format("onVideoError(%s)", error));
            }

            @Override
            public void onVideoComplete(TJPlacement placement) {

                // The alert is posted to the main thread, while the reward request after it starts
                // from the callback's own thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissPrgress();
                        showAlert(getStringRes(R.string.free_ticket_request_complete), null);
                    }
                });

                //영상시청 정상 보상 처리
                startReqVote(2, 1, null);
            }
        });

        // Starts the asynchronous load. The listener callbacks above fire later, and the content
        // is shown only when showAutoVideo calls showContent.
        mTJPlacement.requestContent();

    }

    /**
     * Before the dialog opens, it may raise a counter saved in preferences. The counter grows only
     * while it is below 10, only when a video was available, and only when a random number from 0
     * to 9 falls below 3, about three times in ten. For example, a stored 4, a roll of 2 and
     * isVideo true store 5; a stored 10 is never raised.
     */
    private void showVoteCompleteDialog(StarVoteInfomation.StarVoteData data, int _balance, boolean _isVideo) {


        Random r = new Random();

        int adCount = PrefManager.getInstance().getInt(getActivity(), "kstar.view.advertisement.button", 0);

        if (adCount < 10) {

            int randomNumber = r.nextInt(10);

            Debug.d(TAG, String.format("random count : %d", randomNumber));

            if (randomNumber < 3 && _isVideo) {
                PrefManager.getInstance().putInt(getActivity(), "kstar.view.advertisement.button", adCount + 1);
            }
        }

        // popup_voted and the refresh hint are joined with a blank line, and the joined text is
        // then formatted with the star name. The final false is passed to the dialog as is.
        mVoteCompleteDialog = new KstarVoteCompleteDialog(getActivity(), String.format(getStringRes(R.string.popup_voted) + "\n\n" + getStringRes(R.string.vote_result_refresh_msg), data.getStar_name()), data, false);
        mVoteCompleteDialog.setOnItemClickListener(new KstarVoteCompleteDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View v, StarVoteInfomation.StarVoteData _starInfo) {
                switch (v.getId()) {
                    case R.id.btnConfirm:
                        break;

                    // The free-ticket button shows the placement fetched in requestPlacement. If
                    // none was ever requested, nothing happens.
                    case R.id.lyBtnFreeTicket:
                        //자동 동영상 광고 노출
                        showAutoVideo();
                        break;
                }
            }
        });
        mVoteCompleteDialog.show();

    }

    private void showAutoVideo() {
        if (mTJPlacement != null) {
            mTJPlacement.showContent();
        }
    }

    /**
     * Shown when the ticket balance is 0. Confirm opens the offers screen through the static
     * ActKstarHome.mInstance, which must be set at that moment.
     */
    private void showVoteAlert(StarVoteInfomation.StarVoteData data) {

        mVoteAlertDialog = new KstarVoteAlertDialog(getActivity(), String.format(getStringRes(R.string.popup_vote_for), data.getStar_name()));
        mVoteAlertDialog.setOnItemClickListener(new KstarVoteAlertDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                switch (v.getId()) {
                    case R.id.btnConfirm:

                        ActKstarHome.mInstance.showOffers();

                        break;
                }
            }
        });
        mVoteAlertDialog.show();
    }


    /**
     * Hides the soft keyboard using the application window token of the activity's decor view; a
     * null activity is ignored.
     */
    public static void hideKeyboard(Activity activity) {

        if (null != activity) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getApplicationWindowToken(), 0);
        }
    }

    /**
     * Unbinds first, so in-flight network callbacks see null views and stop. It then dismisses and
     * clears each dialog that is still held, so none stays attached to a window the view no longer
     * owns.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

        if (null != mVoteDialog) {
            mVoteDialog.dismiss();
            mVoteDialog = null;
        }

        if (null != mVoteAlertDialog) {
            mVoteAlertDialog.dismiss();
            mVoteAlertDialog = null;
        }

        if (null != mVoteCompleteDialog) {
            mVoteCompleteDialog.dismiss();
            mVoteCompleteDialog = null;
        }
    }

    /**
     * With no arguments the defaults are "1", "Y" and "". With arguments present but a key
     * missing, getString returns null instead of the default.
     */
    private void setDefaultItem() {

        mCateId = getArguments() != null ? getArguments().getString("cate_id") : "1";
        mVoteState = getArguments() != null ? getArguments().getString("vote_state") : "Y";
        mVoteName = getArguments() != null ? getArguments().getString("vote_name") : "";

        // The adapter gets the same list object the fragment holds, the per-display count and the
        // vote name.
        mAdapter = new AdpKstarHome(getActivity(), mListData, item_per_display, mVoteName);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
        mLyManager = new LinearLayoutManager(getActivity());

        // The spinner entries come from R.array.arrSort. The sort listener treats position 0 as
        // vote-count order and every other position as name order.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.arrSort, R.layout.spinner_dropdown_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spSortOption.setAdapter(adapter);
        spSortOption.setSelection(0);

        // When the adapter asks for more rows, loadNextData fetches again. The page number it
        // passes is not forwarded.
        mAdapter.setOnLoadMoreListener(new AdpKstarHome.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                loadNextData();
            }
        });

        // Cached for showVoteDialog and startReqResendEmail, which read the user info from it.
        mAppInfo = getAppInfo();
    }

    /**
     * Fetches through startGetStarVote with the same parameters as a refresh; no page number is
     * sent.
     */
    private void loadNextData() {
        startGetStarVote();
    }

    /**
     * Sends the default parameters plus "vote_id". With USE_ENCODING set, the plain call is
     * replaced, before it is enqueued, by one built from the encoded parameters, so only one
     * request goes out.
     */
    private void startGetStarVote() {
        showProgress("");

        HashMap<String, String> param = Utils.getDefaultParam(getActivity());
        param.put("vote_id", mCateId);

        Call<ResponseStarVoteList> callStarVoteList = mService.getStarVoteList(param);

        if (Defines.USE_ENCODING) {
            callStarVoteList = mService.getStarVoteList(Utils.encodeParam(param));
        }

        callStarVoteList.enqueue(new Callback<ResponseStarVoteList>() {
            @Override
            public void onResponse(Call<ResponseStarVoteList> call, Response<ResponseStarVoteList> response) {

                // Both the progress dialog and the pull-to-refresh indicator are cleared before
                // any parsing, so neither stays up when the answer is an error.
                dismissPrgress();
                swipeProgress(false);

                // A late answer, after onDestroyView has unbound the views, is dropped.
                if (response != null && null != swipeRefreshLayout) {
                    try {
                        // An exception here, such as a null body on an HTTP error, leads to the
                        // server connection check on a 404 and to the error alert otherwise. Both
                        // progress indicators are already cleared above, before parsing starts.
                        if ("0".equals(response.body().getCode())) {

                            if (response.body().getResult() != null) {

                                // The server list replaces the field, so from here on the adapter,
                                // the sort listener and the photo viewer all work on this new list
                                // object.
                                mListData = response.body().getResult().getDatas();

                                //구분선 설정

                                if ("N".equals(mVoteState)) {
                                    // For vote state "N" the sort row is hidden and no ranks are
                                    // set. The first item becomes the header and mTopStar, and
                                    // every other item uses the end-item layout.
                                    lySortOption.setVisibility(View.GONE);

                                    for (int i = 0; i < mListData.size(); i++) {
                                        if (i == 0) {
                                            mTopStar = mListData.get(i);
                                            mListData.get(i).setSection_type(AdpKstarHome.VIEW_HEADER);
                                        } else {
                                            mListData.get(i).setSection_type(AdpKstarHome.VIEW_ITEM_END);
                                        }
                                    }
                                } else {

                                    // For any other state the sort row is shown and each item gets
                                    // the plain item layout and a rank of its position plus one,
                                    // so the third item gets "3". Ranks are set in server order,
                                    // before any spinner sort.
                                    lySortOption.setVisibility(View.VISIBLE);

                                    for (int i = 0; i < mListData.size(); i++) {
                                        mListData.get(i).setSection_type(AdpKstarHome.VIEW_ITEM);

                                        mListData.get(i).setRank(Integer.toString(i + 1));

                                        if (i == 0) {
                                            mTopStar = mListData.get(i);
                                        }
                                    }
                                }

                                // The update time is refreshed only together with the adapter,
                                // from the summary's update time or, when the summary is null, the
                                // current time.
                                if (mAdapter != null) {
                                    mAdapter.setListData(mListData, mTopStar);
                                    mAdapter.notifyDataSetChanged();
                                    refreshUpdateTime(response.body().getResult().getSummary());
                                }
                            }
                        } else {
                            // A non-zero code shows both the server code and the server message.
                            showAlert(getStringRes(R.string.dialog_message_req_error)
                                    + "\n\nerror code : " + response.body().getCode()
                                    + "\nerror message : " + response.body().getMessage(), null);
                        }
                    } catch (Exception e) {
                        // An HTTP 404 triggers the base class's server connection check; every
                        // other failure shows the HTTP status code.
                        if (response.code() == 404) {
                            startCheckServerConnection();
                        } else {
                            showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " + response.code(), null);
                        }
                    }
                }
            }

            // A transport failure only clears both indicators and logs the message; the user gets
            // no alert and the list keeps its previous content.
            @Override
            public void onFailure(Call<ResponseStarVoteList> call, Throwable t) {

                dismissPrgress();
                swipeProgress(false);

                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });

    }

    //Dev
    private void startGetStarVoteDev() {

        // Same request and parsing as startGetStarVote but through mServiceDev. It opens no
        // progress dialog, sets no ranks, has no view check, and after a parse failure acts only
        // on a 404.
        HashMap<String, String> param = Utils.getDefaultParam(getActivity());
        param.put("vote_id", mCateId);

        Call<ResponseStarVoteList> callStarVoteList = mServiceDev.getStarVoteList(param);

        if (Defines.USE_ENCODING) {
            callStarVoteList = mService.getStarVoteList(Utils.encodeParam(param));
        }

        callStarVoteList.enqueue(new Callback<ResponseStarVoteList>() {
            @Override
            public void onResponse(Call<ResponseStarVoteList> call, Response<ResponseStarVoteList> response) {

                swipeProgress(false);

                if (response != null) {
                    try {
                        if ("0".equals(response.body().getCode())) {

                            if (response.body().getResult() != null) {

                                mListData = response.body().getResult().getDatas();

                                //구분선 설정

                                if ("N".equals(mVoteState)) {
                                    lySortOption.setVisibility(View.GONE);

                                    for (int i = 0; i < mListData.size(); i++) {
                                        if (i == 0) {
                                            mTopStar = mListData.get(i);
                                            mListData.get(i).setSection_type(AdpKstarHome.VIEW_HEADER);
                                        } else {
                                            mListData.get(i).setSection_type(AdpKstarHome.VIEW_ITEM_END);
                                        }
                                    }
                                } else {
                                    lySortOption.setVisibility(View.VISIBLE);

                                    for (int i = 0; i < mListData.size(); i++) {
                                        mListData.get(i).setSection_type(AdpKstarHome.VIEW_ITEM);
                                        if (i == 0) {
                                            mTopStar = mListData.get(i);
                                        }
                                    }
                                }

                                if (mAdapter != null) {
                                    mAdapter.setListData(mListData, mTopStar);
                                    mAdapter.notifyDataSetChanged();
                                    refreshUpdateTime(response.body().getResult().getSummary());
                                }
                            }
                        } else {
                            showAlert(getStringRes(R.string.dialog_message_req_error)
                                    + "\n\nerror code : " + response.body().getCode()
                                    + "\nerror message : " + response.body().getMessage(), null);
                        }
                    } catch (Exception e) {
                        if (response.code() == 404) {
                            startCheckServerConnection();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseStarVoteList> call, Throwable t) {

                dismissPrgress();

                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });

    }

    /**
     * Does nothing once the view is unbound. A null summary shows the current time from
     * DateUtil.getJustTime instead of the server's update time.
     */
    private void refreshUpdateTime(StarVoteInfomation.Summary mSummary) {
        if (null != txtUpdateTime) {
            if (null != mSummary)
                txtUpdateTime.setText(String.format(getStringRes(R.string.home_update_time), DateUtil.getStrDateToSimpleFormat9(mSummary.getUpdatetime())));
            else {
                txtUpdateTime.setText(String.format(getStringRes(R.string.home_update_time), DateUtil.getJustTime()));
            }
        }
    }

    private void updateRefreshTime() {
    }


    /**
     * Turning the indicator on is posted to the view's queue, so it runs after pending layout.
     * Turning it off is applied at once. After onDestroyView unbinds the views, nothing changes.
     */
    private void swipeProgress(final boolean show) {
        if (null == swipeRefreshLayout) {
            return;
        }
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

    //인증메일 재전송 - 미인증
    private void startReqResendEmail() {
        // The nickname is sent only when it is non-empty; mAppInfo and its user info must be
        // non-null here. Code "0" shows the resend-complete message, any other code shows the
        // server message, and a parse failure acts only on a 404.
        showProgress("");

        HashMap<String, String> param = Utils.getDefaultParam(getActivity());
        if (!StringUtils.isEmpty(mAppInfo.getUserinfo().getNickname())) {
            param.put("nickname", mAppInfo.getUserinfo().getNickname());
        }
        Call<ResBaseItem> call = mService.resendEmail(param);

        if (Defines.USE_ENCODING) {
            call = mService.resendEmail(Utils.encodeParam(param));
        }

        call.enqueue(new Callback<ResBaseItem>() {
            @Override
            public void onResponse(Call<ResBaseItem> call, Response<ResBaseItem> response) {

                dismissPrgress();

                if (response != null) {
                    try {
                        if ("0".equals(response.body().getCode())) {
                            showAlert(getStringRes(R.string.member_email_resend_complete), null);
                        } else {
                            showAlert(response.body().getMessage(), null);
                        }
                    } catch (Exception e) {
                        if (response.code() == 404) {
                            startCheckServerConnection();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResBaseItem> call, Throwable t) {

                dismissPrgress();

                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    //투표 요청시 호출
    private void startReqVote(final int _type, final int _vote_count, final StarVoteInfomation.StarVoteData _starInfo) {

        // Type 0 is a vote for a star and adds "vote_id" and "star_id", so _starInfo must be
        // non-null for it. Other types send only the count and the type; for example, the video
        // reward sends vote_cnt "1" and ballot_type "2".
        showProgress("");

        HashMap<String, String> param = Utils.getDefaultParam(getActivity());

        if (_type == 0) {
            param.put("vote_id", mCateId);
            param.put("star_id", _starInfo.getStar_id());
        }

        param.put("vote_cnt", _vote_count + "");
        param.put("ballot_type", _type + "");

        Call<ResponseVote> call = mService.reqVote(param);

        if (Defines.USE_ENCODING) {
            call = mService.reqVote(Utils.encodeParam(param));
        }

        call.enqueue(new Callback<ResponseVote>() {
            @Override
            public void onResponse(Call<ResponseVote> call, Response<ResponseVote> response) {

                dismissPrgress();

                if (response != null) {
                    try {
                        if ("0".equals(response.body().getCode())) {

                            // Only a type 0 vote goes on to the video placement and the completion
                            // dialog; the reward vote skips them.
                            if (_type == 0) {
                                //투표성공 다이얼로그
                                requestPlacement(_starInfo, _vote_count);
                            }

                            // Every successful vote refetches the ticket count, which updates
                            // mBalance through the sticky event.
                            startGetMyVoteCount();

                        } else {
                            showAlert(response.body().getMessage(), null);
                        }
                    } catch (Exception e) {
                        if (response.code() == 404) {
                            startCheckServerConnection();
                        } else {
                            showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " + response.code(), null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseVote> call, Throwable t) {

                dismissPrgress();

                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    //직접투표 요청시 호출
    private void startGetAuthInfo(final StarVoteInfomation.StarVoteData _starInfo) {

        // Asks the server for the user's auth state before a vote. The star is carried through to
        // showVoteDialog once the answer allows voting.
        showProgress("");

        HashMap<String, String> param = Utils.getDefaultParam(getActivity());
        Call<ResponseAuthInfo> call = mService.getAuthInfo(param);

        if (Defines.USE_ENCODING) {
            call = mService.getAuthInfo(Utils.encodeParam(param));
        }

        call.enqueue(new Callback<ResponseAuthInfo>() {
            @Override
            public void onResponse(Call<ResponseAuthInfo> call, Response<ResponseAuthInfo> response) {

                dismissPrgress();

                // A late answer, after onDestroyView has unbound the views, is dropped.
                if (null == swipeRefreshLayout) {
                    return;
                }
                // A missing body, for example on an HTTP error, shows the status code and stops
                // here.
                if (response.body() == null) {
                    showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " + response.code(), null);
                    return;
                }
                // A blocked user (code "-200") gets the blocked alert below.
                if (!"-200".equals(response.body().getCode())) {

                    // Codes "0" and "1" both lead to the vote dialog. "1" first shows the
                    // UDID-changed warning and continues only after the user taps it; any other
                    // code shows the server message.
                    if ("0".equals(response.body().getCode()) || "1".equals(response.body().getCode())) {
                        if ("1".equals(response.body().getCode())) {
                            showAlert(getStringRes(R.string.splash_warnning_udid_changed), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismissDialog();
                                    // The captured response is passed along because showVoteDialog
                                    // reads the user_auth value from its body.
                                    showVoteDialog(_starInfo, response);
                                }
                            });
                        } else {
                            showVoteDialog(_starInfo, response);
                        }

                    } else {
                        showAlert(response.body().getMessage(), null);
                    }
                } else {
                    if ("-200".equals(response.body().getCode())) {
                        showAlert(getStringRes(R.string.splash_error_user_blocked), null);
                    } else {
                        showAlert(getStringRes(R.string.dialog_message_req_error)
                                + "\n\nerror code : " + response.body().getCode()
                                + "\nerror message : " + response.body().getMessage(), null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseAuthInfo> call, Throwable t) {

                dismissPrgress();

                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * A user_auth of "0" gets a confirm dialog that can resend the verification email. Otherwise,
     * if the app info and its user info are present, a positive mBalance opens the vote dialog
     * with that balance, say 5, and a balance of 0 shows the offers alert. With either part
     * missing, nothing is shown.
     */
    private void showVoteDialog(StarVoteInfomation.StarVoteData data, Response<ResponseAuthInfo> response) {

        if ("0".equals(response.body().getResult().getUser_auth())) {
            //미인증회원 - 컨펌팝업
            dismissPrgress();
            // mConfirmDialog is held by the base class; both buttons close it through
            // dismissDialog, after the resend request has started.
            mConfirmDialog = makeConfirm(getStringRes(R.string.popup_email_authentication), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //메일 재전송
                    startReqResendEmail();
                    dismissDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //팝업 닫기
                    dismissDialog();
                }
            }, getStringRes(R.string.popup_resend), getStringRes(R.string.regist_member_confirm));
            mConfirmDialog.show();
        } else {
            if (mAppInfo != null && mAppInfo.getUserinfo() != null) {
                //투표권 보유갯수에 따라 분기
                if (mBalance > 0) {
                    //투표 Dialog
                    showFragmentVoteDialog(data, mBalance);
                } else {
                    showVoteAlert(data);
                }
            }
        }
    }

    /**
     * Asks the server to check the time before either path goes on. With code "0", a star goes on
     * to the auth lookup and a null star, from the free-ticket button, opens the offers screen.
     * Any other code shows the local-time-changed alert.
     */
    private void startCheckTime(final StarVoteInfomation.StarVoteData starInfo) {

        showProgress("");

        HashMap<String, String> param = Utils.getDefaultParam(getActivity());
        Call<ResponseDefaultObjectItem> call = mService.checkTime(param);

        if (Defines.USE_ENCODING) {
            call = mService.checkTime(Utils.encodeParam(param));
        }

        call.enqueue(new Callback<ResponseDefaultObjectItem>() {
            @Override
            public void onResponse(Call<ResponseDefaultObjectItem> call, Response<ResponseDefaultObjectItem> response) {

                dismissPrgress();

                // The refresh indicator is also cleared, in case a pull-to-refresh is still
                // showing.
                swipeProgress(false);

                if (response != null) {
                    try {
                        if ("0".equals(response.body().getCode())) {

                            if (starInfo != null) {
                                startGetAuthInfo(starInfo);
                            } else {
                                ActKstarHome.mInstance.showOffers();
                            }
                        } else {
                            showAlert(getStringRes(R.string.attendance_local_time_changed), null);
                        }
                    } catch (Exception e) {
                        if (response.code() == 404) {
                            startCheckServerConnection();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseDefaultObjectItem> call, Throwable t) {

                dismissPrgress();

                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    // 유저의  투표권 보유 갯수 조회
    private void startGetMyVoteCount() {

        // Opens no progress dialog of its own but clears it on reply, closing the one left from
        // the vote request. The total is the free count plus the paid count, so "2" and "3" give
        // 5. It is posted as a sticky event, which reaches onEventMessage now or on the next
        // onStart.
        HashMap<String, String> param = Utils.getDefaultParam(getActivity());
        Call<ResponseMyVoteCount> call = mService.getMyVoteCnt(param);
        if (Defines.USE_ENCODING) {
            call = mService.getMyVoteCnt(Utils.encodeParam(param));
        }

        call.enqueue(new Callback<ResponseMyVoteCount>() {
            @Override
            public void onResponse(Call<ResponseMyVoteCount> call, Response<ResponseMyVoteCount> response) {

                dismissPrgress();

                if (response != null) {
                    try {
                        if ("0".equals(response.body().getCode())) {

                            if (response.body().getResult() != null) {

                                int totalCount = Integer.parseInt(response.body().getResult().getFree_cnt()) + Integer.parseInt(response.body().getResult().getPay_cnt());

                                EventBus.getDefault().postSticky(new TapjoyBalanceRefreshEvent(totalCount));
                            }
                        } else {
                            showAlert(response.body().getMessage(), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismissDialog();
                                }
                            });
                        }
                    } catch (Exception e) {
                        // A non-numeric count makes parseInt throw into this handler, where only a
                        // 404 gets any action.
                        if (response.code() == 404) {
                            startCheckServerConnection();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseMyVoteCount> call, Throwable t) {

                dismissPrgress();

                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });

    }

    /**
     * Compares the second item's count with the first's, which orders by vote count from highest
     * to lowest. Counts are compared as numbers, so "10" comes before "9", unlike a string
     * comparison. A non-numeric count throws NumberFormatException out of the sort call.
     */
    class DescVoteCount implements Comparator<StarVoteInfomation.StarVoteData> {
        @Override
        public int compare(final StarVoteInfomation.StarVoteData s1, final StarVoteInfomation.StarVoteData s2) {
            Integer v1 = Integer.parseInt(s2.getVote_cnt());
            Integer v2 = Integer.parseInt(s1.getVote_cnt());
            return v1.compareTo(v2);
        }
    }

    /**
     * Orders by star name from A to Z ignoring case, so "bob" sorts before "Carl". A null name
     * throws during the sort.
     */
    class DescStarName implements Comparator<StarVoteInfomation.StarVoteData> {

        @Override
        public int compare(StarVoteInfomation.StarVoteData e1, StarVoteInfomation.StarVoteData e2) {
            return e1.getStar_name().compareToIgnoreCase(e2.getStar_name());
        }
    }
}
