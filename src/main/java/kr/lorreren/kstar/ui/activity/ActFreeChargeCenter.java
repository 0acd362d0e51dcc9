/*
 * Screen where the user earns vote tickets through Tapjoy content, either by watching rewarded
 * videos or by completing offerwall offers, or opens the ticket purchase screen. The three action
 * buttons first ask the server to check the device time with startCheckTime, and a "0" code opens
 * the offerwall placement, the video placement or the purchase screen. Tapjoy is connected on
 * every resume, and the user ID is set once that connection succeeds. Rewards are reported through
 * startReqVote, which chains into startBuyProduct and then startGetMyVoteCount; the last one posts
 * the new ticket total as a sticky event. Today's video count is kept in the stored vote info and
 * capped at DAILY_WATCH_LIMIT.
 */
package kr.lorreren.kstar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJSetUserIDListener;
import com.tapjoy.Tapjoy;
import com.tapjoy.TapjoyLog;

import java.util.HashMap;
import java.util.Hashtable;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.event.TapjoyBalanceRefreshEvent;
import kr.lorreren.kstar.net.model.ResponseDefaultObjectItem;
import kr.lorreren.kstar.net.model.init.AppIntializeData;
import kr.lorreren.kstar.net.model.tapjoy.VoteInfomation;
import kr.lorreren.kstar.net.model.vote.ResponseMyVoteCount;
import kr.lorreren.kstar.net.model.vote.ResponseVote;
import kr.lorreren.kstar.net.model.vote.StarVoteInfomation;
import kr.lorreren.kstar.ui.activity.base.BaseActivity;
import kr.lorreren.kstar.utils.Debug;
import kr.lorreren.kstar.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 무료충전센터
 */
public class ActFreeChargeCenter extends BaseActivity {

	private final static String TAG				= "ActFreeChargeCenter";
	/**
	 * Daily cap on video views. showAutoVideo shows content only while the count is below it, and
	 * onVideoComplete disables the video button when the count reaches it. For example, at 9 views
	 * content is still shown, and the completion that makes 10 disables the button.
	 */
	protected final static int DAILY_WATCH_LIMIT = 10;

	///////////////////////////////////////////

	@BindView(R.id.txtLabel) TextView txtLabel;
	/**
	 * refreshWatchCount fills this with the progress text, for example "3/10".
	 */
	@BindView(R.id.txtGetTicket) TextView txtGetTicket;
	@BindView(R.id.lyBtnChageFromMovie) LinearLayout lyBtnChageFromMovie;
	/**
	 * initialize hides this button, along with the offerwall button and both comment texts.
	 */
	@BindView(R.id.lyBtnBuyTicket) LinearLayout lyBtnBuyTicket;
	@BindView(R.id.txtRefundComment) TextView txtRefundComment;
	@BindView(R.id.lyBtnFreeChageCenter) LinearLayout lyBtnFreeChageCenter;
	@BindView(R.id.txtFreeChargingComment) TextView txtFreeChargingComment;
	@BindView(R.id.btnClose) ImageButton btnClose;

	//////////////////////////////////////////////

	private AppIntializeData	mAppInfo;
	/**
	 * Today's completed video count. refreshWatchCount copies it from the stored vote info, and
	 * each onVideoComplete increments it.
	 */
	private int					mViewVideoCount	= 0;
	/**
	 * Set to true once the autovideo placement reports that content is available; showAutoVideo
	 * checks it before showing anything.
	 */
	private boolean				mVideoAvailable	= false;
	/**
	 * Cached vote info. refreshWatchCount reloads it with getVoteInfo, and onVideoComplete writes
	 * the incremented count back with setVoteInfo.
	 */
	private VoteInfomation 		mVoteInfo		= null;

	/////////////////////////////////////////////
	// tapjoy 통신관련 필수 변수들입니다.
	private TJPlacement mPlacement;
	/**
	 * Offerwall ("listad") placement, created again on each requestListAd call; mPlacement holds
	 * the "autovideo" placement.
	 */
	private TJPlacement mOfferwallPlacement;

