/*
 * Shows the body of one notice, built from rows fetched by the notice's noti_id. setDefault reads
 * the notice that the list screen passed in the intent, titles the screen and starts the detail
 * request. When no notice arrives, it shows an alert whose button closes the screen. A successful
 * response stores its rows in mListData, and refreshNoticeUi rebuilds the body from them, with one
 * inflated row per entry showing either text or an image.
 */
package kr.lorreren.kstar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.net.model.notice.NoticeDtailInfomation;
import kr.lorreren.kstar.net.model.notice.NoticeInfomation;
import kr.lorreren.kstar.net.model.notice.ResponseNoticeDetail;
import kr.lorreren.kstar.ui.activity.base.BaseActivity;
import kr.lorreren.kstar.utils.Utils;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActKstarNoticeDetail extends BaseActivity {
    private final static String TAG = "ActKstarNoticeDetail";

    @BindView(R.id.txtLabel)            TextView txtLabel;
    @BindView(R.id.btnClose)            ImageButton btnClose;
    @BindView(R.id.lyNoticeDetailBody)  LinearLayout lyNoticeDetailBody;

    /**
     * Rows from the last successful detail response; null until one arrives.
     */
    private List<NoticeDtailInfomation.NoticeData> mListData;
    /**
     * The notice read from the intent; its noti_id keys the detail request.
     */
    private NoticeInfomation.NoticeData mNoticeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kstar_notice_detail);
        ButterKnife.bind(this);

        setDefault();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes a confirm dialog that is still open when the screen is destroyed.
        if (null != mConfirmDialog) {
            mConfirmDialog.dismiss();
            mConfirmDialog = null;
        }
        // Applies the stay and sliding_down animations to the window transition.
        overridePendingTransition(R.anim.stay, R.anim.sliding_down);
    }

    private void refreshNoticeUi() {

        // A null or empty row list leaves the body as it is.
        if (null != mListData && mListData.size() > 0) {
            int size = mListData.size();

            // Existing rows are removed first, so a second rebuild does not add duplicates.
            lyNoticeDetailBody.removeAllViews();
            LayoutInflater vi = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            for (int i = 0; i < size; i++) {
                NoticeDtailInfomation.NoticeData item = mListData.get(i);
                // The row is inflated without a parent, so addView below attaches it with
                // LinearLayout's default layout params.
                LinearLayout ly = (LinearLayout)vi.inflate(R.layout.row_notice_detail_list_content,null);
                TextView txtContent = (TextView)ly.findViewById(R.id.txtContent);
                ImageView imgThumb = (ImageView)ly.findViewById(R.id.imgThumb);
                // A row of type "1" is text and hides its image; any other type hides the text and
                // loads the image through Glide, fit to the center of the view.
                if ("1".equals(item.getType())) {
                    imgThumb.setVisibility(View.GONE);
                    txtContent.setText(item.getTitle());
                } else {
                    txtContent.setVisibility(View.GONE);
                    Glide.with(this).load(item.getImage()).fitCenter().into(imgThumb);
                }

                lyNoticeDetailBody.addView(ly);
            }
        }
    }

    private void setDefault() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            mNoticeInfo = (NoticeInfomation.NoticeData) intent.getSerializableExtra("Kstar.NoticeInfomation");
            // Uses the stock notice title when no notice arrived or its title is empty.
            if (mNoticeInfo == null || StringUtils.isEmpty(mNoticeInfo.getTitle())) {
                txtLabel.setText(getStringRes(R.string.notice_title));
            } else {
                txtLabel.setText(mNoticeInfo.getTitle());
            }

            // Selects the label after 1500 ms. A TextView runs a marquee only while selected, so a
            // long title starts scrolling then if its layout uses marquee.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    txtLabel.setSelected(true);
                }
            },1500);

            // The request needs a notice, because its noti_id is read in startGetNoticeDetail.
            if (null != mNoticeInfo) {
                startGetNoticeDetail();
            }
        }
        // Covers both a missing intent and a missing or null extra. The alert's button closes the
        // screen.
        if (mNoticeInfo == null) {
            showAlert(getStringRes(R.string.dialog_message_req_error3) + "error message : notice data is null", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    private void startGetNoticeDetail() {
        HashMap<String, String> paramsList = Utils.getDefaultParam(this);
        paramsList.put("noti_id", mNoticeInfo.getNoti_id());

        Call<ResponseNoticeDetail> call = mService.getNoticeDetail(paramsList);

        // With encoding on, the call is rebuilt from the encoded parameters, and only this second
        // call is enqueued.
        if (Defines.USE_ENCODING) {
            call = mService.getNoticeDetail(Utils.encodeParam(paramsList));
        }

        call.enqueue(new Callback<ResponseNoticeDetail>() {
            @Override
            public void onResponse(Call<ResponseNoticeDetail> call, Response<ResponseNoticeDetail> response) {
                if (response == null) {
                    return;
                }

                try {

                    if ("0".equals(response.body().getCode())) {        // 정상 수신

                        if (response.body().getResult() != null) {

                            // Each response replaces the whole row list instead of adding to it.
                            mListData = response.body().getResult().getDatas();

                            // Runs only when the result is present; a code of "0" with a null
                            // result leaves the body empty.
                            refreshNoticeUi();
                        }
                    } else {
                        // A server code other than "0" shows that code and the server's message.
                        showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " + response.body().getCode() + "\nerror message : " + response.body().getMessage(), null);
                    }
                } catch (Exception e) {
                    // HTTP 404 triggers the server connection check; any other failure, such as an
                    // empty body, shows the request error.
                    if (response.code() == 404) {
                        startCheckServerConnection();
                    } else {
                        showAlert(getStringRes(R.string.dialog_message_req_error) + "\n\nerror code : " + response.code(), null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseNoticeDetail> call, Throwable t) {
                // On a network failure the progress dialog is dismissed and the error is logged;
                // the body is left unchanged.
                dismissPrgress();
                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }


    /**
     * Dismisses the confirm dialog and the alert dialog, each only if it exists and is showing.
     * Their references are kept.
     */
    private void dismissDialogAll() {
        if (null != mConfirmDialog) {
            if (mConfirmDialog.isShowing()) {
                mConfirmDialog.dismiss();
            }
        }
        if (null != mAlertDialog) {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
        }
    }
}
