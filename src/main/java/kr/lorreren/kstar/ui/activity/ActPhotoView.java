/*
 * Shows a full-screen, swipeable gallery of vote photos passed in through the Intent, with left
 * and right arrows, a page counter label and a save button that downloads the current photo
 * through the system DownloadManager. onCreate binds the views, then setDefaultItem reads the list
 * and the start position, wires the pager and buttons, and initialize sets the arrows for the
 * first page shown. mIndex is shared by the page listener, the arrow buttons, setTitle and the
 * save button, and only the page listener changes it. Each save replaces the two download
 * broadcast receivers, and onDestroy unregisters whichever are still registered.
 */
package kr.lorreren.kstar.ui.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import kr.lorreren.kstar.R;
import kr.lorreren.kstar.adapter.AdpPhotoView;
import kr.lorreren.kstar.net.model.vote.StarVoteInfomation;
import kr.lorreren.kstar.ui.activity.base.BaseActivity;
import kr.lorreren.kstar.ui.widget.ExtendedViewPager;
import kr.lorreren.kstar.utils.Debug;

public class ActPhotoView extends BaseActivity {
    private static final String TAG = "ActPhotoView";

    /**
     * Position of the page currently shown, 0-based; it follows the pager through onPageSelected.
     */
    private int mIndex;
    private int mSize;
    /**
     * Id of the most recently enqueued download; the completion receiver reacts only to this id.
     */
    private long mDownloadReference;

    private DownloadManager mDownloadManager;
    private BroadcastReceiver receiverDownloadComplete;
    private BroadcastReceiver receiverNotificationClicked;
    private ArrayList<StarVoteInfomation.StarVoteData> mArrList = new ArrayList<>();