	//////////////////////////////////////////////

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_charging_center);

		// Binding has to come before setDefaultData and initialize, because both use the bound
		// views; without it those fields would still be null.
		ButterKnife.bind(this);

		// setDefaultData loads mAppInfo, which onConnectSuccessed needs when the connection
		// started in onResume succeeds.
		setDefaultData();
		initialize();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Pairs with Tapjoy.onActivityStop in onStop.
		Tapjoy.onActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Always notify Tapjoy when an activity stops for session tracking purposes
		Tapjoy.onActivityStop(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Connects on every resume, so coming back from an ad or from the purchase screen connects
		// again and sets the user ID again.
		connectToTapjoy();

	}

	@OnClick({R.id.btnClose, R.id.lyBtnFreeChageCenter, R.id.lyBtnChageFromMovie, R.id.lyBtnBuyTicket})
	public void OnClickButton(View _v) {

		// The type numbers passed to startCheckTime pick the path taken after the server check: 0
		// is the offerwall, 1 is the video, 2 is the purchase screen.
		switch (_v.getId()) {

			case R.id.btnClose: { // 닫기버튼

				finish();
				break;

			} // end btnClose

			case R.id.lyBtnFreeChageCenter: { // Offerwall
				startCheckTime(0);
				break;

			} // end lyBtnFreeChageCenter


			case R.id.lyBtnChageFromMovie: { // AutoVideo
				startCheckTime(1);
				break;

			} // end lyBtnChageFromMovie

			case R.id.lyBtnBuyTicket: { // 티켓구매
				startCheckTime(2);
				break;

			} // end lyBtnBuyTicket
		}
	}

	private void connectToTapjoy() {

		Hashtable<String, Object> connectFlags = new Hashtable<>();

		// SDK logging is enabled only in debuggable builds
		connectFlags.put("TJC_OPTION_ENABLE_LOGGING", Defines.isDebuggable() ? "true" : "false");

		// The connection result arrives on this listener. Success goes on to set the user ID;
		// failure hides the progress dialog and logs the failure.
		Tapjoy.connect(this, "YOUR_TAPJOY_SDK_KEY", connectFlags, new TJConnectListener() {
			@Override
			public void onConnectSuccess() {

				onConnectSuccessed();

			}

			@Override
			public void onConnectFailure() {

				dismissPrgress();
				onConnectFail();
			}
		});

	}

	public void onConnectSuccessed() {

		// Returns without setting a user ID when the app info, its user info or the tap id is
		// missing.
		if (mAppInfo == null || mAppInfo.getUserinfo() == null || mAppInfo.getUserinfo().getTap_id() == null) return;

		// Succeeded with Tapjoy
		// now we can set a user ID if any
		Tapjoy.setUserID(mAppInfo.getUserinfo().getTap_id(), new TJSetUserIDListener() {
			@Override
			public void onSetUserIDSuccess() {
				// Successfully set user ID
				Debug.d(TAG, "#### TapJoy setUserID Successed ####");
			}

			// A failure to set the user ID is ignored.
			@Override
			public void onSetUserIDFailure(String error) {
				// An error occurred while setting the user ID
			}
		});

	}
	private void goBuyTicket() {

		Intent buyTicketIntent = new Intent(this, ActBuyTicket.class);
		// Opens the purchase screen without a transition animation.
		buyTicketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(buyTicketIntent);
	}

	/**
	 * 기본값을 세팅한다.
	 */
	private void setDefaultData() {

		txtLabel.setText(getStringRes(R.string.vote_charge_title));
		// Cached here so that onConnectSuccessed can read the tap id later.
		mAppInfo = getAppInfo();

	}

	/**
	 * 페이지를 초기화 한다.
	 */
	private void initialize() {

		refreshWatchCount();
		// After this, the video button is the only action button left visible.
		lyBtnBuyTicket.setVisibility(View.GONE);
		txtRefundComment.setVisibility(View.GONE);
		lyBtnFreeChageCenter.setVisibility(View.GONE);
		txtFreeChargingComment.setVisibility(View.GONE);

	}

	private void refreshWatchCount() {

		// The result of getVoteInfo is used directly, so it must not be null.
		mVoteInfo = getVoteInfo();
		mViewVideoCount = mVoteInfo.getTodayMovieViewCount();
		txtGetTicket.setText(String.format(getStringRes(R.string.vote_watch_video_get_ticket), mViewVideoCount + "/" + DAILY_WATCH_LIMIT));

	}

	public void onConnectFail() {
		Log.e(TAG, "Tapjoy connect call failed");
		showLog("Tapjoy connect failed!");
	}

	/**
	 * Offerwall API 를 호출한다.
	 */
	private void requestListAd() {

		// runOnUiThread makes sure the dialog is shown on the main thread, whatever thread calls
		// this method.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showProgress("");
			}
		});

		// Create a placement
		mOfferwallPlacement = Tapjoy.getPlacement("listad", new TJPlacementListener() {
			@Override
			public void onRequestSuccess(TJPlacement placement) {

				showLog("onRequestSuccess for placement "+ placement.getName());
				dismissPrgress();
				// With no content, only a toast is shown. With content, showing it waits for
				// onContentReady.
				if (!placement.isContentAvailable()) {

					showLog("No Offerwall content available");
					runOnUiThread(new Runnable() {
						public void run() {

							showToast("No Offerwall content available");

						}
					});
				}
			}

			@Override
			public void onRequestFailure(TJPlacement placement, TJError error) {
				// content not available
				dismissPrgress();
				showLog("Offerwall error: " + error.message);
			}

			@Override
			public void onContentReady(TJPlacement placement) {
				// Called when the content has become available for this placement
				TapjoyLog.i(TAG, "onContentReady for placement " + placement.getName());
				showLog("Offerwall request success");
				// Shows the offerwall as soon as it is ready, with no further tap from the user.
				placement.showContent();
			}

			@Override
			public void onContentShow(TJPlacement placement) {
				// The placement content has been presented to the user
				new Handler().postDelayed(new Runnable() {

					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
						        dismissPrgress();
							}
						});
					}
				 }, 10000);

				TapjoyLog.i(TAG, "onContentShow for placement " + placement.getName());
			}

			@Override
			public void onContentDismiss(TJPlacement placement) {
				// The placement content has been dismissed from the user's view
				TapjoyLog.i(TAG, "onContentDismiss for placement " + placement.getName());
			}

			@Override
			public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
				TapjoyLog.i(TAG, String.format("onPurchaseRequest -> productId :[%s]", productId));
			}

			@Override
			public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
				TapjoyLog.i(TAG, String.format("onRewardRequest -> itemId :[%s], quantity :[%d]", itemId, quantity));
				// An offerwall reward is reported as ballot type 3 with the granted quantity. On
				// success startReqVote passes that quantity to startBuyProduct, so a quantity of 5
				// becomes vote_cnt "5" and then ballot_cnt "5".
				startReqVote(3, quantity, null);
			}
		});

		// Should be called before Requesting Content
		mOfferwallPlacement.setVideoListener(new TJPlacementVideoListener() {
			@Override
			public void onVideoError(TJPlacement placement, String error) {

				// Called when the video content has encountered an error

			}

			@Override
			public void onVideoStart(TJPlacement placement) {
				// Called when the video content has started playing

			}

			// A video finished inside the offerwall credits one vote as type 2 and leaves the
			// daily video count unchanged.
			@Override
			public void onVideoComplete(TJPlacement placement) {
				// Called when the video has completed playing
				startReqVote(2, 1, null);

			}
		});

		// requestContent starts the request; its result arrives later in onRequestSuccess or
		// onRequestFailure.
		mOfferwallPlacement.requestContent();

	}

	/**
	 * Reports earned votes as vote_cnt and ballot_type. On code "0", type 1 refreshes the balance,
	 * types 2 and 3 record a grant through startBuyProduct with get_type "4", and other types do
	 * nothing more. Any other code shows the server's message.
	 */
	private void startReqVote(final int _type, final int _vote_count, final StarVoteInfomation.StarVoteData _vote) {

		HashMap<String, String> param = Utils.getDefaultParam(this);
		param.put("vote_cnt", ""+_vote_count);
		param.put("ballot_type", ""+_type);
		Call<ResponseVote> req = mService.reqVote(param);
		// When encoding is on, the call is rebuilt from the encoded parameters, and only this
		// second call is enqueued.
		if (Defines.USE_ENCODING) req = mService.reqVote(Utils.encodeParam(param));

		req.enqueue(new Callback<ResponseVote>() {
			@Override
			public void onResponse(Call<ResponseVote> call, retrofit2.Response<ResponseVote> response) {
				dismissPrgress();
				if (response != null) {
					try {
						if ("0".equals(response.body().getCode())) {

							switch (_type) {
								case 0: {
									//할일 없음.
									break;
								}

								case 1: {
									startGetMyVoteCount();
									break;
								}

								case 2: {
									startBuyProduct("4", Integer.toString(_vote_count));
									break;
								}

								case 3: {
									startBuyProduct("4", Integer.toString(_vote_count));
									break;
								}

								default: {
									//할일 없음.
									break;
								}
							}

						} else {
							showAlert(response.body().getMessage(), null);
						}
					} catch (Exception e) {
						// An exception while reading the body, such as a null body on an error
						// response, is handled by HTTP code: 404 runs the server connection check,
						// and any other code shows a generic alert that includes the code.
						if (response.code() == 404) startCheckServerConnection();
						else showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " + response.code(), null);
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
	 * AutoVideo API를 호출한다.
	 */
	private void requestPlacement() {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showProgress("");
			}
		});

		// Create a placement
		mPlacement = Tapjoy.getPlacement("autovideo", new TJPlacementListener() {
			@Override
			public void onRequestSuccess(final TJPlacement placement) {

				showLog("onRequestSuccess for placement " + placement.getName());

				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						dismissPrgress();
						if (!placement.isContentAvailable()) {

							showLog("No content available for placement " + placement.getName());

							showAlert(String.format("%s\n\n%s", getStringRes(R.string.vote_no_movie), getStringRes(R.string.vote_movie_date_reset_msg)), null);
						}

						else {

							// The flag is set before showAutoVideo runs, because showAutoVideo
							// checks it.
							mVideoAvailable = true;
							showAutoVideo();

						}

					}
				});

			}

			@Override
			public void onRequestFailure(TJPlacement placement, final TJError error) {

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissPrgress();

					}
				});

				// Only logged; the user sees no message when the request fails.
				showLog("onRequestFailure for placement " + placement.getName() + " -- error: " + error.message);
			}

			@Override
			public void onContentReady(TJPlacement placement) {
				// Called when the content has become available for this placement
				showLog("onContentReady for placement " + placement.getName());
			}

			@Override
			public void onContentShow(TJPlacement placement) {
				// The placement content has been presented to the user
				TapjoyLog.i(TAG, "onContentShow for placement " + placement.getName());
			}

			@Override
			public void onContentDismiss(TJPlacement placement) {
				// The placement content has been dismissed from the user's view
				TapjoyLog.i(TAG, "onContentDismiss for placement " + placement.getName());
			}

			@Override
			public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
				// CLEAR_TOP removes any activities above an existing ActKstarHome instance, and
				// SINGLE_TOP reuses that instance instead of creating a new one.
				Intent myIntent = new Intent(getApplicationContext(), ActKstarHome.class);
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(myIntent);

				String requestString = "onPurchaseRequest -- product id: " + productId + ", token: " + request.getToken() + ", request id: " + request.getRequestId();

				// Home (clear top) closes this screen, so the request is logged, not shown on it.
				showLog(requestString);

				// Tells Tapjoy that this action request has been handled.
				request.completed();
			}

			@Override
			public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
				// No votes are credited here; the video's single vote is credited in
				// onVideoComplete.
				Intent myIntent = new Intent(getApplicationContext(), ActKstarHome.class);
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(myIntent);

				String requestString = "onRewardRequest -- item id: " + itemId + ", quantity: " + quantity +
						", token: " + request.getToken() + ", request id: " + request.getRequestId();

				// Home (clear top) closes this screen, so the request is logged, not shown on it.
				showLog(requestString);

				request.completed();
			}
		});

		// Should be called before Requesting Content
		mPlacement.setVideoListener(new TJPlacementVideoListener() {
			@Override
			public void onVideoError(TJPlacement placement, String error) {

				// Called when the video content has encountered an error

			}

			@Override
			public void onVideoStart(TJPlacement placement) {

				// Called when the video content has started playing

			}

			// On completion the count is raised, saved and reported as one type-2 vote. The label
			// and a confirmation alert are then updated on the UI thread, and the button is
			// disabled at the cap.
			@Override
			public void onVideoComplete(TJPlacement placement) {
				// Called when the video has completed playing
				mViewVideoCount++;
				// Saving before refreshWatchCount matters, because that method reloads the count
				// from getVoteInfo; without the save the label would show the old count.
				mVoteInfo.setTodayMovieViewCount(mViewVideoCount);
				setVoteInfo(mVoteInfo);

				startReqVote(2, 1, null);

				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						refreshWatchCount();
						showAlert(String.format(getStringRes(R.string.vote_ticket_provid_msg), "1"), null);

					}
				});

				// Equality means the button is disabled on exactly the completion that reaches the
				// cap; the check in showAutoVideo blocks any further showing.
				if (mViewVideoCount == DAILY_WATCH_LIMIT) {
					lyBtnChageFromMovie.setEnabled(false);
				}

			}
		});

		mPlacement.requestContent();

	}

	/**
	 * mPlacement 변수를 이용해 영상시청 유무를 체크한다.
	 */
	private void showAutoVideo() {

		// Returns if requestPlacement has not yet created the placement.
		if (mPlacement == null) return;

		if (mVideoAvailable) {

			// At 9 views the content is shown; at 10 the no-movie alert appears.
			if (mViewVideoCount < DAILY_WATCH_LIMIT) {

				mPlacement.showContent();

			} // end if

			else {

				showAlert(String.format("%s\n\n%s", getStringRes(R.string.vote_no_movie), getStringRes(R.string.vote_movie_date_reset_msg)), null);

			}

		} // end if

		else {

			showAlert(String.format("%s\n\n%s", getStringRes(R.string.vote_no_movie), getStringRes(R.string.vote_movie_date_reset_msg)), null);

		}

	} // end method


	/**
	 * Asks the server to check the time before any paid or free action. A code other than "0" is
	 * shown as the local-time-changed alert, and nothing is opened.
	 */
	private void startCheckTime(final int _type) {

		// Both callbacks dismiss this progress dialog.
		showProgress("");

		HashMap<String, String> param = Utils.getDefaultParam(this);
		Call<ResponseDefaultObjectItem> req = mService.checkTime(param);
		if (Defines.USE_ENCODING) req = mService.checkTime(Utils.encodeParam(param));

		req.enqueue(new Callback<ResponseDefaultObjectItem>() {
			@Override
			public void onResponse(Call<ResponseDefaultObjectItem> call, retrofit2.Response<ResponseDefaultObjectItem> response) {
				dismissPrgress();
				if (response != null) {
					try {
						if ("0".equals(response.body().getCode())) {

							// Type values other than 0, 1 and 2 do nothing.
							if (_type == 0) { // Offerwall

								requestListAd();

							}

							else if (_type == 1) { // AutoVideo

								requestPlacement();

							}

							else if (_type == 2) { // 티켓구매

								goBuyTicket();

							} // end if

						} else {

							showAlert(getStringRes(R.string.attendance_local_time_changed), null);

						}
					} catch (Exception e) {
						if (response.code() == 404) startCheckServerConnection();
						else showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " + response.code(), null);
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
	 * 현재투표권수를 가져옴
	 */
	private void startGetMyVoteCount() {

		HashMap<String, String> param = Utils.getDefaultParam(this);
		Call<ResponseMyVoteCount> req = mService.getMyVoteCnt(param);
		if (Defines.USE_ENCODING) req = mService.getMyVoteCnt(Utils.encodeParam(param));

		req.enqueue(new Callback<ResponseMyVoteCount>() {
			@Override
			public void onResponse(Call<ResponseMyVoteCount> call, retrofit2.Response<ResponseMyVoteCount> response) {
				dismissPrgress();
				if (response != null) {
					try {
						if ("0".equals(response.body().getCode())) {
							// 의안투표권수 refresh
							if (response.body().getResult() != null) {
								// The balance is the free count plus the paid count; for example,
								// "3" and "2" give 5. A value that is not a number throws, and the
								// catch below acts only on a 404.
								int totalCount = Integer.parseInt(response.body().getResult().getFree_cnt()) + Integer.parseInt(response.body().getResult().getPay_cnt());

								// Posted as a sticky event, so a subscriber that registers later
								// still gets the latest balance.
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
						// Exceptions other than a 404 are dropped without showing any message.
						if (response.code() == 404) startCheckServerConnection();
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
	 * 티켓구매
	 */
	private void startBuyProduct(String get_type, final String ballot_cnt) {

		// Records a grant with ispaid "0" and pay_stat "1". get_type comes from the caller, and
		// this file always passes "4".
		HashMap<String, String> param = Utils.getDefaultParam(this);
		param.put("ispaid", "0");
		param.put("get_type", get_type);
		param.put("pay_stat", "1");
		param.put("ballot_cnt", ballot_cnt);
		Call<ResponseDefaultObjectItem> req = mService.buyProduct(param);
		if (Defines.USE_ENCODING) req = mService.buyProduct(Utils.encodeParam(param));

		req.enqueue(new Callback<ResponseDefaultObjectItem>() {
			@Override
			public void onResponse(Call<ResponseDefaultObjectItem> call, retrofit2.Response<ResponseDefaultObjectItem> response) {
				dismissPrgress();
				if (response != null) {
					try {
						if ("0".equals(response.body().getCode())) {

							// A successful grant is followed by a balance refresh, which posts the
							// updated total.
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
						if (response.code() == 404) startCheckServerConnection();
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

}
