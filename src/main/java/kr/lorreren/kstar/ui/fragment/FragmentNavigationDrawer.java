/*
 * Drives the app's navigation drawer panel. onCreateView inflates and binds the layout, each
 * onResume refills the user's nickname, email and attendance row, and a sticky EventBus
 * subscription (registered in onStart, removed in onStop) writes the remaining vote count. One
 * click handler maps each drawer row to an activity launch or an action and then closes the
 * drawer, which only takes effect after the host has called setUp with its DrawerLayout. A profile
 * photo taken by camera or picked from the album is downscaled in onActivityResult, then shown
 * plain in the round view and blurred in the background view. The host activity must implement
 * NavigationDrawerCallbacks, which onAttach checks.
 */
package kr.lorreren.kstar.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.io.File;
import java.io.IOException;
import java.util.List;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.event.TapjoyBalanceRefreshEvent;
import kr.lorreren.kstar.manager.ConfigManager;
import kr.lorreren.kstar.net.model.init.AppIntializeData;
import kr.lorreren.kstar.ui.activity.ActCheckAttendance;
import kr.lorreren.kstar.ui.activity.ActEditInfomation;
import kr.lorreren.kstar.ui.activity.ActFreeChargeCenter;
import kr.lorreren.kstar.ui.activity.ActKStarSettings;
import kr.lorreren.kstar.ui.activity.ActKstarNotice;
import kr.lorreren.kstar.ui.activity.ActMyPage;
import kr.lorreren.kstar.ui.fragment.base.BaseFragment;
import kr.lorreren.kstar.utils.BitmapUtils;
import kr.lorreren.kstar.utils.Debug;
import kr.lorreren.kstar.utils.ImageUtil;
import kr.lorreren.kstar.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("deprecation")
public class FragmentNavigationDrawer extends BaseFragment implements View.OnClickListener {

	/**
	 * Log tag used by Debug.d and Log.e in onActivityResult.
	 */
	private static final String TAG = "FragmentNavigationDrawe";
	/**
	 * Group position whose entries have children; selectItem checks rows and picks callbacks
	 * differently for it than for every other position.
	 */
	public static final int BOOKMARK_INDEX = 1;
	/**
	 * Request codes onActivityResult uses to tell a camera result from an album result; no other
	 * request code is handled there.
	 */
	public static final int PICK_FROM_CAMERA = 0;
	public static final int PICK_FROM_ALBUM = 1;
	/**
	 * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which sets the
	 * bound view fields back to null.
	 */
	private Unbinder unbinder;

	TextView name;
	TextView noticeCountView;

	@BindView(R.id.imgProfile)
	ImageView profieCircieView;
	@BindView(R.id.imgProfileBg)
	ImageView profileBg;
	/**
	 * Root of the inflated layout, kept as the view onCreateView returns.
	 */
	LinearLayout inflateView;

	@BindView(R.id.txtUserName)
	TextView txtUserName;

	@BindView(R.id.txtEmail)
	TextView txtEmail;

	@BindView(R.id.txtLeftVoteCount)
	TextView txtLeftVoteCount;

	@BindView(R.id.lyBtnFreeCharge)
	LinearLayout lyBtnFreeCharge;

	@BindView(R.id.lyAttendance)
	LinearLayout lyAttendance;

	/**
	 * Preference key read in onCreate into mUserLearnedDrawer, false when never stored.
	 */
	private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
	/**
	 * Bundle keys written by onSaveInstanceState and read back in onCreate on re-creation.
	 */
	private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
	private static final String STATE_TARGET = "navigation_drawer_photo_target";

	/**
	 * Static handle set to the newest instance in onCreate; nothing in this class clears it.
	 */
	public static FragmentNavigationDrawer mInstance;

	/**
	 * Set only by setUp; while null, closeDrawerLayout and selectItem skip closing, and
	 * isDrawerOpen returns false.
	 */
	private DrawerLayout mDrawerLayout;
	private ExpandableListView mDrawerListView;

	/**
	 * The drawer view found by id in setUp, passed to closeDrawer and isDrawerOpen so the
	 * DrawerLayout knows which drawer to act on.
	 */
	private View mFragmentContainerView;