    @BindView(R.id.pager)       ExtendedViewPager pager;
    @BindView(R.id.txtLabel)    TextView txtLabel;
    @BindView(R.id.btnClose)
    ImageButton btnClose;
    @BindView(R.id.btnLeft)
    ImageButton btnLeft;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.btnSave)
    ImageButton btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        ButterKnife.bind(this);

        setDefaultItem();
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Debug.d(TAG, "onResume: !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        if(mConfirmDialog != null) {
            mConfirmDialog.dismiss();
            mConfirmDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (receiverDownloadComplete != null) unregisterReceiver(receiverDownloadComplete);
        if (receiverNotificationClicked != null) unregisterReceiver(receiverNotificationClicked);
    }

    private void setDefaultItem() {
        // The launching Intent must carry the photo list under this key, because mSize is read
        // from it straight away; a missing position extra falls back to the first photo.
        mArrList = (ArrayList<StarVoteInfomation.StarVoteData>) getIntent().getSerializableExtra("Kstar.Home.Star.Photo.Info");
        mIndex = getIntent().getIntExtra("Kstar.Home.Star.Photo.Position", 0);
        mSize = mArrList.size();

        AdpPhotoView adapter = new AdpPhotoView(this, mArrList);
        pager.setAdapter(adapter);
        // The start page is set before the page listener is added, so onPageSelected does not run
        // for it; setTitle below and initialize() produce the first label and arrow state instead.
        pager.setCurrentItem(mIndex);
        adapter.setViewType(AdpPhotoView.VIEW_TYPE_FULL);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Arrow taps only move the pager, and this callback is where mIndex, the label and
                // both arrows catch up with the new page.
                mIndex = position;
                setTitle();
                // With 5 photos, page 0 hides the left arrow, page 4 hides the right arrow, and
                // pages 1 to 3 show both.
                if (position == 0) {
                    btnLeft.setVisibility(View.INVISIBLE);
                    btnRight.setVisibility(View.VISIBLE);
                } else if (position == mSize-1) {
                    btnLeft.setVisibility(View.VISIBLE);
                    btnRight.setVisibility(View.INVISIBLE);
                } else {
                    btnLeft.setVisibility(View.VISIBLE);
                    btnRight.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        setTitle();
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is not changed here; setCurrentItem fires onPageSelected, which
                // updates mIndex and the title. On the first page the tap just hides the arrow.
                if (mIndex > 0) {
                    pager.setCurrentItem(mIndex - 1);
                    btnRight.setVisibility(View.VISIBLE);
                } else {
                    btnLeft.setVisibility(View.INVISIBLE);
                }
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the left arrow: move one page forward through the pager, or hide the
                // arrow when already on the last page.
                if (mIndex < mSize-1) {
                    pager.setCurrentItem(mIndex + 1);
                    btnLeft.setVisibility(View.VISIBLE);
                } else {
                    btnRight.setVisibility(View.INVISIBLE);
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the photo on the page now shown, as tracked by mIndex.
                startDownload(mArrList.get(mIndex));
            }
        });
    }

    private void initialize() {
        // A single photo hides both arrows. With several photos only the arrow that would go past
        // an end is hidden, e.g. 3 photos starting at index 2 hide only the right arrow.
        if (mSize > 1) {
            if (mIndex == 0) {
                btnLeft.setVisibility(View.INVISIBLE);
            } else if (mIndex == mSize-1) {
                btnRight.setVisibility(View.INVISIBLE);
            }
        } else {
            btnLeft.setVisibility(View.INVISIBLE);
            btnRight.setVisibility(View.INVISIBLE);
        }
    }

    private void setTitle() {
        String totPage = "포토 (";
        totPage += (mIndex + 1);
        totPage += "/";
        totPage += mSize;
        totPage += ")";

        // Multi-photo labels add a 1-based counter, e.g. mIndex 1 of 3 gives the photo label
        // followed by "(2/3)". A single photo shows the label alone.
        String label = mSize > 1 ? String.format("%s(%d/%d)", getStringRes(R.string.common_view_photo), (mIndex+1), mSize) : getStringRes(R.string.common_view_photo);
        txtLabel.setText(label);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    private void startDownload(StarVoteInfomation.StarVoteData data) {
        String url = data.getImgurl();
        // The manager is looked up on the first save and kept, because the completion receiver
        // also queries it.
        if (mDownloadManager == null) {
            mDownloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        }

        try {
            // If parsing or enqueuing throws, the user sees an error toast and the method returns
            // before any receiver is replaced.
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle("파일다운로드");
            request.setVisibleInDownloadsUi(true);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The saved file takes the last "/" segment of the image URL, e.g. ".../img/a.jpg"
            // becomes "a.jpg" in the public Downloads directory.
            String[] arr = data.getImgurl().split("/");
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, arr[arr.length - 1]);
            // A later save overwrites this id, so a download that finishes after another save has
            // started gets no toast.
            mDownloadReference = mDownloadManager.enqueue(request);
        } catch(Exception e) {
            e.printStackTrace();
            showToast(getStringRes(R.string.dialog_message_req_error));
            return;
        }

        //-- 노티피케이션 클릭 이벤트
        if (receiverNotificationClicked != null) unregisterReceiver(receiverNotificationClicked);
        // The previous receiver is unregistered first, so only one notification-click receiver is
        // registered at a time.
        IntentFilter filterClicked = new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        receiverNotificationClicked = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long[] referenceIds = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
                for(long id : referenceIds) {
                }
            }
        };
        registerReceiver(receiverNotificationClicked, filterClicked);

        //-- 다운로드 완료 이벤트
        if (receiverDownloadComplete != null) unregisterReceiver(receiverDownloadComplete);
        // Like the click receiver, the old completion receiver is dropped before this one is
        // registered, so a finished download is handled once.
        IntentFilter filterComplete = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        receiverDownloadComplete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Completion broadcasts for any other download, including this activity's earlier
                // saves, are ignored.
                if (mDownloadReference == id) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(id);
                    Cursor cursor = mDownloadManager.query(query);

                    // Status is read and the cursor closed before any toast is shown. A download
                    // removed before this broadcast has no row left and shows no toast.
                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        return;
                    }
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int columnReason = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
                    int status = cursor.getInt(columnIndex);
                    int reason = cursor.getInt(columnReason);
                    cursor.close();

                    // Only successful, failed and paused downloads show a toast; any other status
                    // shows nothing.
                    switch(status) {
                        case DownloadManager.STATUS_SUCCESSFUL:
                            showToast(getStringRes(R.string.toast_download_complete));
                            break;
                        case DownloadManager.STATUS_FAILED:
                            showToast(getStringRes(R.string.toast_download_cancel));
                            break;
                        case DownloadManager.STATUS_PAUSED:
                            showToast(getStringRes(R.string.toast_download_stop));
                            break;
                    }
                }
            }
        };
        registerReceiver(receiverDownloadComplete, filterComplete);
    }
    //////////////////////////////////////////////////////////////////////////////////////////////
}
