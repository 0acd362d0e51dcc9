/*
 * Runs a daily attendance-check event screen: it loads the event's day list from the server, shows
 * it in rows, and lets the user claim today's reward. onCreate fills the header and list from the
 * banner passed in the Intent, then requests the day list. A tap on the attendance button starts a
 * chain of calls: checkTime, then insertEventDay, then reqVote, then buyProduct, then
 * getMyVoteCnt, which posts a sticky balance event. The flags isAlreadyAttendance,
 * isAllAlreadyAttendance and isAttendanceStarted, together with mCurrentEventInfo, are shared
 * across these callbacks and decide whether a new attempt may start.
 */
package kr.lorreren.kstar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJSpendCurrencyListener;
import com.tapjoy.Tapjoy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.adapter.AdpAttendanceInfo;
import kr.lorreren.kstar.event.TapjoyBalanceRefreshEvent;
import kr.lorreren.kstar.manager.PrefManager;
import kr.lorreren.kstar.net.model.ResponseDefaultObjectItem;
import kr.lorreren.kstar.net.model.init.AppIntializeData;
import kr.lorreren.kstar.net.model.vote.CheckDayEventInfomation;
import kr.lorreren.kstar.net.model.vote.ResponseCheckDayEvent;
import kr.lorreren.kstar.net.model.vote.ResponseMyVoteCount;
import kr.lorreren.kstar.net.model.vote.ResponseVote;
import kr.lorreren.kstar.ui.activity.base.BaseActivity;
import kr.lorreren.kstar.ui.widget.KstarSelectDialog;
import kr.lorreren.kstar.utils.DateUtil;
import kr.lorreren.kstar.utils.Debug;
import kr.lorreren.kstar.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public class ActCheckAttendance extends BaseActivity {

  private static final String TAG = "ActCheckAttendance";

  @BindView(R.id.txtLabel)
  TextView txtLabel;

  @BindView(R.id.txtEventPeriod)
  TextView txtEventPeriod;

  @BindView(R.id.imgAttendanceMsg)
  ImageView imgAttendanceMsg;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout swipeRefreshLayout;

  @BindView(R.id.btnAttendance)
  AppCompatButton btnAttendance;

  @BindView(R.id.btnClose)
  ImageButton btnClose;

  /**
   * Only dismissed and cleared in onDestroy here; nothing in this class assigns it.
   */
  protected KstarSelectDialog mSelectDialog;

  private AdpAttendanceInfo mAdapter;

  private LinearLayoutManager mLyManager;

  /**
   * Rows of up to four day entries built by makeListData; the whole field is replaced on every
   * successful load, and the adapter is given the new list.
   */
  private List<List<CheckDayEventInfomation.CheckDayEvent>> mListData = new ArrayList<>();

  /**
   * Set when the server returns fewer than KSTAR_LIST_LOADING_COUNT entries or none; reset by
   * refreshList.
   */
  private boolean isLastPage = false;

  /**
   * True once today's attendance is recorded, either from a "-2" code on the first load or from a
   * successful insertEventDay; checkValidation then refuses further taps.
   */
  private boolean isAlreadyAttendance = false;

  /**
   * True when a "0" load finds no day whose get_ballot is "0", meaning every day has been claimed.
   */
  private boolean isAllAlreadyAttendance = false;

  /**
   * Passed to the adapter as its per-display count.
   */
  private int item_per_display = Defines.KSTAR_LIST_LOADING_COUNT;

  /**
   * The first unclaimed day found by the last load; startInsertEventDay sends its day order and
   * ballot count and refuses to run while it is null.
   */
  private CheckDayEventInfomation.CheckDayEvent mCurrentEventInfo;

  /**
   * Event banner taken from the Intent; its start and end dates fill the period label, and its
   * land URL is sent as evtid on every event request.
   */
  private AppIntializeData.BannerInfo mBannerInfo;

  /**
   * Guards against overlapping attendance attempts; set on a valid tap and cleared by whichever
   * callback ends the attempt, so repeat taps during the request chain are ignored.
   */
  private boolean isAttendanceStarted = false;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_check_attendance);
    // Views must be bound before setDefaultData and initialize touch them.
    ButterKnife.bind(this);

    // Must run before initialize, because the first request reads mBannerInfo, which only
    // setDefaultData assigns.
    setDefaultData();
    initialize();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Tapjoy's activity start and stop hooks are paired with this activity's own onStart and
    // onStop.
    Tapjoy.onActivityStart(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    Tapjoy.onActivityStop(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // If a select dialog was assigned, it is dismissed and the reference dropped when the activity
    // is destroyed.
    if (mSelectDialog != null) {
      mSelectDialog.dismiss();
      mSelectDialog = null;
    }
  }

  @OnClick({R.id.btnAttendance, R.id.btnClose})
  public void OnClickButton(View view) {
    switch (view.getId()) {
      case R.id.btnClose:
        finish();
        break;
      case R.id.btnAttendance:
        // The request chain starts only when validation passes and no attempt is already running;
        // the flag is set before the first call so a quick second tap does nothing.
        if (checkValidation()) {
          if (!isAttendanceStarted) {
            isAttendanceStarted = true;
            startCheckTime();
          }
        }
        break;
    }
  }

  /**
   * Checks the "all days done" case before the "already today" case, so a finished event shows the
   * completed message even if today was also claimed.
   */
  private boolean checkValidation() {
    if (isAllAlreadyAttendance) {
      showAlert(getStringRes(R.string.attendance_event_already_completed), null);
      return false;
    } else if (isAlreadyAttendance) {
      showAlert(getStringRes(R.string.attendance_event_already_participate), null);
      return false;
    }

    return true;
  }

  /**
   * selType 0 opens the agreement page, 1 the personal-information page, and any other value the
   * youth page; each page uses the Korean URL when the language set matches Locale.KOREA and the
   * English URL otherwise.
   */
  private void goShowTerms(final int selType) {
    Intent intent = new Intent(ActCheckAttendance.this, ActWebView.class);
    if (selType == 0) {
      String lan = getLanguageSet();
      if (Locale.KOREA.getLanguage().equals(lan)) intent.putExtra("Kstar.Load.Url", Defines.KSTAR_AGREE_URL_KO);
      else intent.putExtra("Kstar.Load.Url", Defines.KSTAR_AGREE_URL_EN);
    }
    else if (selType == 1) {
      String lan = getLanguageSet();
      if (Locale.KOREA.getLanguage().equals(lan)) intent.putExtra("Kstar.Load.Url", Defines.KSTAR_PERSONAL_URL_KO);
      else intent.putExtra("Kstar.Load.Url", Defines.KSTAR_PERSONAL_URL_EN);
    }
    else {
      String lan = getLanguageSet();
      if (Locale.KOREA.getLanguage().equals(lan)) intent.putExtra("Kstar.Load.Url", Defines.KSTAR_YOUTH_URL_KO);
      else intent.putExtra("Kstar.Load.Url", Defines.KSTAR_YOUTH_URL_EN);
    }
    startActivity(intent);
  }

  private void setDefaultData() {
    txtLabel.setText(getStringRes(R.string.attendance_title));

    // The stored language type defaults to "1"; "1" to "4" pick the Korean, English, Chinese or
    // Japanese header image, and any other value leaves the layout's own image.
    String languageType = PrefManager.getInstance().getString(getApplicationContext(), "kstar.language.type", "1");
    Intent intent = getIntent();
    if (intent != null) {
      // The banner is read as a Serializable extra; when it is absent the period label stays
      // unset.
      mBannerInfo = (AppIntializeData.BannerInfo) intent.getSerializableExtra("Kstar.Home.Star.Event.Info");
      if (mBannerInfo != null) {
        // The period label is formatted as "start ~ end", with each side using a different
        // DateUtil format.
        txtEventPeriod.setText(String.format("%s ~ %s", DateUtil.getStrDateToSimpleFormat6(mBannerInfo.getStartdate()), DateUtil.getStrDateToSimpleFormat7(mBannerInfo.getEnddate())));
      }
    } else {
      showToast("잘못된 경로로 접근이 확인되어 화면이 종료 됩니다.");
      finish();
    }

    if ("1".equals(languageType)) {
      imgAttendanceMsg.setImageDrawable(getResources().getDrawable(R.drawable.attendance_title_msg_ko));
    } else if ("2".equals(languageType)) {
      imgAttendanceMsg.setImageDrawable(getResources().getDrawable(R.drawable.attendance_title_msg_en));
    } else if ("3".equals(languageType)) {
      imgAttendanceMsg.setImageDrawable(getResources().getDrawable(R.drawable.attendance_title_msg_zh));
    } else if ("4".equals(languageType)) {
      imgAttendanceMsg.setImageDrawable(getResources().getDrawable(R.drawable.attendance_title_msg_jp));
    }

    // The adapter shares mListData at creation, but later loads hand it a new list through
    // setListData.
    mAdapter = new AdpAttendanceInfo(ActCheckAttendance.this, mListData, item_per_display);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(mAdapter);
    mLyManager = new LinearLayoutManager(this);
  }

  private void initialize() {
    swipeRefreshLayout.setRefreshing(false);

    // Pull-to-refresh is disabled, so the listener below runs only if refreshing is triggered
    // another way; reloads also come from refreshList calls in the currency callbacks.
    swipeRefreshLayout.setEnabled(false);
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        refreshList();
      }
    });

    startGetAttenceInfo(false);
  }

  /**
   * Clears the rows and the last-page flag, then reloads with the refresh flag set, so a "-2"
   * reply will not set isAlreadyAttendance.
   */
  private void refreshList() {
    mListData.clear();
    isLastPage = false;
    startGetAttenceInfo(true);
  }

  /**
   * Returns a whole number from low to high, both included: Math.random gives a value in [0,1),
   * times (high-low+1) and truncated gives 0..high-low, then low is added. For
   * randomRange(15,100), 86 possible values give 15..100.
   */
  public static int randomRange(int low, int high) {
    return (int) (Math.random() * (high - low + 1)) + low;
  }

  /**
   * _refreshFlag is false only for the first load from initialize; it controls whether a "-2"
   * reply marks the user as already attended.
   */
  private void startGetAttenceInfo(final boolean _refreshFlag) {
    HashMap<String, String> _param = Utils.getDefaultParam(this);

    _param.put("rptday", DateUtil.getNowDay2());

    // The event id is taken from the banner's land URL.
    _param.put("evtid", mBannerInfo.getLand_url());

    Call<ResponseCheckDayEvent> dataRequest = mService.checkDayEvent(_param);
    // When USE_ENCODING is on, the call is rebuilt from encoded parameters and the plain one is
    // dropped without being enqueued.
    dataRequest = Defines.USE_ENCODING ? mService.checkDayEvent(Utils.encodeParam(_param)) : dataRequest;

    dataRequest.enqueue(new Callback<ResponseCheckDayEvent>() {
      @Override
      public void onResponse(Call<ResponseCheckDayEvent> call, Response<ResponseCheckDayEvent> response) {
        dismissPrgress();
        swipeProgress(false);
        // Any reply to the day-list load ends a running attempt, so the button accepts taps again.
        isAttendanceStarted = false;

        if (response != null) {
          try {
            if (response.body() != null) {
              if (response.body().getResult() != null) {

                List<CheckDayEventInfomation.CheckDayEvent> list = response.body().getResult().getDatas();

                // A short page marks the end of the list; a null list is handled just below.
                if (list != null && list.size() < Defines.KSTAR_LIST_LOADING_COUNT)
                  isLastPage = true;

                // No data from the server: fall back to a default 7-day schedule
                if (list == null) {
                  isLastPage = true;
                  List<CheckDayEventInfomation.CheckDayEvent> listTemp = new ArrayList<>();
                  // The seven fallback entries are numbered 1 to 7 and carry amounts 1, 2, 3, 5,
                  // 7, 10 and 15 in their third argument, all with "0" first; the loop stops at 7,
                  // so the random branch is never reached.
                  for (int i = 0; i < 7; i++) {
                    listTemp.add(
                        i == 0 ? new CheckDayEventInfomation.CheckDayEvent("0", Integer.toString((i + 1)), Integer.toString(1), 1) :
                            i == 1 ? new CheckDayEventInfomation.CheckDayEvent("0", Integer.toString((i + 1)), Integer.toString(2), 1) :
                                i == 2 ? new CheckDayEventInfomation.CheckDayEvent("0", Integer.toString((i + 1)), Integer.toString(3), 1) :
                                i == 3 ? new CheckDayEventInfomation.CheckDayEvent("0", Integer.toString((i + 1)), Integer.toString(5), 1) :
                                    i == 4 ? new CheckDayEventInfomation.CheckDayEvent("0", Integer.toString((i + 1)), Integer.toString(7), 1) :
                                        i == 5 ? new CheckDayEventInfomation.CheckDayEvent("0", Integer.toString((i + 1)), Integer.toString(10), 1) :
                                            i == 6 ? new CheckDayEventInfomation.CheckDayEvent("0", Integer.toString((i + 1)), Integer.toString(15), 1) :
                                                new CheckDayEventInfomation.CheckDayEvent(Integer.toString(randomRange(0,1)), Integer.toString((i + 1)), Integer.toString(randomRange(15,100)), 1)
                    );
                  }

                  list = listTemp;
                }

                // Leading placeholder item, skipped when looking for the current day
                list.add(0, new CheckDayEventInfomation.CheckDayEvent("0", "0", "0", 1));

                // With seven days plus the placeholder, the eight items become two rows of four.
                mListData = makeListData(list);

                if (null != mAdapter) {
                  mAdapter.setListData(mListData);
                  mAdapter.notifyDataSetChanged();
                }

                if ("0".equals(response.body().getCode())) {
                  // Starts at index 1 to skip the placeholder, and takes the first day whose
                  // get_ballot is "0" as today's claim.
                  for (int i = 1; i < list.size(); i++) {
                    CheckDayEventInfomation.CheckDayEvent item = list.get(i);
                    if ("0".equals(item.getGet_ballot())) {
                      mCurrentEventInfo = item;
                      break;
                    }
                  }

                  // mCurrentEventInfo is only assigned when a match is found, so null here means
                  // no unclaimed day in this reply or in any earlier one.
                  if (mCurrentEventInfo == null) {
                    isAllAlreadyAttendance = true;
                  }

                } else {
                  // "-9999" shows the local-time-changed alert and closes the screen when it is
                  // tapped; "-2" means today is already claimed and clears the current day so
                  // insertEventDay cannot be sent.
                  if ("-9999".equals(response.body().getCode())) {
                    showAlert(getStringRes(R.string.attendance_local_time_changed), new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                        finish();
                      }
                    });
                  } else if ("-2".equals(response.body().getCode())) {
                    if (!_refreshFlag) isAlreadyAttendance = true;
                    mCurrentEventInfo = null;
                  } else {
                    showAlert(response.body().getMessage(), null);
                  }
                }
              }
            }
          } catch (Exception e) {
            // Exceptions thrown while reading the body are swallowed; only a 404 leads to the
            // server-connection check.
            if (response.code() == 404) {
              isAttendanceStarted = false;
              startCheckServerConnection();
            }
          }
        }
      }

      @Override
      public void onFailure(Call<ResponseCheckDayEvent> call, Throwable t) {
        dismissPrgress();
        swipeProgress(false);
        call.cancel();

        isAttendanceStarted = false;

        Log.e(TAG, "onFailure: " + t.getMessage());
      }
    });
  }

  private void startInsertEventDay() {

    // Without a current day, the insert is refused with a toast and no request is sent.
    if (mCurrentEventInfo != null) {
      HashMap<String, String> _param = Utils.getDefaultParam(this);
      _param.put("evtid", mBannerInfo.getLand_url());
      _param.put("rptday", DateUtil.getNowDay2());
      // The day order and ballot count are copied from the day chosen in the last load.
      _param.put("day_order", mCurrentEventInfo.getDay_order());
      _param.put("get_ballot", mCurrentEventInfo.getBallot_cnt());

      Call<ResponseDefaultObjectItem> dataRequest = mService.insertEventDay(_param);
      dataRequest = Defines.USE_ENCODING ? mService.insertEventDay(Utils.encodeParam(_param)) : dataRequest;

      dataRequest.enqueue(new Callback<ResponseDefaultObjectItem>() {
        @Override
        public void onResponse(Call<ResponseDefaultObjectItem> call, Response<ResponseDefaultObjectItem> response) {
          dismissPrgress();
          swipeProgress(false);
          isAttendanceStarted = false;

          if (response != null) {
            try {
              if (response.body() != null) {
                if ("0".equals(response.body().getCode())) {
                  isAlreadyAttendance = true;
                  // On success, the day's ballot count is parsed and sent as a vote of type 4; a
                  // non-numeric count throws NumberFormatException, which is caught below.
                  startReqVote(4, Integer.parseInt(mCurrentEventInfo.getBallot_cnt()));
                  if (mCurrentEventInfo != null) {
                    showAlert(String.format(getStringRes(R.string.attendance_check_complete), mCurrentEventInfo.getDay_order()), null);
                  }
                } else {
                  showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : "
                      + response.body().getCode() + "\nerror message : " + response.body().getMessage(), null);
                }
              } else if (response.code() == 404) {
                // When there is no body, a 404 triggers the server-connection check and any other
                // status shows the HTTP code.
                startCheckServerConnection();
              } else {
                showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " + response.code(), null);
              }
            } catch (NumberFormatException e) {
              if (response.code() == 404) {
                startCheckServerConnection();
              }
            }
          }
        }

        @Override
        public void onFailure(Call<ResponseDefaultObjectItem> call, Throwable t) {
          dismissPrgress();
          swipeProgress(false);
          call.cancel();

          isAttendanceStarted = false;

          Log.e(TAG, "onFailure: " + t.getMessage());
        }
      });
    } else {
      showToast("비정상적인 접근이 확인되어 출석체크가 거부 되었습니다. 잠시 후 다시 시도하세요.");
    }
  }

  /**
   * Turning the spinner off happens at once; turning it on is posted to the view's message queue
   * so it runs on a later UI pass.
   */
  private void swipeProgress(final boolean isRefresh) {
    if (!isRefresh) {
      swipeRefreshLayout.setRefreshing(isRefresh);
    } else {
      swipeRefreshLayout.post(new Runnable() {
        @Override
        public void run() {
          swipeRefreshLayout.setRefreshing(isRefresh);
        }
      });
    }
  }

  /**
   * A positive amount is awarded through Tapjoy, then the balance is read back, posted as a sticky
   * event and the list reloaded; the list also reloads if either step fails.
   */
  private void tapjoyCurrencyUpdate(final int balances) {

    if (balances > 0) {
      Tapjoy.awardCurrency(balances, new TJAwardCurrencyListener() {
        @Override
        public void onAwardCurrencyResponse(String currencyName, int balance) {
          Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener() {
            @Override
            public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
              Debug.d(TAG, String.format("%s", currencyName));
              EventBus.getDefault().postSticky(new TapjoyBalanceRefreshEvent(balance));

              refreshList();
            }

            @Override
            public void onGetCurrencyBalanceResponseFailure(String error) {
              Debug.d(TAG, String.format("failed : %s", error));
              refreshList();
            }
          });
        }

        @Override
        public void onAwardCurrencyResponseFailure(String error) {
          Debug.d(TAG, "awardCurrency error: " + error);
          refreshList();
        }
      });
    } else {
      // Zero or negative amounts go to spendCurrency unchanged; success posts the returned
      // balance, and failure shows a toast on the UI thread.
      Tapjoy.spendCurrency(balances, new TJSpendCurrencyListener() {
        @Override
        public void onSpendCurrencyResponse(String currencyName, int balance) {
          EventBus.getDefault().postSticky(new TapjoyBalanceRefreshEvent(balance));
        }

        @Override
        public void onSpendCurrencyResponseFailure(final String error) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              dismissPrgress();
              showToast("spendCurrency error: " + error);
            }
          });
        }
      });
    }
  }

  /**
   * Called after a successful attendance insert with type 4 and the day's ballot count, and shows
   * a progress dialog that the callbacks dismiss.
   */
  private void startReqVote(final int type, final int _vote_count) {
    showProgress("");

    HashMap<String, String> _param = Utils.getDefaultParam(getApplicationContext());
    _param.put("vote_cnt", "" + _vote_count);
    _param.put("ballot_type", "" + type);

    Call<ResponseVote> dataRequest = mService.reqVote(_param);
    dataRequest = Defines.USE_ENCODING ? mService.reqVote(Utils.encodeParam(_param)) : dataRequest;

    dataRequest.enqueue(new Callback<ResponseVote>() {
      @Override
      public void onResponse(Call<ResponseVote> call, Response<ResponseVote> response) {
        try {
          dismissPrgress();

          if (response != null) {
            // A null body throws here and falls into the catch, which checks for 404 and otherwise
            // shows the HTTP code.
            if ("0".equals(response.body().getCode())) {
              startBuyProduct("5", Integer.toString(_vote_count));
            } else {
              showAlert(response.body().getMessage(), null);
            }
          }
        } catch (Exception e) {
          if (response.code() == 404) {
            startCheckServerConnection();
          } else {
            showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " + response.code(), null);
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

  /**
   * First step of an attendance attempt: the server's time check must return "0" before the day is
   * recorded.
   */
  private void startCheckTime() {
    showProgress("");

    HashMap<String, String> _param = Utils.getDefaultParam(this);
    Call<ResponseDefaultObjectItem> dataRequest = mService.checkTime(_param);
    dataRequest = Defines.USE_ENCODING ? mService.checkTime(Utils.encodeParam(_param)) : dataRequest;

    dataRequest.enqueue(new Callback<ResponseDefaultObjectItem>() {
      @Override
      public void onResponse(Call<ResponseDefaultObjectItem> call, Response<ResponseDefaultObjectItem> response) {
        dismissPrgress();

        if (response != null) {
          try {
            // On success the flag stays set, because startInsertEventDay's callbacks are the ones
            // that clear it.
            if ("0".equals(response.body().getCode())) {
              startInsertEventDay();
            } else {
              // A non-zero code is treated as a local clock change, and the attempt ends.
              isAttendanceStarted = false;
              showAlert(getStringRes(R.string.attendance_local_time_changed), null);
            }
          } catch (Exception e) {
            isAttendanceStarted = false;
            if (response.code() == 404) {
              startCheckServerConnection();
            } else {
              showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " + response.code(), null);
            }
          }
        }
      }

      @Override
      public void onFailure(Call<ResponseDefaultObjectItem> call, Throwable t) {
        dismissPrgress();
        call.cancel();

        isAttendanceStarted = false;

        Log.e(TAG, "onFailure: " + t.getMessage());
      }
    });
  }

  /**
   * Called with get_type "5" after a successful vote, always as unpaid ("ispaid" "0") with
   * pay_stat "1" and the ballot count as a string.
   */
  private void startBuyProduct(String get_type, String ballot_count) {
    HashMap<String, String> _param = Utils.getDefaultParam(this);
    _param.put("ispaid", "0");
    _param.put("get_type", get_type);
    _param.put("pay_stat", "1");
    _param.put("ballot_cnt", ballot_count);

    Call<ResponseDefaultObjectItem> dataRequest = mService.buyProduct(_param);
    dataRequest = Defines.USE_ENCODING ? mService.buyProduct(Utils.encodeParam(_param)) : dataRequest;

    dataRequest.enqueue(new Callback<ResponseDefaultObjectItem>() {
      @Override
      public void onResponse(Call<ResponseDefaultObjectItem> call, Response<ResponseDefaultObjectItem> response) {
        dismissPrgress();

        if (response != null) {
          try {
            // On success, the user's vote count is fetched; an error shows the server message with
            // a tap that dismisses the dialog.
            if ("0".equals(response.body().getCode())) {
              startGetMyVoteCount();
            } else {
              showAlert(response.body().getMessage(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  dismissDialog();
                }
              });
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

  /**
   * Last step of the chain; on code "0" with a result, the user's total vote balance is posted as
   * a sticky event for other screens.
   */
  private void startGetMyVoteCount() {
    HashMap<String, String> _param = Utils.getDefaultParam(this);

    Call<ResponseMyVoteCount> dataRequest = mService.getMyVoteCnt(_param);
    dataRequest = Defines.USE_ENCODING ? mService.getMyVoteCnt(Utils.encodeParam(_param)) : dataRequest;

    dataRequest.enqueue(new Callback<ResponseMyVoteCount>() {
      @Override
      public void onResponse(Call<ResponseMyVoteCount> call, Response<ResponseMyVoteCount> response) {
        dismissPrgress();

        if (response != null) {
          try {
            if ("0".equals(response.body().getCode())) {
              if (response.body().getResult() != null) {
                // The balance is the free count plus the paid count, each parsed from a string:
                // free "3" and paid "2" post 5. A parse failure is caught and only a 404 then
                // leads to the connection check.
                final int balances = Integer.parseInt(response.body().getResult().getFree_cnt()) + Integer.parseInt(response.body().getResult().getPay_cnt());
                EventBus.getDefault().postSticky(new TapjoyBalanceRefreshEvent(balances));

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

  // Splits the flat list into rows of up to 4 items
  private List<List<CheckDayEventInfomation.CheckDayEvent>> makeListData(List<CheckDayEventInfomation.CheckDayEvent> listData) {
    List<List<CheckDayEventInfomation.CheckDayEvent>> listMain = new ArrayList<>();

    if (listData != null && listData.size() > 0) {
      // The number of rows is the item count divided by 4, rounded up: 9 items give ceil(2.25) = 3
      // rows. An empty or null list returns no rows.
      int totalPage = (int) Math.ceil((double) listData.size() / 4);
      int globalCnt = 0;

      for (int k = 0; k < totalPage; k++) {
        List<CheckDayEventInfomation.CheckDayEvent> subList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
          // globalCnt runs across all rows, so only the last row can be short; with 9 items, the
          // rows hold 4, 4 and 1.
          if (listData.size() > globalCnt) {
            subList.add(listData.get(globalCnt));
            globalCnt++;
          }
        }
        listMain.add(subList);
      }
    }

    return listMain;
  }
}