	private ActionBarDrawerToggle mDrawerToggle;

	private boolean mUserLearnedDrawer;
	private boolean mFromSavedInstanceState;
	/**
	 * Last selected group and child, written at the end of selectItem and compared there on the
	 * next call.
	 */
	private int mCurrentSelectedPosition = 0;
	private int mCurrentSelectedChildPosition = 0;

	/**
	 * Photo Uri in progress: first the temp file handed to the camera, then the downscaled copy.
	 * Cancelling the picker dialog clears it. It is kept across re-creation so a camera result can
	 * still find its file.
	 */
	private Uri mTarget;

	/**
	 * The host activity, cast in onAttach and dropped in onDetach; selectItem skips the callback
	 * while it is null.
	 */
	private NavigationDrawerCallbacks mCallbacks;

	// 이전에 갖고 있는 상금
	private int mBalance = 0;

	/**
	 * First banner whose land type is "4", found by setDefaultData and handed to the attendance
	 * screen; it stays null if no banner matches and is never reset.
	 */
	private AppIntializeData.BannerInfo mAttendanceBannerInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		changeConfigulation(getLanguageSet());

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
		mUserLearnedDrawer = sp.getBoolean(PREF_USER_LEARNED_DRAWER, false);
		// The position and the camera target are restored only on re-creation; a fresh start keeps 0
		// and null.
		if (savedInstanceState != null) {
			mCurrentSelectedPosition = savedInstanceState
					.getInt(STATE_SELECTED_POSITION);
			mTarget = savedInstanceState.getParcelable(STATE_TARGET);
			mFromSavedInstanceState = true;
		}

		mInstance = this;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registering with sticky delivery means the last TapjoyBalanceRefreshEvent posted earlier
		// arrives right away, so the count is filled in on every start.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflateView = (LinearLayout) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
		// Binding must come before setUserProfileToUI, which writes to the bound text views.
		unbinder = ButterKnife.bind(this, inflateView);
		setUserProfileToUI();
		return inflateView;
	}

	/**
	 * Stores the attendance banner and sets the attendance row's visibility; called on every
	 * resume, after the view is bound.
	 */
	private void setDefaultData() {
		// getBanner must not return null here; an empty list finds no match and leaves the stored
		// banner unchanged.
		List<AppIntializeData.BannerInfo> bannerList = getAppInfo().getBanner();
		for (int i = 0; i < bannerList.size(); i++) {
			// The constant is the receiver of equals, so a null land type counts as no match
			// instead of throwing.
			if ("4".equals(bannerList.get(i).getLand_type())) {
				mAttendanceBannerInfo = bannerList.get(i);
				break;
			}
		}
		if (mAttendanceBannerInfo == null) {
			lyAttendance.setVisibility(View.GONE);
		} else {
			lyAttendance.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Makes the fragment receive onCreateOptionsMenu and onOptionsItemSelected.
		setHasOptionsMenu(true);

		getBookmarks();
	}

	private void getBookmarks() {


	}

	private void uploadProfileImage(Uri uri) {

	}


	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the name and email on each resume, not only when the view is created.
		setUserProfileToUI();
		setDefaultData();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Sets the bound views to null and removes their click listeners; later code that touches
		// them must check for null, as the vote count handlers do.
		unbinder.unbind();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Paired with onStart; nothing reaches the handler while stopped, but the sticky event is
		// delivered again on the next start.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Runs on the main thread because it writes to a view. With a balance of 12 the text becomes
	 * the localized label followed by " : 12". The balance is stored only while the view exists,
	 * and is later passed to the my page screen.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEventMessage(TapjoyBalanceRefreshEvent event) {
		if (event == null) return;
		if (event != null) {
			int balance = event.getBalance();
			if (txtLeftVoteCount != null) {
				txtLeftVoteCount.setText(getStringRes(R.string.navigation_vote_count_left) + " : " + balance);
				mBalance = balance;
			}
		}
	}

	/**
	 * Writes the same text as the event handler but leaves mBalance alone, so the my page extra
	 * keeps the last event's value.
	 */
	public void setVoteCount(int balance) {
		if (txtLeftVoteCount != null) {
			txtLeftVoteCount.setText(getStringRes(R.string.navigation_vote_count_left) + " : " + balance);
		}
	}

	/**
	 * Leaves both text views unchanged when the app info or its user info is null.
	 */
	private void setUserProfileToUI() {
		AppIntializeData data = getAppInfo();
		if (data != null && data.getUserinfo() != null) {
			txtUserName.setText(data.getUserinfo().getNickname());
			txtEmail.setText(data.getUserinfo().getUser_email());
		}
	}


	/**
	 * Each case either builds an intent, launched below without a transition animation, or runs
	 * its own action. The home row has no case, so a click on it only closes the drawer.
	 */
	@OnClick({R.id.lyBtnFreeCharge, R.id.imgBtnClose, R.id.lyBtnHome,
			R.id.lyBtnMyPage, R.id.lyBtnSetting, R.id.lyBtnNotice,
			R.id.lyUserInfoBody, R.id.lyAttendance, R.id.lyBtnHelp
	})
	public void onClickedButtons(View view) {
		Intent intent = null;
		switch (view.getId()) {
			case R.id.lyBtnFreeCharge:
				intent = new Intent(getActivity(), ActFreeChargeCenter.class);
				break;

			case R.id.imgBtnClose:
				closeDrawerLayout();
				break;

			case R.id.lyBtnMyPage:
				intent = new Intent(getActivity(), ActMyPage.class);
				// The balance from the last TapjoyBalanceRefreshEvent that arrived while the view
				// existed, or 0 if none did.
				intent.putExtra("Kstar.User.Balance", mBalance);
				break;

			case R.id.lyAttendance:
				goAttendanceCheck();
				break;

			case R.id.lyBtnNotice:
				intent = new Intent(getActivity(), ActKstarNotice.class);
				break;

			case R.id.lyBtnSetting:
				goSettings();
				break;

			case R.id.lyUserInfoBody:
				intent = new Intent(getActivity(), ActEditInfomation.class);
				break;

			case R.id.lyBtnHelp:
				Utils.sendEmail(getActivity());
				break;

		}

		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(intent);
		}

		// Runs for every clicked id, including rows that launched an activity and the close button
		// itself.
		closeDrawerLayout();
	}

	private void goAttendanceCheck() {
		Intent intent = new Intent(getActivity(), ActCheckAttendance.class);
		// The banner is null here when setDefaultData found no banner of land type "4".
		intent.putExtra("Kstar.Home.Star.Event.Info", mAttendanceBannerInfo);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
	}

	private void goSettings() {
		Intent intent = new Intent(getActivity(), ActKStarSettings.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// The settings request code (4) differs from PICK_FROM_CAMERA (0) and PICK_FROM_ALBUM (1), so
		// onActivityResult does nothing with this result.
		startActivityForResult(intent, Defines.ACTIVITY_RESULT_SETTING);
	}

	/**
	 * Does nothing until setUp has supplied the DrawerLayout.
	 */
	private void closeDrawerLayout() {
		if (mDrawerLayout != null) {
			mDrawerLayout.closeDrawer(mFragmentContainerView);
		}
	}

	/**
	 * Names the file by the current time in milliseconds, as "<millis>.jpg" under the temp path. A
	 * creation failure is ignored and the Uri is returned either way, for the camera to write
	 * into.
	 */
	public Uri createTmpFile() {
		String pathDir;

		pathDir = ConfigManager.getTmpPath();
		String name = System.currentTimeMillis() + ".jpg";

		File file = new File(pathDir, name);
		try {
			file.createNewFile();
		} catch (IOException e) {
		}

		return Uri.fromFile(file);
	}

	public void openPictureDialog() {
		// Without mounted external storage no dialog appears, since the resized result is written
		// under the temp path.
		String state = Environment.getExternalStorageState();
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			return;
		}
		CharSequence items[] = new CharSequence[]{"사진 찍기", "앨범에서 선택"};

		AlertDialog alertDialog = new AlertDialog.Builder(mCurrentActivity).setItems(items,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Item 0 takes a photo: the target file is made first and passed as
						// EXTRA_OUTPUT, so onActivityResult reads the image from mTarget, not from
						// the returned intent. Any other item opens the image picker.
						if (which == 0) {
							mTarget = createTmpFile();
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, mTarget);
							startActivityForResult(intent, PICK_FROM_CAMERA);
						} else {
							Intent intent = new Intent(Intent.ACTION_PICK);
							intent.setType("vnd.android.cursor.dir/image");
							startActivityForResult(intent, PICK_FROM_ALBUM);
						}
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Cancelling drops any earlier target so no stale file is reused.
				mTarget = null;
			}
		}).create();
		alertDialog.show();
	}

	/**
	 * Decodes the file at the Uri's path through BitmapUtils.getDownScale with 1024 and writes it
	 * to a new "resize_<millis>.jpg". Returns that file's Uri, or null if decoding or writing
	 * failed. Only file Uris work, because it reads uri.getPath().
	 */
	public Uri resizeBitmapFromUri(Uri uri) {
		// The temp path is joined by plain concatenation, so it must end with a separator, unlike
		// createTmpFile which uses File(dir, name).
		String name = ConfigManager.getTmpPath() + "resize_" + String.valueOf(System.currentTimeMillis()) + ".jpg";

		Bitmap resizeBitmap = BitmapUtils.getDownScale(uri.getPath(), 1024);
		if (resizeBitmap == null) {
			return null;
		}

		File file = BitmapUtils.bitmapToFile(resizeBitmap, name);
		// The bitmap is recycled once written and must not be used after this.
		resizeBitmap.recycle();

		if (file == null) {
			return null;
		}

		return Uri.fromFile(file);
	}

	/**
	 * Queries the content Uri on the calling thread for the file path column and returns the value
	 * in the first row; the query must return at least one row.
	 */
	public static String getRealPathFromURI(Context context, Uri contentUri) {
		String[] proj = {MediaStore.Images.Media.DATA};
		CursorLoader loader = new CursorLoader(context, contentUri, proj, null, null, null);
		Cursor cursor = loader.loadInBackground();
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String result = cursor.getString(column_index);
		cursor.close();
		return result;
	}

	/**
	 * Turns a content Uri into a file Uri for its path so resizeBitmapFromUri can read it; any
	 * other Uri is returned unchanged.
	 */
	public Uri checkPhotoUri(Uri uri) {
		if (uri.toString().startsWith("content")) {
			String path = getRealPathFromURI(mCurrentActivity, uri);
			uri = Uri.fromFile(new File(path));
		}
		return uri;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled or failed pick leaves both profile images as they were.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		// The camera wrote into mTarget, so it must still be set here, which onCreate ensures
		// after re-creation by restoring it.
		if (requestCode == PICK_FROM_CAMERA) {
			Debug.d(TAG, mTarget.getPath());
			// From here mTarget points at the downscaled copy, not the original capture.
			mTarget = resizeBitmapFromUri(mTarget);
			if (mTarget == null) {
				return;
			}

			profieCircieView.setImageURI(mTarget);
			uploadProfileImage(mTarget);

			Bitmap bitmap = null;

			try {
				bitmap = BitmapFactory.decodeFile(mTarget.getPath());
			} catch (Exception ee) {
				Log.e(TAG, ee.getMessage());
			}

			// The decoded bitmap, which may be null if decoding failed, goes through
			// ImageUtil.fastblur with 25 and the result fills the background view.
			bitmap = ImageUtil.fastblur(getActivity(), bitmap, 25);
			profileBg.setImageBitmap(bitmap);
		} else if (requestCode == PICK_FROM_ALBUM) {
			// An album result carries the chosen image's Uri in the returned intent, unlike a
			// camera result.
			mTarget = data.getData();

			// Converted to a file Uri first because resizing reads the image by path.
			mTarget = checkPhotoUri(mTarget);
			mTarget = resizeBitmapFromUri(mTarget);
			if (mTarget == null) {
				return;
			}
			profieCircieView.setImageURI(mTarget);
			uploadProfileImage(mTarget);

			Bitmap bitmap = null;
			try {
				bitmap = BitmapFactory.decodeFile(mTarget.getPath());
			} catch (Exception ee) {
				Log.e(TAG, ee.getMessage());
			}

			bitmap = ImageUtil.fastblur(getActivity(), bitmap, 25);
			profileBg.setImageBitmap(bitmap);
		}

	}


	/**
	 * Users of this fragment must call this method to set up the navigation
	 * drawer interactions.
	 *
	 * @param fragmentId   The android:id of this fragment in its activity's
	 *                     layout.
	 * @param drawerLayout The DrawerLayout containing this fragment's UI.
	 */
	public void setUp(int fragmentId, DrawerLayout drawerLayout) {
		// Must run once the fragment is attached, because getActivity is used to find the drawer
		// view. It sets the two fields that closing and isDrawerOpen depend on.
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;

		// set a custom shadow that overlays the main content when the drawer
		// opens
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);

	}

	/**
	 * False before setUp.
	 */
	public boolean isDrawerOpen() {
		return mDrawerLayout != null
				&& mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	}

	/**
	 * The host must be an AppCompatActivity, or the cast throws.
	 */
	private ActionBar getActionBar() {
		return ((AppCompatActivity) getActivity()).getSupportActionBar();
	}

	/**
	 * Group 1 (BOOKMARK_INDEX) has children. A childPosition of -1 means the group itself, and
	 * only that position with a child of 0 or more uses the two-argument callback. The current
	 * selection is recorded after the callback.
	 */
	private void selectItem(int position, int childPosition) {

		// For groups other than bookmarks, the row is checked only when the group changes. For the
		// bookmark group, the row is checked when childPosition is -1, and again when both group
		// and child changed. For example, with the previous pair (0, 0) and input (1, 2), the
		// first test fails but the second holds, so row 1 is checked.
		if (mDrawerListView != null) {
			if (position != BOOKMARK_INDEX) {
				if (mCurrentSelectedPosition != position) {
					mDrawerListView.setItemChecked(position, true);
				}
			} else {
				if (position == BOOKMARK_INDEX && childPosition == -1) {
					mDrawerListView.setItemChecked(position, true);
				}

				if (mCurrentSelectedPosition != position
						&& mCurrentSelectedChildPosition != childPosition) {
					mDrawerListView.setItemChecked(position, true);
				}
			}
		}
		// The drawer closes on every selection, before the host is notified.
		if (mDrawerLayout != null) {
			mDrawerLayout.closeDrawer(mFragmentContainerView);
		}
		if (mCallbacks != null) {
			if (position != BOOKMARK_INDEX) {
				mCallbacks.onNavigationDrawerItemSelected(position);
			} else if (childPosition > -1) {
				mCallbacks.onNavigationDrawerItemSelected(position,
						childPosition);
			} else {
				mCallbacks.onNavigationDrawerItemSelected(position);
			}
		}
		mCurrentSelectedPosition = position;
		mCurrentSelectedChildPosition = childPosition;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			// A host without the interface fails here at attach time, not at the first selection.
			mCallbacks = (NavigationDrawerCallbacks) getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException(
					"Activity must implement NavigationDrawerCallbacks.");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so selectItem, which checks for null, never calls into a detached activity.
		mCallbacks = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The group position and the camera target are saved; the child position is not restored.
		outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
		outState.putParcelable(STATE_TARGET, mTarget);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forward the new configuration the drawer toggle component.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Callbacks interface that all activities using this fragment must
	 * implement.
	 */
	public static interface NavigationDrawerCallbacks {

		/**
		 * Called when an item in the navigation drawer is selected.
		 */
		void onNavigationDrawerItemSelected(int position);

		void onNavigationDrawerItemSelected(int position, int childPosition);
	}

	public class BlurTask extends AsyncTask<Bitmap, String, String> {

		@Override
		protected String doInBackground(Bitmap... params) {

			return null;
		}

		protected void onProgressUpdate(Integer... progress) {

		}

		@Override
		protected void onPostExecute(String result) {

		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();

		// Returning false leaves every menu item for the activity or other fragments to handle.
		return false;
	}

	@Override
	public void onClick(View v) {

	}

	public static Intent getOpenFacebookIntent(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
			return new Intent(Intent.ACTION_VIEW,
					Uri.parse("fb://page/1000000000000000"));
		} catch (Exception e) {
			return new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://www.facebook.com/1000000000000000"));
		}

	}
}
